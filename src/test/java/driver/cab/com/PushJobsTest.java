package driver.cab.com;

import static driver.cab.com.DriverHomeJobsTest.allText;
import static driver.cab.com.DriverHomeJobsTest.createTrip;
import static driver.cab.com.DriverHomeJobsTest.moveTo;
import static driver.cab.com.DriverHomeJobsTest.newDriver;
import static driver.cab.com.DriverHomeJobsTest.startGpsService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.dialog.HangingDeliveryDialog;
import driver.cab.com.dispatchCall.CabDispatchCallActivity;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.DeliveryDetailActivity;
import driver.cab.com.ui.DeliveryHistoryActivity;
import driver.cab.com.ui.JobCallActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.SocketStateReceiver;

/**
 * What the server pushes to a signed-in driver's device (received by the location service the
 * main screen starts), each caused at the stand-in by the party that causes it.
 */
public class PushJobsTest extends DriverAreaTestBase {

    static String dispatcher() throws Exception {
        return tokenOf("dispatcher@example.com", "dispatch123");
    }

    /** The texts of the dialog shown last, or "" when none shows. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : allText(d.getWindow().getDecorView());
    }

    static JSONObject deliveryNow(MainScreenActivity home, String deliveryId) {
        try {
            return PaymentsDeliveriesJobsTest.delivery(home, deliveryId);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    static Intent nextStarted(Class<?> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    @Test
    public void aTripTheDispatcherCancelsIsTakenOffWithTheServersMessage() throws Exception {
        JSONObject driver = newDriver("Cora Cancel");
        JSONObject trip = createTrip(driver.getString("_id"), DateTime.now().plusHours(2), "Milo Member", "8 Hudson Ave, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        emit(dispatcher(), "updateAssignedJob", new JSONObject().put("assignId", trip.getString("_id"))
                .put("jobStatus", "cancelled").put("changeReason", "Member called off"));
        String shown = "Trip " + trip.getString("tripId") + " was cancelled by dispatch";
        assertTrue(waitFor(() -> dialogText().contains(shown)));
        assertTrue(dialogText().contains(home.getString(R.string.trip_update)));
        gps.onDestroy();
    }

    @Test
    public void aDispatchersMessageLightsTheBadgeAndJoinsTheOpenChat() throws Exception {
        JSONObject driver = newDriver("Mel Message");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        String dispatcher = dispatcher();
        emit(dispatcher, "newAlertSender", new JSONObject().put("receiver", driver.getString("_id")).put("message", "Please call the office"));
        assertTrue(waitFor(() -> shown(home).getView().findViewById(R.id.alert).getVisibility() == View.VISIBLE));

        SupportJobsTest.openSupport(home).getView().findViewById(R.id.chat).performClick();
        ChatActivity chat = follow(home, ChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains("Please call the office")));
        emit(dispatcher, "newAlertSender", new JSONObject().put("receiver", driver.getString("_id")).put("message", "Bring the van back by five"));
        assertTrue(waitFor(() -> listText(list).contains("Bring the van back by five")));
        gps.onDestroy();
    }

    @Test
    public void aRidersCallRingsAndTheRidersAnswerToTheEtaIsShown() throws Exception {
        JSONObject driver = newDriver("Hal Hail");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        String call = rest("POST", "standin/riderCall", null, new JSONObject().put("driver", driver.getString("_id"))
                .put("displayName", "Rita Rider").put("sourceAddress", "11 Lark St, Albany").put("latitude", 42.66).put("longitude", -73.75)
                .put("destinationAddress", "Albany Airport")).getJSONObject("call").getString("_id");
        Intent[] ring = new Intent[1];
        assertTrue(waitFor(() -> (ring[0] = nextStarted(JobCallActivity.class)) != null));
        JobCallActivity screen = Robolectric.buildActivity(JobCallActivity.class, ring[0]).setup().get();
        assertEquals("11 Lark St, Albany", text(screen.getWindow().getDecorView(), R.id.pickup_address));

        screen.findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.accept_btn).performClick();
        // The rider's app answers once the driver's ETA has reached the server.
        JSONObject decline = new JSONObject().put("clientId", call).put("accept", false);
        assertTrue(waitFor(() -> rest("POST", "standin/riderCallAnswer", null, decline).optBoolean("success")));
        assertTrue(waitFor(() -> dialogText().contains("CUSTOMER HAVE DECLINED YOUR OFFERED ETA")));
        gps.onDestroy();
    }

    @Test
    public void aRidersCallLeftByBackStaysClosedWhenItsAnswerTimeRunsOut() throws Exception {
        JSONObject driver = newDriver("Ben Back");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        rest("POST", "standin/riderCall", null, new JSONObject().put("driver", driver.getString("_id"))
                .put("displayName", "Rob Rider").put("sourceAddress", "8 Elk St, Albany").put("latitude", 42.65).put("longitude", -73.76)
                .put("destinationAddress", "Albany Airport"));
        Intent[] ring = new Intent[1];
        assertTrue(waitFor(() -> (ring[0] = nextStarted(JobCallActivity.class)) != null));
        ActivityController<JobCallActivity> screen = Robolectric.buildActivity(JobCallActivity.class, ring[0]).setup();

        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // The 13 seconds the call screen gives for an answer pass after it has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));

        assertEquals(MainScreenActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        gps.onDestroy();
    }

    @Test
    public void aTripCreatedForTheDriverRingsAndAcceptingStartsIt() throws Exception {
        JSONObject driver = newDriver("Nia Newtrip");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        moveTo(42.655, -73.76);
        createTrip(driver.getString("_id"), DateTime.now().plusMinutes(30), "Nora Newtrip", "19 Dove St, Albany");
        Intent[] ring = new Intent[1];
        assertTrue(waitFor(() -> (ring[0] = nextStarted(CabDispatchCallActivity.class)) != null));
        CabDispatchCallActivity call = Robolectric.buildActivity(CabDispatchCallActivity.class, ring[0]).setup().get();
        assertEquals("+15180001111", text(call.getWindow().getDecorView(), R.id.numbers));

        call.findViewById(R.id.accept_btn).performClick();
        assertTrue(waitFor(() -> shadowOf(call).peekNextStartedActivity() != null));
        assertEquals(CompanyDriverOnWayActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        gps.onDestroy();
    }

    @Test
    public void aNewDeliveryIsNotifiedOfferedTakenAndItsCancellationShown() throws Exception {
        JSONObject driver = newDriver("Dee Delivery");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        String id = rest("POST", "standin/delivery", null, new JSONObject().put("driver", driver.getString("_id"))
                .put("title", "flower box").put("originAddress", "3 Pearl St, Albany").put("destinationAddress", "9 Elk St, Albany")
                .put("originCoords", new JSONArray("[-73.75, 42.65]")).put("destinationCoords", new JSONArray("[-73.76, 42.654]"))
                .put("receiverName", "Ivy Receiver").put("receiverPhone", "+15185550177")
                .put("client", new JSONObject().put("displayName", "Pearl Florist"))
                .put("fare", new JSONObject().put("priceUnit", "$").put("baseFare", 7).put("totalFare", 7))
                .put("startDate", "").put("endDate", "")).getJSONObject("delivery").getString("_id");

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(manager).getNotification(NotificationHandler.JOB_CODE) != null));
        Notification notice = shadowOf(manager).getNotification(NotificationHandler.JOB_CODE);
        assertEquals("Delivery:  New delivery: flower box", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        DialogFragment[] offer = new DialogFragment[1];
        assertTrue(waitFor(() -> (offer[0] = PaymentsDeliveriesJobsTest.dialogOf(home)) instanceof HangingDeliveryDialog));
        View dialog = offer[0].getDialog().getWindow().getDecorView();
        assertEquals("3 Pearl St, Albany", text(dialog, R.id.pick_from));
        dialog.findViewById(R.id.accept_button).performClick();
        assertTrue(waitFor(() -> "accepted".equals(deliveryNow(home, id).optString("status"))));
        assertEquals(driver.getString("_id"), PaymentsDeliveriesJobsTest.delivery(home, id).getJSONObject("driver").getString("_id"));

        // Tapping the notification opens the driver's deliveries; the taken one opens its detail.
        Intent[] stack = shadowOf(notice.contentIntent).getSavedIntents();
        Intent open = stack[stack.length - 1];
        assertEquals(DeliveryHistoryActivity.class.getName(), open.getComponent().getClassName());
        DeliveryHistoryActivity deliveries = Robolectric.buildActivity(DeliveryHistoryActivity.class, open).setup().get();
        RecyclerView list = deliveries.findViewById(R.id.adv_bookign_list);
        assertTrue(waitFor(() -> listText(list).contains("3 Pearl St")));
        tapRow(list, "3 Pearl St");
        DeliveryDetailActivity detail = follow(deliveries, DeliveryDetailActivity.class);
        assertTrue(waitFor(() -> text(detail.getWindow().getDecorView(), R.id.pickup_button).equals("On Scene")));

        rest("POST", "standin/deliveryCancel", null, new JSONObject().put("deliveryId", id).put("reason", "Shop closed early"));
        assertTrue(waitFor(() -> dialogText().contains("The sender cancelled this delivery: Shop closed early")));
        gps.onDestroy();
    }

    @Test
    public void aDispatchersCameraRequestUploadsTheDriversSnapshot() throws Exception {
        JSONObject driver = newDriver("Sam Snapshot");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        String dispatcher = dispatcher();
        emit(dispatcher, "requestDriverSnapshot", new JSONObject().put("type", "snapshot").put("driver", driver.getString("_id")));
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && CameraViewService.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            return started[0] != null;
        }));
        // The system runs the camera service the location service started.
        Robolectric.buildService(CameraViewService.class, started[0]).create().startCommand(0, 1);
        JSONArray[] shots = new JSONArray[1];
        String path = "snapshots?driver=" + driver.getString("_id");
        assertTrue(waitFor(() -> (shots[0] = rest("GET", path, dispatcher, null).optJSONArray("list")).length() == 1));
        assertEquals("snapshot", shots[0].getJSONObject(0).getString("type"));
        gps.onDestroy();
    }

    @Test
    public void aDispatchNoticeAboutTheDriversTripIsShown() throws Exception {
        JSONObject driver = newDriver("Rae Ready");
        JSONObject trip = createTrip(driver.getString("_id"), DateTime.now().plusHours(1), "Ron Ready", "4 Eagle St, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        emit(dispatcher(), "updateAssignedJob", new JSONObject().put("assignId", trip.getString("_id")).put("isReadyForPickup", true));
        String shown = "Dispatch updated trip " + trip.getString("tripId") + ": Trip marked ready for pickup";
        assertTrue(waitFor(() -> dialogText().contains(shown)));
        assertTrue(dialogText().contains(home.getString(R.string.alert)));
        gps.onDestroy();
    }

    @Test
    public void theSocketsConnectAndDisconnectReachTheStateListeners() throws Exception {
        JSONObject driver = newDriver("Stu Socket");
        signIn(driver.getString("email"), "pass123");
        List<String> heard = new ArrayList<>();
        ((MyApplication) RuntimeEnvironment.getApplication()).socketStateReceiver.addListener(new SocketStateReceiver.SocketStateReceiverListener() {
            @Override
            public void socketConnected() {
                heard.add("connected");
            }

            @Override
            public void socketDisconnetted() {
                heard.add("disconnected");
            }
        });
        assertTrue(waitFor(() -> heard.contains("connected")));
        WebIO.getInstance().getSocket().disconnect();
        assertTrue(waitFor(() -> heard.contains("disconnected")));
    }
}
