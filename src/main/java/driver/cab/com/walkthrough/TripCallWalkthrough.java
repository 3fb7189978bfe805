/*
 * Runs a scripted demo of a trip screen on fixed sample data, using timed fades, ripple effects
 * and an animated hand to walk the user through three stages: an on-scene step, a start step and
 * an end step. Tapping the on-scene button moves to the start layout, and activating the demo
 * swipe button moves to the end layout. The map is requested asynchronously. Once onMapReady has
 * stored it, createRoute can place the markers and request a driver-to-pickup route. The success
 * callback for that route draws it and then requests the pickup-to-drop-off route. Both legs add
 * their lines to the shared polylines list, so each new first-leg result clears both legs.
 */
package driver.cab.com.walkthrough;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.directions.route.AbstractRouting;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.ebanx.swipebtn.OnActiveListener;
import com.ebanx.swipebtn.SwipeButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.skyfishjy.library.RippleBackground;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Route;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own map-ready callback and as the listener for the first route leg; the second leg
 * reports to an anonymous listener.
 */
public class TripCallWalkthrough extends CommonActivity implements OnMapReadyCallback, RoutingListener {
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    private TextView address, exchangeTrip, caBNo, name, cancelJobBtn, jobStatusBtn, dropTripBtn, notes;

    private View call;
    private MapFragment mapFragment;
    /**
     * Holds the pickup marker; a non-null value also tells createRoute that the markers were
     * already added.
     */
    private Marker target;
    /**
     * Lines of both route legs now on the map; a fresh list replaces it whenever a first-leg
     * result arrives.
     */
    private List<Polyline> polylines;
    /**
     * Stays null until onMapReady runs; the route code returns early while it is null.
     */
    private GoogleMap mMap;

    private AnimatedMarker currentMarker;
    /**
     * Colours are chosen by route index modulo the array length, so a sixth route would reuse
     * index 0; COLORS draws the pickup-to-drop-off leg and COLORS_2 the driver-to-pickup leg.
     */
    private static final int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    private static final int[] COLORS_2 = new int[]{R.color.black, R.color.black, R.color.black, R.color.black, R.color.black};

