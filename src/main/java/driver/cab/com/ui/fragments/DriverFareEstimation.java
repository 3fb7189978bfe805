/*
 * Estimates a fare from three locations (current, pickup, drop-off) and a passenger count. It
 * sends them over the WebIO socket as "driverFareEstimation" and shows the returned arrive and job
 * miles, times and total. Locations come back from pick screens through onActivityResult. A
 * successful reply is stored in fare and then starts a driving route from current to destination.
 * When the route arrives it fills the third time and distance row and recomputes the total from
 * the reply's per-mile and per-minute rates plus the server total. The isRoute flag lets only the
 * first route result after each reply change the display.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import driver.cab.com.FareResponce;
import driver.cab.com.R;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.PositionUtil;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverFareEstimation extends Fragment implements RoutingListener {
    public static final String TAG = DriverFareEstimation.class.getName();
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.time_three)
    FontTextView timeThree;
    @BindView(R.id.mile_three)
    FontTextView mileThree;
    @BindView(R.id.current_address)
    FontTextView currentAddress;
    @BindView(R.id.current)
    LinearLayout currentLayout;
    @BindView(R.id.pick_address)
    FontTextView pickAddress;
    @BindView(R.id.source)
    LinearLayout sourceLayout;
    @BindView(R.id.des_address)
    FontTextView desAddress;
    @BindView(R.id.destination)
    LinearLayout destinationLayout;
    @BindView(R.id.time_one)
    FontTextView timeOne;
    @BindView(R.id.mile_one)
    FontTextView mileOne;
    @BindView(R.id.time_two)
    FontTextView timeTwo;
    @BindView(R.id.mile_two)
    FontTextView mileTwo;
    @BindView(R.id.total)
    FontTextView total;
    @BindView(R.id.bt_calculate)
    FontButton btCalculate;
    @BindView(R.id.decrease)
    FontTextView decrease;
    @BindView(R.id.increase)
    FontTextView increase;
    @BindView(R.id.number_of_passenger)
    FontTextView numberOfPassenger;

    /**
     * All three must be non-null with non-empty addresses before a fare request is sent. current
     * is seeded from the device location in onViewCreated.
     */
    private TargetLocation source, destination, current;

    private static final int PLACE_PICKER_REQUEST = 177;
    private static final int PLACE_PICKER_REQUEST_CURRENT = 138;
    private static final int PLACE_PICKER_REQUEST_DESTINATION = 233;
    /**
     * Created in onViewCreated, while the socket listener is registered earlier in onCreate;
     * dismissProgress therefore checks for null.
     */
    private Progress mpProgressDialog;
    /**
     * Set true before each route request and cleared after the first successful route update, so
     * later route callbacks do not overwrite the total.
     */
    private boolean isRoute = true;

    /**
     * Passenger count, clamped to 1..4 by the buttons. It starts at 0, so the first press of
     * either button gives 1.
     */
    int counter = 0;
    /**
     * Last successful reply. It is reset to an empty response in onViewCreated and read by
     * onRoutingSuccess for the rates.
     */
    FareResponce fare;
    private FixBugListener fareListner = new FixBugListener() {
        @Override
        public void call(final String s) {
            dismissProgress();
            Utils.print("driverFareEstimation: " + s);
            // Parsing happens on the calling thread, while all view work is posted with
            // runOnUiThread. requireActivity throws if the fragment is detached.
            final FareResponce responce = new Gson().fromJson(s, FareResponce.class);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    if (responce.isSuccess()) {
                        fare = responce;
                        setData(responce);
                        // The route is requested only after fare is stored, because
                        // onRoutingSuccess multiplies the route's distance and duration by the
                        // rates in fare.
                        isRoute = true;
                        createRoute();
                    } else {
                        Utils.showError(getView(), responce.getMessage());
                    }
                }
            });
        }
    };

    public void setData(FareResponce fareResponce) {
        // Arrive values fill row one and job values fill row two; each is rounded by
        // Utils.roundTwoDigits and given a unit suffix.
        mileOne.setText(Utils.roundTwoDigits(fareResponce.getFare().getArrive().getTotalArriveMiles()) + " Miles");
        mileTwo.setText(Utils.roundTwoDigits(fareResponce.getFare().getJob().getTotalJobMiles()) + " Miles");
        timeOne.setText(Utils.roundTwoDigits(fareResponce.getFare().getArrive().getTotalArriveTime()) + " Min");
        timeTwo.setText(Utils.roundTwoDigits(fareResponce.getFare().getJob().getTotalJobTime()) + " Min");
        total.setText("$ " + Utils.roundTwoDigits(fareResponce.getFare().getTotalFare()));
    }

    /**
     * The reply arrives in fareListner. If the payload fails to build, the dialog is dismissed at
     * once, since no reply will come.
     */
    private void calculatefare() {
        showProgressDialog();
        try {
            WebIO.getInstance().emit("driverFareEstimation", fareEstJson());
        } catch (JSONException e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    public DriverFareEstimation() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime and removed in onDestroy.
        WebIO.getInstance().addEvent("driverFareEstimation", fareListner);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_fare_estimation, container, false);
        // ButterKnife fills the @BindView fields and wires onViewClicked to the ids listed in
        // @OnClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mpProgressDialog = new Progress();
        mpProgressDialog.make(getContext());
        mpProgressDialog.setMessage(getString(R.string.please_wait));
        fare = new FareResponce();

        // Seeded only when unset, so a location chosen earlier survives recreating the view. Its
        // address starts empty and is filled later by reverse geocoding; until then the calculate
        // check rejects it.
        if (current == null) {
            current = new TargetLocation(LocationUtils.checkLocationPoints().getLatitude(), LocationUtils.checkLocationPoints().getLongitude(), "");
            LocationUtils.getAddressByLatLng(getContext().getApplicationContext(),PositionUtil.toLatLng(LocationUtils.checkLocationPoints()), new LocationUtils.OnResponse() {
                @Override
                public void onResponse(String s) {
                    current.setAddress(s);
                    currentAddress.setText(current.getAddress());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @OnClick({R.id.current, R.id.source, R.id.destination, R.id.decrease, R.id.increase, R.id.bt_calculate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.current:
                ActivityUtils.startCurrentLocation(this, current, false);
                break;
            case R.id.source:
                ActivityUtils.startPickLocation(this, getString(R.string.set_pickup_loaction), source, false);

                break;
            case R.id.destination:
                // The final true marks this as the destination pick; onActivityResult reads the
                // "ddes" extra to route the result.
                ActivityUtils.startPickLocation(this, getString(R.string.set_drop_off_location), destination, true);

                break;
            case R.id.decrease:
                // Keeps the lower bound: 3 becomes 2, while 1 or 0 becomes 1.
                if (counter <= 1) {
                    counter = 1;
                } else {
                    counter--;
                }
                numberOfPassenger.setText(String.valueOf(counter));
                break;
            case R.id.increase:
                // Keeps the upper bound: 2 becomes 3, and 4 stays 4.
                if (counter >= 4) {
                    counter = 4;
                } else {
                    counter++;
                }
                numberOfPassenger.setText(String.valueOf(counter));
                break;
            case R.id.bt_calculate:
                // The null check comes first because the address checks below dereference all
                // three locations; both failures show the same message.
                if (hasAddress()) {
                    if (!source.getAddress().equalsIgnoreCase("") && !destination.getAddress().equalsIgnoreCase("") && !current.getAddress().equalsIgnoreCase("")) {
                        calculatefare();

                    } else {
                        Utils.showError(getView(), getString(R.string.address_error));

                    }
                } else {
                    Utils.showError(getView(), getString(R.string.address_error));
                }


                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Extras are read only on RESULT_OK; the chosen location is a parcelable stored under
        // "kAddress".
        if (requestCode == ActivityUtils.REQUEST_PICK_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                // "ddes" true means a destination pick; otherwise the result replaces the pickup.
                if (data.getBooleanExtra("ddes", false)) {
                    destination = data.getParcelableExtra("kAddress");
                    desAddress.setText(destination.getAddress());
                } else {
                    source = data.getParcelableExtra("kAddress");
                    pickAddress.setText(source.getAddress());
                }
            }
        } else if (requestCode == ActivityUtils.REQUEST_CURRENT_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                current = data.getParcelableExtra("kAddress");
                currentAddress.setText(current.getAddress());
            }
        }
    }

    /**
     * All locations are not null
     *
     * @return Boolean
     */
    private boolean hasAddress() {
        return (source != null && destination != null && current != null);
    }

    private JSONObject fareEstJson() throws JSONException {

        JSONObject driverFareEstimationObject = new JSONObject();
        // Sends the displayed passenger text, not the counter field.
        driverFareEstimationObject.put(DriverFareEstimation.TRequestStructure.PESSENGER_NUMBER, numberOfPassenger.getText());
        JSONObject currentLatLng = new JSONObject();
        // Each location is nested as an object of latitude and longitude, reusing the CURRENT_*
        // key names for all three; addresses are not sent.
        currentLatLng.put(DriverFareEstimation.TRequestStructure.CURRENT_LATITUDE, current.getLatitude());
        currentLatLng.put(DriverFareEstimation.TRequestStructure.CURRENT_LONGITUDE, current.getLongitude());
        driverFareEstimationObject.put(DriverFareEstimation.TRequestStructure.CURRENT, currentLatLng);
        JSONObject sourceLatLng = new JSONObject();
        sourceLatLng.put(DriverFareEstimation.TRequestStructure.CURRENT_LATITUDE, source.getLatitude());
        sourceLatLng.put(DriverFareEstimation.TRequestStructure.CURRENT_LONGITUDE, source.getLongitude());
        driverFareEstimationObject.put(DriverFareEstimation.TRequestStructure.SOURCE, sourceLatLng);
        JSONObject destinationLatLng = new JSONObject();
        destinationLatLng.put(DriverFareEstimation.TRequestStructure.CURRENT_LATITUDE, destination.getLatitude());
        destinationLatLng.put(DriverFareEstimation.TRequestStructure.CURRENT_LONGITUDE, destination.getLongitude());
        driverFareEstimationObject.put(DriverFareEstimation.TRequestStructure.DESTINATION, destinationLatLng);
        return driverFareEstimationObject;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("driverFareEstimation", fareListner);

    }

    /**
     * Key names used in the driverFareEstimation payload.
     */
    interface TRequestStructure {
        String PESSENGER_NUMBER = "passengerNumber";
        String CURRENT = "current";
        String CURRENT_LATITUDE = "latitude";
        String CURRENT_LONGITUDE = "longitude";
        String SOURCE = "source";
        String DESTINATION = "destination";
    }

    private void showProgressDialog() {
        mpProgressDialog.show();
    }

    private void dismissProgress() {
        // Guarded because the dialog exists only after onViewCreated.
        if (mpProgressDialog != null) {
            mpProgressDialog.dismiss();
        }
    }

    public void createRoute() {

        // Builds a driving route with no alternatives from current to the point returned by
        // getCurrentSource, which is the destination. The result arrives in onRoutingSuccess or
        // onRoutingFailure.
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .alternativeRoutes(false)
                .waypoints(new LatLng(current.getLatitude(), current.getLongitude()), getCurrentSource())
                .key("")
                .build();
        routing.execute();
    }


    private LatLng getCurrentSource() {
        return new LatLng(destination.getLatitude(), destination.getLongitude());
    }

    @Override
    public void onRoutingFailure(RouteException e) {
        // On failure the third row shows zeros, and the total keeps the server value set by
        // setData.
        timeThree.setText("0");
        mileThree.setText("0");

    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> arrayList, int i) {
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                // Views are null after unbinding; isRoute limits the update to the first success
                // after each reply.
                if (timeThree != null && mileThree != null && isRoute) {
                    timeThree.setText(arrayList.get(0).getDurationText().replace("mins", "Min"));
                    // The inner replace leaves " km", because " km" contains no " mi". So "12.3
                    // km" is shown as "12.3Miles".
                    mileThree.setText(arrayList.get(0).getDistanceText().replace(" km".replace(" mi", "Miles"), "Miles"));
                    // For the same reason "12.3 km" becomes "12.3" and parses as 12.3. Distance
                    // text without a " km" suffix throws NumberFormatException.
                    double miles = Double.parseDouble(arrayList.get(0).getDistanceText().replace(" km".replace(" mi", ""),""));
                    // "25 mins" becomes "25 ", which parses to 25.0 because parseDouble ignores
                    // surrounding whitespace.
                    double minutes = Double.parseDouble(arrayList.get(0).getDurationText().replace("mins",""));
                    // Adds perMile times miles, perMinuteRate times minutes and the server
                    // totalFare, rounds the sum, then reparses it. For example, 2 × 10 + 0.5 × 20
                    // + 5 gives "$ 35.0", since Double.toString drops trailing zeros.
                    String finalTtal = "$ " + Double.toString(Double.parseDouble(Utils.roundTwoDigits(
                            fare.getFare().getJob().getPerMile() * miles
                                    + fare.getFare().getJob().getPerMinuteRate() * minutes
                                    + fare.getFare().getTotalFare())));
                    total.setText(finalTtal);
                    // Later callbacks for the same reply now leave the total unchanged.
                    isRoute = false;
                }
            }
        }
    }

    @Override
    public void onRoutingCancelled() {

    }
}
