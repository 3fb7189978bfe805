package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.AllTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DispatcherModule.ui.activities.ForwardedTripsListActivity;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.MainFragmentDriver;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.SupportFragment;

/** Forwarding a trip (to another company or the marketplace), the home screen's late replies, and a driver's cancelled trips. */
public class ForwardingJobsTest extends DriverAreaTestBase {

    /** From the dispatcher's trip list, the trip's drop/forward dialog goes to the target picked in it. */
    private static DispatcherDashboardActivity forward(String tripId, String target) {
        MainScreenActivity home = signInAsDispatcher();
        assertTrue(waitFor(() -> WebIO.getInstance().connected()));
        shown(home).getView().findViewById(R.id.dashboard_btn).performClick();
        DispatcherDashboardActivity dash = follow(home, DispatcherDashboardActivity.class);
        dash.findViewById(R.id.top_layout).performClick();
        AllTripsActivity trips = follow(dash, AllTripsActivity.class);
        RecyclerView list = trips.findViewById(R.id.list);
        DispatcherJobsTest.waitRow(list, tripId, "Dana Driver").findViewById(R.id.cancel_trip).performClick();
        waitFor(() -> false, 300);
        CancelDropResionDialog dialog = (CancelDropResionDialog) trips.getSupportFragmentManager().findFragmentByTag("drop_fwd_dialog");
        Spinner spinner = dialog.getView().findViewById(R.id.attendee_spinner);
        int i = 0;
        while (!target.equals(text(spinner.getAdapter().getView(i, null, spinner)))) i++;
        spinner.setSelection(i);
        layOut(dialog.getView());
        dialog.getView().findViewById(R.id.reason1).performClick();
        assertTrue(waitFor(() -> DispatcherJobsTest.row(list, tripId, "Dana Driver") == null));
        return dash;
    }

    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void tripForwardedToAnotherCompanyIsListedAsForwarded() throws Exception {
        String trip = DispatcherJobsTest.createTrip("Fern Cole", 95, "\"driver\":\"5f1a00000000000000000d01\"");
        DispatcherDashboardActivity dash = forward(trip, "Hudson Valley Rides");
        DispatcherJobsTest.waitRow(dash.findViewById(R.id.list), "Forwarded Trips").performClick();
        ForwardedTripsListActivity forwarded = follow(dash, ForwardedTripsListActivity.class);
        RecyclerView list = forwarded.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains(trip) && listText(list).contains("Fern Cole")));
        // It has left the company's own marketplace for the other company's.
        assertTrue(!emit(tokenOf("driver@example.com", "driver123"), "getMarketPlaceTrips", new JSONObject()).toString().contains(trip));
    }

    @Test
    public void tripForwardedToTheMarketplaceIsOfferedToDrivers() throws Exception {
        String trip = DispatcherJobsTest.createTrip("Gus Hale", 105, "\"driver\":\"5f1a00000000000000000d01\"");
        forward(trip, RuntimeEnvironment.getApplication().getString(R.string.marketplace));
        assertEquals("Trip forwarded to the marketplace", ShadowToast.getTextOfLatestToast());
        String market = emit(tokenOf("driver@example.com", "driver123"), "getMarketPlaceTrips", new JSONObject()).toString();
        assertTrue(market.contains(trip));
        String forwarded = emit(tokenOf("dispatcher@example.com", "dispatch123"), "getDispatchForwardTrips", new JSONObject()).toString();
        assertTrue(!forwarded.contains(trip));
    }

    /** Taps a drawer item; the screen it opens shows at once, before any reply is handled. */
    private static void tapDrawer(MainScreenActivity home, int title) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        tapRow(home.findViewById(R.id.nav_view), home.getString(title));
        drawer.closeDrawer(GravityCompat.START, false);
        home.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void homeLeftAndReenteredThenSupportOpenedAtOnceKeepsRunning() throws Exception {
        JSONObject driver = DriverHomeJobsTest.newDriver("Ivo Return");
        DriverHomeJobsTest.createTrip(driver.getString("_id"), DateTime.now(COMPANY_ZONE).plusMinutes(40),
                "Rita Moss", "3 Oak St, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        assertTrue(waitFor(() -> shown(home) instanceof MainFragmentDriver && WebIO.getInstance().connected()));
        drawerItem(home, R.string.support);
        tapDrawer(home, R.string.home);
        tapDrawer(home, R.string.support);
        // The replies to the home screen that was left come in now.
        waitFor(() -> false, 1500);
        assertTrue(shown(home) instanceof SupportFragment);
        drawerItem(home, R.string.home);
        RecyclerView counters = home.findViewById(R.id.bottom_list);
        assertTrue(waitFor(() -> shown(home) instanceof MainFragmentDriver && listText(counters).contains("Assigned")));
    }

    /** Trips the dispatcher cancelled before and after their start, and one the driver cancelled, are counted and listed alike. */
    @Test
    public void cancelledCounterListsTheDaysCancelledTrip() throws Exception {
        JSONObject driver = DriverHomeJobsTest.newDriver("Cora Vance");
        DateTime soon = DateTime.now(COMPANY_ZONE).plusMinutes(30);
        JSONObject before = DriverHomeJobsTest.createTrip(driver.getString("_id"), soon, "Lena Park", "7 Dove St, Albany");
        JSONObject after = DriverHomeJobsTest.createTrip(driver.getString("_id"), soon, "Milo Reed", "9 Dove St, Albany");
        JSONObject own = DriverHomeJobsTest.createTrip(driver.getString("_id"), soon, "Nina Holt", "11 Dove St, Albany");
        String token = tokenOf(driver.getString("email"), "pass123");
        String dispatcher = tokenOf("dispatcher@example.com", "dispatch123");
        emit(token, "startAssignedJob", new JSONObject().put("assignId", after.getString("_id")));
        for (JSONObject trip : new JSONObject[]{before, after})
            emit(dispatcher, "updateAssignedJob", new JSONObject().put("assignId", trip.getString("_id")).put("jobStatus", "cancelled")
                    .put("changeReason", "Member called off"));
        emit(token, "updateAssignedJob", new JSONObject().put("assignId", own.getString("_id")).put("jobStatus", "cancelled")
                .put("status", "cancelled").put("changeReason", "Vehicle broke down"));
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        RecyclerView counters = home.findViewById(R.id.bottom_list);
        assertTrue(waitFor(() -> listText(counters).contains("03\nCancelled")));
        tapRow(counters, "Cancelled");
        ActiveDriverTripsActivity cancelled = follow(home, ActiveDriverTripsActivity.class);
        RecyclerView list = cancelled.findViewById(R.id.list);
        assertTrue(waitFor(() -> listText(list).contains("Lena Park") && listText(list).contains("Milo Reed") && listText(list).contains("Nina Holt")));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
