package driver.cab.com;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import driver.cab.com.app_settings.AppSettingsOptionsActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;

public class ChineseJobsTest extends AppTestBase {

    @Before
    public void enableClicks() throws Exception {
        LaunchJobsTest.letClicksThrough();
    }

    @Test
    public void driverChoosesChineseAndTheScreenReadsChinese() {
        MainScreenActivity home = signInAsDriver();
        LaunchJobsTest.openSetting(home, R.string.app_language);
        org.robolectric.android.controller.ActivityController<AppSettingsOptionsActivity> controller =
                LaunchJobsTest.followKeeping(home, AppSettingsOptionsActivity.class);
        LaunchJobsTest.clickRow(AccountJobsTest.shown(controller.get()).requireView().findViewById(R.id.recyclerview),
                home.getString(R.string.chinese));
        waitFor(() -> false, 200);
        assertEquals("zh", SharedPrefers.getString(home, "app_language", ""));
        AppSettingsOptionsActivity shownAgain = controller.get();          // recreated in Chinese
        TextView prompt = AccountJobsTest.shown(shownAgain).requireView().findViewById(R.id.selet_any_lang);
        assertEquals("选择语言", prompt.getText().toString());
    }
}
