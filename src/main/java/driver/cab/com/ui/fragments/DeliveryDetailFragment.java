/*
 * Shows one delivery to the driver and lets them move it through its statuses over a socket
 * connection. onCreate reads the delivery or its id from the arguments and registers two socket
 * listeners and the event bus; onViewCreated looks up the views and emits getDeliveryById. Both
 * socket replies go through update, which switches to the handler's thread, parses a
 * DeliveryInformResponse, keeps the returned delivery and redraws the fare and detail views. The
 * current labels of the action and cancel buttons act as state: they decide which status code is
 * sent and which dialog or screen opens. Socket listeners registered in onCreate are removed in
 * onDestroy.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.communication.response.DeliveryInformResponse;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshDelivery;
import driver.cab.com.event.RefreshDeliveryByApp;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DeliveryDetailFragment extends Fragment implements View.OnClickListener, NavigationSelectionDialog.NavigationSelectionDialogClickListener {
    public static final String TAG = DeliveryDetailFragment.class.getName();
    private Progress progress;
    private Delivery delivery;
    /**
     * Id sent in every socket request; it starts empty and onCreate sets it from the parcelled
     * delivery, or from the "data1" string argument when no delivery was passed.
     */
    private String deliveryId = "";
    Unbinder unbinder;
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the fragment; update relies on it to touch views from socket callbacks.
     */
    private Handler mHandler = new Handler();

    private TextView deliveryTitle, reciverName, reciverPhone, itemDetail, cancel, navigation, pessangerName, actionButton;
    private TextView dateFrom, timeFrom, dateTo, timeTo, jobStatus;
    private LinearLayout driverDetailLayout, farestimateLayout;

    CircleImageView call;
    ImageView pessangerImage;  // Pessenger images...

    private TextView sourceAddress, destinationAddress, driverCompany, driverRegistration, totalDistance, totalFare, baseFare, radiousPrice, distance, distanceAmount;
    private TextView estimatedfare;
    /**
     * Argument key for the parcelled Delivery read in onCreate.
     */
    public static final String DETAIL_ID = "deliveryDetailId";

    /**
     * Filled by the generated binding when onCreateView calls ButterKnife.bind; every other view
     * is looked up by hand in onViewCreated.
     */
    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    public DeliveryDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            delivery = getArguments().getParcelable(DETAIL_ID);
            // With a parcelled delivery its own id wins; e.g. arguments holding only "data1" =
            // "abc" leave delivery null and deliveryId "abc", and the full delivery arrives later
            // in the socket reply.
            deliveryId = delivery == null ? getArguments().getString("data1") : delivery.get_id();
        }


        // Registered before onViewCreated emits the first request, so the reply has a handler;
        // onDestroy removes these same listener instances under the same event names.
        WebIO.getInstance().addEvent("getDeliveryById", onDetailDelivery);
        WebIO.getInstance().addEvent("deliveryInformation", deliveryInformation);

        // Needed for the two @Subscribe onEvent methods below, which filter events by deliveryId.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_delivery_detail, container, false);
        // Kept so onDestroyView can clear the two bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One progress dialog shared by detailDelivery, informDelivery and the socket reply
        // handlers, which show and dismiss it.
        progress = new Progress();
        progress.make(getContext());
        progress.setMessage(getString(R.string.please_wait));

        dateFrom = (TextView) view.findViewById(R.id.date_from);
        timeFrom = (TextView) view.findViewById(R.id.time_from);
        dateTo = (TextView) view.findViewById(R.id.date_to);
        timeTo = (TextView) view.findViewById(R.id.time_to);
        jobStatus = (TextView) view.findViewById(R.id.job_status);
        deliveryTitle = (TextView) view.findViewById(R.id.delivery_title);
        reciverName = (TextView) view.findViewById(R.id.recever_name);
        reciverPhone = (TextView) view.findViewById(R.id.recever_phonumer);
        itemDetail = (TextView) view.findViewById(R.id.itemdetail);
        cancel = (TextView) view.findViewById(R.id.cancel);
        driverDetailLayout = (LinearLayout) view.findViewById(R.id.driver_detail_layout);
        farestimateLayout = (LinearLayout) view.findViewById(R.id.farestimate_layout);
        pessangerName = (TextView) view.findViewById(R.id.name);
        pessangerImage = (ImageView)view.findViewById(R.id.image);
        call = (CircleImageView) view.findViewById(R.id.call);
        call.setOnClickListener(this);
        cancel.setOnClickListener(this);
        totalDistance = (TextView) view.findViewById(R.id.totaldistance);
        totalFare = (TextView) view.findViewById(R.id.estimatedfare);
        baseFare = (TextView) view.findViewById(R.id.basefare);
        radiousPrice = (TextView) view.findViewById(R.id.time);
        distance = (TextView) view.findViewById(R.id.distance);
        distanceAmount = (TextView) view.findViewById(R.id.distanceamount);
        sourceAddress = (TextView) view.findViewById(R.id.pickup);
        destinationAddress = (TextView) view.findViewById(R.id.des_address);
        actionButton = (TextView) view.findViewById(R.id.pickup_button);
        actionButton.setOnClickListener(this);
        navigation = (TextView) view.findViewById(R.id.navigation);
        navigation.setOnClickListener(this);
        // First load: the screen stays empty under the progress dialog until the getDeliveryById
        // reply reaches update.
        detailDelivery();
    }

    /**
     * Fills every detail view from the current delivery; called only from update after a
     * successful reply, and does nothing while no delivery is known.
     */
    private void setData() {
        if (delivery == null) return;
        // Date parsing is guarded, so a missing or malformed start or end date leaves the four
        // date fields unchanged while the rest of the screen still fills in.
        try {
            String startTime = DateUtils.parseIso(delivery.getStartDate()).toString(DateUtils.TIME_FORMAT);
            String startDate = DateUtils.parseIso(delivery.getStartDate()).toString("MM/dd/yyyy");
            String endTime = DateUtils.parseIso(delivery.getEndDate()).toString(DateUtils.TIME_FORMAT);
            String endDate = DateUtils.parseIso(delivery.getEndDate()).toString("MM/dd/yyyy");
            dateFrom.setText(startDate);
            timeFrom.setText(startTime);
            timeTo.setText(endTime);
            dateTo.setText(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(delivery.getClient() != null) {
            pessangerName.setText(delivery.getClient().getDisplayName());

            // The profile image path is relative, so it is joined to the server base with a slash.
            String imageUrl= APIUtils.SERVER_IP +"/"+delivery.getClient().getProfileImageURL();

            Picasso.get().load(imageUrl)
                    .error(R.drawable.image_place_holder_demo)
                    .into(pessangerImage);



            // For a finished delivery the call button shows the first stored image with a border
            // instead of the phone icon; onClick checks the same status to open that image instead
            // of dialling.
            if (delivery.getStatus().equalsIgnoreCase("finished")) {

                String signatureUrl= APIUtils.SERVER_IP +"/"+delivery.getImage().get(0).toString();

                call.setBorderColor(getResources().getColor(R.color.colorPrimary));
                call.setBorderWidth(2);

                Picasso.get().load(signatureUrl)
                        .placeholder(R.drawable.signature_only)
                        .into(call);

            }
        }

        // Runs before the plain text fields, so it sets the status bar, button labels and
        // visibility that later clicks depend on.
        refreshStatus(delivery);
       
        deliveryTitle.setText(Utils.everyFirstLetterOfWordCap(delivery.getTitle()));
        reciverName.setText(delivery.getReceiverName());
        reciverPhone.setText(delivery.getReceiverPhone());
        itemDetail.setText(delivery.getDescription());
        sourceAddress.setText(delivery.getOriginAddress());
        destinationAddress.setText(delivery.getDestinationAddress());
    }

    /**
     * Shows the status label and the formatted time of that status; any formatting error is
     * printed and leaves both fields as they were.
     */
    private void setStatus(String accepted, String status) {
        try {
            jobStatus.setText(Utils.capitalizedWord(status));
            date.setText(DateUtils.standardTimeFormate(accepted));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first chain sets visibility, button texts, the cancel label and the timestamp per
     * status. The second chain runs afterwards and sets the bar background again, and every status
     * the first chain handles also matches the second, so the final colour always comes from the
     * second chain.
     */
    private void refreshStatus(Delivery delivery) {
        // Reset to visible each time because an earlier refresh with a closed status may have
        // hidden it; only the finished, completed and cancelled branches hide it again.
        actionButton.setVisibility(View.VISIBLE);
        if (delivery.getStatus().equalsIgnoreCase("accepted")||delivery.getStatus().equalsIgnoreCase("Arrived")||delivery.getStatus().equalsIgnoreCase("On Scene")) {

            statusLayout.setBackgroundResource(R.color.acapted_detail_bar);
            driverDetailLayout.setVisibility(View.VISIBLE);
            setButtonText(delivery.getStatus());
            if (delivery.getStatus().equalsIgnoreCase("accepted")) {
                // Accepted shows the accepted timestamp, while Arrived and On Scene both display
                // as "On Scene" with the arrived timestamp.
                setStatus(delivery.getAccepted().getTime(), delivery.getStatus());
            }else if(delivery.getStatus().equalsIgnoreCase("Arrived")||delivery.getStatus().equalsIgnoreCase("On Scene")){
                setStatus(delivery.getArrived().getTime(), "On Scene");
            }

        } else if (delivery.getStatus().equalsIgnoreCase("started")) {
            statusLayout.setBackgroundResource(R.color.collection_detail_bar);
            driverDetailLayout.setVisibility(View.VISIBLE);
            // A started delivery is shown as "collected", and the button offers the drop-off step.
            actionButton.setText("Drop off");
            setStatus(delivery.getStarted().getTime(), "collected");

        } else if (delivery.getStatus().equalsIgnoreCase("finished")||delivery.getStatus().equalsIgnoreCase("completed")) {
            statusLayout.setBackgroundResource(R.color.Deliverd_detail_bar);
            farestimateLayout.setVisibility(View.VISIBLE);
            driverDetailLayout.setVisibility(View.VISIBLE);
            // Finished deliveries turn the cancel button into a support link and hide the step and
            // navigation buttons.
            setCancelText(getString(R.string.contect_support), R.drawable.button_pressed);
            actionButton.setVisibility(View.GONE);
            navigation.setVisibility(View.GONE);

            if(delivery.getStatus().equalsIgnoreCase("finished")){
                setStatus(delivery.getFinished().getTime(), "delivered");
            } else if (delivery.getStatus().equalsIgnoreCase("completed")) {
                setStatus(delivery.getCompleted().getTime(), "delivered");
                // Completed overrides the support label set just above with the take-picture
                // label, which sends the cancel button to signature capture, and hides the fare
                // block again.
                setCancelText(getResources().getString(R.string.take_picture), R.drawable.button_pressed);
                farestimateLayout.setVisibility(View.GONE);
            }

        } else if (delivery.getStatus().equalsIgnoreCase("cancelled")) {
            statusLayout.setBackgroundResource(R.color.delivery_cancel_color);
            farestimateLayout.setVisibility(View.VISIBLE);
            driverDetailLayout.setVisibility(View.VISIBLE);
            setCancelText(getResources().getString(R.string.contect_support), R.drawable.button_pressed);
            actionButton.setVisibility(View.GONE);
            navigation.setVisibility(View.GONE);
            setStatus(delivery.getCancelled().getTime(), delivery.getStatus());
        }

        // Case-insensitive, so "Accepted" here and "accepted" above match the same server status.
        if(delivery.getStatus().equalsIgnoreCase("Pending")){

            statusLayout.setBackgroundResource(R.color.color_pending_light);
        }else if(delivery.getStatus().equalsIgnoreCase("Accepted")){

            statusLayout.setBackgroundResource(R.color.color_accepted_light);
        }else if(delivery.getStatus().equalsIgnoreCase("On Scene")||delivery.getStatus().equalsIgnoreCase("Arrived")){

            statusLayout.setBackgroundResource(R.color.color_accepted_light);
        }else if(delivery.getStatus().equalsIgnoreCase("Started")||delivery.getStatus().equalsIgnoreCase("Collected")){

            statusLayout.setBackgroundResource(R.color.color_collected_light);
        }else if(delivery.getStatus().equalsIgnoreCase("completed")){

            statusLayout.setBackgroundResource(R.color.color_delivered_light);
        }else if(delivery.getStatus().equalsIgnoreCase("finished")){

            statusLayout.setBackgroundResource(R.color.color_delivered_light);
        }else if(delivery.getStatus().equalsIgnoreCase("cancelled")){

            statusLayout.setBackgroundResource(R.color.color_canceled_light);
        }
    }

    /**
     * A zero drawable keeps the current background. The text set here is compared in
     * takeActionsOnCancel, so changing the label changes what the button does.
     */
    private void setCancelText(String canlTxt, int drwble) {
        if (drwble != 0) {
            cancel.setBackgroundResource(drwble);
        }

        cancel.setText(canlTxt);
    }

    /**
     * Maps the current status to the label of the next step, which takeActions reads back; e.g.
     * "Arrived" gives "Pick Up", and a click then sends "start". refreshStatus calls it only for
     * accepted, arrived and on-scene statuses.
     */
    private void setButtonText(String status) {

        if (status.equalsIgnoreCase("accepted")) {
            actionButton.setText("On Scene");
        }else if(status.equalsIgnoreCase("Arrived") || status.equalsIgnoreCase("On Scene")){
            actionButton.setText("Pick Up");
        }else if(status.equalsIgnoreCase("Started")){
            actionButton.setText("Drop off");
        }else {
            actionButton.setText("On Scene");
        }
    }

    /**
     * True for a null or an empty collection.
     */
    public static <T> boolean IsNullOrEmpty(Collection<T> array) {
        return array == null || array.isEmpty();
    }

    @Override
    public void onDestroy() {
        // Removes the same listener instances added in onCreate, so replies that arrive later do
        // not reach this fragment.
        WebIO.getInstance().remove("getDeliveryById", onDetailDelivery);
        WebIO.getInstance().remove("deliveryInformation", deliveryInformation);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the full delivery; the reply arrives in onDetailDelivery, which dismisses the
     * progress dialog through update. If building or emitting the request throws, the dialog is
     * dismissed here instead.
     */
    public void detailDelivery() {
        progress.show();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deliveryId", deliveryId);
            WebIO.getInstance().emit("getDeliveryById", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Sends a status step for this delivery and does nothing until a delivery is known. The reply
     * goes to the deliveryInformation listener and carries the updated delivery, which redraws the
     * screen.
     */
    public void informDelivery(String statusCode) {
        if (delivery == null) return;
        progress.show();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deliveryId", deliveryId);
            jsonObject.put("statusCode", statusCode);
            WebIO.getInstance().emit("deliveryInformation", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Socket callback for getDeliveryById; it hands the raw JSON to update, which switches threads
     * before touching views.
     */
    private FixBugListener onDetailDelivery = new FixBugListener() {
        @Override
        public void call(String message) {
            update(message);
        }
    };

    private FixBugListener deliveryInformation = new FixBugListener() {
        @Override
        public void call(String message) {
            // Dismissed here at once and again on the handler's thread in update.
            if (progress != null)
                progress.dismiss();

            Utils.print("deliveryInformation:" + message);
            update(message);
        }
    };

    /**
     * Posts to mHandler so views change on its thread. A reply that arrives after the view is gone
     * is dropped by the getView check. On success the server copy replaces delivery, so later
     * clicks use the new status; on failure the server message is shown.
     */
    private void update(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progress != null) {
                    progress.dismiss();
                }
                if (getView() == null) {
                    return;
                }
                DeliveryInformResponse deliveryInformResponse = new Gson().fromJson(msg, DeliveryInformResponse.class);
                if (deliveryInformResponse.isSuccess()) {
                    delivery = deliveryInformResponse.getDelivery();
                    // Fare fields are filled before setData; a reply without a fare leaves them as
                    // they were.
                    getFareData(deliveryInformResponse.getDelivery().getFare());
                    setData();
                } else {
                    Utils.showError(getView(), deliveryInformResponse.getMessage());
                }
            }
        });
    }

  /**
   * True once the delivery is arrived or started, so navigation then targets the destination;
   * every other status targets the origin.
   */
  private boolean hasDestinationAddress() {
        return delivery.getStatus().equalsIgnoreCase("arrived") || delivery.getStatus().equalsIgnoreCase("started");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.call: {
                // Finished deliveries open the first stored image full screen; any other status
                // goes through the call-permission check before dialling the client.
                if (delivery.getStatus().equalsIgnoreCase("finished")) {
                    String imageUrl= APIUtils.SERVER_IP +"/"+delivery.getImage().get(0).toString();
                    ShowImageFragment showImageFragment = ShowImageFragment.newInstance(imageUrl);
                    showImageFragment.show(getActivity().getFragmentManager(), "dialog");
                } else {
                    requestPermission();
                }
                break;
            }
            case R.id.cancel: {
                takeActionsOnCancel();
                break;
            }
            case R.id.navigation: {
                // Coordinate lists hold longitude at index 0 and latitude at index 1; e.g. [-0.12,
                // 51.5] gives lat 51.5 and lon -0.12.
                Double lat = (hasDestinationAddress() ? delivery.getDestinationCoords() : delivery.getOriginCoords()).get(1);
                Double lon = (hasDestinationAddress() ? delivery.getDestinationCoords() : delivery.getOriginCoords()).get(0);
                showNavigationSelectionDialog(lat, lon);
                break;
            }

            case R.id.pickup_button: {
                takeActions();
                break;
            }
        }
    }

    private void showNavigationSelectionDialog(double latitude, double longitude) {
        NavigationSelectionDialog.newInstance(this, latitude, longitude)
                .show(getActivity().getSupportFragmentManager(), "navi_dialog");
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onGMapClick(DialogFragment dialog, View view, double latitude, double longitude) {
        dialog.dismiss();
        // Uses the google.navigation URI with mode=d for driving, and the intent is limited to the
        // Maps package.
        String uri = "google.navigation:q=" + latitude + "," + longitude + "&mode=d";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        getActivity().startActivity(intent);
    }

    @Override
    public void onSygicClick(DialogFragment dialog, View view, double latitude, double longitude) {
        dialog.dismiss();
        // This scheme takes longitude before latitude, unlike the other two handlers.
        String uri = "com.sygic.aura://coordinate|" + longitude + "|" + latitude + "|show";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(intent);
    }

    @Override
    public void onWazeClick(DialogFragment dialog, View view, double latitude, double longitude) {
        dialog.dismiss();
        // ll takes latitude then longitude, and navigate=yes starts routing straight away.
        String uri = "waze://?ll=" + latitude + "," + longitude + "&navigate=yes";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        getActivity().startActivity(intent);
    }

    /**
     * Branches on the cancel button's current label, which refreshStatus set: the support label
     * opens the support dialog with the delivery, the take-picture label opens signature capture
     * by id, and any other label, including the layout's initial one, opens the cancel dialog.
     */
    private void takeActionsOnCancel() {

        if (cancel.getText().toString().equalsIgnoreCase(getString(R.string.contect_support))) {
            GetDeliverySupportFragment getDeliverySupport = new GetDeliverySupportFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", delivery);
            getDeliverySupport.setArguments(bundle);
            getDeliverySupport.show(getFragmentManager(), null);

        } else if (cancel.getText().toString().equalsIgnoreCase(getString(R.string.take_picture))) {

            ActivityUtils.startDeliverySignature(getContext(), deliveryId);

        } else {
            GetDeliveryCancelDialog deliveryCancel = new GetDeliveryCancelDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", delivery);
            deliveryCancel.setArguments(bundle);
            deliveryCancel.show(getFragmentManager(), null);

        }

    }

    /**
     * Turns the action button's label into a status code: "Arrived" or "On Scene" sends "arrive",
     * "Pick up" sends "start" and "Drop off" sends "complete". Matching ignores case, so "Pick Up"
     * from setButtonText matches, and any other label sends nothing.
     */
    private void takeActions() {
        if (actionButton.getText().toString().equalsIgnoreCase("Arrived")||actionButton.getText().toString().equalsIgnoreCase("On Scene")) {

            informDelivery("arrive");

        }   else if (actionButton.getText().toString().equalsIgnoreCase("Pick up")) {

            informDelivery("start");
        }else if (actionButton.getText().toString().equalsIgnoreCase("Drop off")) {

            informDelivery("complete");
        }

    }

    /**
     * Delivered on the main thread; only an event for this delivery's id shows the message, and
     * pressing OK reloads the delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDelivery message) {
        if (deliveryId != null && deliveryId.equalsIgnoreCase(message.getId())) {
            showDialog(message.getMsg());
        }
    }

    /**
     * Default thread mode runs on the posting thread; an event for this delivery's id reloads it
     * without a dialog.
     */
    @Subscribe
    public void onEvent(RefreshDeliveryByApp message) {
        if (deliveryId != null && deliveryId.equalsIgnoreCase(message.getId())) {
            detailDelivery();
        }
    }


    /**
     * Builds a custom message dialog whose OK button both closes it and requests the delivery
     * again.
     */
    private void showDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(msg);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                detailDelivery();
            }
        });

        // Transparent window background so only the custom layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();

    }

    //Permission requested for call

    private void requestPermission() {

        // Request code 123 must match the case in onRequestPermissionsResult, which places the
        // call once permission is granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            call();
        }
    }

    /**
     * Dials the client's contact number directly with ACTION_CALL, which needs CALL_PHONE, so it
     * is reached only after requestPermission or a granted result. Only ActivityNotFoundException
     * is caught and logged.
     */
    public void call() {

        try {
            String contatNumber = delivery.getClient().getContactNumber();
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(Uri.parse("tel:" + contatNumber));

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e("myphone callRequestPermission", "Call failed");
        }
    }

        /**
         * Fills the fare block, prefixing amounts with the price unit and rounding them to two
         * digits; the fixed-price line uses the raw base fare. A null fare leaves every field
         * unchanged.
         */
        public void getFareData(Delivery.DriverBean.FareBean fareData){
            if (fareData == null) return;
                radiousPrice.setText("FIX "+fareData.getPriceUnit()+String.valueOf(fareData.getBaseFare()));
                baseFare.setText(fareData.getPriceUnit()+" "+Utils.roundTwoDigits(fareData.getBaseFare()));
                totalDistance.setText(fareData.getPriceUnit()+" "+Utils.roundTwoDigits(fareData.getExtraMileCost()));
                distance.setText(Utils.roundTwoDigits(fareData.getExtraMile()));
                distanceAmount.setText(fareData.getPriceUnit()+" "+Utils.roundTwoDigits(fareData.getPerExtraMileCharge()));
                totalFare.setText(fareData.getPriceUnit()+" "+Utils.roundTwoDigits(fareData.getTotalFare()));



        }



        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Matches the request code used in requestPermission; results for other codes are
            // ignored.
            switch (requestCode) {
                case 123: {
                    // If request is canceled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        call();
                    }
                    return;
                }
            }


        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the date and statusLayout fields; update's getView check keeps replies posted
            // after this point from using them.
            unbinder.unbind();
        }
    }
