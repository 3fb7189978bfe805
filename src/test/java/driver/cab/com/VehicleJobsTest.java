package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DispatcherModule.ui.activities.FleetActivity;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.vehicle_inspection.VehicleInspectionActivity;
import driver.cab.com.vehicle_inspection.VehicleInspectionListActivity;
import driver.cab.com.vehicle_maintenance.ui.AddExpensesActivity;
import driver.cab.com.vehicle_maintenance.ui.MaintenanceDetailsActivity;
import driver.cab.com.vehicle_maintenance.ui.VehicleMaintenanceFragment;

/** Vehicle inspection; maintenance and vehicle expenses. */
public class VehicleJobsTest extends FreshDriverTestBase {

    /** The camera returns a photo to the screen that asked for it. */
    static void takePhoto(Activity asking) {
        Intent camera = shadowOf(asking).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(asking).getNextStartedActivityForResult();
        shadowOf(asking).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        waitFor(() -> false, 200);
    }

    @Test
    public void driverAddsAnExpenseWithItsReceipt() {
        MainScreenActivity home = driverHome();
        drawerItem(home, R.string.vehicle_expense);
        assertTrue(waitFor(() -> shown(home) instanceof VehicleMaintenanceFragment));
        RecyclerView records = home.findViewById(R.id.cardList);
        click(home.findViewById(R.id.add_btn));
        homeScreen.pause();
        AddExpensesActivity add = open(home, AddExpensesActivity.class).get();
        type(add, R.id.cost_et, "42.50");
        type(add, R.id.purchase_from_et, "Quick Lube, Central Ave");
        type(add, R.id.notes, "Wiper blades");

        // The receipt is required.
        click(add.findViewById(R.id.save_btn));
        assertEquals(add.getString(R.string.picture_is_required), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rest("GET", "/api/maintenances", token(), null).path("maintenances").size());

        // The receipt from the camera, cropped.
        // The camera opens as soon as the permissions asked for are granted, without a second tap.
        click(add.findViewById(R.id.image_layout));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        shadowOf(add.getApplication()).grantPermissions(asked.requestedPermissions);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        takePhoto(add);
        Intent cropIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        ActivityController<CropActivity> cropScreen = open(add, CropActivity.class);
        shadowOf(cropScreen.get()).clickMenuItem(R.id.crop);
        assertTrue(waitFor(() -> cropScreen.get().isFinishing()));
        shadowOf(add).receiveResult(cropIntent, shadowOf(cropScreen.get()).getResultCode(), shadowOf(cropScreen.get()).getResultIntent());

        click(add.findViewById(R.id.save_btn));
        assertTrue(waitFor(add::isFinishing));
        JsonNode saved = rest("GET", "/api/maintenances", token(), null).path("maintenances").get(0);
        assertEquals("expense", saved.path("type").asText());
        assertEquals(42.5, saved.path("cost").asDouble(), 0.001);
        assertEquals("Quick Lube, Central Ave", saved.path("mechanicWorkshop").asText());
        assertTrue(saved.path("receiptImageURL").asText().startsWith("http://"));

        // Back on the list, the record shows and opens in detail.
        homeScreen.resume();
        View row = firstRow(records);
        assertEquals("$ 42.5", text(row, R.id.cost_value));
        click(row);
        MaintenanceDetailsActivity details = open(home, MaintenanceDetailsActivity.class).get();
        assertEquals("Total Invoice: $42.5", text(details.getWindow().getDecorView(), R.id.exp_price));
        assertEquals("Purchased From: Quick Lube, Central Ave", text(details.getWindow().getDecorView(), R.id.expense_purchased_from));
        assertEquals("Notes: Wiper blades", text(details.getWindow().getDecorView(), R.id.notes));
    }

