package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.DynamicFareModule.ui.DropTypeActivity;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.DriverFareCalculaterActivity;
import driver.cab.com.ui.JobFareEstimationNotificationActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.PickLocationActivity;
import driver.cab.com.utils.Utils;

public class FareJobsTest extends TripJobsBase {

    /** The driver estimates a trip's fare from three places, then saves it with the member and pickup time to the calendar. */
    @Test
    public void driverEstimatesAFareAndSavesItToTheCalendar() throws Exception {
        JSONObject driver = newDriver();
        MainScreenActivity home = signInAs(driver);
        assertTrue(waitFor(() -> home.findViewById(R.id.bt_calculate) != null));
        tap(home.findViewById(R.id.bt_calculate));
        DriverFareCalculaterActivity calc = follow(home, DriverFareCalculaterActivity.class);
        tap(calc.findViewById(R.id.new_nob_estimate));
        assertEquals(calc.getString(R.string.current_location), text(calc, R.id.current_address));

        pick(calc, R.id.pickup_address, 42.6585, -73.7590, "45 Lark Street, Albany, NY");
        pick(calc, R.id.des_address, 42.6533, -73.7750, "Albany Medical Center, Albany, NY");
        ((TextView) calc.findViewById(R.id.passengers)).setText("2");
        tap(calc.findViewById(R.id.calculate_btn));
        assertTrue(waitFor(() -> calc.findViewById(R.id.total_fare_two) != null));

        JSONObject quote = DriverAreaTestBase.emit(token(driver.getString("email"), PASSWORD), "getCompanyDriverEstimatedFare",
                new JSONObject().put("passengerNumber", "2")
                        .put("current", new JSONObject().put("latitude", 42.6503).put("longitude", -73.7549))
                        .put("source", new JSONObject().put("latitude", 42.6585).put("longitude", -73.7590))
                        .put("destination", new JSONObject().put("latitude", 42.6533).put("longitude", -73.7750))).getJSONObject("fare");
        assertEquals("$" + Utils.roundTwoDigits(quote.getJSONObject("sourceToDestination").getDouble("totaltRate")), text(calc, R.id.total_fare_two));
        assertEquals(Utils.roundTwoDigits(quote.getJSONObject("sourceToDestination").getDouble("totalMiles")) + " mi", text(calc, R.id.mile_two));

        tap(calc.findViewById(R.id.continue_btn));
        ((TextView) calc.findViewById(R.id.name_et)).setText("Gail Estimate");
        ((TextView) calc.findViewById(R.id.contact_et)).setText("+15185550177");
        tap(calc.findViewById(R.id.pickup_time));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        tap(day.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(23, 30);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(calc.findViewById(R.id.save_job));
        assertTrue(waitFor(() -> {
            android.view.View saved = calc.findViewById(R.id.cardList);
            if (saved == null) return false;
            layout(saved);
            return findWithText(saved, "Gail Estimate") != null;
        }));
    }

    /** A trip ended while the device has no network is priced on the device from the company's formula and goes on to the signature. */
    @Test
    public void tripEndedOfflineIsPricedOnTheDevice() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 20, "Otto Offline");
        MainScreenActivity home = signInAs(driver);
        CompanyDriverOnWayActivity onWay = startTrip(home, driver, "Otto Offline");
        pickUp(onWay);
        // The running fare: no distance yet, so the company's minimum.
        assertTrue(waitFor(() -> "$ 15.00".equals(text(onWay, R.id.trip_fare))));

        ConnectivityManager cm = (ConnectivityManager) onWay.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        swipe(onWay, R.id.swipe_btn);
        clickInDialog(R.id.ok_btn);
        assertTrue(waitFor(() -> started(onWay, DropTypeActivity.class)));
        String jobId = shadowOf(onWay).peekNextStartedActivity().getStringExtra("data1");
        TripInfo stored = new Gson().fromJson(SQLiteDatabaseHandler.getTripFromDB(onWay, jobId).getJobInfo(), TripInfo.class);
        assertEquals("completed", stored.getJobStatus());
        assertEquals(15.0, stored.getJobFareDetailBean().getTotalFare(), 0.001);
        assertEquals("started", serverTrip("Otto Offline").getString("jobStatus"));
    }

    /** A saved estimate opened from its reminder closes with one back, also after the screen was recreated (a rotation). */
    @Test
    public void savedEstimateFromItsReminderClosesWithOneBack() {
        String card = "card-" + System.nanoTime();
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabaseHandler.addCalculationCard(app, card, "1", "{\"name\":\"Gail Reminder\"}");
        ActivityController<JobFareEstimationNotificationActivity> screen = Robolectric.buildActivity(JobFareEstimationNotificationActivity.class,
                new Intent(app, JobFareEstimationNotificationActivity.class).putExtra(JobFareEstimationNotificationActivity.NOTIFICATION_DATA, card)).setup();
        screen.recreate();
        JobFareEstimationNotificationActivity fare = screen.get();
        assertEquals("Gail Reminder", text(fare, R.id.name));
        fare.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(fare.isFinishing());
    }

    /** Picks a place as the driver standing there does: the picker opens at the device's position, the driver names it and takes it. */
    private static void pick(DriverFareCalculaterActivity calc, int field, double lat, double lng, String name) {
        moveDevice(lat, lng);
        tap(calc.findViewById(field));
        PickLocationActivity picker = follow(calc, PickLocationActivity.class);
        picker.onMapReady(deviceMap());
        waitFor(() -> false, 200);
        ((TextView) picker.findViewById(R.id.address)).setText(name);
        tap(picker.findViewById(R.id.done_btn));
        assertTrue(picker.isFinishing());
        deliverResult(calc, picker);
        assertEquals(name, text(calc, field));
    }
}
