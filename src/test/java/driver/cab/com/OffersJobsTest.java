package driver.cab.com;

import static driver.cab.com.DriverHomeJobsTest.clickDrawerItem;
import static driver.cab.com.DriverHomeJobsTest.createTrip;
import static driver.cab.com.DriverHomeJobsTest.frames;
import static driver.cab.com.DriverHomeJobsTest.newDriver;
import static driver.cab.com.DriverHomeJobsTest.moveTo;
import static driver.cab.com.DriverHomeJobsTest.signInByRest;
import static driver.cab.com.DriverHomeJobsTest.startGpsService;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.socket.client.IO;
import io.socket.client.Socket;

import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.CompanyJobCallActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.GPSService;
import driver.cab.com.ui.fragments.AssignJobListFragment;

public class OffersJobsTest extends AppTestBase {

    @Test
    public void acceptingAnOfferedTripMovesItToUpcoming() throws Exception {
        JSONObject driver = newDriver("Ada Accept");
        JSONObject trip = createTrip(driver.getString("_id"), DateTime.now(COMPANY_ZONE).plusHours(2),
                "Olive Offer", "7 Hudson Ave, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        RecyclerView list = openAssignedTrips(home);
        assertTrue(waitFor(() -> rowText(list, 0, R.id.header).equals("Olive Offer")));

        list.getChildAt(0).findViewById(R.id.accept).performClick();

        // The list is asked again after the server's answer: the trip is no longer offered, and the
        // upcoming tab (accepted trips, as the server now lists them) holds it.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
        home.findViewById(R.id.upcoming).performClick();
        assertTrue(waitFor(() -> rowText(list, 0, R.id.header).equals("Olive Offer")));
    }

    @Test
    public void rejectingAnOfferedTripHandsItBackToDispatch() throws Exception {
        JSONObject driver = newDriver("Rex Reject");
        createTrip(driver.getString("_id"), DateTime.now(COMPANY_ZONE).plusHours(3),
                "Rudy Return", "3 State St, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        RecyclerView list = openAssignedTrips(home);
        assertTrue(waitFor(() -> rowText(list, 0, R.id.header).equals("Rudy Return")));

        list.getChildAt(0).findViewById(R.id.reject).performClick();

        // Off the driver's list in both tabs, and back among the company's unassigned trips.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0
                && home.findViewById(R.id.counter).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.upcoming).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aTripTheDispatcherSendsRingsAndAcceptingItStartsIt() throws Exception {
        JSONObject driver = newDriver("Cal Call");
        JSONObject trip = createTrip("", DateTime.now(COMPANY_ZONE).plusMinutes(20),
                "Dora Dispatch", "12 Lark St, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        moveTo(42.655, -73.76);

        // The dispatcher, on another device, assigns the trip to this driver.
        Socket dispatcher = IO.socket("http://localhost:" + server.port(),
                queryToken(signInByRest("dispatcher@example.com", "dispatch123")));
        dispatcher.connect();
        assertTrue(waitFor(dispatcher::connected));
        dispatcher.emit("driverAssignedJob", new JSONObject().put("assignId", trip.getString("_id"))
                .put("driverId", driver.getString("_id")));

        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompanyJobCallActivity.class.getName(), ring.getComponent().getClassName());
        CompanyJobCallActivity call = Robolectric.buildActivity(CompanyJobCallActivity.class, ring).setup().get();
        assertEquals("1", ((TextView) call.findViewById(R.id.numbers)).getText().toString());

        call.findViewById(R.id.accept_btn).performClick();

        assertTrue(waitFor(() -> shadowOf(call).peekNextStartedActivity() != null));
        Intent onWay = shadowOf(call).getNextStartedActivity();
        assertEquals(CompanyDriverOnWayActivity.class.getName(), onWay.getComponent().getClassName());
        assertTrue(call.isFinishing());
        dispatcher.disconnect();
        gps.onDestroy();
    }

    @Test
    public void aRingingTripLeftByBackStaysClosedWhenItsAnswerTimeRunsOut() throws Exception {
        JSONObject driver = newDriver("Bea Back");
        JSONObject trip = createTrip("", DateTime.now(COMPANY_ZONE).plusMinutes(20),
                "Bo Back", "4 Elk St, Albany");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        GPSService gps = startGpsService(home);
        Socket dispatcher = IO.socket("http://localhost:" + server.port(),
                queryToken(signInByRest("dispatcher@example.com", "dispatch123")));
        dispatcher.connect();
        assertTrue(waitFor(dispatcher::connected));
        dispatcher.emit("driverAssignedJob", new JSONObject().put("assignId", trip.getString("_id"))
                .put("driverId", driver.getString("_id")));
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ActivityController<CompanyJobCallActivity> call = Robolectric.buildActivity(CompanyJobCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        call.get().onBackPressed();
        call.pause().stop().destroy();
        // The 8 seconds the call screen gives for an answer pass after it has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));

        assertEquals(MainScreenActivity.class.getName(), shadowOf(call.get()).getNextStartedActivity().getComponent().getClassName());
        dispatcher.disconnect();
        gps.onDestroy();
    }

    static IO.Options queryToken(String token) {
        IO.Options o = new IO.Options();
        o.forceNew = true;
        o.query = "token=" + token;
        return o;
    }

    static RecyclerView openAssignedTrips(MainScreenActivity home) {
        home.findViewById(R.id.drawer_button).performClick();
        frames(home);
        clickDrawerItem(home, home.getString(R.string.assigned_job));
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AssignJobListFragment));
        waitFor(() -> home.findViewById(R.id.list) != null);
        return home.findViewById(R.id.list);
    }

    static String rowText(RecyclerView list, int row, int id) {
        if (list.getChildCount() <= row) return "";
        TextView t = list.getChildAt(row).findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

}
