package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

import driver.cab.com.ui.MainFragmentDriver;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.UserData;

public class SignInTest extends AppTestBase {

    @Test
    public void driverSignsInAndSeesTheHomeScreen() {
        MainScreenActivity home = signInAsDriver();
        assertEquals("driver@example.com", UserData.getUser(home).getEmail());
        assertNotNull(UserData.getToken(home));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragmentDriver);
    }

    @Test
    public void wrongPasswordStaysOnSignIn() {
        MainActivity main = openSignIn();
        ((TextView) main.findViewById(R.id.email)).setText("driver@example.com");
        ((TextView) main.findViewById(R.id.password)).setText("wrong");
        main.findViewById(R.id.sign_in).performClick();
        waitFor(() -> false, 3000);
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
    }
}
