package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import driver.cab.com.app_settings.AppSettingsOptionsActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

public class SettingsJobsTest extends AppTestBase {

    /** Opens the settings row with the title: the option screen it starts. */
    private static AppSettingsOptionsActivity option(MainScreenActivity home, int row) {
        LaunchJobsTest.openSetting(home, row);
        AppSettingsOptionsActivity screen = follow(home, AppSettingsOptionsActivity.class);
        assertEquals(home.getString(row), ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        return screen;
    }

    private static View content(AppSettingsOptionsActivity screen) {
        return AccountJobsTest.shown(screen).requireView();
    }

    private static boolean checked(RecyclerView list, String title) {
        View row = LaunchJobsTest.rowWith(list, title);
        return ((RadioButton) row.findViewById(R.id.checkIcon)).isChecked();
    }

    @Test
    public void driverChoosesTheNavigationApp() {
        for (String app : new String[]{"com.waze", "com.google.android.apps.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(LaunchJobsTest.app().getPackageManager()).installPackage(info);
        }
        MainScreenActivity home = signInAsDriver();
        AppSettingsOptionsActivity screen = option(home, R.string.navigation_app);
        LaunchJobsTest.clickRow(content(screen).findViewById(R.id.recyclerview), "Waze");
        assertEquals("Waze", SharedPrefers.getString(screen, "prefSelectedNavigationApp", ""));
        assertTrue(screen.isFinishing());
        LaunchJobsTest.clickRow(AccountJobsTest.shown(home).requireView().findViewById(R.id.recyclerview), home.getString(R.string.navigation_app));
        RecyclerView list = content(follow(home, AppSettingsOptionsActivity.class)).findViewById(R.id.recyclerview);
        assertTrue(checked(list, "Waze"));
        assertFalse(checked(list, "Google Maps"));
    }

    @Test
    public void driverSwitchesTheAppLanguage() {
        MainScreenActivity home = signInAsDriver();
        LaunchJobsTest.openSetting(home, R.string.app_language);
        org.robolectric.android.controller.ActivityController<AppSettingsOptionsActivity> controller =
                LaunchJobsTest.followKeeping(home, AppSettingsOptionsActivity.class);
        LaunchJobsTest.clickRow(content(controller.get()).findViewById(R.id.recyclerview), home.getString(R.string.spanish));
        waitFor(() -> false, 200);
        assertEquals("es", SharedPrefers.getString(home, "app_language", ""));
        AppSettingsOptionsActivity shownAgain = controller.get();          // recreated in the new language
        assertEquals("es", shownAgain.getResources().getConfiguration().locale.getLanguage());
        assertTrue(checked(content(shownAgain).findViewById(R.id.recyclerview), home.getString(R.string.spanish)));
        assertEquals("Seleccione un idioma", ((TextView) content(shownAgain).findViewById(R.id.selet_any_lang)).getText().toString());
    }

    @Test
    public void homeComesBackInTheLanguageChosenInSettings() {
        MainScreenActivity home = FreshDriverTestBase.signInKeepingScreen("driver@example.com", "driver123");
        org.robolectric.android.controller.ActivityController<MainScreenActivity> homeScreen = FreshDriverTestBase.homeScreen;
        LaunchJobsTest.openSetting(home, R.string.app_language);
        org.robolectric.android.controller.ActivityController<AppSettingsOptionsActivity> settings =
                LaunchJobsTest.followKeeping(home, AppSettingsOptionsActivity.class);
        homeScreen.pause().stop();
        LaunchJobsTest.clickRow(content(settings.get()).findViewById(R.id.recyclerview), home.getString(R.string.chinese));
        waitFor(() -> settings.get().getResources().getConfiguration().locale.getLanguage().equals("zh"));
        settings.get().onBackPressed();
        homeScreen.restart().start().resume();
        assertTrue(waitFor(() -> homeScreen.get() != home));      // rebuilt in the new language
        MainScreenActivity rebuilt = homeScreen.get();
        assertTrue(LaunchJobsTest.rowWith(rebuilt.findViewById(R.id.nav_view), "首页") != null);
        View shown = AccountJobsTest.shown(rebuilt).requireView();  // the driver's home, or its map home
        assertTrue(LaunchJobsTest.hasText(shown, "行程") || LaunchJobsTest.hasText(shown, "仪表板"));
    }

    @Test
    public void driverEnlargesTheFontEverywhere() {
        MainScreenActivity home = signInAsDriver();
        AppSettingsOptionsActivity screen = option(home, R.string.font_size);
        float before = Utils.getBodyFontSize();
        content(screen).findViewById(R.id.larger_btn).performClick();
        assertEquals("FONT_LARGER", SharedPrefers.getString(screen, "PREF_DEFAULT_FONT", ""));
        float body = Utils.getBodyFontSize();
        assertTrue(body > before);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, body + 4, screen.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) screen.findViewById(R.id.title_tv)).getTextSize(), 0.5f);
        assertEquals(px, ((TextView) home.findViewById(R.id.name)).getTextSize(), 0.5f);
    }

    @Test
    public void driverSetsTheSpeedAlert() {
        AppSettingsOptionsActivity screen = option(signInAsDriver(), R.string.speed_alerts);
        View form = content(screen);
        form.findViewById(R.id.enable_speed).performClick();
        assertFalse(SharedPrefers.getBoolean(screen, "show_speed", true));
        waitFor(() -> false, 500);
        ((SeekBar) form.findViewById(R.id.seek_bar)).setProgress(45);
        ((RadioButton) form.findViewById(R.id.mph7Below)).setChecked(true);
        assertEquals(45, SharedPrefers.getInteger(screen, "PREF_DEFAULT_SPEED", 0));
        assertEquals(7, SharedPrefers.getInteger(screen, "PREF_SPEED_BELOW", 0));
        assertTrue(((TextView) form.findViewById(R.id.defTv)).getText().toString().contains("45"));
    }

    @Test
    public void driverTurnsNotificationSoundsDownAndOff() {
        AppSettingsOptionsActivity screen = option(signInAsDriver(), R.string.notification_sound);
        View form = content(screen);
        waitFor(() -> false, 500);
        ((SeekBar) form.findViewById(R.id.seek_bar)).setProgress(30);
        assertEquals(0.3f, Utils.getMediaPlayerVolume(screen), 0.001f);
        form.findViewById(R.id.enable_notifications).performClick();
        assertFalse(SharedPrefers.getBoolean(screen, "app_notifications", true));
        assertFalse(((android.widget.CompoundButton) form.findViewById(R.id.switch_app_notifications)).isChecked());
    }

    @Test
    public void dispatcherFiltersTheMap() {
        MainScreenActivity home = signInAsDispatcher();
        View map = AccountJobsTest.shown(home).requireView();
        map.findViewById(R.id.filter_btn).performClick();
        waitFor(() -> false, 200);
        android.app.DialogFragment filters = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("map_filter");
        View dialog = filters.getView();
        assertTrue(((CheckBox) dialog.findViewById(R.id.check_ready)).isChecked());
        dialog.findViewById(R.id.ready_trips).performClick();
        dialog.findViewById(R.id.satellite_view).performClick();
        ((SeekBar) dialog.findViewById(R.id.zoomSeekbar)).setProgress(12);
        assertEquals(home.getString(R.string.nav_zom_lvl) + " (12)", ((TextView) dialog.findViewById(R.id.zoomLevel)).getText().toString());
        dialog.findViewById(R.id.done_btn).performClick();
        waitFor(() -> false, 200);
        assertFalse(SharedPrefers.getBoolean(home, "pref_ready_markers", true));
        assertTrue(SharedPrefers.getBoolean(home, "prefIsSatellite", false));
        assertEquals(12, SharedPrefers.getInteger(home, "prefMapZoom", 0));
        assertTrue(home.getFragmentManager().findFragmentByTag("map_filter") == null);
    }
}