    @Test
    public void dispatcherFilesASignedVehicleInspection() {
        // A van of the company's fleet.
        String number = "NY-" + (System.nanoTime() % 100000);
        String van = rest("POST", "/api/fleets/dispatcher", dispatcherToken(), "{\"driverCar\":\"Van\",\"driverCarModel\":\"Ford Transit\","
                + "\"driverCarNumber\":\"" + number + "\",\"vin\":\"1FTBW2CM5HKA70002\",\"realOdometer\":\"5000\"}").path("fleet").path("_id").asText();
        deviceReady();
        MainScreenActivity home = signInKeepingScreen("dispatcher@example.com", "dispatch123");
        click(shown(home).getView().findViewById(R.id.dashboard_btn));
        DispatcherDashboardActivity dash = open(home, DispatcherDashboardActivity.class).get();
        click(rowWith(dash.findViewById(R.id.list), "Fleet"));
        FleetActivity fleets = open(dash, FleetActivity.class).get();
        click(rowWith(fleets.findViewById(R.id.list), number).findViewById(R.id.inspectionBtn));
        ActivityController<VehicleInspectionListActivity> listScreen = open(fleets, VehicleInspectionListActivity.class);
        VehicleInspectionListActivity list = listScreen.get();
        click(list.findViewById(R.id.newBtn));
        listScreen.pause();
        VehicleInspectionActivity form = open(list, VehicleInspectionActivity.class).get();

        // Step 1: the vehicle, filled from the fleet; the mileage read now.
        assertEquals("Van", text(form.getWindow().getDecorView(), R.id.vehicle_make));
        String mileage = "5012";
        type(form, R.id.current_mileage, mileage);
        click(form.findViewById(R.id.next_btn));
        // Step 3 (brakes): the master cylinder failed, the brake pads passed.
        click(form.findViewById(R.id.next_btn));
        RecyclerView items = form.findViewById(R.id.list);
        click(rowWith(items, "Master cylinder").findViewById(R.id.failed));
        click(rowWith(items, "Brake pads").findViewById(R.id.pass));
        for (int step = 3; step <= 7; step++) click(form.findViewById(R.id.next_btn));
        assertEquals("8/9", text(form.getWindow().getDecorView(), R.id.steps));
        // Step 8: the mechanic must sign.
        type(form, R.id.mechanic_name, "Mike Mechanic");
        ((CheckBox) form.findViewById(R.id.passed_inspection)).setChecked(true);
        click(form.findViewById(R.id.next_btn));
        assertEquals("8/9", text(form.getWindow().getDecorView(), R.id.steps));
        assertTrue(showsText(form, form.getString(R.string.error_signature)));
        sign(form.findViewById(R.id.mechanic_signature));
        click(form.findViewById(R.id.next_btn));
        // Step 9: the company's representative signs and the report is sent.
        type(form, R.id.representative_name, "Rita Rep");
        sign(form.findViewById(R.id.representative_signature));
        click(form.findViewById(R.id.next_btn));
        assertTrue(waitFor(form::isFinishing));

        JsonNode filed = rest("GET", "/api/vehicleinspections?fleet=" + van, dispatcherToken(), null).get(0);
        assertEquals(mileage, filed.path("currentMileage").asText());
        assertEquals("Mike Mechanic", filed.path("mechanicVerification").path("name").asText());
        assertTrue(filed.path("mechanicVerification").path("isPassedInspection").asBoolean());
        assertTrue(filed.path("mechanicVerification").path("signature").asText().startsWith("http://"));
        assertTrue(filed.path("representative").path("signature").asText().startsWith("http://"));
        assertEquals("Rita Rep", filed.path("representative").path("name").asText());
        assertEquals("false", filed.path("brakes").path("masterCylinder").asText());
        assertEquals("true", filed.path("brakes").path("breakPads").asText());

        // Back on the fleet's inspections, the report is listed as passed.
        listScreen.resume();
        assertTrue(showsText(rowWith(list.findViewById(R.id.recycler_view), "Mike Mechanic"), list.getString(R.string.pass)));
    }

