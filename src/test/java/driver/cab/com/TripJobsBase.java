package driver.cab.com;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.AssignJobListFragment;
import driver.cab.com.ui.fragments.AssignTripDetailFragment;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import org.robolectric.RuntimeEnvironment;

/**
 * What the trip tests share: a driver of their own (signed up through the stand-in's REST, so the
 * trips of one test do not meet those of another), trips a dispatcher creates for that driver, and
 * reaching screens through the drawer and lists as a user does.
 */
public abstract class TripJobsBase extends AppTestBase {

    protected static final String PASSWORD = "secret123";
    private static int drivers;

    /** The device has granted the app its location and knows where it is. */
    @org.junit.Before
    public void deviceAtTheDepot() {
        atTheDepot();
    }

    /** A tap: the click, then what the main thread does right after it (Butter Knife takes the next tap only then). */
    protected static void tap(View v) {
        if (!v.performClick()) throw new AssertionError("nothing handles a tap on " + v);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs up a new driver of the seed company; returns its user JSON (with _id and email). */
    protected static JSONObject newDriver() throws Exception {
        String email = "trip-driver-" + System.nanoTime() + "-" + (++drivers) + "@example.com";
        JSONObject body = new JSONObject().put("email", email).put("password", PASSWORD)
                .put("firstName", "Terry").put("lastName", "Trips" + drivers).put("contactNumber", "+1518555" + (1000 + drivers))
                .put("driverCompanyCode", "SUNRISE")
                .put("profileImageURL", "http://localhost:" + server.port() + "/files/seed-driver");
        return rest("POST", "/api/auth/signupdriver", null, body).getJSONObject("user");
    }

    /** The user's token: the app's own while it is signed in as that user (a new sign-in would log it out as signed in elsewhere). */
    protected static String token(String email, String password) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        driver.cab.com.communication.models.User user = UserData.getToken(app) == null ? null : UserData.getUser(app);
        if (user != null && email.equalsIgnoreCase(user.getEmail())) return UserData.getToken(app);
        return rest("POST", "/api/auth/signin", null, new JSONObject().put("email", email).put("password", password)).getString("token");
    }

    protected static String dispatcherToken() throws Exception {
        return token("dispatcher@example.com", "dispatch123");
    }

    /** The dispatcher creates a trip for the driver, picked up minutesFromNow from now; returns the assign. */
    protected static JSONObject createTrip(String driverId, int minutesFromNow, String member) throws Exception {
        return createTrip(driverId, minutesFromNow, member, "medicaid", "AMB");
    }

    /** A trip of the given payer ("" is the member's own, private pay) and need (AMB walks, WAV rides a wheelchair). */
    protected static JSONObject createTrip(String driverId, int minutesFromNow, String member, String companyType, String requirement) throws Exception {
        return createTrip(driverId, minutesFromNow, member, new JSONObject().put("companyType", companyType).put("tripRequirement", requirement));
    }

    /** A trip with the given fields besides the usual ones (e.g. the groupId of a line of trips). */
    protected static JSONObject createTrip(String driverId, int minutesFromNow, String member, JSONObject fields) throws Exception {
        Instant pickup = Instant.now().plus(minutesFromNow, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.MINUTES);
        JSONObject body = new JSONObject().put("driver", driverId)
                .put("scheduleTime", pickup.toString())
                .put("appointmentTime", pickup.plus(1, ChronoUnit.HOURS).toString())
                .put("jobOriginAddress", "12 Elm Street, Albany, NY").put("jobOriginLatitude", 42.6526).put("jobOriginLongitude", -73.7562)
                .put("jobDestinationAddress", "Albany Medical Center, New Scotland Ave, Albany, NY")
                .put("jobDestinationLatitude", 42.6533).put("jobDestinationLongitude", -73.7750)
                .put("tripRequirement", "AMB").put("passengerNumber", 1).put("companyType", "medicaid")
                .put("priorityClient", new JSONObject().put("displayName", member).put("contactNumber", "+15185550199")
                        .put("cellPhone", "+15185550198").put("clientId", "M-" + member.hashCode()));
        for (java.util.Iterator<String> k = fields.keys(); k.hasNext(); ) {
            String key = k.next();
            body.put(key, fields.get(key));
        }
        return rest("POST", "/api/assigns", dispatcherToken(), body);
    }

