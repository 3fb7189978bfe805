package driver.cab.com;

import static driver.cab.com.DriverHomeJobsTest.dialog;
import static driver.cab.com.DriverHomeJobsTest.newDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import driver.cab.com.fpetransport.MyFirebaseMessagingService;
import driver.cab.com.ui.MainScreenActivity;

public class NotificationsJobsTest extends AppTestBase {

    @Test
    public void aPushedNoticeIsShownAndOpensTheMainScreen() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Sunrise Medical Transport");
        message.putString("gcm.n.body", "Your 9:30 pickup was moved to 10:00");
        firebaseService().onMessageReceived(new RemoteMessage(message));

        Notification shown = shadowOf(notifications()).getNotification(16);
        assertNotNull(shown);
        assertEquals("Your 9:30 pickup was moved to 10:00", shadowOf(shown).getContentText().toString());
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), MainScreenActivity.class),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void aPushedDataMessageIsShownWithItsTitle() throws Exception {
        Bundle message = new Bundle();
        message.putString("data", new JSONObject().put("title", "Trip removed")
                .put("message", "Trip 100234 was taken off your list").toString());
        firebaseService().onMessageReceived(new RemoteMessage(message));

        Notification shown = shadowOf(notifications()).getNotification(1);
        assertNotNull(shown);
        assertEquals("Trip removed", shadowOf(shown).getContentTitle().toString());
        assertEquals("Trip 100234 was taken off your list", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void theTripStartReminderAlarmRemindsTheSignedInDriver() throws Exception {
        JSONObject driver = newDriver("Rita Reminder");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");

        fireTripReminder("job-4711", "Mary Member", "1 Main St, Albany");

        Notification shown = shadowOf(notifications()).getNotification(16);
        assertNotNull(shown);
        assertTrue(shadowOf(shown).getBigText().toString().contains("where you picked Mary Member from 1 Main St, Albany"));
        assertTrue(waitFor(() -> dialog(home.getString(R.string.trp_rmd)) != null));
    }

    @Test
    public void anAlarmWithoutASignedInDriverIsDropped() throws Exception {
        fireTripReminder("job-4712", "Mary Member", "1 Main St, Albany");
        waitFor(() -> false, 200);
        assertNull(shadowOf(notifications()).getNotification(16));
    }

    /** The alarm the trip screens set when the driver arrives, as the system delivers it. */
    private static void fireTripReminder(String jobId, String member, String origin) throws Exception {
        String trip = new JSONObject().put("_id", jobId).put("jobOriginAddress", origin)
                .put("priorityClient", new JSONObject().put("displayName", member)).toString();
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), AlarmReceiver.class).putExtra("intentFlagAlram", trip);
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        waitFor(() -> false, 100);
    }

    private static MyFirebaseMessagingService firebaseService() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
