package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverProfileInfoActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriversListActivity;
import driver.cab.com.DispatcherModule.ui.activities.AddDriverActivity;
import driver.cab.com.DispatcherModule.ui.activities.AddFleetActivity;
import driver.cab.com.DispatcherModule.ui.activities.AllTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.ApproachingTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.AssignDriverListActivity;
import driver.cab.com.DispatcherModule.ui.activities.FleetActivity;
import driver.cab.com.DispatcherModule.ui.activities.FutureTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.MarkedReadyTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.NotificationActivity;
import driver.cab.com.DispatcherModule.ui.activities.PastTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.PrivatePayTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.TripsInProgressActivity;
import driver.cab.com.DispatcherModule.ui.activities.VehicleCameraActivity;
import driver.cab.com.DispatcherModule.ui.activities.ViewDriverDetailsActivity;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.DispatcherModule.ui.activities.CorporateTripsAckActivity;
import driver.cab.com.DispatcherModule.ui.activities.CreateNEMTTripActivity;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.PickLocationActivity;
import driver.cab.com.ui.MarketplaceDetailsActivity;
import driver.cab.com.ui.fragments.MainFragment;
import driver.cab.com.ui.fragments.MarketplaceDetailsFragment;

@Config(shadows = DispatcherJobsTest.Places.class)
public class DispatcherJobsTest extends AppTestBase {

