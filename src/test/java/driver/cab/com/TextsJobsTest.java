package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import driver.cab.com.DynamicFareModule.ui.NormalDynamicFarePaymentActivity;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.ui.ActiveTripsActivity;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.CompanySignatureActivity;
import driver.cab.com.ui.DriverOnWayActivity;
import driver.cab.com.ui.DriverSignatureActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.DocumentsActivity;
import driver.cab.com.vehicle_maintenance.ui.ServicesTypeActivity;

/** The tasks whose texts or layouts decided what the user could do. */
public class TextsJobsTest extends TripJobsBase {

    /** The "cancel at door with picture" reason opens the cancel screen in its picture mode. */
    @Test
    public void cancelReasonChoosesThePicturePath() throws Exception {
        JSONObject driver = newDriver();
        createTrip(driver.getString("_id"), 45, "Pia Picture");
        MainScreenActivity home = signInAs(driver);
        AssignedTripsJobsTest.acceptInList(home, "Pia Picture");
        AssignTripDetailActivity detail = openTrip(home, "Pia Picture");
        tap(detail.findViewById(R.id.cancel));
        waitFor(() -> false, 300);
        androidx.fragment.app.DialogFragment reasons = (androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("cancel_Job_dialog");
        View picture = findWithText(reasons.getDialog().getWindow().getDecorView(), "Cancel at door with picture");
        picture.performClick();
        assertTrue(waitFor(() -> started(detail, CompanySignatureActivity.class)));
        Intent cancel = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertTrue(cancel.getBooleanExtra("key_with_image", false));
        assertEquals("Cancel at door with picture", cancel.getStringExtra("key_reason"));
    }

    /** A tap on a service type's tick box selects it, and Save hands it back. */
    @Test
    @SuppressWarnings("unchecked")
    public void tickingAServiceTypeSelectsIt() throws Exception {
        signInAs(newDriver());
        ServicesTypeActivity types = Robolectric.buildActivity(ServicesTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.cardList);
        assertTrue(waitFor(() -> rowWithText(list, "Tire Rotation") != null));
        View row = rowWithText(list, "Tire Rotation");
        CheckBox box = row.findViewById(R.id.checkbox_meat);
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(waitFor(() -> ((CheckBox) rowWithText(list, "Tire Rotation").findViewById(R.id.checkbox_meat)).isChecked()));
        tap(types.findViewById(R.id.save_btn));
        Map<Integer, MaintenanceServicesTypes> picked = (Map<Integer, MaintenanceServicesTypes>)
                shadowOf(types).getResultIntent().getSerializableExtra(ServicesTypeActivity.REQUEST_DATA);
        assertEquals(1, picked.size());
        assertEquals("Tire Rotation", picked.values().iterator().next().getName());
    }

    /** A driver without signature and photo is asked for both, the signature first. */
    @Test
    public void driverWithoutSignatureAndPhotoIsAskedForBoth() throws Exception {
        String email = "texts-both-" + System.nanoTime() + "@example.com";
        AccountJobsTest.newDriver(email);
        MainScreenActivity home = signIn(email, "start123");
        android.app.Dialog ask = AccountJobsTest.dialogTitled(home.getString(R.string.info_req));
        assertEquals("Please insert your signature, then add your profile photo.", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.ok_btn).performClick();
        follow(home, DriverSignatureActivity.class);
    }

    /** Asked for the photo, Update with nothing picked says to pick a document, and nothing is sent. */
    @Test
    public void updatingDocumentsWithNothingPickedAsksForOne() throws Exception {
        String email = "texts-docs-" + System.nanoTime() + "@example.com";
        String token = AccountJobsTest.newDriver(email);
        String id = AccountJobsTest.rest("GET", "users/me", token, null).getJSONObject("user").getString("_id");
        AccountJobsTest.rest("PUT", "drivers/" + id, token, new JSONObject().put("driverSignatureImage", "http://localhost/files/sig"));
        MainScreenActivity home = signIn(email, "start123");
        android.app.Dialog ask = AccountJobsTest.dialogTitled(home.getString(R.string.info_req));
        assertEquals("Please add your profile photo.", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.ok_btn).performClick();
        DocumentsActivity docs = follow(home, DocumentsActivity.class);
        docs.findViewById(R.id.update).performClick();
        assertTrue(AccountJobsTest.waitShown(docs, "Please take a photo of a document first."));
        assertFalse(AccountJobsTest.shows(docs, docs.getString(R.string.documents_updated)));
        assertFalse(AccountJobsTest.rest("GET", "users/me", token, null).getJSONObject("user").optString("profileImageURL").contains("/files/"));
    }

    /** A hail trip under way reopens from the active trips list on its own trip screen, whose button takes it to the end. */
    @Test
    public void hailTripUnderWayOpensItsTripScreen() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 20, "Hank Hail", new JSONObject().put("jobType", "hail")
                .put("jobDestinationLatitude", JSONObject.NULL).put("jobDestinationLongitude", JSONObject.NULL));
        DriverAreaTestBase.emit(token(driver.getString("email"), PASSWORD), "startAssignedJob", new JSONObject().put("assignId", trip.getString("_id")));
        MainScreenActivity home = signInAs(driver);
        // The card opens the list only once the home has counted the trip under way.
        assertTrue(waitFor(() -> home.findViewById(R.id.activeTripsCount) != null
                && "1".equals(((TextView) home.findViewById(R.id.activeTripsCount)).getText().toString().replaceFirst("^0", ""))));
        tap(home.findViewById(R.id.activeCard));
        ActiveTripsActivity active = follow(home, ActiveTripsActivity.class);
        RecyclerView list = active.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Hank Hail") != null));
        tap(rowWithText(list, "Hank Hail"));
        assertTrue(waitFor(() -> started(active, DriverOnWayActivity.class)));
        org.robolectric.android.controller.ActivityController<DriverOnWayActivity> screen =
                Robolectric.buildActivity(DriverOnWayActivity.class, shadowOf(active).getNextStartedActivity());
        try {
            DriverOnWayActivity onWay = screen.setup().get();
            assertTrue(onWay.findViewById(R.id.map) != null);
            assertTrue(waitFor(() -> findWithText(onWay.getWindow().getDecorView(), "Hank Hail") != null));
            TextView status = onWay.findViewById(R.id.job_status_btn);
            assertEquals(onWay.getString(R.string.arrived), status.getText().toString());
            tap(status);
            assertTrue(waitFor(() -> onWay.getString(R.string.start_trip).equals(status.getText().toString())));
            assertEquals("arrived", serverTrip("Hank Hail").getString("jobStatus"));
            tap(status);
            assertTrue(waitFor(() -> onWay.getString(R.string.end_trip).equals(status.getText().toString())));
            assertEquals("started", serverTrip("Hank Hail").getString("jobStatus"));
            moveDevice(42.7483, -73.8017);
            tap(status);
            clickInDialog(R.id.ok_btn);
            assertTrue(waitFor(() -> started(onWay, NormalDynamicFarePaymentActivity.class) && onWay.isFinishing()));
            assertEquals("completed", serverTrip("Hank Hail").getString("jobStatus"));
            // No destination: priced to where it ended, 7.00 mi from the pickup ($10 for 2 mi, $2.50 a mile after).
            assertEquals(22.51, serverTrip("Hank Hail").getDouble("totalFare"), 0.05);
        } finally {
            // Closed as the user leaves it, so its socket listeners do not outlive this test.
            screen.pause().stop().destroy();
        }
    }
}
