package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;

import org.junit.Test;

import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.DriverCameraHistoryActivity;
import driver.cab.com.surveillanceCamera.NativeVideoPlayerActivity;
import driver.cab.com.trips_calendar.TripsCalendarActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.OffRecordAssignedTripsActivity;
import driver.cab.com.ui.OffRecordTripSignatureActivity;
import driver.cab.com.ui.misc.CarAnimationHandler;
import driver.cab.com.utils.SharedPrefers;

/** Trips calendar and off-record trips; a driver's surveillance camera history. */
public class CalendarCameraJobsTest extends FreshDriverTestBase {

    static String inDays(int days) {
        return ",\"scheduleTime\":\"" + Instant.now().plus(Duration.ofDays(days)) + "\"";
    }

    static int rows(RecyclerView list) {
        advance(20);
        return list.getAdapter().getItemCount();
    }

    /** The home's manifest badge counts today's trip and drops it once the trip is done. */
    @Test
    public void manifestBadgeDropsTodaysLastTripOnceItIsDone() {
        MainScreenActivity home = driverHome();
        String trip = tripFor("Dora Done", "").path("_id").asText();
        homeScreen.pause().stop();
        homeScreen.restart().start().resume();
        android.widget.TextView badge = home.findViewById(R.id.dummyCount2);
        assertTrue(waitFor(() -> badge.isShown() && "01".contentEquals(badge.getText())));
        rest("POST", "/api/assigns/markcompleted", dispatcherToken(), "{\"_id\":\"" + trip + "\"}");
        homeScreen.pause().stop();
        homeScreen.restart().start().resume();
        assertTrue(waitFor(() -> !badge.isShown()));
    }

    @Test
    public void driverAnswersOfferedTripsOfComingDays() {
        MainScreenActivity home = driverHome();
        tripFor("Olga Offered", inDays(3));
        tripFor("Ursula Upcoming", inDays(2));
        tripFor("Tom Today", "");
        click(home.findViewById(R.id.futureCard));
        TripsCalendarActivity calendar = open(home, TripsCalendarActivity.class).get();
        RecyclerView list = calendar.findViewById(R.id.list);
        // Offered trips of the coming days; today's trip is not in the calendar.
        rowWith(list, "Olga Offered");
        rowWith(list, "Ursula Upcoming");
        assertEquals(2, rows(list));

        click(rowWith(list, "Ursula Upcoming").findViewById(R.id.accept));
        assertTrue(waitFor(() -> rows(list) == 1));
        rowWith(list, "Olga Offered");
        click(calendar.findViewById(R.id.upcoming));
        rowWith(list, "Ursula Upcoming");
        assertEquals(1, rows(list));

        // A rejected trip goes back to dispatch.
        click(calendar.findViewById(R.id.offer));
        click(rowWith(list, "Olga Offered").findViewById(R.id.reject));
        assertTrue(waitFor(() -> rows(list) == 0));
        assertTrue(calendar.findViewById(R.id.empty).isShown());
    }

    @Test
    public void offlineDriverSignsForACachedTripOffRecord() {
        deviceReady();
        String email = newDriver();
        String trackId = tripFor("Fay Offline", "").path("trackId").asText();
        MainScreenActivity home = signInKeepingScreen(email, PASSWORD);
        // Home keeps the day's trips for use without a connection; then the connection is lost.
        assertTrue(waitFor(() -> SharedPrefers.getString(home, "assigned_trips", "").contains(trackId)));
        WebIO.getInstance().getSocket().disconnect();
        assertTrue(waitFor(() -> !WebIO.getInstance().connected()));

        click(home.findViewById(R.id.futureCard));
        TripsCalendarActivity calendar = open(home, TripsCalendarActivity.class).get();
        assertTrue(calendar.findViewById(R.id.unable_to_fetc_text).isShown());
        click(calendar.findViewById(R.id.offline_btn));
        org.robolectric.android.controller.ActivityController<OffRecordAssignedTripsActivity> offRecordScreen =
                open(calendar, OffRecordAssignedTripsActivity.class);
        OffRecordAssignedTripsActivity offRecord = offRecordScreen.get();
        RecyclerView trips = offRecord.findViewById(R.id.list);
        View trip = rowWith(trips, "Fay Offline");
        assertEquals(View.GONE, trip.findViewById(R.id.tag).getVisibility());
        click(trip);
        offRecordScreen.pause();
        OffRecordTripSignatureActivity sign = open(offRecord, OffRecordTripSignatureActivity.class).get();
        assertEquals("Fay Offline", text(sign.getWindow().getDecorView(), R.id.member_name));
        sign(sign.findViewById(R.id.signature_pad));
        click(sign.findViewById(R.id.save_btn));
        assertTrue(sign.isFinishing());

        offRecordScreen.resume();
        ImageView tag = rowWith(trips, "Fay Offline").findViewById(R.id.tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(R.drawable.completed_tag, shadowOf(tag.getDrawable()).getCreatedFromResId());
    }

    /** The driver's camera uploads a capture (the camera device's part). */
    static void cameraUpload(String token, String type) throws Exception {
        String boundary = "capture" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/api/snapshots/driver").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "JWT " + token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n" + type + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"capture." + (type.equals("video") ? "mp4" : "jpg")
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\ncapture-bytes\r\n--" + boundary + "--\r\n";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void dispatcherBrowsesADriversCameraHistory() throws Exception {
        String email = newDriver();
        String driverToken = rest("POST", "/api/auth/signin", null, "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}").path("token").asText();
        cameraUpload(driverToken, "snapshot");
        cameraUpload(driverToken, "video");

        deviceReady();
        MainScreenActivity home = signInKeepingScreen("dispatcher@example.com", "dispatch123");
        // A tap on the driver's car on the map (the map itself is the device's part).
        Fragment map = shown(home);
        java.lang.reflect.Field cars = map.getClass().getDeclaredField("carAnimationHandler");
        cars.setAccessible(true);
        CustomLocation driver = new Gson().fromJson("{\"_id\":\"" + driverId + "\",\"displayName\":\"Robin Road\"}", CustomLocation.class);
        ((CarAnimationHandler) cars.get(map)).openDriverInfoDialog(driver);
        waitFor(() -> false, 200);
        click(((android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("driver Info")).getDialog().findViewById(R.id.history_btn));

        DriverCameraHistoryActivity history = open(home, DriverCameraHistoryActivity.class).get();
        RecyclerView grid = history.findViewById(R.id.list);
        assertTrue(waitFor(() -> rows(grid) == 2));
        View video = null;
        for (int i = 0; i < 2; i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (item.findViewById(R.id.video_tag).getVisibility() == View.VISIBLE) video = item;
        }
        click(video);
        Intent player = shadowOf(history).getNextStartedActivity();
        assertEquals(NativeVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra(NativeVideoPlayerActivity.URL_LINK).startsWith("http://localhost:" + server.port() + "/files/"));
    }
}
