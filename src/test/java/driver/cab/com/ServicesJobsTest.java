package driver.cab.com;

import static driver.cab.com.DriverHomeJobsTest.me;
import static driver.cab.com.DriverHomeJobsTest.moveTo;
import static driver.cab.com.DriverHomeJobsTest.newDriver;
import static driver.cab.com.DriverHomeJobsTest.startGpsService;
import static driver.cab.com.DriverHomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.UserData;

public class ServicesJobsTest extends AppTestBase {

    @Test
    public void theLocationServiceReportsTheDriversPositionToTheServer() throws Exception {
        JSONObject driver = newDriver("Gus Gps");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        String token = UserData.getToken(home);
        GPSService gps = startGpsService(home);

        moveTo(42.712345, -73.801234);

        assertTrue(waitFor(() -> latitude(token) == 42.7123));
        assertEquals(-73.8012, me(token).getDouble("longitude"), 0);
        gps.onDestroy();
    }

    @Test
    public void fixesWithinTheUpdateIntervalAreNotSentAgain() throws Exception {
        JSONObject driver = newDriver("Ivy Interval");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        String token = UserData.getToken(home);
        GPSService gps = startGpsService(home);
        moveTo(42.60, -73.70);
        assertTrue(waitFor(() -> latitude(token) == 42.6));
        // While the home still looks the address up, it sends each fix again: wait for the address.
        assertTrue(waitFor(() -> !text(home, R.id.currentLocAddressTV).contains("Loading")));

        advance(2000);
        moveTo(42.61, -73.71);
        waitFor(() -> false, 1500);

        assertEquals(42.6, latitude(token), 0);
        assertEquals(42.61, GPSService.LATITUDE, 0);
        gps.onDestroy();
    }

    @Test
    public void losingTheNetworkShowsTheOfflineBarUntilItIsBack() throws Exception {
        JSONObject driver = newDriver("Nia Network");
        MainScreenActivity home = signIn(driver.getString("email"), "pass123");
        View bar = home.findViewById(R.id.no_internet_bar);

        connectivity(false);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(home.getString(R.string.please_enable_your_internet), text(home, R.id.no_internet_bar_tv));

        connectivity(true);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** The device's network goes away or comes back, and the system says so. */
    private static void connectivity(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> false, 100);
    }

    private static double latitude(String token) {
        try {
            return me(token).optDouble("latitude", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