    /**
     * Fixed sample coordinates that createRoute and the two getters use for markers and route
     * waypoints.
     */
    double pickupLat = 41.65263, pickupLng = -85.972008, dropOffLat = 41.651316, dropOffLng = -85.956859,
            driverLat = 41.654779, driverLng = -85.98868;
    /**
     * Drop-off marker, stored once createRoute adds it.
     */
    private Marker markerOne = null;
    @BindView(R.id.swipe_btn)
    SwipeButton swipeBtn;
    @BindView(R.id.common)
    FrameLayout common;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.demo_txt1)
    TextView demoTxt1;
    @BindView(R.id.demo_txt2)
    TextView demoTxt2;
    @BindView(R.id.demo_txt3)
    TextView demoTxt3;
    @BindView(R.id.demo_line)
    ImageView demoLine;
    @BindView(R.id.demo_onscene_btn)
    TextView demoOnsceneBtn;
    @BindView(R.id.on_scene_layout)
    RelativeLayout onSceneLayout;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(R.id.end_layout)
    RelativeLayout endLayout;
    @BindView(R.id.demo_swipe_btn)
    SwipeButton demoSwipeBtn;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.start_hand)
    ImageView startHand;
    @BindView(R.id.end_hand)
    ImageView endHand;
    @BindView(R.id.notes_layout)
    RelativeLayout notesLayout;
    @BindView(R.id.add_toll_layout)
    RelativeLayout tollLayout;

    FontTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_call_walkthrough);
        if (!Utils.isTablet(this)) {
            // Phones are locked to portrait, while tablets may still rotate.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding has to follow setContentView, because the binder searches the inflated layout
        // for its views.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        setSupportActionBar(toolbar);
        // Returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);


        polylines = new ArrayList<>();
        final RippleBackground rippleBackground = (RippleBackground) findViewById(R.id.content);
        RippleBackground rippleBackground1 = (RippleBackground) findViewById(R.id.content2);
        // Only the first ripple starts now; the second starts when the demo swipe button is
        // activated.
        rippleBackground.startRippleAnimation();

        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation animFadeOut = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        animFadeOut.setDuration(300);
        animFadeOut.setFillAfter(true);
        animFadeOut.setStartOffset(anim.getStartOffset() + 4200);

        onSceneLayout.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.GONE);
        view.setVisibility(View.INVISIBLE);
        demoLine.setAlpha(0);
        demoTxt1.setAlpha(0);
        demoTxt2.setAlpha(0);
        demoTxt3.setAlpha(0);
        // Each view first animates from alpha 0 to 0, which only waits, and then fades in from its
        // end action. The line and the first text wait from 0 to 500 ms and are fully shown at
        // 1000 ms. The second text waits from 500 to 1000 ms, then waits 500 ms more and fades in,
        // finishing at 2000 ms. The third text finishes at 2500 ms.
        demoLine.animate().alpha(0).setDuration(500).setStartDelay(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                demoLine.animate().alpha(1).setDuration(500).setStartDelay(0);
            }
        });
        demoTxt1.animate().alpha(0).setDuration(500).setStartDelay(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                demoTxt1.animate().alpha(1).setDuration(500).setStartDelay(0);
            }
        });
        demoTxt2.animate().alpha(0).setDuration(500).setStartDelay(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                demoTxt2.animate().alpha(1).setDuration(500).setStartDelay(500);

            }
        });
        demoTxt3.animate().alpha(0).setDuration(500).setStartDelay(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                demoTxt3.animate().alpha(1).setDuration(500).setStartDelay(500);
            }
        });


        // Blanks the toolbar's own title so that only the custom title view shows text.
        toolbar.setTitle("");
        title.setText(getString(R.string.en_route));
        exchangeTrip = findViewById(R.id.exchange_trip);
        notes = findViewById(R.id.notes);
        caBNo = findViewById(R.id.cab);

        name = findViewById(R.id.name);
        call = findViewById(R.id.call);
        cancelJobBtn = findViewById(R.id.cancel_job_btn);
        jobStatusBtn = findViewById(R.id.job_status_btn);
        swipeBtn = findViewById(R.id.swipe_btn);
        dropTripBtn = findViewById(R.id.drop_trip);
        address = findViewById(R.id.address);


        ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this);

        // Third stage: activating the demo swipe switches to the end layout, starts the second
        // ripple and shows the toll section in place of the notes.
        demoSwipeBtn.setOnActiveListener(new OnActiveListener() {
            @Override
            public void onActive() {

                onSceneLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                rippleBackground1.startRippleAnimation();
                view.setVisibility(View.GONE);
                notesLayout.setVisibility(View.GONE);
                tollLayout.setVisibility(View.VISIBLE);
                caBNo.setText("Appt: 03/23/2020 0600");


                // All texts are reset to transparent, and only the second is refilled and faded
                // in, so the first and third stay hidden in this stage.
                demoTxt1.setAlpha(0);
                demoTxt2.setAlpha(0);
                demoTxt3.setAlpha(0);
                demoTxt2.setText(getResources().getString(R.string.end_txt));
                demoTxt2.animate().alpha(0).setDuration(500).setStartDelay(0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        demoTxt2.animate().alpha(1).setDuration(500).setStartDelay(0);
                    }
                });
            }
        });

        // Second stage: tapping the on-scene button switches to the start layout and replaces the
        // guide text.
        demoOnsceneBtn.setOnClickListener(view -> {
            onSceneLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.GONE);
            // The lambda parameter named view shadows the field of the same name, so this line
            // hides the tapped button, not the field's view.
            view.setVisibility(View.INVISIBLE);
            demoTxt1.setAlpha(0);
            demoTxt2.setAlpha(0);
            demoTxt3.setAlpha(0);
            demoTxt2.setText(getResources().getString(R.string.slide_right_txt));
            demoTxt2.animate().alpha(0).setDuration(500).setStartDelay(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    demoTxt2.animate().alpha(1).setDuration(500).setStartDelay(0);
                }
            });

            // Path.arcTo with float bounds and ObjectAnimator.ofFloat with a Path both need API
            // 21, so older devices skip the hand animation.
            if (Build.VERSION.SDK_INT >= 21) {
                // Move the hand along an arc to demonstrate the swipe gesture
                Path arcPath = new Path();
                // The arc's bounding oval is 1000 wide and zero high and is swept -180 degrees
                // from 270; the animator writes each point of the path into the hand's X and Y.
                arcPath.arcTo(0F, 0F, 1000F, 0F, 270F, -180F, true);
                ObjectAnimator animator = ObjectAnimator.ofFloat(startHand, View.X, View.Y, arcPath);
                animator.setDuration(3000);
                // A repeat count of 100 gives 101 runs of 3000 ms each, about 303 seconds in all.
                animator.setRepeatCount(100);
                animator.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the application object each time it comes back to the
        // foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's up arrow acts like Back and consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps a status, ignoring case, to screen changes. The values arrived, wait and informed go
     * straight to actionOnCreate; started first sets the end-trip button and then delegates, which
     * applies those settings again. Any other value only shows exchangeTrip, and a null status
     * throws NullPointerException.
     */
    private void changeGUI(String status) {
        if (status.equalsIgnoreCase("arrived")) {
            actionOnCreate("arrived");
        } else if (status.equalsIgnoreCase("wait")) {
            actionOnCreate("wait");
        } else if (status.equalsIgnoreCase("informed")) {
            actionOnCreate("informed");
        } else if (status.equalsIgnoreCase("started")) {
            jobStatusBtn.setText(getString(R.string.end_trip));
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));
            swipeBtn.setVisibility(View.GONE);
            jobStatusBtn.setVisibility(View.VISIBLE);
            actionOnCreate("started");
        }
        exchangeTrip.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the name, address and time with sample text, then adjusts the buttons by status. onway
     * hides the swipe button; arrived shows the swipe button instead of jobStatusBtn; started and
     * charged hide the cancel button and show end-trip. Other values, such as wait or informed,
     * change only the texts and exchangeTrip.
     */
    private void actionOnCreate(String status) {
        name.setText(Utils.everyFirstLetterOfWordCap("Jane Doe"));
        address.setText("Example Avenue No. 1");
        caBNo.setText("Pickup: 24-12-2020 14:00");
        if (status.equalsIgnoreCase("onway")) {
            swipeBtn.setVisibility(View.GONE);
        }

        if (status.equalsIgnoreCase("arrived")) {
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            address.setText("Example Avenue No. 1");
            jobStatusBtn.setVisibility(View.GONE);
            swipeBtn.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("started") || status.equalsIgnoreCase("charged")) {
            caBNo.setText("Appt: 24-12-2020 14:00");
            cancelJobBtn.setVisibility(View.GONE);
            jobStatusBtn.setText(R.string.end_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));
            address.setText("Example Avenue No. 1");
            if (swipeBtn != null)
                swipeBtn.setVisibility(View.GONE);
            if (jobStatusBtn != null)
                jobStatusBtn.setVisibility(View.VISIBLE);

        }
        exchangeTrip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Turns off the compass, tilt and map toolbar, then styles the map; zero padding lets the
        // route bounds use the whole map.
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        MapUtils.setMapStyle(mMap);

        mMap.setPadding(0, 0, 0, 0);
    }

    private LatLng getPickUpSource() {

        return new LatLng(pickupLat, pickupLng);
    }

    private LatLng getDropOffSource() {
        return new LatLng(dropOffLat, dropOffLng);
    }

    /**
     * Does nothing until onMapReady has stored the map. Otherwise the camera jumps to the driver
     * at zoom 14, and onRoutingSuccess later animates it to the route bounds.
     */
    public void createRoute() {
        if (mMap == null) return;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(driverLat, driverLng), 14f));
        MarkerOptions optionsDriver = new MarkerOptions();
        MarkerOptions optionsSource = new MarkerOptions();
        MarkerOptions optionsDestination = new MarkerOptions();
        LatLng src = getPickUpSource();
        LatLng dest = getDropOffSource();
        // Markers are added only on the first call, and later calls just request the route again;
        // no reference to the driver marker is kept.
        if (target == null) {
            optionsDriver.position(new LatLng(driverLat, driverLng));
            optionsDriver.icon(BitmapDescriptorFactory.fromResource(R.drawable.yellowtop));
            optionsDriver.anchor(0.5f, 0.5f);
            optionsSource.position(src);
            optionsSource.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_map));
            optionsSource.anchor(0.5f, 0.5f);
            optionsDestination.position(dest);
            optionsDestination.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_map));
            optionsDestination.anchor(0.5f, 0.5f);

            markerOne = mMap.addMarker(optionsDestination);
            target = mMap.addMarker(optionsSource);
            mMap.addMarker(optionsDriver);
        }

        // Route from the driver to the pickup point
        Routing.Builder builder = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this);
        builder.alternativeRoutes(false);
        builder.key(Route.GOOGLE_BROWSER_KEY_NEW);
        // The request runs from the driver to pickup, and its result arrives in this activity's
        // onRoutingSuccess.
        builder.waypoints(new LatLng(driverLat, driverLng), src);
        Routing r = builder.build();
        r.execute();
    }

    /**
     * Failures and cancellations of either leg leave the map as it is.
     */
    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
        if (mMap == null) return;
        if (route.size() > 0) {
            // Fits the camera to the first route's bounds, with padding from Utils.pxToDp(this,
            // 64); an empty result list skips the drawing and the second request.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(route.get(0).getLatLgnBounds(), Utils.pxToDp(this, 64)));
            if (mMap == null) return;
            // Removes every line from the previous run, including the second-leg lines added by
            // the nested listener.
            if (polylines.size() > 0) {
                for (Polyline poly : polylines) {
                    poly.remove();
                }
            }
            polylines = new ArrayList<>();
            //add route(s) to the map.
            for (int i = 0; i < route.size(); i++) {
                //In case of more than 5 alternative routes
                int colorIndex = i % COLORS_2.length;

                PolylineOptions polyOptions = new PolylineOptions();
                polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                // Width grows by 3 per route index: index 0 is drawn 10 wide and index 1 is drawn
                // 13 wide.
                polyOptions.width(10 + i * 3);
                polyOptions.addAll(route.get(i).getPoints());
                Polyline polyline = mMap.addPolyline(polyOptions);
                polylines.add(polyline);
            }

            // Route from the pickup point to the drop-off point
            LatLng pickupLatLng = getPickUpSource();
            LatLng dropOffLatLng = getDropOffSource();

            // The second leg is requested only after the first succeeds, and its lines go into the
            // same list, so the next first-leg result removes them as well.
            Routing.Builder builder = new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(new RoutingListener() {
                        @Override
                        public void onRoutingFailure(RouteException e) {

                        }

                        @Override
                        public void onRoutingStart() {

                        }

                        @Override
                        public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
                            if (mMap == null) return;
                            //add route(s) to the map.
                            for (int i = 0; i < route.size(); i++) {
                                //In case of more than 5 alternative routes
                                int colorIndex = i % COLORS.length;

                                PolylineOptions polyOptions = new PolylineOptions();
                                polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                                polyOptions.width(10 + i * 3);
                                polyOptions.addAll(route.get(i).getPoints());
                                Polyline polyline = mMap.addPolyline(polyOptions);
                                polylines.add(polyline);
                            }
                        }

                        @Override
                        public void onRoutingCancelled() {

                        }
                    });
            builder.alternativeRoutes(false);
            builder.key(Route.GOOGLE_BROWSER_KEY_NEW);
            builder.waypoints(pickupLatLng, dropOffLatLng);
            Routing r = builder.build();
            r.execute();
        }
    }

    @Override
    public void onRoutingCancelled() {

    }

}
