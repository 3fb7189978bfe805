package driver.cab.com.ui.fragments;
import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.directions.route.AbstractRouting;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Route;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback, RoutingListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener, TodaysVehicleDialog.TodaysVehicleDialogClickListener,
        TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo, CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener
        , TripChecklistDialog.TripChecklistDialogClickListener {

    /**
     * COLORS colours the pickup-to-dropoff leg and COLORS_2 the driver-to-pickup leg. Route
     * indexes wrap modulo the array length.
     */
    private static final int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary};
    private static final int[] COLORS_2 = new int[]{R.color.black, R.color.black, R.color.black, R.color.black, R.color.black};
    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.date_edit)
    TextView dateEditTV;
    @BindView(R.id.date_edit_5)
    TextView aptDateEditTV;
    @BindView(R.id.contact_number_et)
    TextView contactNoEditTV;
    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.pick_from_edit)
    TextView pickFromEditTV;
    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.drop_to_edit)
    TextView dropEditTV;
    @BindView(R.id.name)
    FontTextView name;
    @BindView(R.id.smart_phone)
    FontTextView smartPhone;
    @BindView(R.id.amount_co_pay)
    FontTextView amountCoPay;
    @BindView(R.id.phone)
    FontTextView phone;
    @BindView(R.id.okay)
    Button okay;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.escorts_tv)
    TextView escortsTV;
    @BindView(R.id.type_id)
    ImageView typeId;
    @BindView(R.id.type)
    FontTextView typeView;
    @BindView(R.id.time)
    FontTextView appointmentTime;
    @BindView(R.id.note)
    FontTextView note;
    @BindView(R.id.notes)
    EditText editNotes;
    @BindView(R.id.company_notes)
    EditText companyNotesET;
    @BindView(R.id.topfields)
    LinearLayout ratesLayout;
    @BindView(R.id.driver_rate)
    FontEditText driverRate;
    @BindView(R.id.broker_rate)
    FontEditText brokerRate;
    @BindView(R.id.broker_tv)
    FontTextView brokerTV;
    @BindView(R.id.eta_progress)
    ProgressBar etaProgress;
    @BindView(R.id.eta)
    TextView eta;
    @BindView(R.id.distance)
    TextView distanceTV;
    @BindView(R.id.trip_Id)
    FontTextView tripId;
    @BindView(R.id.confirm_layout)
    LinearLayout confirmLayout;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.associate_image_layout_card)
    CardView associateImageLayoutCard;
    @BindView(R.id.associateImage)
    ImageView associateImage;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.items_container)
    LinearLayout itemsContainer;

    private Progress mProgress;
    private GoogleMap map;
    private AnimatedMarker ownMarker;
    private CoPayDetailResponse.AssignDetail data;
    private List<Polyline> polylines;
    private List<LatLng> latLngList;
    private String assignId;
    private boolean isRouteDraw;
    private boolean forcedAcceptTrips;
    private boolean showDayStartOdometer;
    private boolean drawRoute;
    private User u;
    private FixBugListener etaListener, editNotesListener, jobStatusListener, detailListener, updateTimeListener, updateListListener, dispatchInfoListener, startListener
            , sendSMSListener;

    private void setData(CoPayDetailResponse.AssignDetail data) {
        this.data = data;

        // The card is hidden by default and shown only when the driver's company requires a
        // trip-end image.
        associateImageLayoutCard.setVisibility(View.GONE);
        if (u != null && u.getDriverCompany() != null && u.getDriverCompany().isTakeTripEndImage()) {
            associateImageLayoutCard.setVisibility(View.VISIBLE);

            // A null or empty image URL shows the no-image icon instead of loading through
            // Picasso.
            if (this.data != null && this.data.getAssociateImage() != null && !this.data.getAssociateImage().isEmpty()) {
                String imageUrl = this.data.getAssociateImage();
                Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_placeholder2)
                        .into(associateImage);
            } else {
                associateImage.setImageResource(R.drawable.no_image_icon);
            }
        } else {
            associateImageLayoutCard.setVisibility(View.GONE);
        }

        // The day-start odometer is shown for the company matching GREEN_MED_COMPANY_ID, or for
        // any company with the checklist odometer enabled. The company id is expected to be
        // non-null whenever the company is.
        showDayStartOdometer = (u != null && u.getDriverCompany() != null && (u.getDriverCompany().getId().equals(Application_Constants.GREEN_MED_COMPANY_ID) || u.getDriverCompany().isCheckListOdometer()));

        setTextMarkedAsReady(data.isReadyForPickup());

        // Any formatting failure lands here and leaves the remaining time labels unset. If the
        // failure is in the first call, none of the four labels is set.
        try {
            String time = DateUtils.standardFormat(this.data.getScheduleTime());
            // A scheduled time of 22:00 (matched on the text "2200" or "10:00 PM" in three letter
            // cases) stands for a will-call pickup. Dispatchers always see "will call". Drivers
            // see the ready-since time once the trip is ready for pickup, and "will call" until
            // then.
            if (time.contains("2200") || time.contains("10:00 PM") || time.contains("10:00 pm") || time.contains("10:00 Pm")) {
                if (u != null && (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher"))) {
                    time = getString(R.string.will_call);
                } else if (this.data.isReadyForPickup()) {
                    time = DateUtils.standardFormat(this.data.getReadySince());
                } else
                    time = getString(R.string.will_call);
            }
            date.setText(getString(R.string.pick_time) + ": " + time);
            dateEditTV.setText(getString(R.string.pick_time) + ": " + DateUtils.standardFormat(this.data.getScheduleTime()));
            appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(this.data.getAppointmentTime()));
            aptDateEditTV.setText(getString(R.string.appointment_2) + " " + DateUtils.standardFormat(this.data.getAppointmentTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.data.isConfirmed()) {
            confirmLayout.setVisibility(View.GONE);
        } else {
            confirmLayout.setVisibility(View.GONE);
        }
        driverRate.setText(this.data.getSpecialRate());
        // A non-empty customer special rate takes priority over the pre-special rate, and the
        // label switches to match.
        if (this.data.getCustomerSpecialRate() != null && this.data.getCustomerSpecialRate().length() > 0) {
            brokerRate.setText(this.data.getCustomerSpecialRate());
            brokerTV.setText(R.string.customer_rate);
        } else {
            brokerRate.setText(this.data.getPreSpecialRate());
            brokerTV.setText(R.string.broker_rate);
        }

        if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
            ratesLayout.setVisibility(View.VISIBLE);
        } else {
            ratesLayout.setVisibility(View.GONE);
        }

        name.setText(this.data.getInternalCode() + this.data.getPriorityClient().getDisplayName());
        tripId.setText(getString(R.string.t_id) + " " + this.data.getTripId());
        pickFrom.setText(this.data.getJobOriginAddress());
        pickFromEditTV.setText(this.data.getJobOriginAddress());
        dropTo.setText(this.data.getJobDestinationAddress());
        dropEditTV.setText(this.data.getJobDestinationAddress());

        // Mileage is shown with two decimals in the default locale, so 12.345 becomes "12.35".
        // Zero or negative mileage shows the not-available text.
        if (this.data.getMilage() > 0)
            distanceTV.setText(this.data.getTripRequirement() + ", " + String.format("%.2f", this.data.getMilage())+ " " + getString(R.string.mi));
        else
            distanceTV.setText(this.data.getTripRequirement() + ", " + getString(R.string.mil_n_a));

        // The cell phone is preferred, and the contact number is used when it is null or empty.
        if (this.data.getPriorityClient().getCellPhone() != null && !TextUtils.isEmpty(this.data.getPriorityClient().getCellPhone()))
            smartPhone.setText(this.data.getPriorityClient().getCellPhone());
        else
            smartPhone.setText(this.data.getPriorityClient().getContactNumber());
        String coPay = "Co-pay" + " ( $" + Utils.roundTwoDigits(this.data.getCopay()) + " )";
        amountCoPay.setText(coPay);
        phone.setText(this.data.getPriorityClient().getContactNumber());

        contactNoEditTV.setText("");
        contactNoEditTV.append(this.data.getPriorityClient().getContactNumber());

        if (this.data.getCombineNotes() == null || TextUtils.isEmpty(this.data.getCombineNotes()))
            note.setText(getString(R.string.no_inst));
        else
            note.setText(this.data.getCombineNotes());
        companyNotesET.setText(this.data.getCompanyNotes());

        if (this.data.getNoOfEscorts() > 0) {
            escortsTV.setVisibility(View.VISIBLE);
            escortsTV.setText(getString(R.string.escorts) + " " + this.data.getNoOfEscorts());
        } else {
            escortsTV.setVisibility(View.GONE);
        }
        setType(this.data.getTripRequirement());
        buttonLayout.setVisibility(View.VISIBLE);
        // Forced-accept trips always show Start and Reject, and only dispatchers can see Reject.
        // The user profile is read again here and replaces the u field.
        if (forcedAcceptTrips) {
            okay.setText(R.string.start_);
            cancel.setText(R.string.reject);
            u = UserData.getProfileInfo(getContext());
            if (u != null && u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }
        } else {
            // "offered" is compared case-sensitively here, while "accepted" below ignores case.
            // Any other status gets Start and Cancel.
            okay.setText(this.data.getJobStatus().equals("offered") ? R.string.accept : R.string.start_);
            cancel.setText(this.data.getJobStatus().equals("offered") ? R.string.reject : R.string.cancel);
        }


        // Dismissing before showing keeps a single progress indicator on screen. The indicator is
        // dismissed at once if the emit returns false or throws; otherwise it stays up until
        // dismissed elsewhere.
        if (forcedAcceptTrips || this.data.getJobStatus().equalsIgnoreCase("accepted")) {
            // Returning here when detached also skips clearing the notes field at the end of this
            // method.
            if (getActivity() == null) {
                return;
            }
            mProgress.dismiss();
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                if (!WebIO.getInstance().emit("getAssignedJobs", jsonObject)) {
                    mProgress.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgress.dismiss();
            }
        }

        editNotes.setText("");
    }

    /**
     * Returns true only when the parsed ISO time is still in the future. A parse failure
     * propagates to the caller.
     */
    private boolean showBtn(String tripRequirement) throws Exception {
        return DateUtils.parseIso(tripRequirement).isAfterNow();
    }

    /**
     * Codes match without regard to case. Everything except WAV/W and LIV/L gets the ambulatory
     * icon, and the raw type text is shown unchanged.
     */
    private void setType(String type) {
        if (type.equalsIgnoreCase("WAV") || type.equalsIgnoreCase("W")) {
            typeId.setImageResource(R.drawable.ic_wheel_chair);
        } else if (type.equalsIgnoreCase("LIV") || type.equalsIgnoreCase("L")) {
            typeId.setImageResource(R.drawable.ic_livery);
        } else if (type.equalsIgnoreCase("AMB") || type.equalsIgnoreCase("A")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else if (type.equalsIgnoreCase("Standard")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else if (type.equalsIgnoreCase("Premium")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else if (type.equalsIgnoreCase("SUV")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        }
        typeView.setText(type);
    }

    /**
     * The ETA text is cleared and the spinner shown before the request. If the emit returns false
     * or throws, the spinner is hidden and the placeholder ETA and an error are shown.
     */
    private void emitTripETA() {
        eta.setText("");
        etaProgress.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("assignId", assignId);
            if (!WebIO.getInstance().emit("assignTripEta", jsonObject)) {
                etaProgress.setVisibility(View.GONE);
                eta.setText(getString(R.string.eta_1));
                eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            etaProgress.setVisibility(View.GONE);
            eta.setText(getString(R.string.eta_1));
            eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Stripes alternate over visible children only, starting with light gray. For children
     * visible, gone, visible, the third child gets transparent.
     */
    private void setBackgroundColors() {
        boolean shouldChange = true;

        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View v = itemsContainer.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                v.setBackgroundResource(shouldChange ? R.color.lightest_gray : R.color.transparent);
                shouldChange = !shouldChange;
            }
        }
    }


    /**
     * The error view is shown when the request cannot be sent and hidden once the emit succeeds.
     * The progress indicator must already be made before this runs.
     */
    private void emitDetail() {
        if (getActivity() == null) {
            return;
        }
        mProgress.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("assignId", assignId);
            if (!WebIO.getInstance().emit("getOfferedJobDetail", jsonObject)) {
                mProgress.dismiss();
                errorView.setVisibility(View.VISIBLE);
                Utils.showError(getView(), getString(R.string.error_occured));
            } else {
                errorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProgress.dismiss();
            errorView.setVisibility(View.VISIBLE);
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Each socket listener is removed by the event name it was registered under. updateAssignedJob
     * has two listeners, and both are removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("sendSmsManually", sendSMSListener);
        WebIO.getInstance().remove("updateAssignedTrip", updateTimeListener);
        WebIO.getInstance().remove("getOfferedJobDetail", detailListener);
        WebIO.getInstance().remove("updateAssignedJob", updateListListener);
        WebIO.getInstance().remove("dispatchInformation", dispatchInfoListener);
        WebIO.getInstance().remove("startAssignedJob", startListener);
        WebIO.getInstance().remove("isDriverActiveJob", jobStatusListener);
        WebIO.getInstance().remove("assignTripEta", etaListener);
        WebIO.getInstance().remove("updateAssignedJob", editNotesListener);
        if (mProgress != null) {
            mProgress.stopTimer();
        }
    }

    /**
     * The dialog cannot be cancelled, so only the OK button closes it. The default window
     * background is replaced with transparent.
     */
    private void showDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        dialogBuilder.setView(dialogView);

        TextView messageTV = dialogView.findViewById(R.id.message);
        TextView titleTV = dialogView.findViewById(R.id.title);
        titleTV.setText(getString(R.string.alert));
        messageTV.setText(message);
        Button okayBtn = dialogView.findViewById(R.id.ok_btn);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * If neither fine nor coarse location is granted, this returns before enabling my-location,
     * styling the map, making the progress indicator and requesting trip detail. In that case no
     * detail is fetched.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
        MapUtils.setMapStyleWithoutPadding(map);
        // The progress indicator is made here, before emitDetail calls show on it.
        mProgress.make(getContext());
        emitDetail();
    }

    /**
     * Sends the image URL and its type for this assignment. Only the exception path also dismisses
     * the progress indicator.
     */
    private void emitAndUpdateImageUrl(String url, String type) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("associateImage", url);
            jsonObject.put("associateImageType", type);
            jsonObject.put("assignId", assignId);
            if (!WebIO.getInstance().emit("updateAssignedTrip", jsonObject)) {
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) {
                mProgress.dismiss();
            }
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Does nothing until the map is ready. latLngList keeps growing across calls because it is
     * only created here when null and never cleared.
     */
    public void createRoute(CoPayDetailResponse.AssignDetail data) {

        if (map == null) {
            return;
        }

        if (latLngList == null) {
            latLngList = new ArrayList<>();
        }
        // Clearing the map removes every marker and polyline drawn so far.
        map.clear();

        MarkerOptions pickUp = new MarkerOptions();
        MarkerOptions dropOff = new MarkerOptions();
        LatLng pickUpLatLng = new LatLng(data.getJobOriginLatitude(), data.getJobOriginLongitude());
        LatLng dropOffLatLng = new LatLng(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
        LatLng latLng;
        // Falls back to the pickup position when no last known location is available.
        if (LocationUtils.getLastKnownLocation(getContext()) != null) {
            latLng = new LatLng(LocationUtils.getLastKnownLocation(getContext()).getLatitude(), LocationUtils.getLastKnownLocation(getContext()).getLongitude());
        } else {
            latLng = pickUpLatLng;
        }

        // The car marker is added only while ownMarker is still null.
        if (ownMarker == null) {
            ownMarker = new AnimatedMarker(map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(u.getDriverCar())))
                    .position(latLng)), LocationUtils.getLastKnownLocation(getContext()));
            latLngList.add(ownMarker.getMarker().getPosition());
        }

        pickUp.position(dropOffLatLng);
        pickUp.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_map));
        pickUp.anchor(0.5f, 0.5f);

        dropOff.position(pickUpLatLng);
        dropOff.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_map));
        dropOff.anchor(0.5f, 0.5f);
        map.addMarker(pickUp);
        map.addMarker(dropOff);

        latLngList.add(pickUp.getPosition());
        latLngList.add(dropOff.getPosition());
        // The driver-to-pickup route is requested only when drawRoute is set, but isRouteDraw is
        // set either way.
        if (drawRoute)
            new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(this)
                    .alternativeRoutes(false)
                    .key(Route.GOOGLE_BROWSER_KEY_NEW)
                    .waypoints(latLng, pickUpLatLng)
                    .build()
                    .execute();
        isRouteDraw = true;
        zoomMapToBounds();
    }

    /**
     * Results arriving after the fragment is detached are ignored.
     */
    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
        if (getActivity() == null) {
            return;
        }

        if (route.size() > 0) {
            polylines = new ArrayList<>();
            // The camera fits the bounds of the first route, with 64 passed through pxToDp as
            // padding.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(route.get(0).getLatLgnBounds(), Utils.pxToDp(getContext(), 64)));
            if (polylines.size() > 0) {
                for (Polyline poly : polylines) {
                    poly.remove();
                }
            }
            for (int i = 0; i < route.size(); i++) {
                int colorIndex = i % COLORS_2.length;
                PolylineOptions polyOptions = new PolylineOptions();
                polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                // Width grows by 3 per route index: 12 for the first route and 15 for the second.
                polyOptions.width(i * 3 + 12);
                polyOptions.addAll(route.get(i).getPoints());
                Polyline polyline = map.addPolyline(polyOptions);
                polylines.add(polyline);
            }
            LatLng pickUpLatLng = getPickUpSource();
            LatLng dropOffLatLng = getDropOffSource();
            isRouteDraw = true;
            // Second pass draws the pickup-to-dropoff leg on top of the first route
            new Routing.Builder()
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
                            // The second leg is also dropped if it arrives after detach. Its
                            // failure and cancel callbacks do nothing.
                            if (getActivity() == null) {
                                return;
                            }

                            for (int i = 0; i < route.size(); i++) {
                                int colorIndex = i % COLORS.length;
                                PolylineOptions polyOptions = new PolylineOptions();
                                polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                                polyOptions.width(i * 3 + 12);
                                polyOptions.addAll(route.get(i).getPoints());
                                Polyline polyline = map.addPolyline(polyOptions);
                                polylines.add(polyline);
                            }
                        }

                        @Override
                        public void onRoutingCancelled() {

                        }
                    })
                    .alternativeRoutes(false)
                    .key(Route.GOOGLE_BROWSER_KEY_NEW)
                    .waypoints(pickUpLatLng, dropOffLatLng)
                    .build()
                    .execute();
        }
    }

}
