/*
 * Shows the driver's QR image and runs a two-step flow that assigns the driver to a fleet. A
 * result for REQUEST_CODE carries a scanned code, which is forwarded to ODOMeterReadingActivity.
 * That activity's result, when tagged "NEW", sends the code and odometer reading to the fleet API.
 * On success the stored profile takes the fleet's vehicle details, a timestamp is saved and a
 * RefreshDriverVehicleInfo event is posted. The progress dialog built in onViewCreated is shared
 * by the request and both of its callbacks.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshDriverVehicleInfo;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverQrCodeFragment extends Fragment {

    /**
     * Uses the fully qualified class name, so the tag stays unique across packages.
     */
    public static final String TAG = DriverQrCodeFragment.class.getName();

    private static final int ODOMETER_REQUEST_CODE = 176;

    private final int REQUEST_CODE = 1947;
    private ImageView qrCode;
    private Button scan_vehicle_btn ;
    private String barCode;
    private Progress mProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the toolbar home click.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_driver_qr_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created once per view, then reused by every fleet request and dismissed in both of its
        // callbacks.
        mProgress = new Progress();
        mProgress.make(getContext());

        qrCode = view.findViewById(R.id.qr_code);
        scan_vehicle_btn = view.findViewById(R.id.scan_vehicle_btn);

           // The stored QR path loses its first character before it is appended to IMAGE_URL, so
           // "/qr/a.png" becomes IMAGE_URL + "qr/a.png". An empty or null path would throw here.
           String code = UserData.getUser(getContext()).getQrImageURL();
        Picasso.get()
                .load(APIUtils.IMAGE_URL + code.substring(1))
                .placeholder(R.drawable.loading_placeholder2)
                .into(qrCode);

        scan_vehicle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes back through the activity, and the item is still passed to the superclass
            // afterwards.
            case android.R.id.home: {
                getActivity().onBackPressed();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two checks are independent, so a single callback runs at most the branch that
        // matches its request code.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The scanner result's "data" extra becomes the code passed on as "qr_code". The tag
            // "NEW" marks this as a fresh assignment so the returning result can be recognised.
            barCode = data.getStringExtra("data");
            Intent intent = new Intent(getActivity(), ODOMeterReadingActivity.class);
            intent.putExtra("tag", "NEW");
            intent.putExtra("bool", false);
            intent.putExtra("qr_code",barCode);
            intent.putExtra("from_enroute", false);
            startActivityForResult(intent, ODOMETER_REQUEST_CODE);

            Utils.print("barcode: "+barCode);
        }
        // ODOMeterReadingActivity is expected to return the reading as "data1", echo the tag as
        // "TAG" and echo the code as "qr_code".
        if (requestCode == ODOMETER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String odometerScan = data.getStringExtra("data1");
            String tag = data.getStringExtra("TAG");
            String qr_code = data.getStringExtra("qr_code");
            // Only a case-insensitive "NEW" tag sends the request. Any other tag is ignored.
            if (tag.equalsIgnoreCase("NEW")) {
                requestSelectedFleets(qr_code,odometerScan);
            }
        }

    }

    /**
     * fID is the scanned QR code, sent as fleetId with the odometer reading. The call runs
     * asynchronously with a "JWT " prefixed token, and the progress dialog stays up until a
     * callback dismisses it.
     */
    public void requestSelectedFleets(String fID,String odometerScan) {
        mProgress.setMessage("Requesting fleet...");
        mProgress.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fleetId", fID);
            jsonObject.put("realOdometer", odometerScan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).requestFleetAPI("JWT " + UserData.getToken(getContext()), jsonObject.toString()).enqueue(new Callback<SelectFleetResponse>() {
            @Override
            public void onResponse(Call<SelectFleetResponse> call, Response<SelectFleetResponse> response) {
                SelectFleetResponse responseData = response.body();
                if (responseData == null) {
                    // Unsuccessful HTTP responses carry no body
                    Utils.showNotifier(getActivity(),response.message(),"ERROR");
                } else if (responseData.isSuccess()) {
                    // Stores the current time in milliseconds under "last_date".
                    SharedPrefers.saveLong(getActivity(), "last_date", new Date().getTime());
                    // Loads the saved profile, overwrites its fleet id and car fields with the
                    // response's fleet, then persists it so later reads see the new vehicle.
                    User user = UserData.getProfileInfo(getActivity());
                    user.setFleet(responseData.getFleet().get_id());
                    user.setDriverCar(responseData.getFleet().getDriverCar());
                    user.setDriverCarColor(responseData.getFleet().getDriverCarColor());
                    user.setDriverCarModel(responseData.getFleet().getDriverCarModel());
                    user.setDriverCarNumber(responseData.getFleet().getDriverCarNumber());

                    UserData.persistProfileInfo(getActivity(), user);
                    // The event is posted only when some subscriber is registered for
                    // RefreshDriverVehicleInfo.
                    if(EventBus.getDefault().hasSubscriberForEvent(RefreshDriverVehicleInfo.class))
                        EventBus.getDefault().post(new RefreshDriverVehicleInfo());

                    Utils.showNotifier(getActivity(),getString(R.string.fleet_upd_succ),"SUCCESS");

                } else {
                    Utils.showNotifier(getActivity(),responseData.getMessage(),"ERROR");
                }
                if (mProgress != null)
                    mProgress.dismiss();
            }

            @Override
            public void onFailure(Call<SelectFleetResponse> call, Throwable t) {
                t.printStackTrace();
                Utils.showNotifier(getActivity(),t.getMessage(),"ERROR");
                if (mProgress != null)
                    mProgress.dismiss();
            }
        });
    }

    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        final TextView tvMessage = (TextView) view.findViewById(R.id.message);
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText(getString(R.string.alert));
        tvMessage.setText(message);
        final Button ok_btn = (Button) view.findViewById(R.id.ok_btn);

        final AlertDialog dialog = builder.create();

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }
}
