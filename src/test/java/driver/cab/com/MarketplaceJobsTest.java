package driver.cab.com;

import static driver.cab.com.DispatcherJobsTest.createTrip;
import static driver.cab.com.DispatcherJobsTest.deviceMap;
import static driver.cab.com.DispatcherJobsTest.open;
import static driver.cab.com.DispatcherJobsTest.row;
import static driver.cab.com.DispatcherJobsTest.tile;
import static driver.cab.com.DispatcherJobsTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;
import driver.cab.com.DispatcherJobsTest.DeviceMap;
import driver.cab.com.DispatcherModule.ui.activities.AlcMarketplaceActivity;
import driver.cab.com.DispatcherModule.ui.activities.CtcMarketplaceActivity;
import driver.cab.com.DispatcherModule.ui.fragments.AlcMarketplaceFragment;
import driver.cab.com.communication.models.ALCTrip;
import driver.cab.com.dialog.MarketplaceTripDialog;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;

import driver.cab.com.ui.GoToMarketPlaceActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.MarketplaceDetailsActivity;
import driver.cab.com.ui.fragments.MarketplaceDetailsFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.SharedPrefers;

public class MarketplaceJobsTest extends AppTestBase {

    @After
    public void leaveScreens() {
        new DispatcherJobsTest().leaveScreens();
    }

