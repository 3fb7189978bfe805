package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.AssignJobListFragment;
import driver.cab.com.ui.fragments.AssignTripDetailFragment;
import driver.cab.com.utils.SharedPrefers;

public class AssignedTripsJobsTest extends TripJobsBase {

    /** E1: an offered trip shows in the offered tab; accepting it moves it to upcoming and the stand-in holds it accepted. */
    @Test
    public void driverAcceptsAnOfferedTripFromTheList() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 90, "Olive Offered");
        MainScreenActivity home = signIn(driver.getString("email"), PASSWORD);

        openDrawerItem(home, R.string.assigned_job);
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AssignJobListFragment));
        RecyclerView list = home.findViewById(R.id.list);
        assertTrue(waitFor(() -> rowWithText(list, "Olive Offered") != null));
        assertTrue(home.findViewById(R.id.offer).isSelected());

        View row = rowWithText(list, "Olive Offered");
        row.findViewById(R.id.accept).performClick();
        assertTrue(waitFor(() -> "accepted".equals(status(driver, trip))));
        assertTrue(waitFor(() -> rowWithText(list, "Olive Offered") == null));
        home.findViewById(R.id.upcoming).performClick();
        assertNotNull(rowWithText(list, "Olive Offered"));
    }

    /** E1: the detail shows the trip; Accept accepts it, then Start starts the job and opens the on-the-way screen. */
    @Test
    public void driverAcceptsAndStartsATripFromItsDetail() throws Exception {
        JSONObject driver = newDriver();
        JSONObject trip = createTrip(driver.getString("_id"), 30, "Stella Start");
        MainScreenActivity home = signIn(driver.getString("email"), PASSWORD);
        atTheDepot();
        // The driver clocked in and did the day's vehicle checklist earlier today.
        timeIn(driver);
        SharedPrefers.saveLong(home, "last_date", System.currentTimeMillis());

        AssignTripDetailActivity detail = openTrip(home, "Stella Start");
        assertEquals(detail.getString(R.string.t_id) + " " + trip.getString("tripId"), text(detail, R.id.trip_Id));
        assertEquals("12 Elm Street, Albany, NY", text(detail, R.id.pick_from));
        assertEquals(detail.getString(R.string.accept), text(detail, R.id.okay));
        detail.findViewById(R.id.okay).performClick();
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("accepted", status(driver, trip));

        home.findViewById(R.id.upcoming).performClick();
        AssignTripDetailActivity again = openTrip(home, "Stella Start");
        assertEquals(again.getString(R.string.start_), text(again, R.id.okay));
        again.findViewById(R.id.okay).performClick();
        assertTrue(waitFor(() -> started(again, CompanyDriverOnWayActivity.class)));
        assertTrue(again.isFinishing());
        assertEquals("inprogress", status(driver, trip));
        CompanyDriverOnWayActivity onWay = follow(again, CompanyDriverOnWayActivity.class);
        assertNotNull(onWay);
    }

    private static String status(JSONObject driver, JSONObject trip) {
        try {
            JSONObject t = manifestTrip(token(driver.getString("email"), PASSWORD), trip.getString("_id"));
            return t == null ? null : t.getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