    /** The fleet screen as the dispatcher opens it from the dashboard, with a new van of this number and VIN in the company's fleet. */
    private FleetActivity fleetWithVan(String number, String vin) {
        rest("POST", "/api/fleets/dispatcher", dispatcherToken(), "{\"driverCar\":\"Van\",\"driverCarModel\":\"Ford Transit\","
                + "\"driverCarNumber\":\"" + number + "\",\"vin\":\"" + vin + "\",\"realOdometer\":\"5000\"}");
        deviceReady();
        MainScreenActivity home = signInKeepingScreen("dispatcher@example.com", "dispatch123");
        click(shown(home).getView().findViewById(R.id.dashboard_btn));
        DispatcherDashboardActivity dash = open(home, DispatcherDashboardActivity.class).get();
        click(rowWith(dash.findViewById(R.id.list), "Fleet"));
        return open(dash, FleetActivity.class).get();
    }

    /** The fleet's inspections are asked for, the user leaves, then the connection drops: the app goes on. */
    @Test
    public void inspectionListLeftBeforeItsRequestFailsKeepsTheAppRunning() throws Exception {
        String number = "NY-" + (System.nanoTime() % 100000);
        FleetActivity fleets = fleetWithVan(number, "1FTBW2CM5HKA70004");
        // From here the server takes the app's requests and never answers.
        java.net.ServerSocket stalled = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        java.lang.reflect.Field retrofit = MyApplication.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(MyApplication.getApplication(), MyApplication.getApplication().getRetrofit().newBuilder()
                .baseUrl("http://" + stalled.getInetAddress().getHostAddress() + ":" + stalled.getLocalPort() + "/api/").build());
        click(rowWith(fleets.findViewById(R.id.list), number).findViewById(R.id.inspectionBtn));
        ActivityController<VehicleInspectionListActivity> listScreen = open(fleets, VehicleInspectionListActivity.class);
        listScreen.pause().stop().destroy();
        // Then the connection drops, and the request fails.
        stalled.close();
        waitFor(() -> false, 1000);
    }

