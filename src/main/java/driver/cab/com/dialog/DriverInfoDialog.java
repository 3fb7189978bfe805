/*
 * Shows a driver's card in a dialog, built from a CustomLocation that callers put under KEY_DATA
 * in the fragment arguments, and turns each button tap into one action. onCreate reads that
 * location. onCreateView inflates the layout and binds views through ButterKnife. onViewCreated
 * fills in the name, vehicle, last-update time and photo, and shows the camera row only when the
 * signed-in profile's company reports camera support. Every handled tap first dismisses the
 * dialog, then places a call, opens chat, trips or camera history, or emits a snapshot or video
 * request over the WebIO socket.
 */
package driver.cab.com.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.models.CounterObject;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverInfoDialog extends DialogFragment {
    /**
     * Bundle key under which callers must put the CustomLocation parcelable before the dialog is
     * created, since onCreate reads it and every later step uses the result.
     */
    public static final String KEY_DATA = "driverdata";
    @BindView(R.id.driver_image)
    CircleImageView driverImage;
    @BindView(R.id.name)
    FontTextView name;
    @BindView(R.id.vehicle_type)
    FontTextView vehicleType;
    @BindView(R.id.vehicle_number)
    FontTextView vehicleNumber;
    @BindView(R.id.time)
    FontTextView time;
    @BindView(R.id.surveillance_layout)
    RelativeLayout surveillanceLayout;
    @BindView(R.id.snapshot_btn)
    LinearLayout snapshotBtn;
    @BindView(R.id.video_btn)
    LinearLayout videoBtn;
    /**
     * Bound to the message button id, so this field holds the tappable message view that also
     * routes taps to onViewClicked.
     */
    @BindView(R.id.message_btn)
    FontTextView messageLable;
    /**
     * Driver record read once in onCreate and shared by the view setup and every click action.
     */
    CustomLocation customLocation;

    private List<CounterObject> counterObjectList;

    private Handler uiHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog window exists, for the no-title flag and the
        // customDialog style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.customDialog);
        customLocation = getArguments().getParcelable(KEY_DATA);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.dialog_driver_info_new2, container, false);
        // Binding has to happen before onViewCreated, which runs after this method returns and
        // writes into the bound fields.
        ButterKnife.bind(this, fragmentView);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name.setText(customLocation.getDisplayName());
        vehicleType.setText(customLocation.getType());
        vehicleNumber.setText(customLocation.getDriverCarNumber());
        // Camera controls are shown only for companies with surveillance enabled
        if (UserData.getProfileInfo(getActivity()).getDriverCompany() != null) {
            if (UserData.getProfileInfo(getActivity()).getDriverCompany().isCamera()) {
                surveillanceLayout.setVisibility(View.VISIBLE);
            } else {
                surveillanceLayout.setVisibility(View.GONE);
            }
        } else {
            surveillanceLayout.setVisibility(View.GONE);
        }

        // If reading or formatting the last update time throws, the not-available string is shown
        // instead of the prefixed time.
        try {
            time.setText(getString(R.string.last_location) + DateUtils.standardFormat(customLocation.getLastUpdateTime()));
        } catch (Exception e) {
            e.printStackTrace();
            time.setText(getString(R.string.last_location_n_a));
        }

        // Picasso loads the profile image asynchronously and shows the bundled profile picture
        // until it arrives or if loading fails.
        Picasso.get().load(customLocation.getProfileImageURL()).placeholder(R.drawable.profile_pic).into(driverImage);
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Single handler for all seven buttons; the binding class forwards each click here through a
     * debouncing listener, and the switch picks the action by view id.
     */
    @OnClick({R.id.info, R.id.history_btn, R.id.close, R.id.call_btn, R.id.message_btn, R.id.snapshot_btn, R.id.video_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.close:
                getDialog().dismiss();
                break;
            case R.id.call_btn:
                // Dismissing first means the dialog is gone before the dialer or the next screen
                // comes up; the same order holds in every case.
                getDialog().dismiss();
                Utils.call(getActivity(), customLocation.getContactNumber());
                break;
            case R.id.message_btn:
                getDialog().dismiss();
                ActivityUtils.startChatActivity(getActivity(), customLocation.getId());
                break;
            case R.id.info:
                getDialog().dismiss();
                ActivityUtils.startActiveDriverTripsActivity(getActivity(), customLocation.getId(), customLocation.getDisplayName());
                break;
            case R.id.history_btn:
                getDialog().dismiss();
                // Camera history receives the whole location object, while chat and trips receive
                // only the id, and trips also the display name.
                ActivityUtils.startDriverCameraHistoryActivity(getActivity(), customLocation);
                break;
            case R.id.snapshot_btn:
                getDialog().dismiss();
                requestSnapshotVideo("snapshot");
                break;
            case R.id.video_btn:
                getDialog().dismiss();
                requestSnapshotVideo("video");
                break;

        }
    }
    /**
     * Builds a JSON object with type and driver id and emits it as requestDriverSnapshot on the
     * shared WebIO socket. If a put throws, the error is printed and whatever was filled is still
     * emitted. A success notice follows, chosen by a case-insensitive match on "video"; any other
     * type gets the snapshot text.
     */
    private void  requestSnapshotVideo(String type){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("driver",customLocation.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("====requestDriverSnapshot---"+jsonObject.toString());
        WebIO.getInstance().emit("requestDriverSnapshot",jsonObject);
        if(type.equalsIgnoreCase("video")){
            Utils.showNotifier(getActivity(),"Video request has been sent to driver.","SUCCESS");
        }else{
            Utils.showNotifier(getActivity(),"Snapshot  request has been sent to driver.","SUCCESS");
        }
    }

}