    /** Signs the driver in through the app and waits until its socket to the stand-in is up, as a user would glance at the home screen first. */
    protected static MainScreenActivity signInAs(JSONObject driver) throws Exception {
        MainScreenActivity home = signIn(driver.getString("email"), PASSWORD);
        if (!waitFor(() -> WebIO.getInstance().connected())) throw new AssertionError("no socket");
        return home;
    }

    /** The driver clocks in for the day (the time sheet the start of a trip checks). */
    protected static void timeIn(JSONObject driver) throws Exception {
        rest("POST", "/api/timelines", token(driver.getString("email"), PASSWORD),
                new JSONObject().put("checkin", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()));
    }

    /** The driver's trips of today as the stand-in keeps them (REST getmanifesttrips). */
    protected static JSONObject manifestTrip(String driverToken, String assignId) throws Exception {
        JSONArray l = rest("PUT", "/api/assigns/getmanifesttrips", driverToken, null).getJSONArray("assigns");
        for (int i = 0; i < l.length(); i++)
            if (assignId.equals(l.getJSONObject(i).getString("_id"))) return l.getJSONObject(i);
        return null;
    }

    protected static JSONObject rest(String method, String path, String token, JSONObject body) throws Exception {
        return new JSONObject(restText(method, path, token, body));
    }

    protected static String restText(String method, String path, String token) throws Exception {
        return restText(method, path, token, null);
    }

