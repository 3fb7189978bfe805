package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverDocumentActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverProfileInfoActivity;
import driver.cab.com.DispatcherModule.ui.activities.ActiveDriversListActivity;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DynamicFareModule.ui.TripDynamicFareDetailActivity;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.ui.CreateUrgentTripsActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.ui.DevModeActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.PickLocationActivity;
import driver.cab.com.ui.fragments.AdvanceBookingFragment;
import driver.cab.com.ui.fragments.MyAcceptedBookings;
import driver.cab.com.ui.fragments.SupportFragment;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.vehicle_maintenance.ui.AddExpensesActivity;
import driver.cab.com.vehicle_maintenance.ui.ServicesTypeActivity;
import driver.cab.com.vehicle_maintenance.ui.VehicleMaintenanceFragment;

/** Screens reached from the entries that open them. */
public class EntryPointsJobsTest extends FreshDriverTestBase {

    @Test
    public void developerSettingsFromSignInStoreATypedServer() {
        MainActivity main = openSignIn();
        click(main.findViewById(R.id.dev_mode));
        DevModeActivity dev = open(main, DevModeActivity.class).get();
        assertTrue(waitFor(() -> dev.findViewById(R.id.server_group) != null));
        ((RadioGroup) dev.findViewById(R.id.server_group)).check(R.id.custom);
        EditText custom = dev.findViewById(R.id.custom_server);
        custom.setText("dispatch.test:8080");
        click(dev.findViewById(R.id.save_btn));
        assertEquals(dev.getString(R.string.lbl_custom_server_invalid), custom.getError().toString());
        custom.setText("http://localhost:9000/");
        click(dev.findViewById(R.id.save_btn));
        assertEquals("http://localhost:9000", SharedPrefers.getString(dev, "is_ip", ""));
        // The app closes, to start again on the new server.
        assertEquals("shutdown", shadowOf(dev).getNextStartedActivity().getStringExtra("tag"));
    }

