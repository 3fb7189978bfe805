package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.app_settings.AppSettingsFragment;
import driver.cab.com.ui.GoToStoreActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.ProfileActivity;
import driver.cab.com.ui.SelectCompanyActivity;
import driver.cab.com.ui.appConfiguration.*;
import driver.cab.com.ui.fragments.DocumentsActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.GPSService;
import driver.cab.com.viewPagerPackge.TutsActivity;
import driver.cab.com.utils.SharedPrefers;

public class LaunchJobsTest extends AppTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks the list row showing the text, as a tap on it would. */
    static void clickRow(RecyclerView list, String text) {
        waitFor(() -> rowWith(list, text) != null, 5000);
        View row = rowWith(list, text);
        if (row == null)
            throw new AssertionError("no row " + text);
        tappable(row).performClick();
    }

    /** The view a tap on the row reaches: the row, or the first part of it that takes clicks. */
    static View tappable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup))
            return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View t = tappable(((ViewGroup) v).getChildAt(i));
            if (t.hasOnClickListeners())
                return t;
        }
        return v;
    }

    static View rowWith(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++)
            if (hasText(list.getChildAt(i), text))
                return list.getChildAt(i);
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** Like follow(), keeping the controller: a screen that recreates itself is read through it. */
    static <T extends android.app.Activity> ActivityController<T> followKeeping(android.app.Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        return Robolectric.buildActivity(expected, next).setup();
    }

    private static ActivityController<InitialAppConfigurationActivity> openWizard() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        advance(3000);
        return followKeeping(splash, InitialAppConfigurationActivity.class);
    }

    /** The view with the id on the wizard page of the given class. */
    private static <T extends View> T on(InitialAppConfigurationActivity wizard, Class<?> page, int id) {
        for (androidx.fragment.app.Fragment f : wizard.getSupportFragmentManager().getFragments())
            if (page.isInstance(f))
                return f.requireView().findViewById(id);
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void next(InitialAppConfigurationActivity wizard) {
        wizard.findViewById(R.id.nextbtn).performClick();
        waitFor(() -> true, 200);
    }

    @Test
    public void firstRunWizardStoresEachChoiceAndOpensSignIn() {
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        shadowOf(app().getPackageManager()).installPackage(waze);
        ActivityController<InitialAppConfigurationActivity> controller = openWizard();
        InitialAppConfigurationActivity wizard = controller.get();
        assertEquals("1/6", ((TextView) wizard.findViewById(R.id.step_tv)).getText().toString());
        assertEquals(View.GONE, wizard.findViewById(R.id.bckBtn).getVisibility());

        on(wizard, AppLanguageConfigFragment.class, R.id.hour12card).performClick(); // Spanish
        waitFor(() -> true, 200);
        assertEquals("es", SharedPrefers.getString(app(), "app_language", ""));
        wizard = controller.get();                                 // the screen recreated itself in Spanish
        assertEquals("es", wizard.getResources().getConfiguration().locale.getLanguage());

        next(wizard);
        assertEquals("2/6", ((TextView) wizard.findViewById(R.id.step_tv)).getText().toString());
        on(wizard, AppTimeFormatCofigFragment.class, R.id.hour12card).performClick();
        assertEquals("02:00 PM", ((TextView) on(wizard, AppTimeFormatCofigFragment.class, R.id.clock)).getText().toString());
        assertFalse(SharedPrefers.getBoolean(app(), "dateFormateb", true));

        next(wizard);
        on(wizard, FontSizeConfigFragment.class, R.id.large_btn).performClick();
        assertEquals("FONT_LARGE", SharedPrefers.getString(app(), "PREF_DEFAULT_FONT", ""));

        next(wizard);
        on(wizard, AppNotificationConfigFragment.class, R.id.enable_notifications).performClick();
        assertFalse(SharedPrefers.getBoolean(app(), "app_notifications", true));

        next(wizard);
        on(wizard, SpeedSettingConfigFragment.class, R.id.enable_speed).performClick();
        assertFalse(SharedPrefers.getBoolean(app(), "show_speed", true));
        SeekBar speed = on(wizard, SpeedSettingConfigFragment.class, R.id.seek_bar);
        waitFor(() -> false, 300);
        speed.setProgress(60);
        assertEquals(60, SharedPrefers.getInteger(app(), "PREF_DEFAULT_SPEED", 0));

        next(wizard);
        assertEquals("6/6", ((TextView) wizard.findViewById(R.id.step_tv)).getText().toString());
        assertEquals(wizard.getString(R.string.done), ((TextView) wizard.findViewById(R.id.nextbtn)).getText().toString());
        clickRow(on(wizard, NavigationAppsConfigFragment.class, R.id.recyclerview), "Waze");
        assertEquals("Waze", SharedPrefers.getString(app(), "prefSelectedNavigationApp", ""));

        next(wizard);
        assertEquals(6, SharedPrefers.getInteger(app(), "prefAppConfig", 0));
        Intent started = shadowOf(wizard).peekNextStartedActivity();
        assertFalse(started.getBooleanExtra("isInComplete", true));
        MainActivity main = follow(wizard, MainActivity.class);
        assertTrue(wizard.isFinishing());
        assertTrue(waitFor(() -> main.findViewById(R.id.sign_in) != null));
    }

    @Test
    public void wizardResumesAtTheStoredStepAndGoesBack() {
        SharedPrefers.saveInteger(app(), "prefAppConfig", 4);
        InitialAppConfigurationActivity wizard = openWizard().get();
        TextView step = wizard.findViewById(R.id.step_tv);
        assertEquals("4/6", step.getText().toString());
        assertEquals(wizard.getString(R.string.notification_sound), ((TextView) wizard.findViewById(R.id.title_tv)).getText().toString());
        wizard.findViewById(R.id.bckBtn).performClick();
        assertEquals("3/6", step.getText().toString());
        assertEquals(3, SharedPrefers.getInteger(app(), "prefAppConfig", 0));
    }

    /** The language picked at the first run names the home's QR menu item and the documents. */
    @Test
    public void chosenLanguageNamesTheQrMenuAndTheDocuments() {
        SharedPrefers.saveString(app(), "app_language", "es");          // as the wizard's language page stores it
        MainScreenActivity home = signInAsDriver();
        assertTrue(waitFor(() -> home.toolbar.getMenu().findItem(R.id.my_qr) != null));
        assertEquals("Mi QR", home.toolbar.getMenu().findItem(R.id.my_qr).getTitle().toString());
        home.findViewById(R.id.edit_profile).performClick();
        ProfileActivity profile = follow(home, ProfileActivity.class);
        profile.findViewById(R.id.doc_btn).performClick();
        DocumentsActivity docs = follow(profile, DocumentsActivity.class);
        assertTrue(waitFor(() -> rowWith(docs.findViewById(R.id.list), "Certificado HIPAA") != null));
    }

    /** From the signed-in driver's drawer to the settings list, then the row with the title. */
    static void openSetting(MainScreenActivity home, int row) {
        drawerItem(home, R.string.settings);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof AppSettingsFragment);
        clickRow(shown.requireView().findViewById(R.id.recyclerview), home.getString(row));
    }

    /** Lets a pager's page change scroll to its end, frame by frame, as the display draws it. */
    static void settle(ViewPager pager) {
        for (int frame = 0; frame < 60; frame++) {
            advance(16);
            pager.computeScroll();
        }
    }

    @Test
    public void tutorialFromSettingsPagesThroughAndIsDismissed() {
        MainScreenActivity home = signInAsDriver();
        openSetting(home, R.string.tutorial);
        TutsActivity tuts = follow(home, TutsActivity.class);
        TextView next = tuts.findViewById(R.id.contiune);
        ViewPager pager = tuts.findViewById(R.id.vpPager);
        for (int page = 1; page < 5; page++) {
            next.performClick();
            settle(pager);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(tuts.getString(R.string.diss_miss), next.getText().toString());
        assertEquals(View.GONE, tuts.findViewById(R.id.skip).getVisibility());
        next.performClick();
        assertTrue(tuts.isFinishing());
        assertTrue(shadowOf(tuts).peekNextStartedActivity() == null);
    }

    /**
     * The update prompt as the home screen's dashboard check opens it (that check picks the
     * server's version by the build's package name, which this build's name matches none of).
     */
    @Test
    public void updatePromptOpensTheStoreOrIsPutOffForTheDay() {
        MainScreenActivity home = signInAsDriver();
        ActivityUtils.startGoToStore(home, false);
        GoToStoreActivity prompt = follow(home, GoToStoreActivity.class);
        prompt.findViewById(R.id.playstore).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=driver.cab.com", store.getDataString());
        prompt.findViewById(R.id.skip).performClick();
        assertTrue(SharedPrefers.getLong(app(), "update_remind_date", 0) > 0);
        assertTrue(prompt.isFinishing());

        ActivityUtils.startGoToStore(home, true);
        GoToStoreActivity forced = follow(home, GoToStoreActivity.class);
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.skip).getVisibility());
    }

    /** No company chosen yet: sign-in gives way to the company list; the pick is stored and the app restarts. */
    @Test
    public void companySelectionStoresTheChosenCompanyServer() {
        SharedPrefers.saveString(app(), "pref_company_url", "");
        MainActivity main = openSignIn();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertTrue(main.isFinishing());
        SelectCompanyActivity select = follow(main, SelectCompanyActivity.class);
        Button next = select.findViewById(R.id.continue_btn);
        assertFalse(next.isEnabled());
        RecyclerView list = select.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        clickRow(list, "Sunrise Medical Transport");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("http://localhost:" + server.port(), SharedPrefers.getString(app(), "pref_company_url", ""));
        // MainActivity with "shutdown" ends the process (System.exit): it is not started here.
        Intent restart = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("shutdown", restart.getStringExtra("tag"));
    }

    /** First main screen: GPS disclosure, the permission request, then the location service and the overlay prompt. */
    @Test
    public void permissionPromptsLeadToTheLocationService() {
        MainScreenActivity home = signInAsDriver();
        Dialog disclosure = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.title) != null && home.getString(R.string.gps_disclosure_title)
                        .contentEquals(((TextView) d.findViewById(R.id.title)).getText())).findFirst().orElse(null);
        assertTrue(disclosure != null);
        assertFalse(SharedPrefers.getBoolean(app(), "gps_disclosure", true));
        disclosure.findViewById(R.id.ok_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent service;
        boolean located = false;
        while ((service = shadowOf(home.getApplication()).getNextStartedService()) != null)
            located |= GPSService.class.getName().equals(service.getComponent().getClassName())
                    && service.getIntExtra("actions", 0) == 0xd7f;
        assertTrue(located);
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.app_overlay_dis_title), ((TextView) overlay.findViewById(R.id.title)).getText().toString());
        overlay.findViewById(R.id.dismisbtn).performClick();
        assertFalse(SharedPrefers.getBoolean(app(), "pref_ask_app_overlay_perm", true));
    }
}
