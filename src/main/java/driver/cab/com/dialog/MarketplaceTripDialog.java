/*
 * Shows one marketplace trip in a dialog: pickup and drop-off addresses, trip miles, dead miles, a
 * vehicle-type label and the pay, above a map with both trip ends marked. newInstance stores the
 * trip, host fragment and activity and sets the shared static listener. onCreate restores the trip
 * from the arguments when needed and reads whether the driver's company wants routes drawn, and
 * onCreateView binds and fills the views. The embedded map arrives in onMapReady, which configures
 * it and calls createRoute; that places the markers, fits the camera and, when enabled, starts a
 * directions request whose result reaches onRoutingSuccess. The attempt and close buttons report
 * to the listener.
 */
package driver.cab.com.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.directions.route.AbstractRouting;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import driver.cab.com.DispatcherModule.ui.fragments.AlcMarketplaceFragment;
import driver.cab.com.R;
import driver.cab.com.communication.models.ALCTrip;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Route;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class MarketplaceTripDialog extends DialogFragment implements View.OnClickListener, OnMapReadyCallback, RoutingListener {

    private TargetLocation source, destination;
    /**
     * The trip being shown. newInstance sets it, or onCreate reads it back from the arguments
     * after the system recreates the dialog.
     */
    private ALCTrip assignsJob;
    /**
     * Static, so all instances share it. Each newInstance call replaces the listener for every
     * open dialog of this type, and so does a host fragment that is a listener when the dialog
     * attaches (onAttach).
     */
    static MarketplaceTripDialogClickListener myListener;
    /**
     * Used for clipboard copies and for the screen size in zoomMapToBounds; onAttach replaces it
     * with the attached activity.
     */
    private Activity myActivity;
    private AlcMarketplaceFragment fragment;

    @BindView(R.id.header)
    TextView name;
    @BindView(R.id.miles)
    TextView miles;
    /**
     * setViews fills this with the vehicle-type label (LIV, GUR or WAV).
     */
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.deadmiles)
    TextView deadmiles;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.status)
    TextView tripID;
    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.close_btn)
    ImageView close_btn;
    @BindView(R.id.forward_btn)
    LinearLayout forward_btn;
    @BindView(R.id.cancel_trip)
    TextView cancelTrip;

    private View fragmentView;
    private GoogleMap map;

    /**
     * Points the camera must fit. createRoute appends both trip ends on every call without
     * clearing, but repeated points leave the bounds unchanged.
     */
    private List<LatLng> latLngList;
    private boolean isRouteDraw = false;
    /**
     * True only when the saved profile has a driver company whose isRoute() is true; it decides
     * whether createRoute asks for driving directions.
     */
    private boolean drawRoute = false;

    private User user;

    /**
     * Replaced with a fresh builder on each zoomMapToBounds call, so points from earlier calls are
     * not kept.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    /**
     * The route lines onRoutingSuccess adds to the map.
     */
    private List<Polyline> polylines;
    private static final int[] COLORS = new int[]{
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary
    };

    /**
     * Route lines take their colour from this array by index modulo its length, so with five
     * entries the sixth route reuses the first colour.
     */
    private static final int[] COLORS_2 = new int[]{
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black
    };

    /**
     * The fields are set directly on the new instance; the trip is kept in the arguments too, for a
     * dialog the system recreates. assignsJob must be non-null before onCreateView, because
     * setViews reads it without checks.
     */
    public static MarketplaceTripDialog newInstance(MarketplaceTripDialogClickListener listener, AlcMarketplaceFragment fragment, Activity activity, ALCTrip assignsJob) {
        MarketplaceTripDialog dialogFragment = new MarketplaceTripDialog();
        myListener = listener;
        dialogFragment.fragment = fragment;
        dialogFragment.myActivity = activity;
        dialogFragment.assignsJob = assignsJob;
        Bundle args = new Bundle();
        // Stored under the key "trip", which onCreate reads when the field is empty.
        args.putParcelable("trip", assignsJob);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A recreated dialog never passes through newInstance, so this is the only place it gets
        // an activity for clipboard copies and screen metrics.
        myActivity = activity;
        // A dialog the system recreated (no newInstance call) reports to the marketplace it is on.
        if (getParentFragment() instanceof MarketplaceTripDialogClickListener) {
            myListener = (MarketplaceTripDialogClickListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogUpDown);
        // Only a recreated dialog reaches this branch, because newInstance already set the field
        // on a fresh one.
        if (assignsJob == null && getArguments() != null) {
            assignsJob = getArguments().getParcelable("trip");
        }
        // The profile or its company may be missing; in either case routes are not drawn.
        user = UserData.getProfileInfo(getContext());
        if (user != null && user.getDriverCompany() != null) {
            drawRoute = user.getDriverCompany().isRoute();
        } else {
            drawRoute = false;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_marketplace_trip, container, false);
        // Binding has to come before setViews, which writes into the bound fields.
        ButterKnife.bind(this, fragmentView);
        // Clearing the window background leaves only the inflated layout's own background visible.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        setViews();
        close_btn.setOnClickListener(this);
        forward_btn.setOnClickListener(this);
        cancelTrip.setOnClickListener(this);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map fragment sits inside this dialog's layout, so it is found through the child
        // fragment manager. The map itself arrives later, in onMapReady.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    private void setViews() {
        // Only the header is guarded. If getDueTime throws, the exception is logged and the header
        // keeps its layout text.
        try {
            name.setText("Pickup: " + assignsJob.getDueTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Joined as "address, city,state,zip", with a space only after the first comma. Because
        // this is string concatenation, a null part shows up as the text "null".
        String pickupAddress = assignsJob.getPuAddress() + ", " + assignsJob.getPuCity() + ","
                + assignsJob.getPuState() + "," + assignsJob.getPuZip();
        String dropAddress = assignsJob.getDoAddress() + ", " + assignsJob.getDoCity() + ","
                + assignsJob.getDoState() + "," + assignsJob.getDoZip();
        pickFrom.setText(pickupAddress);
        dropTo.setText(dropAddress);
        miles.setText(assignsJob.getTripMiles()+" Miles");
        deadmiles.setText("Dead Miles: "+assignsJob.getDistance());
        // Map the trip's service level to a short vehicle type label
        String serviceLevel = "LIV";
        // The match is exact and case-sensitive. For example, "Stretcher" gives GUR, "WC" gives
        // WAV, and any other value, such as "wheelchair" in lower case, stays LIV. A null service
        // level throws here.
        if (assignsJob.getServiceLevel().equals("GUR") || assignsJob.getServiceLevel().equals("Stretcher"))
            serviceLevel = "GUR";
        else if (assignsJob.getServiceLevel().equals("Wheelchair") || assignsJob.getServiceLevel().equals("Wheelchair Door to Door") || assignsJob.getServiceLevel().equals("WC"))
            serviceLevel = "WAV";
        duration.setText(serviceLevel);
        fare.setText(assignsJob.getPayAmount());

        // Tapping either address copies that whole joined address to the clipboard.
        pickFrom.setOnClickListener(view -> {
            Utils.setClipboard(myActivity, pickupAddress);
        });

        dropTo.setOnClickListener(view -> {
            Utils.setClipboard(myActivity, dropAddress);
        });
    }

    private void handleDate(RelativeTimeTextView relativeTimeTextView, String isoString) throws Exception {
        DateTime dateTime = DateUtils.parseIso(isoString);
        Date date1 = new Date(dateTime.getMillis());
        Date date2 = new Date();
        relativeTimeTextView.setText(DateUtils.printDifference(date1, date2));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Calls whichever listener the static field holds when the click happens. The forward
        // button also passes the trip; close passes none.
        switch (v.getId()) {
            case R.id.forward_btn:
                myListener.onMPAttemptButtonClick(MarketplaceTripDialog.this, myActivity, v, this.assignsJob);
                break;
            case R.id.close_btn:
                myListener.onMPCloseButtonClick(MarketplaceTripDialog.this, myActivity, v);
                break;
        }
    }

    /**
     * Does nothing until onMapReady has set the map.
     */
    public void createRoute() {
        if (map != null) {
            if (latLngList == null) {
                latLngList = new ArrayList<LatLng>();
            }

            // Removes earlier markers and lines so a second call does not draw them twice.
            map.clear();

            MarkerOptions source_maker = new MarkerOptions();
            MarkerOptions dest_maker = new MarkerOptions();
            LatLng source_latlng = null;
            LatLng dest_latlng = null;

            // Both trip ends come from the trip's pickup and drop-off coordinates.
            source_latlng = new LatLng(assignsJob.getPuLat(),
                    assignsJob.getPuLon());
            dest_latlng = new LatLng(assignsJob.getDoLat(),
                    assignsJob.getDoLon());

            source_maker.position(source_latlng);
            source_maker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_map));
            // An anchor of 0.5 on each axis centres the icon on the point instead of resting its
            // bottom edge there.
            source_maker.anchor(0.5f, 0.5f);

            dest_maker.position(dest_latlng);
            dest_maker.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_map));
            dest_maker.anchor(0.5f, 0.5f);

            map.addMarker(source_maker);
            map.addMarker(dest_maker);

            // Recording both ends gives zoomMapToBounds the two points it needs before it will
            // move the camera.
            latLngList.add(source_maker.getPosition());
            latLngList.add(dest_maker.getPosition());

            if (drawRoute) {
                // Asks for driving directions between the two ends with no alternatives. The
                // answer comes back asynchronously through this dialog's RoutingListener methods.
                Routing routing = new Routing.Builder()
                        .travelMode(AbstractRouting.TravelMode.DRIVING)
                        .withListener(this)
                        .alternativeRoutes(false)
                        .key(Route.GOOGLE_BROWSER_KEY_NEW)
                        .waypoints(source_latlng, dest_latlng)
                        .build();
                routing.execute();
            }

            isRouteDraw = true;

            // Fits both markers straight away. If a route arrives later, onRoutingSuccess moves
            // the camera again to the route's bounds.
            zoomMapToBounds();
        }
    }

    /**
     * Fits the camera to every recorded point, padded by 10% of the shorter screen side. Acts only
     * when at least two points (both trip ends) are recorded.
     */
    private void zoomMapToBounds() {
        builder = new LatLngBounds.Builder();
        if (latLngList != null && latLngList.size() > 1) {

            for (int i = 0; i < latLngList.size(); i++) {
                builder.include(latLngList.get(i));
            }

            if (builder != null && map != null) {
                try {
                    LatLngBounds bounds = builder.build();

                    // Uses the full screen size rather than the map view's size. For example, on a
                    // 1080 by 1920 screen the padding is 1080 × 0.10 = 108 px.
                    int width = myActivity.getResources().getDisplayMetrics().widthPixels;
                    int height = myActivity.getResources().getDisplayMetrics().heightPixels;
                    int padding = (int) (Math.min(width, height) * 0.10); // offset from edges of the map 10% of screen

                    CameraUpdate cu = CameraUpdateFactory
                            .newLatLngBounds(bounds, width, height, padding);
                    map.animateCamera(cu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Turns off the compass, tilting, the map toolbar and the my-location button.
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // With neither location permission granted, the method returns here: the map gets no
        // style, no markers and no route.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The my-location layer stays off even when permission is granted.
        map.setMyLocationEnabled(false);

        MapUtils.setMapStyle(map);

        // Zero padding lets the bounds fits use the whole map area.
        map.setPadding(0, 0, 0, 0);

        createRoute();
    }


    /**
     * On failure only the markers and the camera fit from createRoute remain.
     */
    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }

    /**
     * Ignored once the dialog is closed. Otherwise it moves the camera to the first route's
     * bounds and draws every returned route.
     */
    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
        // The result can arrive after the dialog is dismissed; getContext and getResources below
        // need the fragment to be attached.
        if (!isAdded()) {
            return;
        }
        if (route.size() > 0) {

            polylines = new ArrayList<Polyline>();

            CameraUpdate center = CameraUpdateFactory.newLatLngBounds(route.get(0).getLatLgnBounds(), Utils.pxToDp(getContext(), 64));
            map.animateCamera(center);

            if (polylines.size() > 0) {
                for (Polyline poly : polylines) {
                    poly.remove();
                }
            }

            for (int i = 0; i < route.size(); i++) {
                // With five colours, the index cycles 0 through 4 and then starts again.
                int colorIndex = i % COLORS_2.length;

                PolylineOptions polyOptions = new PolylineOptions();
                polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                // Each later route is drawn wider: 12, 15, 18 and so on.
                polyOptions.width(12 + i * 3);
                polyOptions.addAll(route.get(i).getPoints());
                Polyline polyline = map.addPolyline(polyOptions);
                polylines.add(polyline);

            }
        }
    }

    @Override
    public void onRoutingCancelled() {

    }

    /**
     * The host implements this to act on the dialog's buttons. Each call receives the dialog
     * itself, the activity and the clicked view.
     */
    public interface MarketplaceTripDialogClickListener {
        public void onMPAttemptButtonClick(DialogFragment dialog, Activity myActivity, View v, ALCTrip assignsJob);

        public void onMPCloseButtonClick(DialogFragment dialog, Activity myActivity, View v);
    }
}