    /** The row of the shown bookings list whose text holds the pickup address. */
    static View bookingRow(MainScreenActivity home, String pickup) {
        View[] row = new View[1];
        assertTrue(waitFor(() -> {
            ListView list = shown(home).getView() == null ? null : shown(home).getView().findViewById(R.id.adv_bookign_list);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View v = list.getAdapter().getView(i, null, list);
                if (showsText(v, pickup)) row[0] = v;
            }
            return row[0] != null;
        }));
        return row[0];
    }

    @Test
    public void advanceBookingAcceptedFromTheDrawerBecomesTheDriversOwn() {
        String pickup = System.nanoTime() + " Lark Street, Albany, NY";
        rest("POST", "/api/bookings", null, "{\"jobOriginAddress\":\"" + pickup + "\",\"jobDestinationAddress\":\"1 Empire State Plaza, Albany, NY\","
                + "\"client\":{\"_id\":\"c" + System.nanoTime() + "\",\"displayName\":\"Bea Booker\",\"profileImageURL\":\"\",\"latitude\":42.65,\"longitude\":-73.75}}");
        MainScreenActivity home = driverHome();
        drawerItem(home, R.string.advance_bookings);
        assertTrue(waitFor(() -> shown(home) instanceof AdvanceBookingFragment));
        click(bookingRow(home, pickup).findViewById(R.id.accept_button));
        assertTrue(waitFor(() -> shown(home) instanceof MyAcceptedBookings));
        assertEquals("On The Way", text(bookingRow(home, pickup), R.id.accept_button));
    }

    @Test
    @Config(shadows = DispatcherJobsTest.Places.class)
    public void dispatchersUrgentTripGoesToTheMarketplace() throws Exception {
        MainScreenActivity home = signInKeepingScreen("dispatcher@example.com", "dispatch123");
        click(shown(home).getView().findViewById(R.id.dashboard_btn));
        DispatcherDashboardActivity dash = open(home, DispatcherDashboardActivity.class).get();
        click(dash.findViewById(R.id.create_urgent_trip));
        CreateUrgentTripsActivity urgent = open(dash, CreateUrgentTripsActivity.class).get();
        click(urgent.findViewById(R.id.make_trip));
        assertEquals(urgent.getString(R.string.error_must_field), ((TextView) urgent.findViewById(R.id.pick_address)).getError().toString());

        Address place = new Address(Locale.US);
        place.setLatitude(42.6512);
        place.setLongitude(-73.7551);
        place.setAddressLine(0, "12 Eagle Street, Albany");
        DispatcherJobsTest.Places.byName.put("12 Eagle Street, Albany", place);
        click(urgent.findViewById(R.id.pick_address));
        Intent asked = shadowOf(urgent).peekNextStartedActivity();
        PickLocationActivity picker = open(urgent, PickLocationActivity.class).get();
        type(picker, R.id.address, "12 Eagle Street, Albany");
        click(picker.findViewById(R.id.search_btn));
        // The search runs off the main thread; its progress dialog closes when the place is found.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        click(picker.findViewById(R.id.done_btn));
        shadowOf(urgent).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        String member = "Uma Urgent " + System.nanoTime();
        type(urgent, R.id.name_et, member);
        type(urgent, R.id.contact_et, "5185550144");
        click(urgent.findViewById(R.id.pickup_time));
        DispatcherJobsTest.pickDateTime(1, 9, 30);
        click(urgent.findViewById(R.id.make_trip));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), " created")));

        JSONArray market = DriverAreaTestBase.emit(DriverAreaTestBase.tokenOf(newDriver(), PASSWORD), "getMarketPlaceTrips", new JSONObject()).getJSONArray("assigns");
        JSONObject trip = null;
        for (int i = 0; i < market.length(); i++)
            if (member.equals(market.getJSONObject(i).getJSONObject("priorityClient").getString("displayName"))) trip = market.getJSONObject(i);
        assertTrue(trip.getBoolean("isUrgentTrip"));
        assertEquals("12 Eagle Street, Albany", trip.getString("jobOriginAddress"));
    }

    @Test
    public void problemReportFromTheTripDetailIsStoredAsItsDispute() throws Exception {
        MainScreenActivity home = driverHome();
        String member = "Rae Report " + System.nanoTime();
        JSONObject job = DriverAreaTestBase.finishedTrip(home, member);
        TripDynamicFareDetailActivity detail = DriverAreaTestBase.openTripDetail(home, member);
        click(detail.findViewById(R.id.my_trip_report_problem));
        DialogFragment form = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("get_support");
        ((TextView) form.getDialog().findViewById(R.id.support_message)).setText("The meter stopped at the second stop");
        click(form.getDialog().findViewById(R.id.support_submit));
        assertTrue(waitFor(() -> "Your problem report was sent".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject dispute = DriverAreaTestBase.emit(token(), "getJobDisputes", new JSONObject()).getJSONArray("disputes").getJSONObject(0);
        assertEquals(job.getString("_id"), dispute.getJSONObject("job").getString("_id"));
        assertEquals("The meter stopped at the second stop", dispute.getString("jobDisputeDescription"));
    }

    @Test
    public void supportQueryIsRaisedFromTheSupportHubAndAnsweredInItsThread() throws Exception {
        MainScreenActivity home = driverHome();
        drawerItem(home, R.string.support);
        assertTrue(waitFor(() -> shown(home) instanceof SupportFragment));
        click(shown(home).getView().findViewById(R.id.queries));
        ChatActivity queries = open(home, ChatActivity.class).get();
        assertTrue(waitFor(() -> queries.findViewById(R.id.create_new_query) != null));
        click(queries.findViewById(R.id.create_new_query));
        assertTrue(waitFor(() -> queries.findViewById(R.id.subject) != null));
        click(queries.findViewById(R.id.bt_send));
        assertEquals(queries.getString(R.string.error_must_field), ((TextView) queries.findViewById(R.id.subject)).getError().toString());
        type(queries, R.id.subject, "Odometer app crash");
        type(queries, R.id.query_message, "The odometer screen closes when I save");
        click(queries.findViewById(R.id.bt_send));
        assertTrue(waitFor(() -> queries.findViewById(R.id.create_new_query) != null
                && DriverAreaTestBase.listText(queries.findViewById(R.id.list)).contains("Odometer app crash")));
        DriverAreaTestBase.tapRow(queries.findViewById(R.id.list), "Odometer app crash");
        assertTrue(waitFor(() -> queries.findViewById(R.id.et_message) != null));
        type(queries, R.id.et_message, "It happens on every trip");
        click(queries.findViewById(R.id.bt_send));
        assertTrue(waitFor(() -> DriverAreaTestBase.listText(queries.findViewById(R.id.list)).contains("It happens on every trip")));
        String queryId = DriverAreaTestBase.emit(token(), "getAllQueries", new JSONObject()).getJSONArray("queries").getJSONObject(0).getString("_id");
        JSONArray thread = DriverAreaTestBase.emit(token(), "getQueryMessages", new JSONObject().put("queryId", queryId)).getJSONArray("queryMessages");
        assertEquals("It happens on every trip", thread.getJSONObject(thread.length() - 1).getString("message"));
    }

    @Test
    public void pickedServiceTypesMakeTheExpenseAServiceRecord() {
        MainScreenActivity home = driverHome();
        drawerItem(home, R.string.vehicle_expense);
        assertTrue(waitFor(() -> shown(home) instanceof VehicleMaintenanceFragment));
        click(home.findViewById(R.id.add_btn));
        homeScreen.pause();
        AddExpensesActivity add = open(home, AddExpensesActivity.class).get();
        click(add.findViewById(R.id.service_types));
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        ServicesTypeActivity types = open(add, ServicesTypeActivity.class).get();
        for (String service : new String[]{"Oil Change", "Car Wash"}) {
            View row = rowWith(types.findViewById(R.id.cardList), service);
            click(row.hasOnClickListeners() ? row : row.findViewById(R.id.item));
        }
        click(types.findViewById(R.id.save_btn));
        shadowOf(add).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("Oil Change, Car Wash", text(add.getWindow().getDecorView(), R.id.service_types));

        type(add, R.id.cost_et, "89.90");
        type(add, R.id.purchase_from_et, "Quick Lube, Central Ave");
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        click(add.findViewById(R.id.image_layout));
        VehicleJobsTest.takePhoto(add);
        Intent cropIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        ActivityController<CropActivity> crop = open(add, CropActivity.class);
        shadowOf(crop.get()).clickMenuItem(R.id.crop);
        assertTrue(waitFor(() -> crop.get().isFinishing()));
        shadowOf(add).receiveResult(cropIntent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        click(add.findViewById(R.id.save_btn));
        assertTrue(waitFor(add::isFinishing));
        JsonNode saved = rest("GET", "/api/maintenances", token(), null).path("maintenances").get(0);
        assertEquals("service", saved.path("type").asText());
        assertEquals("Oil Change", saved.path("maintenanceservice").get(0).path("name").asText());
        assertEquals("Car Wash", saved.path("maintenanceservice").get(1).path("name").asText());
    }

    @Test
    public void dispatcherOpensADriversDocumentsFromTheProfile() {
        String email = newDriver(), name = "Dora Docs " + System.nanoTime();
        String driverToken = rest("POST", "/api/auth/signin", null, "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}").path("token").asText();
        rest("PUT", "/api/drivers/" + driverId, driverToken, "{\"displayName\":\"" + name + "\"}");
        rest("POST", "/api/briefcases/documents/" + driverId, driverToken,
                "{\"hipaaCertificate\":\"http://localhost:" + server.port() + "/files/seed-driver\"}");
        MainScreenActivity home = signInKeepingScreen("dispatcher@example.com", "dispatch123");
        click(shown(home).getView().findViewById(R.id.dashboard_btn));
        DispatcherDashboardActivity dash = open(home, DispatcherDashboardActivity.class).get();
        click(rowWith(dash.findViewById(R.id.list), "Active Drivers"));
        ActiveDriversListActivity drivers = open(dash, ActiveDriversListActivity.class).get();
        click(rowWith(drivers.findViewById(R.id.list), name).findViewById(R.id.driver_image));
        ActiveDriverProfileInfoActivity profile = open(drivers, ActiveDriverProfileInfoActivity.class).get();
        assertTrue(waitFor(() -> showsText(profile, email)));
        click(profile.findViewById(R.id.documents));
        ActiveDriverDocumentActivity documents = open(profile, ActiveDriverDocumentActivity.class).get();
        RecyclerView list = documents.findViewById(R.id.list);
        rowWith(list, "HIPAA certificate");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void breakDueOnTheServerShowsTheBannerOnTheMainScreen() {
        String email = newDriver();
        String driverToken = rest("POST", "/api/auth/signin", null, "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}").path("token").asText();
        rest("POST", "/api/timelines", driverToken, "{\"checkin\":\"" + Instant.now() + "\"}");
        deviceReady();
        MainScreenActivity home = signInKeepingScreen(email, PASSWORD);
        // The server sets the flag while the driver is away from the home; the first resume shows it.
        homeScreen.pause();
        rest("PUT", "/api/drivers/" + driverId, driverToken, "{\"isBreakDue\":true}");
        homeScreen.resume();
        assertTrue(waitFor(() -> home.findViewById(R.id.takeBreakView).getVisibility() == View.VISIBLE));
        assertEquals(home.getString(R.string.break_due), text(home.findViewById(R.id.takeBreakView), R.id.breakTV));
    }
}
