package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.DispatcherModule.ui.activities.AllTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.CreateNEMTTripActivity;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.PickLocationActivity;
import driver.cab.com.ui.fragments.MainFragment;
import driver.cab.com.utils.UserData;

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

    // ------------------------------------------------------------------ helpers

    /** Signs in as the dispatcher and opens the dashboard from the home screen's button. */
    static DispatcherDashboardActivity openDashboard() {
        MainScreenActivity home = signInAsDispatcher();
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(f instanceof MainFragment);
        f.getView().findViewById(R.id.dashboard_btn).performClick();
        DispatcherDashboardActivity dash = follow(home, DispatcherDashboardActivity.class);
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
        return follow(dash, screen);
    }

    /** A call to the stand-in's REST API as the signed-in user. */
    static JSONObject rest(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "JWT " + UserData.getToken(RuntimeEnvironment.getApplication()));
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
        String tripId = "T" + System.currentTimeMillis() % 100000 + (++seq);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String when = iso.format(System.currentTimeMillis() + minutesFromNow * 60000L);
        rest("POST", "/api/assigns", "{\"tripId\":\"" + tripId + "\",\"scheduleTime\":\"" + when + "\","
                + "\"jobOriginAddress\":\"5 Lark Street, Albany\",\"jobOriginLatitude\":42.655,\"jobOriginLongitude\":-73.76,"
                + "\"jobDestinationAddress\":\"43 New Scotland Ave, Albany\",\"jobDestinationLatitude\":42.653,"
                + "\"jobDestinationLongitude\":-73.775,\"priorityClient\":{\"displayName\":\"" + member + "\",\"contactNumber\":\"5185550199\"}"
                + (extra == null ? "" : "," + extra) + "}");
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
        PickLocationActivity picker = follow(from, PickLocationActivity.class);
        ((TextView) picker.findViewById(R.id.address)).setText(address);
        picker.findViewById(R.id.search_btn).performClick();
        waitFor(() -> false, 500);
        picker.findViewById(R.id.done_btn).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void dashboardCountsTheCompanyFleet() {
        DispatcherDashboardActivity dash = openDashboard();
        View fleet = waitRow(dash.findViewById(R.id.list), "Fleet");
        assertEquals("03", ((TextView) fleet.findViewById(R.id.count_tv)).getText().toString());
    }

    @Test
    public void todaysTripsListTheCompanysTripsOfToday() throws Exception {
        DispatcherDashboardActivity dash = openDashboard();
        String today = createTrip("Rosa Todd", 90, null);
        String tomorrow = createTrip("Rosa Todd", 26 * 60, null);
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = follow(dash, AllTripsActivity.class);
        RecyclerView list = trips.findViewById(R.id.list);
        waitRow(list, today, "Rosa Todd", "5 Lark Street");
        assertEquals(null, row(list, tomorrow));
    }

    @Test
    public void createsAnNemtTrip() {
        DispatcherDashboardActivity dash = openDashboard();
        dash.findViewById(R.id.create_nemt_trip1).performClick();
        CreateNEMTTripActivity create = follow(dash, CreateNEMTTripActivity.class);
        create.findViewById(R.id.name).performClick();
        ((TextView) create.findViewById(R.id.searchField)).setText("Nora Quinn");
        create.findViewById(R.id.doneBtn).performClick();
        ((TextView) create.findViewById(R.id.leg_id)).setText("NQ-2201");
        ((TextView) create.findViewById(R.id.contact)).setText("5185550123");
        create.findViewById(R.id.pick_address).performClick();
        pickPlace(create, "9 Madison Ave, Albany", 42.648, -73.757);
        create.findViewById(R.id.des_address).performClick();
        pickPlace(create, "1 Empire State Plaza, Albany", 42.651, -73.759);
        create.findViewById(R.id.pickup_time).performClick();
        pickDateTime(0, 23, 30);
        create.findViewById(R.id.create_trip).performClick();
        assertTrue(waitFor(() -> {
            advance(200);
            return create.isFinishing();
        }));
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = follow(dash, AllTripsActivity.class);
        waitRow(trips.findViewById(R.id.list), "NQ-2201", "Nora Quinn", "9 Madison Ave");
    }
}
