package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.sockets.WebIO;
import driver.cab.com.app_settings.AppInfoFragment;
import driver.cab.com.ui.DecoderActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.UserData;

public class DriverHomeJobsTest extends AppTestBase {

    @Test
    public void homeShowsTheDriverAndTheTripCountersFromTheServer() throws Exception {
        JSONObject driver = newDriver("Hana Home");
        DateTime now = DateTime.now(COMPANY_ZONE);
        createTrip(driver.getString("_id"), now.plusMinutes(40), "Mary Member", "1 Main St, Albany");
        createTrip(driver.getString("_id"), now.plusDays(2), "Paul Later", "9 Pine Rd, Albany");

        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        assertTrue(waitFor(() -> home.findViewById(R.id.next_trip_card).getVisibility() == View.VISIBLE));
        assertEquals("Hana Home", text(home, R.id.name));
        assertEquals(home.getString(R.string.offline), text(home, R.id.available));
        assertEquals("01", text(home, R.id.remainingTripsCount));
        assertEquals("01", text(home, R.id.futureTripsCount));
        assertEquals("Mary Member", text(home, R.id.nextTripMemberName));
        assertEquals("1 Main St, Albany", text(home, R.id.nextTripMemberPickup));
    }

    @Test
    public void theStatusToggleTakesTheDriverOnlineAndOfflineOnTheServer() throws Exception {
        JSONObject driver = newDriver("Otto Online");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        String token = UserData.getToken(home);

        home.findViewById(R.id.active_status).performClick();
        advance(1000);
        assertTrue(waitFor(() -> home.getString(R.string.online).equals(text(home, R.id.available))
                && home.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        assertEquals("online", me(token).getJSONArray("status").getString(0));

        home.findViewById(R.id.active_status).performClick();
        advance(1000);
        assertTrue(waitFor(() -> home.getString(R.string.offline).equals(text(home, R.id.available))
                && home.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        assertEquals("offline", me(token).getJSONArray("status").getString(0));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        JSONObject driver = newDriver("Lou Logout");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        String token = UserData.getToken(home);
        // signOut goes over the session socket: with no connection it is not sent (the token stays).
        assertTrue(waitFor(() -> WebIO.getInstance().connected()));

        home.findViewById(R.id.drawer_button).performClick();
        frames(home);
        clickDrawerItem(home, home.getString(R.string.log_out));
        dialog(home.getString(R.string.signout_reasion)).findViewById(R.id.ok_btn).performClick();

        follow(home, MainActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(null, UserData.getToken(home));
        assertTrue(waitFor(() -> status(token) == 401, 5000));
    }

    @Test
    public void signingInOnAnotherDeviceLogsThisOneOut() throws Exception {
        JSONObject driver = newDriver("Eve Elsewhere");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);

        signInByRest(driver.getString("email"), "pass123");
        moveTo(42.66, -73.77);

        assertTrue(waitFor(() -> dialog(home.getString(R.string.your_authentical_token)) != null));
        assertEquals(null, UserData.getToken(home));
        dialog(home.getString(R.string.your_authentical_token)).findViewById(R.id.ok_btn).performClick();
        follow(home, MainActivity.class);
        gps.onDestroy();
    }

    @Test
    public void scanningAVehicleQrSelectsTodaysVehicle() throws Exception {
        JSONObject driver = newDriver("Quinn Qr");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        String token = UserData.getToken(home);

        home.findViewById(R.id.my_qr_code).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DecoderActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("data", "fleet-102"));

        assertTrue(waitFor(() -> dialog(home.getString(R.string.fleet_updated_successfully)) != null));
        assertEquals("fleet-102", me(token).getString("fleet"));
        assertEquals("fleet-102", UserData.getProfileInfo(home).getFleet());
    }

    @Test
    public void anotherDriverTakingTheVehicleExpiresTheSelection() throws Exception {
        JSONObject driver = newDriver("Fay Fleet");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        home.findViewById(R.id.my_qr_code).performClick();
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("data", "fleet-103"));
        assertTrue(waitFor(() -> "fleet-103".equals(UserData.getProfileInfo(home).getFleet())));

        JSONObject other = newDriver("Oscar Other");
        String otherToken = signInByRest(other.getString("email"), "pass123");
        rest("POST", "fleets/all", otherToken, "{\"fleetId\":\"fleet-103\",\"realOdometer\":\"0\"}");
        moveTo(42.67, -73.78);

        assertTrue(waitFor(() -> dialog(home.getString(R.string.your_vehicle_selection_is_expire)) != null));
        assertEquals(driver.getString("email"), UserData.getUser(home).getEmail());
        gps.onDestroy();
    }

    @Test
    public void appInfoShowsTheAppAndItsVersion() throws Exception {
        JSONObject driver = newDriver("Ina Info");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");

        home.findViewById(R.id.drawer_button).performClick();
        frames(home);
        clickDrawerItem(home, home.getString(R.string.app_info));

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppInfoFragment);
        assertEquals(home.getString(R.string.app_info), text(home, R.id.title_tv));
        RecyclerView app = home.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> app.getChildCount() == 2));
        assertTrue(allText(app.getChildAt(1)).contains(BuildConfig.VERSION_NAME));
    }

    @Test
    public void theLanguageDialogAndTheSettingsListShowTheirWordsAndNoPlaceholder() throws Exception {
        JSONObject driver = newDriver("Lena Labels");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");

        home.findViewById(R.id.bt_Language).performClick();
        Dialog languages = dialog(home.getString(R.string.app_language));
        assertTrue(languages != null);
        assertEquals(home.getString(R.string.select_any_langg), ((TextView) languages.findViewById(R.id.tv)).getText().toString());
        languages.findViewById(R.id.skip_btn).performClick();

        drawerItem(home, R.string.settings);
        RecyclerView settings = home.findViewById(R.id.recyclerview);
        assertTrue(LaunchJobsTest.rowWith(settings, home.getString(R.string.font_size)) != null);
        assertEquals(9, settings.getChildCount());
        for (int i = 0; i < settings.getChildCount(); i++) {
            TextView value = settings.getChildAt(i).findViewById(R.id.valueTV);
            assertTrue(value.getText().length() > 0 || TextUtils.isEmpty(value.getHint()));
        }
    }

    // ------------------------------------------------------------------ helpers (also used by the other area tests)

    static String text(MainScreenActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(allText(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
        return b.toString();
    }

    /** The showing dialog whose message (or title) reads the given text, or null. */
    static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            for (int id : new int[]{R.id.message, R.id.title}) {
                TextView t = d.findViewById(id);
                if (t != null && text.contentEquals(t.getText())) return d;
            }
        }
        return null;
    }

    /** Lets a second of screen frames pass, so that animations driven by drawing (the drawer's slide) run. */
    static void frames(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            advance(16);
            root.draw(canvas);
        }
        waitFor(() -> false, 100);
    }

    /** Taps the drawer row with the given title and lets the drawer close, which opens its screen. */
    static void clickDrawerItem(MainScreenActivity home, String title) {
        RecyclerView list = home.findViewById(R.id.nav_view);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            waitFor(() -> false, 50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView t = row.findViewById(R.id.title);
                if (t != null && title.contentEquals(t.getText())) {
                    row.performClick();
                    frames(home);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** Runs the location service the main screen started, as the system would, with location granted. */
    static GPSService startGpsService(MainScreenActivity home) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (GPSService.class.getName().equals(i.getComponent().getClassName())) started = i;
        if (started == null) throw new AssertionError("the location service was not started");
        return Robolectric.buildService(GPSService.class, started).create().startCommand(0, 1).get();
    }

    /** A new fix from the device's GPS. */
    static void moveTo(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(m).simulateLocation(l);
    }

    /** A driver account of the seed company, made on the server with a complete profile. */
    static JSONObject newDriver(String name) throws Exception {
        String email = name.toLowerCase().replace(' ', '.') + "." + System.nanoTime() + "@example.com";
        JSONObject body = new JSONObject().put("email", email).put("password", "pass123")
                .put("firstName", name.split(" ")[0]).put("lastName", name.split(" ")[1]).put("displayName", name)
                .put("contactNumber", "+15185550100").put("address", "5 Lark St, Albany, NY").put("driverCompanyCode", "SUNRISE")
                .put("profileImageURL", "http://localhost/files/seed-driver").put("driverSignatureImage", "http://localhost/files/seed-driver-signature")
                .put("driverCar", "").put("driverCarColor", "").put("driverCarModel", "").put("driverCarNumber", "");
        JSONObject user = new JSONObject(rest("POST", "auth/signupdriver", null, body.toString())).getJSONObject("user");
        return user.put("email", email);
    }

    static String signInByRest(String email, String password) throws Exception {
        return new JSONObject(rest("POST", "auth/signin", null,
                new JSONObject().put("email", email).put("password", password).toString())).getString("token");
    }

    /** A trip the dispatcher creates and gives to the driver. */
    static JSONObject createTrip(String driverId, DateTime when, String member, String origin) throws Exception {
        JSONObject body = new JSONObject().put("driver", driverId).put("scheduleTime", when.toString())
                .put("appointmentTime", when.plusHours(1).toString())
                .put("jobOriginAddress", origin).put("jobOriginLatitude", 42.65).put("jobOriginLongitude", -73.75)
                .put("jobDestinationAddress", "Albany Medical Center").put("jobDestinationLatitude", 42.653).put("jobDestinationLongitude", -73.775)
                .put("priorityClient", new JSONObject().put("displayName", member).put("contactNumber", "+15180001111"));
        return new JSONObject(rest("POST", "assigns", signInByRest("dispatcher@example.com", "dispatch123"), body.toString()));
    }

    static JSONObject me(String token) throws Exception {
        return new JSONObject(rest("GET", "users/me", token, null)).getJSONObject("user");
    }

    static int status(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/api/users/me").openConnection();
            c.setRequestProperty("Authorization", "JWT " + token);
            return c.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    static String rest(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "JWT " + token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