    @Test
    public void driverTakesATripFromTheMarketplace() throws Exception {
        String open = createTrip("Una Bell", 150, null);
        String taken = createTrip("Una Bell", 160, "\"driver\":\"5f1a00000000000000000d01\"");
        String other = createTrip("Ned Fox", 170, null);
        MainScreenActivity home = DispatcherJobsTest.signedIn(signInAsDriver());
        home.findViewById(R.id.marketplace_card).performClick();
        GoToMarketPlaceActivity market = open(home, GoToMarketPlaceActivity.class);
        RecyclerView list = market.findViewById(R.id.list);
        waitRow(list, open, "Una Bell").performClick();
        assertNull(row(list, taken));
        MarketplaceDetailsActivity detail = open(market, MarketplaceDetailsActivity.class);
        ((MarketplaceDetailsFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(deviceMap().map);
        assertTrue(waitFor(() -> DispatcherJobsTest.text(detail.findViewById(android.R.id.content)).contains("Una Bell")));
        detail.findViewById(R.id.okay).performClick();
        assertTrue(waitFor(detail::isFinishing));
        DispatcherJobsTest.back(detail, market);
        assertTrue(waitFor(() -> row(list, other) != null && row(list, open) == null));
    }

    @Test
    public void dispatcherClaimsABrokerCtcTrip() {
        DispatcherDashboardActivity dash = DispatcherJobsTest.openDashboard();
        CtcMarketplaceActivity ctc = tile(dash, "CTC Marketplace", CtcMarketplaceActivity.class);
        RecyclerView list = ctc.findViewById(R.id.list);
        View card = waitRow(list, "Alex Member", "45 Lark Street");
        assertEquals("Claim\n", DispatcherJobsTest.text(card.findViewById(R.id.forward_btn)));
        for (String shown : DispatcherJobsTest.text(card).split("\n"))
            assertFalse(shown, Arrays.asList("Status", "Driver time", "Escorts", "Forwarded", "Action time",
                    "Cancel trip", "Forward", "Waiting since", "Timestamp").contains(shown));
        card.findViewById(R.id.forward_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok_btn).performClick();
        assertTrue(waitFor(() -> row(list, "Alex Member") == null));
        assertEquals("Trip R-9001 claimed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatcherBooksAnAlcTripForADriver() throws Exception {
        DispatcherDashboardActivity dash = DispatcherJobsTest.openDashboard();
        AlcMarketplaceActivity opened = tile(dash, "NEMT Marketplace", AlcMarketplaceActivity.class);
        DeviceMap map = deviceMap();
        ((AlcMarketplaceFragment) opened.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(map.map);
        ALCTrip[] trip = new ALCTrip[1];
        assertTrue(waitFor(() -> {
            for (Object tag : map.tags())
                if (tag instanceof ALCTrip && "alc-7001".equals(((ALCTrip) tag).getBoltTripId())) trip[0] = (ALCTrip) tag;
            return trip[0] != null;
        }));
        map.tap(trip[0]);
        waitFor(() -> false, 200);
        // The device turns with the trip's card open: the card comes back with its trip.
        AlcMarketplaceActivity alc = DispatcherJobsTest.turn(opened);
        AlcMarketplaceFragment fragment = (AlcMarketplaceFragment) alc.getSupportFragmentManager().findFragmentById(R.id.container);
        waitRow(alc.findViewById(R.id.drivers_list), "Dana").performClick();
        MarketplaceTripDialog card = (MarketplaceTripDialog) fragment.getChildFragmentManager().findFragmentByTag("alc_trip");
        assertTrue(DispatcherJobsTest.text(card.getView()).contains("300 Washington Ave"));
        // The card's map shows each trip end under its own icon, both in view.
        CardMap cardMap = new CardMap();
        withReadableMapFactories(() -> card.onMapReady(cardMap.map));
        LatLng pickup = new LatLng(trip[0].getPuLat(), trip[0].getPuLon()), dropOff = new LatLng(trip[0].getDoLat(), trip[0].getDoLon());
        assertEquals(pickup, cardMap.at(R.drawable.pickup_map));
        assertEquals(dropOff, cardMap.at(R.drawable.destination_map));
        assertNotNull("the camera was not fitted", cardMap.wrapper);
        LatLngBounds shown = (LatLngBounds) ObjectWrapper.unwrap((IObjectWrapper) cardMap.wrapper);
        assertTrue(shown.contains(pickup) && shown.contains(dropOff));
        // Taking the trip closes the card before its route is found.
        card.getView().findViewById(R.id.forward_btn).performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        assertTrue(waitFor(() -> "Trip alc-7001 taken for Dana Driver".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(() -> alc.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE));
    }

    /** A trip card's map: keeps the options of each marker put on it; its wrapper is what the camera was last moved to. */
    static final class CardMap extends DispatcherJobsTest.Part {
        final List<MarkerOptions> markers = new ArrayList<>();
        final GoogleMap map = new GoogleMap((IGoogleMapDelegate) DispatcherJobsTest.proxy(IGoogleMapDelegate.class, this));

        @Override
        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
            if (a != null && a.length == 1 && a[0] instanceof MarkerOptions) markers.add((MarkerOptions) a[0]);
            return super.invoke(p, m, a);
        }

        /** Where the marker with the given drawable as icon stands. */
        LatLng at(int drawable) {
            for (MarkerOptions o : markers)
                if (Integer.valueOf(drawable).equals(ObjectWrapper.unwrap(o.getIcon().zza()))) return o.getPosition();
            return null;
        }
    }

    /** Runs the step with the map factories handing out what they are asked for (an icon its drawable, a camera move its bounds). */
    static void withReadableMapFactories(Runnable step) throws Exception {
        List<Field> fields = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Class<?> factory : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class})
            for (Field f : factory.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && f.getType().isInterface()) {
                    f.setAccessible(true);
                    fields.add(f);
                    before.add(f.get(null));
                    f.set(null, DispatcherJobsTest.proxy(f.getType(), new DispatcherJobsTest.Part() {
                        @Override
                        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                            return m.getReturnType() == IObjectWrapper.class && a != null ? ObjectWrapper.wrap(a[0]) : super.invoke(p, m, a);
                        }
                    }));
                }
        try {
            step.run();
        } finally {
            for (int i = 0; i < fields.size(); i++) fields.get(i).set(null, before.get(i));
        }
    }

    /** The driver opens the trip from the marketplace list; its detail shows the member once the map is ready. */
    private MarketplaceDetailsActivity marketTripDetail(MainScreenActivity home, String trip, String member) {
        home.findViewById(R.id.marketplace_card).performClick();
        GoToMarketPlaceActivity market = open(home, GoToMarketPlaceActivity.class);
        waitRow(market.findViewById(R.id.list), trip).performClick();
        MarketplaceDetailsActivity detail = open(market, MarketplaceDetailsActivity.class);
        ((MarketplaceDetailsFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(deviceMap().map);
        assertTrue(waitFor(() -> DispatcherJobsTest.text(detail.findViewById(android.R.id.content)).contains(member)));
        return detail;
    }

    @Test
    public void tripTakenMeanwhileCannotBeTaken() throws Exception {
        String trip = createTrip("Vera Kim", 140, null);
        MainScreenActivity home = DispatcherJobsTest.signedIn(signInAsDriver());
        MarketplaceDetailsActivity detail = marketTripDetail(home, trip, "Vera Kim");
        // Meanwhile the dispatcher gives the trip to another driver.
        String other = DispatcherJobsTest.rest("POST", "/api/drivers/dispatcher",
                "{\"firstName\":\"Wes\",\"lastName\":\"Cole\",\"legalName\":\"Wes Cole\",\"contactNumber\":\"5185550188\"}")
                .getJSONObject("driver").getString("_id");
        DispatcherJobsTest.rest("POST", "/api/assigns/selectedtrips",
                "{\"trips\":[\"" + DispatcherJobsTest.assignIds.get(trip) + "\"],\"driver\":\"" + other + "\"}");
        detail.findViewById(R.id.okay).performClick();
        assertTrue(waitFor(() -> DispatcherJobsTest.text(detail.getWindow().getDecorView()).contains("This trip was already taken")));
        assertFalse(detail.isFinishing());
    }

    /** Each navigate icon of a trip's detail starts navigation to its own address: pickup, then drop-off. */
    @Test
    public void navigateIconsLeadToPickupAndDropOff() throws Exception {
        String trip = createTrip("Nina Nav", 145, null);
        MainScreenActivity home = DispatcherJobsTest.signedIn(signInAsDriver());
        SharedPrefers.saveString(home, "prefSelectedNavigationApp", "Google Maps");
        MarketplaceDetailsActivity detail = marketTripDetail(home, trip, "Nina Nav");
        detail.findViewById(R.id.im1).performClick();
        assertEquals("google.navigation:q=42.655,-73.76&mode=d", shadowOf(detail).getNextStartedActivity().getDataString());
        waitFor(() -> false, 100);
        detail.findViewById(R.id.im2).performClick();
        assertEquals("google.navigation:q=42.653,-73.775&mode=d", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** Outside pickup mode every tap on Map wipes the map and draws the car, pickup and drop-off pins again. */
    @Test
    public void mapTappedAgainDrawsItsPinsAgain() throws Exception {
        String trip = createTrip("Mia Maps", 135, null);
        MainScreenActivity home = DispatcherJobsTest.signedIn(signInAsDispatcher());
        ActivityUtils.startMarketplaceDetail(home, DispatcherJobsTest.assignIds.get(trip), false, "");
        MarketplaceDetailsActivity detail = open(home, MarketplaceDetailsActivity.class);
        DeviceMap map = deviceMap();
        ((MarketplaceDetailsFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).onMapReady(map.map);
        assertTrue(waitFor(() -> DispatcherJobsTest.text(detail.findViewById(android.R.id.content)).contains("Mia Maps")));
        int before = map.markers.size();
        detail.findViewById(R.id.map_btn).performClick();
        assertTrue(waitFor(() -> map.markers.size() == before + 3));
        detail.findViewById(R.id.detals).performClick();
        waitFor(() -> false, 100);
        detail.findViewById(R.id.map_btn).performClick();
        assertTrue(waitFor(() -> map.markers.size() == before + 6));
    }

    /** The stand-in's stored document of the collection with the given id, for what no request of the stand-in sets. */
    private static ObjectNode stored(String collection, String id) throws Exception {
        Field f = StandInServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        Method get = store.getClass().getDeclaredMethod("get", String.class, String.class);
        get.setAccessible(true);
        return (ObjectNode) get.invoke(store, collection, id);
    }

    /** The dispatcher opens the trip's detail, as the system starts it (the controller, to leave it); its map is not ready yet. */
    private static ActivityController<MarketplaceDetailsActivity> dispatcherTripDetail(String trip) {
        MainScreenActivity home = DispatcherJobsTest.signedIn(signInAsDispatcher());
        ActivityUtils.startMarketplaceDetail(home, DispatcherJobsTest.assignIds.get(trip), false, "");
        return Robolectric.buildActivity(MarketplaceDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static MarketplaceDetailsFragment fragment(MarketplaceDetailsActivity detail) {
        return (MarketplaceDetailsFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean shows(MarketplaceDetailsActivity detail, String text) {
        return DispatcherJobsTest.text(detail.getWindow().getDecorView()).contains(text);
    }

    /** Location was not allowed: the map is ready without the my-location layer, and the trip's detail still shows. */
    @Test
    public void detailShowsWithoutLocationPermission() throws Exception {
        String trip = createTrip("Lee Nomap", 150, null);
        MarketplaceDetailsActivity detail = dispatcherTripDetail(trip).get();
        GoogleMap map = deviceMap().map;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fragment(detail).onMapReady(map);
        assertTrue(waitFor(() -> shows(detail, "Lee Nomap")));
    }

    /** The trip's attachment cannot be downloaded: the dispatcher is told, and no broken file is opened. */
    @Test
    public void attachmentThatFailsToDownloadIsNotOpened() throws Exception {
        String trip = createTrip("Ada Attach", 150, null);
        stored("assigns", DispatcherJobsTest.assignIds.get(trip)).put("attachment", "http://127.0.0.1:" + server.port() + "/files/gone-" + trip + ".pdf");
        MarketplaceDetailsActivity detail = dispatcherTripDetail(trip).get();
        fragment(detail).onMapReady(deviceMap().map);
        assertTrue(waitFor(() -> shows(detail, "Ada Attach")));
        detail.findViewById(R.id.pdf_btn).performClick();
        String error = detail.getString(R.string.error_occured);
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null || shows(detail, error)));
        assertNull("the failed download was opened", shadowOf(detail).peekNextStartedActivity());
        assertTrue(shows(detail, error));
    }

    /** The member snapshots are asked for, the dispatcher leaves the trip, then the connection drops: the app goes on. */
    @Test
    public void snapshotsFailingAfterLeavingKeepTheAppRunning() throws Exception {
        String trip = createTrip("Sam Snap", 150, "\"driver\":\"5f1a00000000000000000d01\"");
        // The driver has started the trip.
        DriverAreaTestBase.emit(DriverAreaTestBase.tokenOf("driver@example.com", "driver123"), "startAssignedJob",
                new org.json.JSONObject().put("assignId", DispatcherJobsTest.assignIds.get(trip)));
        // The company has the camera feature, so its dispatchers see the member snapshots.
        ObjectNode company = stored("companies", DispatcherJobsTest.rest("GET", "/api/users/me", null)
                .getJSONObject("user").getJSONObject("driverCompany").getString("_id"));
        company.put("isCamera", true);
        try {
            ActivityController<MarketplaceDetailsActivity> detail = dispatcherTripDetail(trip);
            // From here the server takes the app's requests and never answers.
            java.net.ServerSocket stalled = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Field retrofit = MyApplication.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            retrofit.set(MyApplication.getApplication(), MyApplication.getApplication().getRetrofit().newBuilder()
                    .baseUrl("http://" + stalled.getInetAddress().getHostAddress() + ":" + stalled.getLocalPort() + "/api/").build());
            fragment(detail.get()).onMapReady(deviceMap().map);
            // The trip shows, and its member snapshots are asked for.
            assertTrue(waitFor(() -> shows(detail.get(), "Sam Snap")));
            detail.pause().stop().destroy();
            // Then the connection drops, and the request fails.
            stalled.close();
            waitFor(() -> false, 1000);
        } finally {
            company.put("isCamera", false);
        }
    }

    /** The dispatcher clones a trip and leaves before the screen closes by itself: the app goes on. */
    @Test
    public void cloneLeftWithinASecondKeepsTheAppRunning() throws Exception {
        String trip = createTrip("Cole Clone", 150, null);
        ActivityController<MarketplaceDetailsActivity> c = dispatcherTripDetail(trip);
        MarketplaceDetailsActivity detail = c.get();
        fragment(detail).onMapReady(deviceMap().map);
        assertTrue(waitFor(() -> shows(detail, "Cole Clone")));
        detail.findViewById(R.id.clone_trip).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok_btn).performClick();
        assertTrue(waitFor(() -> shows(detail, detail.getString(R.string.this_trip_has_been_closed_successfully))));
        c.pause().stop().destroy();
        advance(1000);
    }
}
