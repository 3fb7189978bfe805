/*
 * Shows the fare receipt for one delivery and lets the driver finish it. Once the view exists it
 * emits "deliveryFareReceipt" over the shared WebIO socket with the delivery id, and the matching
 * listener parses the reply into a fare that fills the text views. Pressing finish emits
 * "deliveryInformation" with status "finish" and the signature or photo handed over by the
 * signature step. On success it posts EventBus events and closes the host activity. Both socket
 * listeners are added in onCreate and removed in onDestroy, and their callbacks are posted through
 * one Handler before they touch views or the dialog.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.DeliveryFareResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshDeliveryByApp;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.DeliverySignatureActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryReciptFragment extends Fragment implements View.OnClickListener {

    /**
     * rate shows the per-extra-mile charge, distance the extra miles and totalDistance the
     * extra-mile cost, so the names do not match what each view holds.
     */
    private TextView rate, distance, totalDistance, baseFare, date, totalFare;
    /**
     * Filled from the arguments: deliveryId from "data1", image (base64 photo) from "pageUrl",
     * signatureImage (base64 signature) from "pageTitle"; the last two may be null.
     */
    private String deliveryId, image, signatureImage;
    /**
     * Created with no looper argument, so it runs posted work on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();
    private Progress mProgressDialog;
    /**
     * Null until the first successful fare reply; setData dereferences it, so it must only run
     * after that.
     */
    private DeliveryFareResponse.Fare fare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveryId = bundle.getString("data1");
            image = bundle.getString("pageUrl");
            signatureImage = bundle.getString("pageTitle");
        }
        // Listeners are added here, before onViewCreated calls emitFare, so the reply cannot
        // arrive before a listener exists.
        WebIO.getInstance().addEvent("deliveryFareReceipt", listener);
        WebIO.getInstance().addEvent("deliveryInformation", infoListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_recipt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((DeliverySignatureActivity) getActivity()).setActionBarTitle("Delivery Receipt");
        rate = view.findViewById(R.id.distance_amount);
        distance = view.findViewById(R.id.distance);
        totalDistance = view.findViewById(R.id.total_distance);
        baseFare = view.findViewById(R.id.base_fare);
        totalFare = view.findViewById(R.id.total);
        date = view.findViewById(R.id.date);
        view.findViewById(R.id.bFinish).setOnClickListener(this);
        view.findViewById(R.id.getsupport).setOnClickListener(this);
        // The dialog is built here, so emitFare and changeStatus may only run after the view
        // exists.
        mProgressDialog = new Progress();
        mProgressDialog.make(getContext());
        mProgressDialog.setMessage(getString(R.string.please_wait));
        emitFare();
    }

    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("deliveryFareReceipt:" + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Null check because the reply listener is live from onCreate, before the
                    // dialog is built.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    DeliveryFareResponse fareResponse = new Gson().fromJson(result, DeliveryFareResponse.class);
                    if (fareResponse.isSuccess()) {
                        fare = fareResponse.getFare();
                        setData();
                    } else {
                        Utils.showError(getView(), fareResponse.getMessage());
                    }
                }
            });
        }
    };

    private void setData() {
        rate.setText(Utils.roundTwoDigits(fare.getPerExtraMileCharge()));
        distance.setText(Utils.roundTwoDigits(fare.getExtraMile()));
        totalDistance.setText(Utils.roundTwoDigits(fare.getExtraMileCost()));
        baseFare.setText(Utils.roundTwoDigits(fare.getBaseFare()));
        // Only the total gets a dollar sign; the other amounts are shown as bare numbers.
        totalFare.setText("$" + Utils.roundTwoDigits(fare.getTotalFare()));
        try {
            // The date shown is the device's current time when the fare arrives, not a value from
            // the reply.
            date.setText(DateUtils.standardTimeFormate(DateTime.now().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog and leaves it up until the fare listener dismisses it; a JSONException
     * dismisses it at once because no request went out.
     */
    private void emitFare() {
        mProgressDialog.show();
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("deliveryId", deliveryId);
            WebIO.getInstance().emit("deliveryFareReceipt", sendData);
        } catch (JSONException e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }

    private void changeStatus(String image) {
        mProgressDialog.show();
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("deliveryId", deliveryId);
            sendData.put("statusCode", "finish");
            // The signature wins over the photo: with both present the signature is sent and
            // imageType is true. With only a photo, imageType is false. With neither, put with a
            // null value leaves out "image" and imageType is false.
            sendData.put("image", signatureImage != null ? signatureImage : image);
            sendData.put("imageType", signatureImage != null);
            WebIO.getInstance().emit("deliveryInformation", sendData);
        } catch (JSONException e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }

    private FixBugListener infoListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("deliveryInformation:" + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    CommonResponse commonResponse = new Gson().fromJson(result, CommonResponse.class);
                    if (commonResponse.isSuccess()) {
                        // Order matters: the first event is posted, then the activity is finished,
                        // then RefreshDeliveryByApp carries the id to other subscribers.
                        EventBus.getDefault().post(new EventBusDelivery("Hey event subscriber!"));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        EventBus.getDefault().post(new RefreshDeliveryByApp(deliveryId));
                    } else {
                        Utils.showError(getView(), commonResponse.getMessage());
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate so a destroyed fragment stops receiving socket
        // callbacks.
        WebIO.getInstance().remove("deliveryFareReceipt", listener);
        WebIO.getInstance().remove("deliveryInformation", infoListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getsupport:
                ActivityUtils.getSupport(getActivity(), deliveryId, getString(R.string.messanger), true);
                break;
            case R.id.bFinish:
                changeStatus(image);
                break;
        }
    }
}
