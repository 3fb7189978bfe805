package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverTripsActivity;
import driver.cab.com.DynamicFareModule.ui.TripDynamicFareDetailActivity;
import driver.cab.com.dialog.WaitTimeDialog;
import driver.cab.com.ui.EarningMainFragment;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.DailyFragment;
import driver.cab.com.utils.UserData;

public class EarningsHistoryJobsTest extends DriverAreaTestBase {

    /** The drawer's earnings item asks for the passcode; the right one opens the earnings screen. */
    static EarningMainFragment openEarnings(MainScreenActivity home, String passcode) {
        drawerItem(home, R.string.earings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.code)).setText(passcode);
        dialog.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> shown(home) instanceof EarningMainFragment, 2000);
        return shown(home) instanceof EarningMainFragment ? (EarningMainFragment) shown(home) : null;
    }

    @Test
    public void earningsShowTodaysFinishedTripAndOpenIt() throws Exception {
        MainScreenActivity home = signInAsDriver();
        String today = new DateTime().withTimeAtStartOfDay().toString();
        JSONObject before = emit(UserData.getToken(home), "driverDailyEarnings", new JSONObject()
                .put("startDate", today).put("endDate", today).put("earnType", 0)).getJSONObject("earning");
        JSONObject job = finishedTrip(home, "Sam Earner");
        EarningMainFragment earnings = openEarnings(home, "3344");
        assertTrue(earnings != null);
        View screen = earnings.getView();
        // Opens on this week; then today's tab.
        assertTrue(waitFor(() -> text(screen, R.id.total_heading).startsWith("$") && !text(screen, R.id.trip_completed).equals("0")));
        screen.findViewById(R.id.daily).performClick();
        waitFor(() -> earnings.getChildFragmentManager().findFragmentById(R.id.container) instanceof DailyFragment);
        View daily = earnings.getChildFragmentManager().findFragmentById(R.id.container).getView();
        String trips = String.valueOf(before.getInt("totalJobs") + 1);
        assertTrue(waitFor(() -> text(daily, R.id.trip_completed).equals(trips)));
        assertEquals(String.format("$%.2f", before.getDouble("totalFare") + job.getDouble("totalFare")), text(daily, R.id.total_heading));
        // Each of the day's trips is a row; tapping it opens that trip.
        RecyclerView rows = daily.findViewById(R.id.list);
        int last = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(last);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(last).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TripDynamicFareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(job.getString("_id"), detail.getStringExtra("data1"));
    }

    @Test
    public void wrongPasscodeKeepsEarningsClosed() {
        MainScreenActivity home = signInAsDriver();
        assertTrue(openEarnings(home, "1234") == null);
        assertEquals(home.getString(R.string.wrong_passcode), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.code)).getError().toString());
    }

    @Test
    public void historyListsTodaysFinishedTripAndOpensItsDetail() throws Exception {
        MainScreenActivity home = signInAsDriver();
        JSONObject job = finishedTrip(home, "Robin History");
        TripDynamicFareDetailActivity detail = openTripDetail(home, "Robin History");
        assertEquals(job.getString("_id"), detail.getIntent().getStringExtra("data1"));
        assertEquals(String.format("$%.2f", job.getDouble("totalFare")), text(detail.getWindow().getDecorView(), R.id.my_trip_total));
        assertEquals(job.getString("trackId"), text(detail.getWindow().getDecorView(), R.id.job_time));
        // No signature was taken: the fare breakdown is shown.
        assertTrue(detail.findViewById(R.id.fare_breakdown).isShown());
    }

    @Test
    public void unpaidTripInHistoryOpensAfterTheMainScreenCameBack() throws Exception {
        MainScreenActivity home = FreshDriverTestBase.signInKeepingScreen("driver@example.com", "driver123");
        JSONObject assign = rest("POST", "assigns", tokenOf("dispatcher@example.com", "dispatch123"), new JSONObject()
                .put("driver", UserData.getUser(home).getId()).put("jobOriginAddress", "45 Lark Street, Albany, NY")
                .put("jobDestinationAddress", "43 New Scotland Ave, Albany, NY")
                .put("priorityClient", new JSONObject().put("displayName", "Una Unpaid").put("contactNumber", "+15185550199")));
        String jobId = emit(UserData.getToken(home), "startAssignedJob", new JSONObject().put("assignId", assign.getString("_id"))).getJSONObject("dispatch").getString("_id");
        for (String step : new String[]{"arrive", "startJob", "jobFinish"})
            emit(UserData.getToken(home), "dispatchInformation", new JSONObject().put("jobId", jobId).put("statusCode", step));
        drawerItem(home, R.string.track_history);
        RecyclerView list = home.findViewById(R.id.cardList);
        assertTrue(waitFor(() -> listText(list).contains("Una Unpaid")));
        // The driver leaves the app and comes back to the history.
        FreshDriverTestBase.homeScreen.pause();
        FreshDriverTestBase.homeScreen.resume().postResume();
        row(list, "Una Unpaid").findViewById(R.id.main).performClick();
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
    }

    @Test
    public void homeCompletedCardListsTodaysFinishedTrips() throws Exception {
        MainScreenActivity home = signInAsDriver();
        JSONObject job = finishedTrip(home, "Cody Completed");
        forgetStarted(home);
        shown(home).getView().findViewById(R.id.completedCard).performClick();
        ActiveDriverTripsActivity done = follow(home, ActiveDriverTripsActivity.class);
        RecyclerView list = done.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains(job.optString("tripId"))));
        assertTrue(listText(list).contains("Cody Completed"));
    }

    @Test
    public void tripDetailRecordsTheWaitTimeChosen() throws Exception {
        MainScreenActivity home = signInAsDriver();
        JSONObject job = finishedTrip(home, "Willa Waited");
        TripDynamicFareDetailActivity detail = openTripDetail(home, "Willa Waited");
        detail.findViewById(R.id.update_wait_time).performClick();
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("wait_time_dialog") != null));
        View choices = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("wait_time_dialog")).getDialog().getWindow().getDecorView();
        choices.findViewById(R.id.min45).performClick();
        choices.findViewById(R.id.done_btn).performClick();
        assertEquals("45 mins", text(detail.getWindow().getDecorView(), R.id.add_wait_time));
        assertTrue(waitFor(() -> screenText(detail).contains("Trip updated")));
        JSONObject stored = emit(UserData.getToken(home), "getJobInvoice", new JSONObject().put("jobId", job.getString("_id"))).getJSONObject("dispatch");
        assertEquals("45 mins", stored.getJSONObject("additionalInfoJob").getString("additionalTripWaitTime"));
    }

    /** The wait-time picker the system restores after it killed the app reports to the restored screen. */
    @Test
    public void waitTimePickerRestoredAfterTheAppWasKilledStillRecordsTheChoice() throws Exception {
        MainScreenActivity home = signInAsDriver();
        finishedTrip(home, "Kit Killed");
        TripDynamicFareDetailActivity detail = openTripDetail(home, "Kit Killed");
        detail.findViewById(R.id.update_wait_time).performClick();
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("wait_time_dialog") != null));
        // The system kills the app with the picker open and later builds the screen again from its saved state.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, state);
        // A new process starts without the picker's listener.
        Field listener = WaitTimeDialog.class.getDeclaredField("myListener");
        listener.setAccessible(true);
        listener.set(null, null);
        TripDynamicFareDetailActivity again = Robolectric.buildActivity(TripDynamicFareDetailActivity.class, detail.getIntent()).setup(state).get();
        assertTrue(waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("wait_time_dialog") != null));
        View choices = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("wait_time_dialog")).getDialog().getWindow().getDecorView();
        choices.findViewById(R.id.hour1).performClick();
        choices.findViewById(R.id.done_btn).performClick();
        assertEquals("1 hour", text(again.getWindow().getDecorView(), R.id.add_wait_time));
        assertTrue(waitFor(() -> screenText(again).contains("Trip updated")));
    }
}
