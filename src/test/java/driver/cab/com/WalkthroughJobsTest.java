package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.dialog.TourDialog;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.walkthrough.HomeScreenWalkthrough;
import driver.cab.com.walkthrough.TestTripWalkthrough;
import driver.cab.com.walkthrough.WalkthroughSectionsActivity;

public class WalkthroughJobsTest extends AppTestBase {

    /** The first-run tour question of the home screen (the demo-trip one or the app-tour one): answers yes. */
    private static void answerYes(MainScreenActivity home, String button) {
        waitFor(() -> false, 300);
        for (Fragment f : home.getFragmentManager().getFragments())
            if (f instanceof TourDialog && button.contentEquals(((TextView) f.getView().findViewById(R.id.yes_btn)).getText())) {
                f.getView().findViewById(R.id.yes_btn).performClick();
                waitFor(() -> false, 200);
                return;
            }
        throw new AssertionError("no tour question " + button);
    }

    /** The text of the tooltip shown last. */
    private static String tooltip() {
        waitFor(() -> false, 100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing())
            return null;
        return longestText(popup.getContentView());
    }

    /** The tooltip's message: its longest text (its arrow is a text too). */
    private static String longestText(View v) {
        String best = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = longestText(((android.view.ViewGroup) v).getChildAt(i));
                if (t.length() > best.length())
                    best = t;
            }
        return best;
    }

    /** Taps the control the tooltip points at; the tour's next tooltip is the one expected. */
    private static void tap(Activity tour, int id, String next) {
        tour.findViewById(id).performClick();
        assertEquals(next, tooltip());
    }

    @Test
    public void driverTakesTheHomeScreenTour() {
        MainScreenActivity home = signInAsDriver();
        answerYes(home, "Yes");
        assertFalse(SharedPrefers.getBoolean(home, "prefTour", true));
        WalkthroughSectionsActivity sections = follow(home, WalkthroughSectionsActivity.class);
        View list = AccountJobsTest.shown(sections).requireView();
        assertEquals("14 app tours", ((TextView) list.findViewById(R.id.tours_count)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.diapatcher_dashboard).getVisibility());
        list.findViewById(R.id.tour_home).performClick();
        HomeScreenWalkthrough tour = follow(sections, HomeScreenWalkthrough.class);
        assertEquals("App Menu", tooltip());
        tap(tour, R.id.drawer_button, "You can see driver info here, and can edit profile");
        tap(tour, R.id.edit_profile, "Home screen of the app. From here you can access different features of the app. ");
        tap(tour, R.id.home_btn, "From here driver can scan and get new vehicle from the fleet.");
        tap(tour, R.id.my_qr_code, "For support");                    // a driver skips the dispatcher steps
        tap(tour, R.id.bt_support, "Fare calculator for drivers to estimate cost of their personal trips.");
        tap(tour, R.id.bt_calculate, "Tap here to Enable/Disable your current location");
        tap(tour, R.id.naviagtion_checkbox, "You can see count of your assigned, upcoming, completed and marketplace trips");
        tour.findViewById(R.id.bottom_counters).performClick();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void driverRunsTheDemoTrip() {
        MainScreenActivity home = signInAsDriver();
        answerYes(home, "Start Demo Trip");
        assertFalse(SharedPrefers.getBoolean(home, "prefDemoTrip", true));
        TestTripWalkthrough demo = follow(home, TestTripWalkthrough.class);
        int[] steps = {R.id.button1, R.id.offer, R.id.accept_rej_btn, R.id.upcoming, R.id.list_card_swipe_view,
                R.id.details_tab_view, R.id.map_tab_view, R.id.tripstart_btn};
        for (int step : steps) {
            demo.findViewById(step).performClick();
            assertTrue(tooltip() != null);
        }
        tap(demo, R.id.common, demo.getString(R.string.you_can_navigate_tool_tipmsg));
        tap(demo, R.id.navigation, demo.getString(R.string.you_can_see_trips_notes_make_call_tooltip_msg));
        tap(demo, R.id.notes_layout, demo.getString(R.string.tooltip_msgss));
        tap(demo, R.id.job_status_btn, demo.getString(R.string.once_you_picked_member_tooltips_msg));
        View swipe = demo.findViewById(R.id.swipe_btn);                  // the member is on board: slide
        swipe.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 600, 120);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 60, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_MOVE, 600, 60, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 250, android.view.MotionEvent.ACTION_UP, 600, 60, 0));
        assertEquals(demo.getString(R.string.you_can_add_toll_tips), tooltip());
        tap(demo, R.id.add_toll_layout, demo.getString(R.string.end_your_trip_tooltips_msg));
        tap(demo, R.id.cancel_job_btn, demo.getString(R.string.take_signature_tool_tip_signature));
        demo.findViewById(R.id.update_btn).performClick();
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(demo.getString(R.string.trip_has_finished_successfully), ((TextView) done.findViewById(R.id.message)).getText().toString());
        done.findViewById(R.id.ok_btn).performClick();
        assertTrue(demo.isFinishing());
    }
}