    /** The device's geocoding service: finds the places the test named. */
    @Implements(Geocoder.class)
    public static class Places {
        static final Map<String, Address> byName = new HashMap<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address a = byName.get(name);
            return a == null ? Collections.emptyList() : Collections.singletonList(a);
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            for (Address a : byName.values())
                if (Math.abs(a.getLatitude() - lat) < 1e-4 && Math.abs(a.getLongitude() - lng) < 1e-4)
                    return Collections.singletonList(a);
            return Collections.emptyList();
        }
    }

    private static int seq;
    private static Activity home;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /** The screens a test opened and left running, paused at its end as the system would. */
    private static final Map<Activity, ActivityController<?>> running = new HashMap<>();

    @After
    public void leaveScreens() {
        for (Activity a : new ArrayList<>(running.keySet())) pause(a);
        if (home != null) pause(home);
        controllers.clear();
    }

    static void pause(Activity a) {
        ActivityController<?> c = running.remove(a);
        if (c != null) c.pause();
        if (a == home) {
            home = null;
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        }
    }

    /** Starts the screen that from started, as the system does: from is paused. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        pause(from);
        running.put(c.get(), c);
        controllers.put(c.get(), c);
        return c.get();
    }

    /** Closes a screen the user finished; the one below it resumes. */
    static void back(Activity closed, Activity below) {
        pause(closed);
        @SuppressWarnings("unchecked") ActivityController<Activity> c = (ActivityController<Activity>) controllers.get(below);
        c.resume().postResume();
        running.put(below, c);
    }

    /** Turns the device with the screen shown: the system builds the screen again from its saved state. */
    static <T extends Activity> T turn(T screen) {
        @SuppressWarnings("unchecked") ActivityController<T> c = (ActivityController<T>) controllers.remove(screen);
        running.remove(screen);
        c.recreate();
        controllers.put(c.get(), c);
        running.put(c.get(), c);
        return c.get();
    }

    /** The home screen once its session socket is open, as the user finds it. */
    static MainScreenActivity signedIn(MainScreenActivity home) {
        DispatcherJobsTest.home = home;
        assertTrue(waitFor(() -> WebIO.getInstance().connected()));
        return home;
    }

    /** Signs in as the dispatcher and opens the dashboard from the home screen's button. */
    static DispatcherDashboardActivity openDashboard() {
        MainScreenActivity home = signedIn(signInAsDispatcher());
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(f instanceof MainFragment);
        f.getView().findViewById(R.id.dashboard_btn).performClick();
        DispatcherDashboardActivity dash = open(home, DispatcherDashboardActivity.class);
        RecyclerView tiles = dash.findViewById(R.id.list);
        assertTrue(waitFor(() -> tiles.getAdapter().getItemCount() > 0));
        return dash;
    }

    /** The row of the list whose text holds all the given words, or null. */
    static View row(RecyclerView list, String... words) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h == null) continue;
            String text = text(h.itemView);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) return h.itemView;
        }
        return null;
    }

    /** All shown text under the view. */
    static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Waits for the list to show a row with the words, and returns it. */
    static View waitRow(RecyclerView list, String... words) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = row(list, words)) != null);
        assertNotNull("no row with " + String.join(" ", words), found[0]);
        return found[0];
    }

    /** Opens the dashboard tile with the given name. */
    static <T extends Activity> T tile(DispatcherDashboardActivity dash, String name, Class<T> screen) {
        waitRow(dash.findViewById(R.id.list), name).performClick();
        return open(dash, screen);
    }

    private static String dispatcherToken;
    /** The server's id of each trip created here, by trip id. */
    static final Map<String, String> assignIds = new HashMap<>();

    /** A call to the stand-in's REST API as the dispatcher. */
    static JSONObject rest(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (dispatcherToken == null && !path.endsWith("signin"))
            dispatcherToken = rest("POST", "/api/auth/signin", "{\"email\":\"dispatcher@example.com\",\"password\":\"dispatch123\"}").getString("token");
        if (dispatcherToken != null) c.setRequestProperty("Authorization", "JWT " + dispatcherToken);
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String out = s.hasNext() ? s.next() : "";
            return out.startsWith("{") ? new JSONObject(out) : new JSONObject().put("list", new org.json.JSONArray(out));
        }
    }

    /** Creates a trip for the company, minutesFromNow from now, and returns its trip id. */
    static String createTrip(String member, int minutesFromNow, String extra) throws Exception {
        // Of one length, so that no trip id is part of another (rows are found by the text they show).
        String tripId = String.format(Locale.US, "T%05d%03d", System.currentTimeMillis() % 100000, ++seq);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String when = iso.format(System.currentTimeMillis() + minutesFromNow * 60000L);
        JSONObject made = rest("POST", "/api/assigns", "{\"tripId\":\"" + tripId + "\",\"scheduleTime\":\"" + when + "\","
                + "\"jobOriginAddress\":\"5 Lark Street, Albany\",\"jobOriginLatitude\":42.655,\"jobOriginLongitude\":-73.76,"
                + "\"jobDestinationAddress\":\"43 New Scotland Ave, Albany\",\"jobDestinationLatitude\":42.653,"
                + "\"jobDestinationLongitude\":-73.775,\"priorityClient\":{\"displayName\":\"" + member + "\",\"contactNumber\":\"5185550199\"}"
                + (extra == null ? "" : "," + extra) + "}");
        assignIds.put(tripId, made.getString("_id"));
        return tripId;
    }

    /** Chooses the date (days from today) and time in the date/time pickers the app opened. */
    static void pickDateTime(int days, int hour, int minute) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 100);
    }

    /** Picks a place in the location picker that the screen opened, found by its address. */
    static void pickPlace(Activity from, String address, double lat, double lng) {
        Address a = new Address(Locale.US);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, address);
        Places.byName.put(address, a);
        Intent started = shadowOf(from).peekNextStartedActivity();
        PickLocationActivity picker = open(from, PickLocationActivity.class);
        ((TextView) picker.findViewById(R.id.address)).setText(address);
        picker.findViewById(R.id.search_btn).performClick();
        // The search runs off the main thread; its progress dialog closes when the place is found.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        picker.findViewById(R.id.done_btn).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        back(picker, from);
    }

    /**
     * What Google Play services hands a screen once its map is ready (there are none here, so the
     * test hands it): a map that draws nothing, keeps the markers put on it and reports taps on
     * them to the screen. Location is allowed, as the maps screens ask.
     */
    static DeviceMap deviceMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (Class<?> factory : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class})
            for (Field f : factory.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && f.getType().isInterface()) {
                    f.setAccessible(true);
                    try {
                        if (f.get(null) == null) f.set(null, proxy(f.getType(), new Part()));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
        return new DeviceMap();
    }

    static final class DeviceMap extends Part {
        final List<Object> markers = new ArrayList<>();
        Object tapListener;
        final GoogleMap map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, this));

        @Override
        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
            if (m.getName().equals("setOnMarkerClickListener")) tapListener = a[0];
            if (a != null && a.length == 1 && a[0] instanceof MarkerOptions) {
                Part marker = new Part();
                marker.position = ((MarkerOptions) a[0]).getPosition();
                markers.add(proxy(m.getReturnType(), marker));
                return markers.get(markers.size() - 1);
            }
            return super.invoke(p, m, a);
        }

        /** The tags of the markers on the map. */
        List<Object> tags() {
            List<Object> tags = new ArrayList<>();
            for (Object marker : markers) tags.add(tagOf(marker));
            return tags;
        }

        /** Taps the marker with the given tag, as the user does on the map. */
        void tap(Object tag) throws Exception {
            for (Object marker : markers)
                if (tagOf(marker) == tag)
                    for (Class<?> c = tapListener.getClass(); c != null; c = c.getSuperclass())
                        for (Class<?> i : c.getInterfaces())
                            for (Method m : i.getDeclaredMethods())
                                if (m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(marker)) {
                                    m.invoke(tapListener, marker);
                                    return;
                                }
            throw new AssertionError("no marker tagged " + tag);
        }

        private static Object tagOf(Object marker) {
            Object wrapper = ((Part) Proxy.getInvocationHandler(marker)).wrapper;
            return wrapper == null ? null : ObjectWrapper.unwrap((IObjectWrapper) wrapper);
        }
    }

    /** A part of the map: keeps the last object and position handed to it, answers the rest plainly. */
    static class Part implements InvocationHandler {
        Object wrapper;
        LatLng position;

        @Override
        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
            if (m.getDeclaringClass() == Object.class)
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : "map part";
            // Tags come wrapped; the icons the factories here give wrap nothing.
            if (a != null && a.length == 1 && a[0] instanceof ObjectWrapper && ObjectWrapper.unwrap((IObjectWrapper) a[0]) != null)
                wrapper = a[0];
            if (a != null && a.length == 1 && a[0] instanceof LatLng) position = (LatLng) a[0];
            Class<?> r = m.getReturnType();
            if (r == IObjectWrapper.class) return wrapper != null ? wrapper : ObjectWrapper.wrap(null);
            if (r == LatLng.class) return position;
            if (r == boolean.class) return false;
            if (r.isPrimitive() && r != void.class) return Array.get(Array.newInstance(r, 1), 0);
            return r.isInterface() ? proxy(r, new Part()) : null;
        }
    }

    static Object proxy(Class<?> type, InvocationHandler h) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }

    // ------------------------------------------------------------------ tests

    @Test
    public void dashboardCountsFutureTrips() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        RecyclerView tiles = dash.findViewById(R.id.list);
        int before = Integer.parseInt(((TextView) waitRow(tiles, "Future Trips").findViewById(R.id.count_tv)).getText().toString());
        createTrip("Gus Ford", 2 * 24 * 60, null);
        createTrip("Gus Ford", 10, null);
        // The user leaves the dashboard and comes back to it.
        back(dash, dash);
        String after = String.format(Locale.US, "%02d", before + 1);
        assertTrue(waitFor(() -> after.equals(((TextView) row(tiles, "Future Trips").findViewById(R.id.count_tv)).getText().toString())));
    }

    @Test
    public void todaysTripsListTheCompanysTripsOfToday() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String today = createTrip("Rosa Todd", 90, null);
        String tomorrow = createTrip("Rosa Todd", 26 * 60, null);
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = open(dash, AllTripsActivity.class);
        RecyclerView list = trips.findViewById(R.id.list);
        waitRow(list, today, "Rosa Todd", "5 Lark Street");
        assertEquals(null, row(list, tomorrow));
    }

    /** Enters a member, leg id, phone and both addresses into the new trip form. */
    static void fillTrip(CreateNEMTTripActivity create, String member, String legId) {
        create.findViewById(R.id.name).performClick();
        ((TextView) create.findViewById(R.id.searchField)).setText(member);
        create.findViewById(R.id.doneBtn).performClick();
        ((TextView) create.findViewById(R.id.leg_id)).setText(legId);
        ((TextView) create.findViewById(R.id.contact)).setText("5185550123");
        create.findViewById(R.id.pick_address).performClick();
        pickPlace(create, "9 Madison Ave, Albany", 42.648, -73.757);
        create.findViewById(R.id.des_address).performClick();
        pickPlace(create, "1 Empire State Plaza, Albany", 42.651, -73.759);
    }

    /** Lets a screen that closes itself after a delay close. */
    static boolean closes(Activity screen) {
        return waitFor(() -> {
            advance(200);
            return screen.isFinishing();
        });
    }

    @Test
    public void createsAnNemtTrip() {
        DispatcherDashboardActivity dash = openDashboard();
        dash.findViewById(R.id.create_nemt_trip1).performClick();
        CreateNEMTTripActivity create = open(dash, CreateNEMTTripActivity.class);
        fillTrip(create, "Nora Quinn", "NQ-2201");
        create.findViewById(R.id.pickup_time).performClick();
        pickDateTime(0, 23, 30);
        create.findViewById(R.id.create_trip).performClick();
        assertTrue(closes(create));
        back(create, dash);
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = open(dash, AllTripsActivity.class);
        waitRow(trips.findViewById(R.id.list), "NQ-2201", "Nora Quinn", "9 Madison Ave");
    }

    /** Opens the date tile of the day daysFromToday in a dated trip list. */
    static void pickDate(Activity screen, int daysFromToday) {
        pickDateOf(screen, daysFromToday * 24 * 60);
    }

    /** Picks the date (in the company's zone, the app's default) that a trip due in so many minutes falls on. */
    static void pickDateOf(Activity screen, int minutesFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutesFromNow);
        String day = new SimpleDateFormat("dd", Locale.getDefault()).format(c.getTime());
        String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(c.getTime());
        View tile = waitRow(screen.findViewById(R.id.dates_list), month, " " + day);
        // A date answers taps once the list in hand has loaded.
        waitFor(() -> screen.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        tile.performClick();
    }

    @Test
    public void futureTripsAreListedUnderTheirDate() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String later = createTrip("Ivy Moss", 3 * 24 * 60, null);
        String today = createTrip("Ivy Moss", 60, null);
        FutureTripsActivity future = tile(dash, "Future Trips", FutureTripsActivity.class);
        pickDate(future, 3);
        RecyclerView list = future.findViewById(R.id.list);
        waitRow(list, later, "Ivy Moss");
        assertNull(row(list, today));
    }

    @Test
    public void pastTripsAreListedUnderTheirDate() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String past = createTrip("Ada Park", -2 * 24 * 60, null);
        PastTripsActivity screen = tile(dash, "Past Trips", PastTripsActivity.class);
        pickDate(screen, -2);
        waitRow(screen.findViewById(R.id.list), past, "Ada Park");
    }

    @Test
    public void privatePayListsTripsWithoutABroker() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String own = createTrip("Eli Stone", 120, null);
        String broker = createTrip("Eli Stone", 130, "\"companyType\":\"medicaid\"");
        PrivatePayTripsActivity screen = tile(dash, "Private Pay", PrivatePayTripsActivity.class);
        pickDateOf(screen, 120);
        RecyclerView list = screen.findViewById(R.id.list);
        waitRow(list, own, "Eli Stone");
        assertNull(row(list, broker));
    }

    @Test
    public void approachingTripsAreThoseDueWithinTheHour() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String soon = createTrip("Kai Lane", 30, null);
        String later = createTrip("Kai Lane", 5 * 60, null);
        ApproachingTripsActivity screen = tile(dash, "Approaching Trips", ApproachingTripsActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        waitRow(list, soon, "Kai Lane");
        assertNull(row(list, later));
    }

    @Test
    public void tripMarkedCompletedAsItsScreenClosesLeavesTheTripsInProgress() throws Exception {
        JSONObject driver = DriverAreaTestBase.rest("POST", "auth/signupdriver", null, new JSONObject().put("password", "secret123")
                .put("email", "ned" + System.nanoTime() + "@example.com").put("driverCompanyCode", "SUNRISE")).getJSONObject("user");
        String trip = createTrip("Ned Quick", 30, "\"driver\":\"" + driver.getString("_id") + "\"");
        DriverAreaTestBase.emit(DriverAreaTestBase.tokenOf(driver.getString("email"), "secret123"), "startAssignedJob",
                new JSONObject().put("assignId", assignIds.get(trip)));
        DispatcherDashboardActivity dash = openDashboard();
        RecyclerView tiles = dash.findViewById(R.id.list);
        int before = Integer.parseInt(((TextView) waitRow(tiles, "Trips in Progress").findViewById(R.id.count_tv)).getText().toString());
        TripsInProgressActivity inProgress = tile(dash, "Trips in Progress", TripsInProgressActivity.class);
        waitRow(inProgress.findViewById(R.id.list), trip, "Ned Quick").findViewById(R.id.mark_completed_btn).performClick();
        // The screen is closed before the server's answer comes.
        running.remove(inProgress);
        controllers.get(inProgress).pause().stop().destroy();
        waitFor(() -> false, 1000);
        back(inProgress, dash);
        String after = String.format(Locale.US, "%02d", before - 1);
        assertTrue(waitFor(() -> after.equals(((TextView) row(tiles, "Trips in Progress").findViewById(R.id.count_tv)).getText().toString())));
    }

    @Test
    public void assignsATripToADriver() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String trip = createTrip("Lou Hart", 100, null);
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = open(dash, AllTripsActivity.class);
        RecyclerView list = trips.findViewById(R.id.list);
        waitRow(list, trip).findViewById(R.id.forward_btn).performClick();
        Intent request = shadowOf(trips).peekNextStartedActivity();
        AssignDriverListActivity drivers = open(trips, AssignDriverListActivity.class);
        waitRow(drivers.findViewById(R.id.list), "Dana Driver").findViewById(R.id.call).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok_btn).performClick();
        assertTrue(waitFor(drivers::isFinishing));
        shadowOf(trips).receiveResult(request, shadowOf(drivers).getResultCode(), shadowOf(drivers).getResultIntent());
        back(drivers, trips);
        waitRow(list, trip, "Dana Driver");
    }

    /** The dispatcher opens all trips from the dashboard and taps the trip's drop button: its drop reasons show. */
    private static AllTripsActivity dropReasonsOf(String trip) {
        DispatcherDashboardActivity dash = openDashboard();
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = open(dash, AllTripsActivity.class);
        waitRow(trips.findViewById(R.id.list), trip, "Dana Driver").findViewById(R.id.cancel_trip).performClick();
        waitFor(() -> false, 200);
        return trips;
    }

    @Test
    public void dropsATripFromItsDriver() throws Exception {
        String trip = createTrip("Max Reed", 110, "\"driver\":\"5f1a00000000000000000d01\"");
        AllTripsActivity trips = dropReasonsOf(trip);
        RecyclerView list = trips.findViewById(R.id.list);
        CancelDropResionDialog dialog = (CancelDropResionDialog) trips.getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog");
        dialog.getView().findViewById(R.id.reason1).performClick();
        assertTrue(waitFor(() -> row(list, trip) != null && !text(row(list, trip)).contains("Dana Driver")));
    }

    /** The dispatcher turns the device while a trip's drop reasons are open; the reason picked then drops that trip. */
    @Test
    public void dropReasonPickedAfterTheDeviceTurnsDropsTheTrip() throws Exception {
        String trip = createTrip("Ike Turner", 115, "\"driver\":\"5f1a00000000000000000d01\"");
        AllTripsActivity turned = turn(dropReasonsOf(trip));
        CancelDropResionDialog dialog = (CancelDropResionDialog) turned.getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog");
        dialog.getView().findViewById(R.id.reason1).performClick();
        RecyclerView list = turned.findViewById(R.id.list);
        assertTrue(waitFor(() -> row(list, trip) != null && !text(row(list, trip)).contains("Dana Driver")));
    }

    @Test
    public void activeDriversShowTheirProfile() {
        DispatcherDashboardActivity dash = openDashboard();
        ActiveDriversListActivity drivers = tile(dash, "Active Drivers", ActiveDriversListActivity.class);
        waitRow(drivers.findViewById(R.id.list), "Dana Driver").findViewById(R.id.driver_image).performClick();
        ActiveDriverProfileInfoActivity profile = open(drivers, ActiveDriverProfileInfoActivity.class);
        assertTrue(waitFor(() -> text(profile.findViewById(android.R.id.content)).contains("driver@example.com")));
        assertTrue(text(profile.findViewById(android.R.id.content)).contains("+15185550111"));
    }

    @Test
    public void addsADriver() {
        DispatcherDashboardActivity dash = openDashboard();
        ActiveDriversListActivity drivers = tile(dash, "Active Drivers", ActiveDriversListActivity.class);
        drivers.findViewById(R.id.add_driver).performClick();
        AddDriverActivity add = open(drivers, AddDriverActivity.class);
        ((TextView) add.findViewById(R.id.first_name)).setText("Omar");
        ((TextView) add.findViewById(R.id.last_name)).setText("Vale");
        ((TextView) add.findViewById(R.id.legal_name)).setText("Omar J Vale");
        ((TextView) add.findViewById(R.id.contact_number)).setText("5185550177");
        add.findViewById(R.id.add_driver).performClick();
        assertTrue(waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
        ViewDriverDetailsActivity details = open(add, ViewDriverDetailsActivity.class);
        String shown = text(details.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Omar J Vale") && shown.contains("@"));
        details.findViewById(R.id.done).performClick();
        assertTrue(details.isFinishing());
        back(details, drivers);
        waitRow(drivers.findViewById(R.id.list), "Omar Vale");
    }

    @Test
    public void fleetListsAndAddsVehicles() {
        DispatcherDashboardActivity dash = openDashboard();
        FleetActivity fleet = tile(dash, "Fleet", FleetActivity.class);
        waitRow(fleet.findViewById(R.id.list), "NY-4821");
        fleet.findViewById(R.id.add_fleet).performClick();
        AddFleetActivity add = open(fleet, AddFleetActivity.class);
        ((TextView) add.findViewById(R.id.registration)).setText("NY-9911");
        ((TextView) add.findViewById(R.id.make_and_model)).setText("Dodge Caravan");
        ((TextView) add.findViewById(R.id.color)).setText("Grey");
        ((TextView) add.findViewById(R.id.vin)).setText("2C4RDGCG1KR000111");
        ((TextView) add.findViewById(R.id.seti_decall)).setText("S-111");
        ((TextView) add.findViewById(R.id.real_odometer)).setText("42100");
        add.findViewById(R.id.add_fleet).performClick();
        assertTrue(waitFor(add::isFinishing));
        back(add, fleet);
        waitRow(fleet.findViewById(R.id.list), "NY-9911");
    }

    @Test
    public void camerasShowWhenTheyWereLastSeenInTheCompanysTime() {
        DispatcherDashboardActivity dash = openDashboard();
        VehicleCameraActivity cameras = tile(dash, "Cameras", VehicleCameraActivity.class);
        // Seen at 12:00 UTC, shown in the company's time.
        String seen = Instant.parse("2024-01-01T12:00:00Z").atOffset(ZoneOffset.ofHours(COMPANY_UTC_OFFSET))
                .format(DateTimeFormatter.ofPattern("MM/dd/yyyy HHmm"));
        waitRow(cameras.findViewById(R.id.list), "Van 101 dash camera", "Last seen: " + seen);
    }

    @Test
    public void tripMarkedReadyOnItsDetailIsListedAsReady() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String trip = createTrip("Pia Cole", 45, null);
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = open(dash, AllTripsActivity.class);
        waitRow(trips.findViewById(R.id.list), trip).findViewById(R.id.main_card).performClick();
        MarketplaceDetailsActivity detail = open(trips, MarketplaceDetailsActivity.class);
        ((MarketplaceDetailsFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(deviceMap().map);
        assertTrue(waitFor(() -> text(detail.findViewById(android.R.id.content)).contains("Pia Cole")));
        shadowOf(detail).clickMenuItem(R.id.mark_ready);
        waitFor(() -> false, 1000);
        back(detail, trips);
        back(trips, dash);
        MarkedReadyTripsActivity ready = tile(dash, "Marked Ready", MarkedReadyTripsActivity.class);
        waitRow(ready.findViewById(R.id.list), trip, "Pia Cole");
    }

    @Test
    public void corporateRequestIsAnnouncedOnTheHomeAndListed() throws Exception {
        MainScreenActivity home = signedIn(signInAsDispatcher());
        String request = createTrip("Zoe Hale", 200, "\"jobType\":\"cooperate\",\"cooperate\":\"5f1a00000000000000001101\"");
        String other = createTrip("Zoe Hale", 210, null);
        View[] action = new View[1];
        assertTrue(waitFor(() -> (action[0] = home.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_action)) != null));
        assertTrue(text((View) action[0].getParent()).contains(request));
        action[0].performClick();
        CorporateTripsAckActivity requests = open(home, CorporateTripsAckActivity.class);
        pickDateOf(requests, 200);
        RecyclerView list = requests.findViewById(R.id.list);
        waitRow(list, request, "Zoe Hale");
        assertNull(row(list, other));
    }

    @Test
    public void homeMapShowsTheDriversAndOpensTheirTrips() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.6503);
        here.setLongitude(-73.7549);
        here.setTime(System.currentTimeMillis());
        DeviceMap map = deviceMap();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        String trip = createTrip("Hal Ives", 80, "\"driver\":\"5f1a00000000000000000d01\"");
        MainScreenActivity home = signedIn(signInAsDispatcher());
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        main.onMapReady(map.map);
        CustomLocation[] dana = new CustomLocation[1];
        assertTrue(waitFor(() -> {
            advance(1000);
            for (Object tag : map.tags())
                if (tag instanceof CustomLocation && "Dana Driver".equals(((CustomLocation) tag).getDisplayName())) dana[0] = (CustomLocation) tag;
            return dana[0] != null;
        }));
        map.tap(dana[0]);
        waitFor(() -> false, 200);
        android.app.DialogFragment info = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("driver Info");
        assertTrue(text(info.getView()).contains("Dana Driver"));
        info.getView().findViewById(R.id.info).performClick();
        ActiveDriverTripsActivity trips = open(home, ActiveDriverTripsActivity.class);
        waitRow(trips.findViewById(R.id.list), trip, "Hal Ives");
    }

    @Test
    public void driversMessageReachesTheDispatchersNotifications() throws Exception {
        String token = rest("POST", "/api/auth/signin", "{\"email\":\"driver@example.com\",\"password\":\"driver123\"}").getString("token");
        IO.Options options = new IO.Options();
        options.query = "token=" + token;
        options.forceNew = true;
        Socket driver = IO.socket("http://localhost:" + server.port(), options);
        CountDownLatch sent = new CountDownLatch(1);
        driver.on("newAlertSender", args -> sent.countDown());
        driver.on(Socket.EVENT_CONNECT, args -> {
            try {
                driver.emit("newAlertSender", new JSONObject().put("message", "Flat tire on Lark St"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        driver.connect();
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        driver.disconnect();

        MainScreenActivity home = signedIn(signInAsDispatcher());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        waitRow(home.findViewById(R.id.nav_view), home.getString(R.string.support)).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        assertTrue(waitFor(() -> home.findViewById(R.id.notification_card) != null));
        home.findViewById(R.id.notification_card).performClick();
        NotificationActivity notes = open(home, NotificationActivity.class);
        waitRow(notes.findViewById(R.id.list), "Flat tire on Lark St");
    }

    @Test
    public void createdTripWithAReturnLegListsTheLegAsBLeg() {
        DispatcherDashboardActivity dash = openDashboard();
        dash.findViewById(R.id.create_nemt_trip1).performClick();
        CreateNEMTTripActivity create = open(dash, CreateNEMTTripActivity.class);
        fillTrip(create, "Remy Ash", "RA-3301");
        create.findViewById(R.id.pickup_time).performClick();
        pickDateTime(0, 22, 0);
        create.findViewById(R.id.addLegBtn).performClick();
        assertEquals("1 Empire State Plaza, Albany", ((TextView) create.findViewById(R.id.pick_address_leg1)).getText().toString());
        assertEquals("9 Madison Ave, Albany", ((TextView) create.findViewById(R.id.des_address_leg1)).getText().toString());
        create.findViewById(R.id.pickup_time_leg1).performClick();
        pickDateTime(0, 23, 45);
        create.findViewById(R.id.create_trip).performClick();
        assertTrue(closes(create));
        back(create, dash);
        AllTripsActivity legs = tile(dash, "B Legs", AllTripsActivity.class);
        View leg = waitRow(legs.findViewById(R.id.list), "RA-3301", "Remy Ash");
        assertEquals("1 Empire State Plaza, Albany", ((TextView) leg.findViewById(R.id.pick_address)).getText().toString());
    }

    @Test
    public void tripKeepsItsSecondLegWhenTheFirstIsRemoved() {
        DispatcherDashboardActivity dash = openDashboard();
        dash.findViewById(R.id.create_nemt_trip1).performClick();
        CreateNEMTTripActivity create = open(dash, CreateNEMTTripActivity.class);
        fillTrip(create, "Lena Legg", "LL-3302");
        create.findViewById(R.id.pickup_time).performClick();
        pickDateTime(0, 22, 0);
        create.findViewById(R.id.addLegBtn).performClick();
        create.findViewById(R.id.addLegBtn).performClick();
        create.findViewById(R.id.removeLeg1Btn).performClick();
        create.findViewById(R.id.pickup_time_leg2).performClick();
        pickDateTime(0, 23, 45);
        create.findViewById(R.id.create_trip).performClick();
        assertTrue(text(create.getWindow().getDecorView()), closes(create));
        back(create, dash);
        AllTripsActivity legs = tile(dash, "B Legs", AllTripsActivity.class);
        waitRow(legs.findViewById(R.id.list), "LL-3302", "Lena Legg", "1 Empire State Plaza, Albany");
    }

    @Test
    public void newTripWithoutPickupTimeIsRefused() {
        DispatcherDashboardActivity dash = openDashboard();
        dash.findViewById(R.id.create_nemt_trip1).performClick();
        CreateNEMTTripActivity create = open(dash, CreateNEMTTripActivity.class);
        fillTrip(create, "Tia Webb", "TW-4401");
        create.findViewById(R.id.create_trip).performClick();
        assertTrue(text(create.getWindow().getDecorView()),
                waitFor(() -> text(create.getWindow().getDecorView()).contains(create.getString(R.string.s_five))));
        assertFalse(create.isFinishing());
    }

    @Test
    public void memberSearchFillsTheFormFromTheirLastTrip() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        createTrip("Quinn Roe", 300, null);
        dash.findViewById(R.id.create_nemt_trip1).performClick();
        CreateNEMTTripActivity create = open(dash, CreateNEMTTripActivity.class);
        create.findViewById(R.id.name).performClick();
        ((TextView) create.findViewById(R.id.searchField)).setText("Quinn");
        View member = waitRow(create.findViewById(R.id.membersRecyclerView), "Quinn Roe");
        waitRow(member.findViewById(R.id.innerTripsRecyclerView), "5 Lark Street").performClick();
        assertEquals("Quinn Roe", ((TextView) create.findViewById(R.id.name)).getText().toString());
        assertEquals("5185550199", ((TextView) create.findViewById(R.id.contact)).getText().toString());
        assertEquals("5 Lark Street, Albany", ((TextView) create.findViewById(R.id.pick_address)).getText().toString());
        assertEquals("43 New Scotland Ave, Albany", ((TextView) create.findViewById(R.id.des_address)).getText().toString());
    }
}