    private static String restText(String method, String path, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "JWT " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "{}";
        }
    }

    /** The device's last GPS fix is at the company's depot in Albany. */
    protected static void atTheDepot() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        moveDevice(42.6503, -73.7549);
    }

    /** The device's newest GPS fix is at the given place. */
    protected static void moveDevice(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, l);
    }

    /**
     * What Google Play services hands a screen once its map is ready (here there are none, so the
     * test hands it): a map whose calls all succeed and draw nothing.
     */
    protected static com.google.android.gms.maps.GoogleMap deviceMap() {
        try {
            // What MapsInitializer sets up once Play services is there: the camera and marker-icon factories.
            java.lang.reflect.Field camera = com.google.android.gms.maps.CameraUpdateFactory.class.getDeclaredField("zza");
            camera.setAccessible(true);
            camera.set(null, nothing(camera.getType()));
            java.lang.reflect.Field icons = com.google.android.gms.maps.model.BitmapDescriptorFactory.class.getDeclaredField("zza");
            icons.setAccessible(true);
            icons.set(null, nothing(icons.getType()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate)
                nothing(com.google.android.gms.maps.internal.IGoogleMapDelegate.class));
    }

    private static Object nothing(Class<?> type) {
        return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class || r == float.class || r == double.class)
                return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0);
            if (r.isInterface()) return nothing(r);
            return null;
        });
    }

    /** Opens the drawer, taps the item with the given title and lets the drawer close. */
    protected static void openDrawerItem(MainScreenActivity home, int titleRes) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView nav = home.findViewById(R.id.nav_view);
        layout(nav);
        View item = findWithText(nav, home.getString(titleRes));
        if (item == null) throw new AssertionError("no drawer item " + home.getString(titleRes));
        while (!item.isClickable() && item.getParent() != nav) item = (View) item.getParent();
        while (item.getParent() != nav) item = (View) item.getParent();
        item.performClick();
        // The drawer slides shut in frames that are never drawn here: end the slide.
        drawer.closeDrawer(GravityCompat.START, false);
        waitFor(() -> false, 300);
    }

    /** Opens the trip's detail from the assigned trips list, as a tap on its card does. */
    protected static AssignTripDetailActivity openTrip(MainScreenActivity home, String member) {
        return openTripScreen(home, member).get();
    }

    protected static org.robolectric.android.controller.ActivityController<AssignTripDetailActivity> openTripScreen(MainScreenActivity home, String member) {
        if (!(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AssignJobListFragment))
            openDrawerItem(home, R.string.assigned_job);
        RecyclerView list = home.findViewById(R.id.list);
        if (!waitFor(() -> rowWithText(list, member) != null)) throw new AssertionError("no trip of " + member + " listed");
        tap(rowWithText(list, member).findViewById(R.id.main_card));
        org.robolectric.android.controller.ActivityController<AssignTripDetailActivity> screen =
                LaunchJobsTest.followKeeping(home, AssignTripDetailActivity.class);
        AssignTripDetailActivity detail = screen.get();
        ((AssignTripDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(deviceMap());
        if (!waitFor(() -> text(detail, R.id.name).contains(member))) throw new AssertionError("detail of " + member + " not shown");
        // Behind a progress overlay the screen asks for the driver's trips, which its start rules read.
        if (!waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.progress_bar) != null))) throw new AssertionError("trips not loaded");
        return screen;
    }

    /**
     * What a driver does before working a trip: clock in, check the vehicle, accept the trip
     * from the list and start it from its detail. Returns the on-the-way screen it opens.
     */
    protected static CompanyDriverOnWayActivity startTrip(MainScreenActivity home, JSONObject driver, String member) throws Exception {
        atTheDepot();
        timeIn(driver);
        SharedPrefers.saveLong(home, "last_date", System.currentTimeMillis());
        openDrawerItem(home, R.string.assigned_job);
        RecyclerView list = home.findViewById(R.id.list);
        if (!waitFor(() -> rowWithText(list, member) != null)) throw new AssertionError("no trip of " + member + " listed");
        tap(rowWithText(list, member).findViewById(R.id.accept));
        waitFor(() -> rowWithText(list, member) == null);
        tap(home.findViewById(R.id.upcoming));
        AssignTripDetailActivity detail = openTrip(home, member);
        tap(detail.findViewById(R.id.okay));
        if (!waitFor(() -> started(detail, CompanyDriverOnWayActivity.class))) throw new AssertionError("the trip did not start");
        CompanyDriverOnWayActivity onWay = follow(detail, CompanyDriverOnWayActivity.class);
        TextView info = onWay.findViewById(R.id.info);
        if (!waitFor(() -> info.getText().length() > 0)) throw new AssertionError("the started trip was not shown");
        return onWay;
    }

    /** Draws a stroke across a view (a signature pad), as a finger does. */
    protected static void draw(android.app.Activity a, int id) {
        layout(a.getWindow().getDecorView());
        View pad = a.findViewById(id);
        long t = android.os.SystemClock.uptimeMillis();
        float w = pad.getWidth(), h = pad.getHeight();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.5f, 0));
        for (int i = 1; i <= 8; i++)
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE,
                    w * (0.1f + i * 0.1f), h * (i % 2 == 0 ? 0.3f : 0.7f), 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, w * 0.9f, h * 0.5f, 0));
    }

    /** The trip as the stand-in keeps it (its job once started), read as the dispatcher's member search lists it. */
    protected static JSONObject serverTrip(String member) throws Exception {
        JSONArray members = new JSONArray(restText("GET", "/api/assigns/corporate?displayName=" + java.net.URLEncoder.encode(member, "UTF-8"), dispatcherToken()));
        return members.getJSONObject(0).getJSONArray("trips").getJSONObject(0);
    }

    /** On the on-way screen the driver swipes "arrived", then "start trip"; returns once the screen offers to end the trip. */
    protected static void pickUp(android.app.Activity onWay) {
        TextView info = onWay.findViewById(R.id.info);
        swipe(onWay, R.id.swipe_btn);
        if (!waitFor(() -> onWay.getString(R.string.start_trip).equals(info.getText().toString())))
            throw new AssertionError("the arrival was not taken");
        swipe(onWay, R.id.swipe_btn);
        if (!waitFor(() -> onWay.getString(R.string.end_trip).equals(info.getText().toString())))
            throw new AssertionError("the trip did not start");
    }

    /** Drags the swipe button's thumb from its left end to its right end. */
    protected static void swipe(android.app.Activity a, int id) {
        layout(a.getWindow().getDecorView());
        View b = a.findViewById(id);
        long t = android.os.SystemClock.uptimeMillis();
        float y = b.getHeight() / 2f;
        b.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        b.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, b.getWidth(), y, 0));
        b.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, b.getWidth(), y, 0));
    }

    /** Hands the result a finished screen set back to the screen that started it for one, as the system does. */
    protected static void deliverResult(android.app.Activity caller, android.app.Activity finished) {
        android.content.Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog shown last. */
    protected static void clickInDialog(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        d.findViewById(id).performClick();
    }

    /** Like waitFor, but the app's clock moves on too, so work it delays (postDelayed) comes due. */
    protected static boolean waitAdvancing(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            advance(100);
            if (done.getAsBoolean()) return true;
            waitFor(() -> false, 20);
        }
        return false;
    }

    /** Measures and lays out a view as a 1080 x 1920 screen would, so lists bind their rows. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The first visible view under root whose text contains the given text. */
    protected static View findWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findWithText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the given text, after laying the list out. */
    protected static View rowWithText(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (findWithText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    protected static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean started(android.app.Activity from, Class<?> expected) {
        android.content.Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && expected.getName().equals(next.getComponent().getClassName());
    }
}
