package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import driver.cab.com.DispatcherModule.ui.activities.NotificationActivity;
import driver.cab.com.DynamicFareModule.ui.TripDynamicFareDetailActivity;
import driver.cab.com.disputeModule.DisputeChatActivity;
import driver.cab.com.grievanceReport.GrievanceReportActivity;
import driver.cab.com.protips.ProTipsActivity;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.VideosActivity;
import driver.cab.com.ui.fragments.SupportFragment;
import driver.cab.com.utils.UserData;

public class SupportJobsTest extends DriverAreaTestBase {

    static SupportFragment openSupport(MainScreenActivity home) {
        drawerItem(home, R.string.support);
        assertTrue(waitFor(() -> shown(home) instanceof SupportFragment));
        return (SupportFragment) shown(home);
    }

    @Test
    public void callDispatchDialsTheCompanyOnceCallsAreAllowed() {
        MainScreenActivity home = signInAsDriver();
        SupportFragment support = openSupport(home);
        forgetStarted(home);
        support.getView().findViewById(R.id.call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(home).getNextStartedActivity().getAction()));

        forgetStarted(home);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        support.getView().findViewById(R.id.call).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + UserData.getUser(home).getDriverCompany().getContactNumber(), call.getDataString());
    }

    @Test
    public void callDispatchDialsOnceTheDriverAllowsCallsAtThePrompt() {
        MainScreenActivity home = signInAsDriver();
        SupportFragment support = openSupport(home);
        support.getView().findViewById(R.id.call).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        forgetStarted(home);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call == null ? null : call.getAction());
    }

    @Test
    public void chatWithDispatchShowsTheDispatchersMessageAndSendsTheReply() throws Exception {
        MainScreenActivity home = signInAsDriver();
        String driverId = UserData.getUser(home).getId(), dispatcher = tokenOf("dispatcher@example.com", "dispatch123");
        emit(dispatcher, "newAlertSender", new JSONObject().put("receiver", driverId).put("message", "Please call the office"));
        openSupport(home).getView().findViewById(R.id.chat).performClick();
        ChatActivity chat = follow(home, ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains("Please call the office")));
        ((TextView) chat.findViewById(R.id.et_message)).setText("On my way to the office");
        chat.findViewById(R.id.bt_send).performClick();
        assertTrue(waitFor(() -> listText(list).contains("On my way to the office")));
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.et_message));
        // The dispatcher reads the reply in the driver's thread.
        JSONArray thread = emit(dispatcher, "getAllAlerts", new JSONObject().put("receiver", driverId)).getJSONArray("queryMessages");
        assertEquals("On my way to the office", thread.getJSONObject(thread.length() - 1).getString("message"));
    }

    @Test
    public void tappingATrackingNumberMessageWithoutANumberCopiesAnEmptyText() throws Exception {
        MainScreenActivity home = signInAsDriver();
        String driverId = UserData.getUser(home).getId(), dispatcher = tokenOf("dispatcher@example.com", "dispatch123");
        emit(dispatcher, "newAlertSender", new JSONObject().put("receiver", driverId).put("message", "Vehicle Tracking Number:"));
        openSupport(home).getView().findViewById(R.id.chat).performClick();
        ChatActivity chat = follow(home, ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains("Vehicle Tracking Number:")));
        row(list, "Vehicle Tracking Number:").findViewById(R.id.txt_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void notificationsListTheTripAssignedToTheDriver() throws Exception {
        MainScreenActivity home = signInAsDriver();
        JSONObject job = finishedTrip(home, "Noel Notified");
        openSupport(home).getView().findViewById(R.id.notification_card).performClick();
        NotificationActivity notifications = follow(home, NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.list);
        String alert = "Trip " + job.getString("tripId") + " at 45 Lark Street";
        assertTrue(waitFor(() -> listText(list).contains(alert)));
    }

    @Test
    public void tripMessengerStartsADisputeListedUnderDisputedTrips() throws Exception {
        MainScreenActivity home = signInAsDriver();
        finishedTrip(home, "Dee Disputed");
        TripDynamicFareDetailActivity detail = openTripDetail(home, "Dee Disputed");
        detail.findViewById(R.id.my_trip_conect_support).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("support_dialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("support_dialog")).getDialog().findViewById(R.id.call_company).performClick();
        DisputeChatActivity messenger = follow(detail, DisputeChatActivity.class);
        tapRow(messenger.findViewById(R.id.tag_list), "Ok, got it.");
        assertEquals(" Ok, got it.", text(messenger.getWindow().getDecorView(), R.id.et_message));
        ((TextView) messenger.findViewById(R.id.et_message)).setText("The fare is missing the wait time");
        messenger.findViewById(R.id.bt_send).performClick();
        RecyclerView messages = messenger.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(messages).contains("The fare is missing the wait time")));

        // The support screen's disputed trips list it.
        openSupport(home).getView().findViewById(R.id.dispute_chat).performClick();
        DisputeChatActivity disputes = follow(home, DisputeChatActivity.class);
        RecyclerView list = disputes.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains("45 Lark Street")));
    }

    /** From the trip's detail, the support menu's item with the given id opens the report form. */
    static GrievanceReportActivity openReport(MainScreenActivity home, String member, int item) throws Exception {
        return reportScreen(home, member, item).get();
    }

    /** As openReport, keeping the form's controller to close it as the driver leaves. */
    static ActivityController<GrievanceReportActivity> reportScreen(MainScreenActivity home, String member, int item) throws Exception {
        finishedTrip(home, member);
        TripDynamicFareDetailActivity detail = openTripDetail(home, member);
        detail.findViewById(R.id.my_trip_conect_support).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("support_dialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("support_dialog")).getDialog().findViewById(item).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GrievanceReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GrievanceReportActivity.class, next).setup();
    }

    /** Lets time pass (the form closes half a second after its notice) until it is finishing. */
    static boolean closes(GrievanceReportActivity report) {
        advance(100);
        return report.isFinishing();
    }

    static JSONObject storedReport(MainScreenActivity home, String jobId) throws Exception {
        JSONArray all = rest("GET", "grievances", UserData.getToken(home), null).getJSONArray("list");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("job").equals(jobId)) return all.getJSONObject(i);
        return null;
    }

    @Test
    public void grievanceReportIsSentWithTheChosenStage() throws Exception {
        MainScreenActivity home = signInAsDriver();
        GrievanceReportActivity report = openReport(home, "Gale Grievance", R.id.driverGrievance);
        String jobId = report.getIntent().getStringExtra("tag_job_id");
        ((Spinner) report.findViewById(R.id.incident_address)).setSelection(3);
        ((TextView) report.findViewById(R.id.driverGrievanceET)).setText("The member was rude on the way");
        report.findViewById(R.id.proceed_btn).performClick();
        assertTrue(waitFor(() -> closes(report)));
        JSONObject stored = storedReport(home, jobId);
        assertEquals("grievance", stored.getString("type"));
        assertEquals(report.getString(R.string.onway_to_drop_off), stored.getString("incidentAddress"));
        assertEquals("The member was rude on the way", stored.getString("comments"));
    }

    @Test
    public void lostItemReportHasNoStageAndNeedsADescription() throws Exception {
        MainScreenActivity home = signInAsDriver();
        GrievanceReportActivity report = openReport(home, "Lou Lost", R.id.call_911);
        String jobId = report.getIntent().getStringExtra("tag_job_id");
        assertFalse(report.findViewById(R.id.incident_address).isShown());
        report.findViewById(R.id.proceed_btn).performClick();
        waitFor(() -> false, 1000);
        assertFalse(report.isFinishing());
        assertTrue(storedReport(home, jobId) == null);
        ((TextView) report.findViewById(R.id.driverGrievanceET)).setText("Black umbrella left on the back seat");
        report.findViewById(R.id.proceed_btn).performClick();
        assertTrue(waitFor(() -> closes(report)));
        assertEquals("itemlost", storedReport(home, jobId).getString("type"));
    }

    @Test
    public void leavingTheReportFormBeforeTheServerAnswersKeepsTheAppRunning() throws Exception {
        leaveReportForm("Lee Leaving", false);
    }

    @Test
    public void leavingTheReportFormRightAfterItsNoticeKeepsTheAppRunning() throws Exception {
        leaveReportForm("Lia Later", true);
    }

    /** The driver sends a grievance and leaves the form before it is answered, or in the half second after its notice. */
    static void leaveReportForm(String member, boolean answered) throws Exception {
        MainScreenActivity home = signInAsDriver();
        ActivityController<GrievanceReportActivity> screen = reportScreen(home, member, R.id.driverGrievance);
        GrievanceReportActivity report = screen.get();
        String jobId = report.getIntent().getStringExtra("tag_job_id");
        ((TextView) report.findViewById(R.id.driverGrievanceET)).setText("The member left a bag behind");
        report.findViewById(R.id.proceed_btn).performClick();
        if (answered) assertTrue(waitFor(() -> screenText(report).contains(report.getString(R.string.rg_rprt_sub))));
        report.onBackPressed();
        screen.pause().stop().destroy();
        waitFor(() -> false, 1000);
        advance(600);
        assertEquals("grievance", storedReport(home, jobId).getString("type"));
    }

    // Pro tips and videos are opened from the helping material screen, which this build's drawer
    // does not offer (it is shown to other brands' packages only): their screens are started here
    // as that screen starts them.

    @Test
    public void proTipsShowTheDriversActiveTips() {
        MainScreenActivity home = signInAsDriver();
        ProTipsActivity tips = Robolectric.buildActivity(ProTipsActivity.class, new Intent(home, ProTipsActivity.class)).setup().get();
        RecyclerView list = tips.findViewById(R.id.recyclerProTips);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String shown = listText(list);
        assertTrue(shown.contains("Check the ramp before each WAV trip"));
        assertTrue(shown.contains("Take the member's signature at drop-off"));
        assertFalse(shown.contains("Mark trips ready"));
    }

    @Test
    public void videosListTheTutorials() {
        MainScreenActivity home = signInAsDriver();
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, new Intent(home, VideosActivity.class)).setup().get();
        RecyclerView list = videos.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }
}