    @Test
    public void inspectionCommentStaysWithItsChecklistAfterGoingBack() {
        String number = "NY-" + (System.nanoTime() % 100000);
        FleetActivity fleets = fleetWithVan(number, "1FTBW2CM5HKA70003");
        click(rowWith(fleets.findViewById(R.id.list), number).findViewById(R.id.inspectionBtn));
        VehicleInspectionListActivity list = open(fleets, VehicleInspectionListActivity.class).get();
        click(list.findViewById(R.id.newBtn));
        VehicleInspectionActivity form = open(list, VehicleInspectionActivity.class).get();

        // Step 3 (brakes) gets a comment; one step back, body and frame shows its own (none).
        click(form.findViewById(R.id.next_btn));
        click(form.findViewById(R.id.next_btn));
        type(form, R.id.comment, "Left pads worn");
        form.onBackPressed();
        assertEquals("2/9", text(form.getWindow().getDecorView(), R.id.steps));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.comment));
        click(form.findViewById(R.id.next_btn));
        assertEquals("Left pads worn", text(form.getWindow().getDecorView(), R.id.comment));
    }

    private String van, driverToken;
    private AssignTripDetailActivity detail;

    /** A new driver's van and trip; the driver clocked in starts the trip and confirms the van: the daily checklist shows. */
    private androidx.fragment.app.DialogFragment dailyChecklist() {
        deviceReady();
        String email = newDriver();
        tripFor("Nina Checklist", "");
        driverToken = rest("POST", "/api/auth/signin", null, "{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\"}").path("token").asText();
        // The driver's own van, selected earlier; the driver clocked in.
        van = rest("POST", "/api/fleets/driver", driverToken, "{\"driverCar\":\"Van\",\"driverCarModel\":\"Ford Transit\","
                + "\"driverCarNumber\":\"NY-7001\",\"vin\":\"1FTBW2CM5HKA70001\",\"realOdometer\":\"1200\"}").path("_id").asText();
        rest("POST", "/api/timelines", driverToken, "{\"checkin\":\"" + java.time.Instant.now() + "\"}");
        MainScreenActivity home = signInKeepingScreen(email, PASSWORD);

        // The trip accepted from the list, then started from its detail.
        drawerItem(home, R.string.assigned_job);
        click(rowWith(home.findViewById(R.id.list), "Nina Checklist").findViewById(R.id.accept));
        click(home.findViewById(R.id.upcoming));
        detail = TripJobsBase.openTrip(home, "Nina Checklist");
        click(detail.findViewById(R.id.okay));
        // Not checked today: the day's vehicle is confirmed first.
        assertTrue(waitFor(() -> detail.getFragmentManager().findFragmentByTag("vehicle_dialog_two") != null));
        View vehicle = ((android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("vehicle_dialog_two")).getDialog().getWindow().getDecorView();
        assertTrue(showsText(vehicle, "NY-7001"));
        click(vehicle.findViewById(R.id.change_btn));
        // Then the daily checklist.
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("checklist_dialog") != null));
        return (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("checklist_dialog");
    }

    @Test
    public void driverChecksTheVehicleBeforeTheDaysFirstTrip() {
        androidx.fragment.app.DialogFragment checklist = dailyChecklist();
        // All items ticked, the horn does not work.
        View sheet = checklist.getDialog().getWindow().getDecorView();
        String all = text(sheet, R.id.count);
        click(rowWith(sheet.findViewById(R.id.recycler_view), detail.getString(R.string.hornnn)));
        assertEquals((Integer.parseInt(all.split("/")[0]) - 1) + "/" + all.split("/")[1], text(sheet, R.id.count));
        click(sheet.findViewById(R.id.done_btn));
        assertTrue(waitFor(() -> !checklist.isAdded()));

        JsonNode checked = rest("GET", "/api/vehciledailyinspections/current?fleet=" + van, driverToken, null);
        assertEquals(van, checked.path("fleet").asText());
        assertEquals("1200", checked.path("odmReading").asText());
        assertEquals("Robin Road", checked.path("attestation").path("name").asText());
        assertTrue(checked.path("exterior").path("leakFluids").asBoolean());
        assertTrue(!checked.path("interior").path("horn").asBoolean());
        // Checked for today: later starts today skip the vehicle check.
        assertEquals(java.time.LocalDate.now(), java.time.Instant.ofEpochMilli(SharedPrefers.getLong(detail, "last_date", 0))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate());
    }

    /** The checklist is sent while the connection is down: it stays open with the error, and a second try saves it. */
    @Test
    public void checklistNotSavedStaysOpenForAnotherTry() throws Exception {
        androidx.fragment.app.DialogFragment checklist = dailyChecklist();
        View sheet = checklist.getDialog().getWindow().getDecorView();
        // A port nobody listens on: the request fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        closed.close();
        java.lang.reflect.Field retrofit = MyApplication.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        Object server = retrofit.get(MyApplication.getApplication());
        retrofit.set(MyApplication.getApplication(), MyApplication.getApplication().getRetrofit().newBuilder()
                .baseUrl("http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/api/").build());
        click(sheet.findViewById(R.id.done_btn));
        assertTrue(waitFor(() -> showsText(sheet, detail.getString(R.string.error_occured))));
        assertTrue(checklist.isAdded());
        assertEquals(0, SharedPrefers.getLong(detail, "last_date", 0));

        retrofit.set(MyApplication.getApplication(), server);
        click(sheet.findViewById(R.id.done_btn));
        assertTrue(waitFor(() -> !checklist.isAdded()));
        assertEquals(van, rest("GET", "/api/vehciledailyinspections/current?fleet=" + van, driverToken, null).path("fleet").asText());
    }
}
