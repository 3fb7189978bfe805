package driver.cab.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;

/**
 * Helpers of the incident, vehicle, timesheet and calendar tests. Each test signs in a driver
 * of its own (signed up at the stand-in), so what other tests leave in the shared store (trips,
 * timesheets, reports) does not show. Runs on a phone of today's common size.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class FreshDriverTestBase extends AppTestBase {

    static final ObjectMapper JSON = new ObjectMapper();
    static final String PASSWORD = "secret123";

    /** The id of the driver newDriver signed up last. */
    static String driverId;

    /** A driver of the seed company, signed up with complete profile; returns the email. */
    static String newDriver() {
        String email = "driver" + System.nanoTime() + "@example.com";
        String files = "http://localhost:" + server.port() + "/files/";
        driverId = rest("POST", "/api/auth/signupdriver", null, "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\","
                + "\"firstName\":\"Robin\",\"lastName\":\"Road\",\"driverCompanyCode\":\"SUNRISE\",\"contactNumber\":\"+15185550122\","
                + "\"address\":\"9 Pine Street, Albany, NY\",\"profileImageURL\":\"" + files + "seed-driver\","
                + "\"driverSignatureImage\":\"" + files + "seed-driver-signature\"}").path("user").path("_id").asText();
        return email;
    }

    /** A new driver signed in, location granted and known, as after the first start's prompts. */
    static MainScreenActivity driverHome() {
        deviceReady();
        return signInKeepingScreen(newDriver(), PASSWORD);
    }

    /** Location granted (the start's disclosure answered) and a position known. */
    static void deviceReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SharedPrefers.saveBoolean(app, "gps_disclosure", false);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.6526);
        here.setLongitude(-73.7562);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** The main screen of the last sign-in, to pause and resume it as the user leaves and comes back. */
    static ActivityController<MainScreenActivity> homeScreen;

    /** Signs in through the sign-in screen (as AppTestBase.signIn), keeping the main screen's controller. */
    static MainScreenActivity signInKeepingScreen(String email, String password) {
        MainActivity main = openSignIn();
        ((TextView) main.findViewById(R.id.email)).setText(email);
        ((TextView) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.sign_in).performClick();
        homeScreen = open(main, MainScreenActivity.class);
        MainScreenActivity home = homeScreen.get();
        // The main screen is ready once its socket is connected.
        assertTrue(waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 0 && WebIO.getInstance().connected()));
        return home;
    }

    static String token() {
        return UserData.getToken(RuntimeEnvironment.getApplication());
    }

    static Fragment shown(MainScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts the activity that the given one started last, and keeps its controller. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        return Robolectric.buildActivity(expected, next).setup();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        waitFor(() -> false, 100);
        advance(20);
    }

    static void positive(Dialog d) {
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 100);
    }

    /** Waits until the list shows a row, letting frames (layout passes) run meanwhile. */
    static View firstRow(RecyclerView list) {
        assertTrue(waitFor(() -> {
            advance(20);
            return list.getChildCount() > 0;
        }));
        return list.getChildAt(0);
    }

    /** The row of a list that shows the text, scrolled into view; waits for it to come. */
    static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        assertTrue("no row with " + text, waitFor(() -> {
            // A screen sets its list's adapter once its trips have come.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                advance(20);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && showsText(row.itemView, text)) {
                    found[0] = row.itemView;
                    return true;
                }
            }
            advance(20);
            return false;
        }));
        return found[0];
    }

    /** A finger stroke across a signature pad. */
    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 15, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 160, 40, 0));
    }

    /** Whether a view (a message bar included, when given the decor view) shows the text. */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static boolean showsText(Activity a, String text) {
        return showsText(a.getWindow().getDecorView(), text);
    }

    /** A plain HTTP call to the stand-in's REST, as another party (or the app, to read back) makes it. */
    static JsonNode rest(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "JWT " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JSON.readTree(in);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String dispatcherToken() {
        return rest("POST", "/api/auth/signin", null, "{\"email\":\"dispatcher@example.com\",\"password\":\"dispatch123\"}").path("token").asText();
    }

    /** The dispatcher creates a trip for the new driver: member name, JSON fields of POST /api/assigns. */
    static JsonNode tripFor(String member, String fields) {
        return rest("POST", "/api/assigns", dispatcherToken(), "{\"driver\":\"" + driverId + "\","
                + "\"jobOriginAddress\":\"45 Lark Street, Albany, NY\",\"jobDestinationAddress\":\"43 New Scotland Ave, Albany, NY\","
                + "\"priorityClient\":{\"displayName\":\"" + member + "\",\"contactNumber\":\"+15185550199\"}" + fields + "}");
    }
}
