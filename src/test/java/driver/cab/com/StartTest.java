package driver.cab.com;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import driver.cab.com.ui.appConfiguration.InitialAppConfigurationActivity;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallGoesFromSplashToTheConfigurationWizard() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        advance(3000);
        InitialAppConfigurationActivity wizard = follow(splash, InitialAppConfigurationActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(wizard.findViewById(R.id.viewPager) != null);
    }
}
