/*
 * Shows one marketplace trip in a dialog, with its details and a small map of its pickup and
 * drop-off points. newInstance stores the trip, its index and a listener, and onCreate restores
 * the trip from the arguments when the system has recreated the dialog. Once the views exist,
 * setViews fills in the texts and the map loads asynchronously. When the map is ready it is styled
 * and given both markers, the camera is fitted to them and a driving route is requested; the
 * result comes back in onRoutingSuccess. The claim and close buttons report back through the
 * static CtcTripDialogClickListener.
 */
package driver.cab.com.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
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

import butterknife.ButterKnife;

import com.directions.route.AbstractRouting;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import driver.cab.com.DispatcherModule.models.CtcMarketObject;
import driver.cab.com.DispatcherModule.ui.fragments.CtcMarketplaceTripsMapFragment;
import driver.cab.com.R;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CtcTripDialog extends DialogFragment implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, RoutingListener {

    /**
     * Static, so it is shared by every instance; the listener from the latest newInstance call is
     * the one every open dialog reports to, until a dialog attaches to a host fragment that is a
     * listener (onAttach).
     */
    static CtcTripDialogClickListener myListener;
    /**
     * Route lines pick their colour from this array by i % COLORS.length, so with five entries a
     * sixth route uses the first entry again.
     */
    private static final int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    private Activity myActivity;
    /**
     * zoomMapToBounds replaces this builder with a new one on every call, so points from an
     * earlier fit are not kept.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    //views
    LinearLayout main, top_bar, l3;
    TextView job_type, job_time, invoice, company_name, pick_address, address_des, distance, appointment_date, status, cancel_reason , sorder_id;
    LinearLayout forward_btn;
    ImageView imageView3, standing_order_stamp, close_btn;
    private CtcMarketplaceTripsMapFragment mapFragment;
    private View fragmentView;

    /**
     * Position of the trip, passed unchanged to onCtcClaimButtonClick along with the trip itself.
     */
    private int index;
    private CtcMarketObject object;

    //maps
    private GoogleMap map;
    /**
     * Points the camera is fitted to: drop-off first, then pickup, rebuilt by setMarkers.
     */
    private List<LatLng> latLngList;
    /**
     * Route lines now on the map; they are removed before a new routing result is drawn.
     */
    private List<Polyline> polylines;

    public CtcTripDialog() {

    }

    /**
     * Values are kept in fields; the trip and its index are kept in the arguments too, for a dialog
     * the system recreates. If object is null, setViews leaves every text at its layout default.
     */
    public static CtcTripDialog newInstance(CtcTripDialogClickListener listener, Activity myActivity, CtcMarketplaceTripsMapFragment mapFragment, int index, CtcMarketObject object) {
        CtcTripDialog dialog = new CtcTripDialog();
        myListener = listener;
        dialog.myActivity = myActivity;
        dialog.mapFragment = mapFragment;
        dialog.object = object;
        dialog.index = index;
        Bundle args = new Bundle();
        args.putParcelable("trip", object);
        args.putInt("index", index);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
        // A dialog the system recreated (no newInstance call) reports to the map screen it is on.
        if (getParentFragment() instanceof CtcTripDialogClickListener) {
            myListener = (CtcTripDialogClickListener) getParentFragment();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog window is built, so that the window has no
        // title and uses the custom theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogUpDown);
        // The fields are only empty when this instance was not built by newInstance, so the trip
        // is then read back from the arguments.
        if (object == null && getArguments() != null) {
            object = getArguments().getParcelable("trip");
            index = getArguments().getInt("index");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.dialog_ctc_card, container, false);
        ButterKnife.bind(this, fragmentView);
        // The window background is cleared so that only the card drawn by the layout shows.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map lives in a child fragment of this layout and loads asynchronously; styling,
        // markers and routing wait for onMapReady.
        SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFrag.getMapAsync(this);
        latLngList = new ArrayList<>();
        polylines = new ArrayList<>();
        //views
        main = view.findViewById(R.id.main);
        top_bar = view.findViewById(R.id.top_bar);
        l3 = view.findViewById(R.id.l3);
        job_type = view.findViewById(R.id.job_type);
        job_time = view.findViewById(R.id.job_time);
        invoice = view.findViewById(R.id.invoice);
        company_name = view.findViewById(R.id.company_name);
        pick_address = view.findViewById(R.id.pick_address);
        address_des = view.findViewById(R.id.address_des);
        distance = view.findViewById(R.id.distance);
        appointment_date = view.findViewById(R.id.appointment_date);
        status = view.findViewById(R.id.status);
        imageView3 = view.findViewById(R.id.imageView3);
        cancel_reason = view.findViewById(R.id.cancel_reason);
        forward_btn = view.findViewById(R.id.forward_btn);
        sorder_id = view.findViewById(R.id.sorder_id);
        standing_order_stamp = view.findViewById(R.id.standing_order_stamp);
        close_btn = view.findViewById(R.id.close_btn);
        // Both buttons go through onClick, which tells them apart by view id.
        forward_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        // This runs only after every view above has been looked up, because setViews writes into
        // them.
        setViews();
    }

    /**
     * Copies the trip's fields into the card. With no trip, each view keeps the text from its
     * layout.
     */
    private void setViews() {
        if (object != null) {
            job_type.setText(object.getMemberName());
            job_time.setText(object.getReservationNumber());
            invoice.setText(object.getDateOfService());
            company_name.setText("PUT: " + object.getPickupTime() + "  |  APT: " + object.getAppointmentTime());
            sorder_id.setText("Standing Order Id: " + object.getStandingOrderId());
            appointment_date.setText("Days: " + getDays(object.getStandingOrderDays()));
            pick_address.setText(object.getPickupAddress());
            address_des.setText(object.getDropoffAddress());
            // The mileage is formatted to two decimals in the default locale; for example 3.456
            // shows as "3.46 miles".
            distance.setText(String.format("%.2f", Double.valueOf(object.getMiles())) + " miles");
            cancel_reason.setText("LOS: " + object.getLevelOfService() + "\n" + object.getTags());
            // The stamp is set in both branches, so it only shows for standing orders.
            if (object.isStandingOrder()) {
                standing_order_stamp.setVisibility(View.VISIBLE);
            } else {
                standing_order_stamp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a comma-separated list of day numbers (1 is Sunday through 7 is Saturday) into short
     * names. For example, "2,4,6" becomes "Mon,Wed,Fri". A null or empty input gives "N/A".
     */
    private String getDays(String day) {
        HashMap<String, String> dayMap = new HashMap<>();
        dayMap.put("1", "Sun");
        dayMap.put("2", "Mon");
        dayMap.put("3", "Tue");
        dayMap.put("4", "Wed");
        dayMap.put("5", "Thu");
        dayMap.put("6", "Fri");
        dayMap.put("7", "Sat");
        String days = "";
        if (day != null && day.length() > 0) {
            // The builder starts with the raw input. If splitting yields no parts, for example for
            // the input ",", that raw text is returned as it is.
            StringBuilder stringBuilder = new StringBuilder(day);
            String[] d = day.split(",");
            if (d.length > 0) {
                stringBuilder = new StringBuilder();
                for (int i = 0; i < d.length; i++) {
                    String dayName = "";
                    // A token outside 1 to 7 keeps an empty name, so "1,9" gives "Sun,".
                    switch (d[i]) {
                        case "1":
                            dayName = "Sun";
                            break;
                        case "2":
                            dayName = "Mon";
                            break;
                        case "3":
                            dayName = "Tue";
                            break;
                        case "4":
                            dayName = "Wed";
                            break;
                        case "5":
                            dayName = "Thu";
                            break;
                        case "6":
                            dayName = "Fri";
                            break;
                        case "7":
                            dayName = "Sat";
                            break;
                    }
                    // A comma follows every name except the last, so there is no trailing
                    // separator.
                    if (i < d.length - 1) {
                        stringBuilder.append(dayName).append(",");
                    } else {
                        stringBuilder.append(dayName);
                    }
                }
            }
            days = stringBuilder.toString().isEmpty() ? "N/A" : stringBuilder.toString();
        } else {
            days = "N/A";
        }
        return days;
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
        switch (v.getId()) {
            case R.id.forward_btn:
                // The claim goes to the shared static listener together with this dialog, so the
                // receiver can dismiss it, plus the index and the trip.
                myListener.onCtcClaimButtonClick(this, myActivity, v, index, object);
                break;
            case R.id.close_btn:
                myListener.onCtcCloseButtonClick(this, myActivity, v);
                break;
        }
    }

    /**
     * Runs once the map has loaded. It styles the map, turns off the compass, tilt, toolbar and
     * my-location button, and then adds markers only if a location permission is held.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        System.out.println("======>>>>>> On MAp Readt");
        map = googleMap;
        setMapPadding();
        map.setOnMarkerClickListener(this);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // With neither fine nor coarse location granted, the method returns early, so the map
        // shows no markers, no fitted camera and no route.
        if (ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        setMarkers();
    }


    /**
     * Clears the map padding and applies the JSON style stored as a string resource. A style that
     * fails to parse, or a missing resource, is only logged, and the map keeps its default look.
     */
    private void setMapPadding() {
        LocationUtils.set0PaddingToMap(map);
        try {
            boolean success = map.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));
            if (!success) {
                Log.e("map style", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("map style", "Can't find style. Error: ", e);
        }
    }

    /**
     * Places the drop-off and pickup markers, records both points, fits the camera to them and
     * then requests the route. It needs a non-null trip whose four coordinate strings parse as
     * doubles; otherwise parseDouble throws.
     */
    private void setMarkers() {
        BitmapDescriptor dropOffBitmap = BitmapDescriptorFactory.fromResource(R.drawable.destination_map);
        BitmapDescriptor ppBitmap = BitmapDescriptorFactory.fromResource(R.drawable.pickup_map);

        map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(object.getDOLatitude()), Double.parseDouble(object.getDOLongitude())))
                .anchor(0.5f, 0.5f).icon(dropOffBitmap));
        map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(object.getPULatitude()), Double.parseDouble(object.getPULongitude())))
                .anchor(0.5f, 0.5f).icon(ppBitmap));
        latLngList = new ArrayList<>();
        latLngList.add(new LatLng(Double.parseDouble(object.getDOLatitude()), Double.parseDouble(object.getDOLongitude())));
        latLngList.add(new LatLng(Double.parseDouble(object.getPULatitude()), Double.parseDouble(object.getPULongitude())));

        System.out.println("======>>>>>>  Draw Marker");

        // The camera is fitted first, so the view is already framed while the route request is
        // still running.
        zoomMapToBounds();
        createRoute();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Callbacks for the two buttons. Each one receives this dialog and the activity, so the
     * receiver can dismiss it or act on it.
     */
    public interface CtcTripDialogClickListener {
        void onCtcClaimButtonClick(DialogFragment ctcTripDialog, Activity activity, View view, int index, CtcMarketObject object);

        void onCtcCloseButtonClick(DialogFragment ctcTripDialog, Activity activity, View view);
    }


    /**
     * Starts an asynchronous driving-directions request from pickup to drop-off with no
     * alternatives. The result or the failure arrives through the RoutingListener methods of this
     * class.
     */
    public void createRoute() {
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .alternativeRoutes(false)
                .key(Route.GOOGLE_BROWSER_KEY_NEW)
                .waypoints
                        (new LatLng(Double.parseDouble(object.getPULatitude()), Double.parseDouble(object.getPULongitude())),
                                new LatLng(Double.parseDouble(object.getDOLatitude()), Double.parseDouble(object.getDOLongitude())))
                .build();
        routing.execute();
    }

    @Override
    public void onRoutingFailure(RouteException e) {
    }

    @Override
    public void onRoutingStart() {
    }

    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> arrayList, int shortestRouteIndex) {
        // A late routing result may find the dialog closed or no map; drawing is skipped then.
        if (!isAdded()) return;
        if (map == null)
            return;

        // remove previously drawn routes
        if (polylines.size() > 0) {
            for (Polyline poly : polylines) {
                poly.remove();
            }
        }

        polylines = new ArrayList<>();
        //add route(s) to the map.
        for (int i = 0; i < arrayList.size(); i++) {

            //In case of more than 5 alternative routes
            int colorIndex = i % COLORS.length;

            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.color(getResources().getColor(COLORS[colorIndex]));
            // Each later route is 3 pixels wider: route 0 is 10 wide and route 1 is 13.
            polyOptions.width(10 + i * 3);
            polyOptions.addAll(arrayList.get(i).getPoints());
            Polyline polyline = map.addPolyline(polyOptions);
            polylines.add(polyline);
        }
    }

    @Override
    public void onRoutingCancelled() {
    }

    /**
     * Fits the camera to every point in latLngList. It passes the screen size explicitly instead
     * of waiting for the map's own layout. For example, on a 1080 x 1920 screen the height becomes
     * 1700, and the padding is 40% of the smaller side, 0.40 x 1080 = 432 pixels.
     */
    private void zoomMapToBounds() {
        builder = new LatLngBounds.Builder();
        if (latLngList != null) {
            for (int i = 0; i < latLngList.size(); i++) {
                builder.include(latLngList.get(i));
            }
            if (builder != null && map != null)
                try {
                    // build() throws if no point was included. That exception, and any error from
                    // the camera call, is caught and printed, and the camera stays where it was.
                    LatLngBounds bounds = builder.build();
                    int width = myActivity.getResources().getDisplayMetrics().widthPixels;
                    int height = myActivity.getResources().getDisplayMetrics().heightPixels - 220;
                    int padding = (int) (Math.min(width, height) * 0.40);
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    map.animateCamera(cu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

}
