package driver.cab.com.ui.fragments;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.event.RefreshSavedReadyTrips;
import driver.cab.com.models.OffRecordAssignedTrip;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trip detail screen for an assigned job. It handles edits to the pickup and drop addresses, fleet
 * selection by scanned code, odometer capture and camera overlay restart, and it sends job state
 * changes over the WebIO socket.
 */
public class AssignTripDetailFragment extends BaseFragment implements
        OnMapReadyCallback,
        RoutingListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener,
        TodaysVehicleDialog.TodaysVehicleDialogClickListener,
        TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo,
        CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener,
        TripChecklistDialog.TripChecklistDialogClickListener
{
    private Progress mProgress;
    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.drop_to)
    FontTextView dropTo;

    @BindView(R.id.pick_from_edit)
    TextView pickFromEditTV;
    @BindView(R.id.drop_to_edit)
    TextView dropEditTV;

    private CoPayDetailResponse.AssignDetail data;
    private String assignId;

    private TargetLocation destination;
    private TargetLocation source;
    private boolean isTimeChange = false;
    private boolean ispressed = false;
    private String selectedAssignedID;
    private String barCode;
    private int realOdometer;
    /**
     * Chooses the path for a scan result under request code 7654: when true, a day-start odometer
     * reading is collected before the fleet is requested.
     */
    private boolean showDayStartOdometer;
    TripInfo selectedTrip;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed child screen refreshes the assign list and today's manifest, and only for
        // screens that are listening. This screen then closes.
        if (requestCode == 4447 && resultCode == Activity.RESULT_OK) {
            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                EventBus.getDefault().post(new RefreshAssignList(true));
            }
            if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                EventBus.getDefault().post(new RefreshDriverTodayManifest());
            }
            getActivity().onBackPressed();
        }

        if (requestCode == 3452 && resultCode == Activity.RESULT_OK) {
            // The "ddes" flag decides which end changed: true means the drop address, false or
            // missing means the pickup. The local model is updated before the socket emit, so the
            // screen shows the new address even if the emit fails.
            if (data.getBooleanExtra("ddes", false)) {
                destination = data.getParcelableExtra("kAddress");
                if (destination != null) {
                    dropTo.setText(destination.getAddress());
                    dropEditTV.setText(destination.getAddress());

                    this.data.setJobDestinationAddress(destination.getAddress());
                    this.data.setJobDestinationLatitude(destination.getLatitude());
                    this.data.setJobDestinationLongitude(destination.getLongitude());
                    updateAssignTripPickup(destination, true);
                }
            } else {
                source = data.getParcelableExtra("kAddress");
                if (source != null) {
                    pickFrom.setText(source.getAddress());
                    pickFromEditTV.setText(source.getAddress());

                    this.data.setJobOriginAddress(source.getAddress());
                    this.data.setJobOriginLatitude(source.getLatitude());
                    this.data.setJobOriginLongitude(source.getLongitude());
                    updateAssignTripPickup(source, false);
                }
            }
        }

        if (requestCode == 7654 && resultCode == Activity.RESULT_OK) {

            barCode = data.getStringExtra("data");
            // A missing "realodometer" extra reads as 0 and is sent on as 0.
            realOdometer = data.getIntExtra("realodometer", 0);

            if (showDayStartOdometer) {
                if (dayEndOdometerRequired()) {
                    Fleet fleet = new Fleet();
                    fleet.set_id(barCode);
                    fleet.setRealOdometer(realOdometer);
                    getCurrentDayOdometerStatus22(fleet);

                } else {
                    Intent intent = new Intent(AssignTripDetailFragment.this.getActivity(), ODOMeterReadingActivity.class);
                    intent.putExtra("tag", "NEW");
                    intent.putExtra("bool", false);
                    intent.putExtra("qr_code", barCode);
                    intent.putExtra("real_odometer", realOdometer);
                    intent.putExtra("from_enroute", false);
                    // This request code must match the 176 branch below, which reads the reading
                    // back from "data1", "TAG" and "qr_code".
                    AssignTripDetailFragment.this.startActivityForResult(intent, 176);
                    Utils.print("barcode: " + barCode);
                }

            } else {
                requestSelectedFleets(barCode, String.valueOf(realOdometer));
            }

        }

        if (requestCode == 176 && resultCode == Activity.RESULT_OK) {

            String odometerReading = data.getStringExtra("data1");
            String sTAG = data.getStringExtra("TAG");
            String s_qrCode = data.getStringExtra("qr_code");

            // "NEW" comes from the intent built above and goes on to fleet selection. "BEGIN"
            // stores the start odometer on the selected trip, saves the trip as JSON to the local
            // database and closes the activity.
            if (sTAG.equalsIgnoreCase("NEW")) {

                requestSelectedFleets(s_qrCode, odometerReading);
            } else if (sTAG.equalsIgnoreCase("BEGIN")) {

                if (selectedTrip != null) {
                    selectedTrip.setOdometerBegin(odometerReading);
                }

                if (selectedTrip != null) {
                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.updateTripToDB(getContext(), selectedTrip.getId(), new Gson().toJson(selectedTrip, TripInfo.class));
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        // This branch runs whatever the result code is. It clears the stop flag and restarts the
        // camera overlay only when the service is not already running.
        if (requestCode == 33100){

            MyApplication.getApplication().stopCamera = false;

            if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                // The service starts only when all of these hold: overlay permission, camera and
                // microphone permission, a profile with an id, a company with camera enabled, and
                // the "show_camera_overlay" preference, which defaults to true.
                if(Settings.canDrawOverlays(requireContext())) {


                    if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if (UserData.getProfileInfo(requireContext()) != null && UserData.getProfileInfo(requireContext()).getId() != null && UserData.getProfileInfo(requireContext()).getDriverCompany() != null && UserData.getProfileInfo(requireContext()).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)){
                        Intent i = new Intent(requireContext(), CameraViewService.class);
                        i.putExtra("surveillance_actions",9876);
                        // From Android O onward a background app must use startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireActivity().startForegroundService(i);
                        }else {
                            requireActivity().startService(i);
                        }
                    }
                 }
                }
            }


            // The screen only closes on RESULT_OK, after the camera check above has run.
            if (resultCode == Activity.RESULT_OK && getActivity() != null) {
                getActivity().onBackPressed();
            }

        }
    }
    /**
     * Requests the fleet for a scanned code and sends the odometer as a string. If the JSON put
     * fails, the error is only logged and the body goes out without the missing fields.
     */
    public void requestSelectedFleets(String s_qrCode, String odometerReading) {
        mProgress.setMessage(getString(R.string.req_fleet));
        mProgress.show();
        JSONObject fleetMain = new JSONObject();
        try {
            fleetMain.put("fleetId", s_qrCode);
            fleetMain.put("realOdometer", odometerReading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestAPIs requestAPI = getRetrofit().create(RequestAPIs.class);
        // The token is sent with a "JWT " prefix.
        Call<SelectFleetResponse> call = requestAPI.requestFleetAPI("JWT " + UserData.getToken(getContext()), fleetMain.toString());

        call.enqueue(new Callback<SelectFleetResponse>() {
            @Override
            public void onResponse(Call<SelectFleetResponse> call, Response<SelectFleetResponse> response) {

                SelectFleetResponse response1 = response.body();

                if (response1 != null && response1.isSuccess()) {

                    // On success the fleet id and car details are copied into the stored profile,
                    // and only then is the checklist shown for that fleet.
                    User userInfo = UserData.getProfileInfo(getActivity());
                    userInfo.setFleet(response1.getFleet().get_id());
                    userInfo.setDriverCar(response1.getFleet().getDriverCar());
                    userInfo.setDriverCarColor(response1.getFleet().getDriverCarColor());
                    userInfo.setDriverCarModel(response1.getFleet().getDriverCarModel());
                    userInfo.setDriverCarNumber(response1.getFleet().getDriverCarNumber());
                    UserData.persistProfileInfo(getActivity(), userInfo);
                    Utils.showNotifier(getActivity(), getString(R.string.fleet_updated_successfully), "SUCCESS");

                    showTripChecklistDialog(response1.getFleet());

                } else if (response1 != null && response1.getMessage() != null) {
                    Utils.showNotifier(getActivity(), response1.getMessage(), "ERROR");
                }

                // The progress dialog is dismissed on every response, whether it succeeded or
                // failed.
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SelectFleetResponse> call, Throwable t) {
                t.printStackTrace();
                Utils.showNotifier(getActivity(), t.getMessage(), "ERROR");
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
        });
    }
    private void showAlert(String strMessage) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View vi = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alertDialog.setView(vi);
        TextView message = (TextView) vi.findViewById(R.id.message);
        TextView title = (TextView) vi.findViewById(R.id.title);

        title.setText(getString(R.string.alert));
        message.setText(strMessage);

        Button bt = (Button) vi.findViewById(R.id.ok_btn);

        final AlertDialog dialog = alertDialog.create();

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // The window background is set after show() here, so the layout's own shape is drawn on a
        // transparent window.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

    }

    /**
     * Sends one end of the trip: destination fields when isDestination is true, origin fields
     * otherwise. The assignId field is always included.
     */
    private void updateAssignTripPickup(TargetLocation s, boolean isDestination) {

        if (Utils.isInternetAvailable(getContext())) {

            isTimeChange = false;

            // After a successful emit the progress dialog stays visible. Only the exception path
            // dismisses it here.
            mProgress.show();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("assignId", assignId);
                if (isDestination) {
                    jsonObject.put("jobDestinationLatitude", s.getLatitude());
                    jsonObject.put("jobDestinationLongitude", s.getLongitude());
                    jsonObject.put("jobDestinationAddress", s.getAddress());
                } else {
                    jsonObject.put("jobOriginLatitude", s.getLatitude());
                    jsonObject.put("jobOriginLongitude", s.getLongitude());
                    jsonObject.put("jobOriginAddress", s.getAddress());
                }

                boolean result = WebIO.getInstance().emit("updateAssignedTrip", jsonObject);
                if (!result) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();

                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Sends the same value as both "jobStatus" and "status". "changeReason" is left out when the
     * message is empty.
     */
    private void cancelJob(String assignId, String message, String status) {

        if (Utils.isInternetAvailable(getContext())) {

            mProgress.show();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobStatus", status);
                jsonObject.put("status", status);
                jsonObject.put("assignId", assignId);
                if (!message.equalsIgnoreCase("")) {
                    jsonObject.put("changeReason", message);
                }
                boolean result = WebIO.getInstance().emit("updateAssignedJob", jsonObject);
                if (!result) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();

                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }


    /**
     * Adds the device's current coordinates to the given object and returns that same object, so
     * calls can be chained.
     */
    private JSONObject addLocation(JSONObject jsonObject) throws JSONException {
        Location location = LocationUtils.checkLocationPoints();
        jsonObject.put("latitude", location.getLatitude());
        jsonObject.put("longitude", location.getLongitude());
        return jsonObject;
    }

    /**
     * Uses the same "updateAssignedJob" event as cancelJob but sends only "jobStatus". The
     * "status" field is not included.
     */
    private void updateAssignList(String assignId, String message, String status) {

        if (Utils.isInternetAvailable(getContext())) {

            mProgress.show();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobStatus", status);
                jsonObject.put("assignId", assignId);
                if (!message.equalsIgnoreCase("")) {
                    jsonObject.put("changeReason", message);
                }
                boolean result = WebIO.getInstance().emit("updateAssignedJob", jsonObject);
                if (!result) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();

                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    private void markedJobAsReady(boolean status) {
        // ispressed is set before the emit, so it stays true even when the emit fails.
        ispressed = true;

        mProgress.show();

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isReadyForPickup", status);
            // This uses the field assignId, not a parameter.
            jsonObject.put("assignId", assignId);
            boolean result = WebIO.getInstance().emit("updateAssignedJob", jsonObject);
            if (!result) {
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } catch (Exception e) {
            e.printStackTrace();

            if (mProgress != null)
                mProgress.dismiss();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    private void startJob(String assignId) {
        startNow(assignId);
    }

    /**
     * selectedAssignedID records which job is starting. It is cleared again when the emit returns
     * false or throws, and the progress dialog is dismissed only in those cases.
     */
    private void startNow(String assignId) {
        mProgress.setMessage("Loading...");
        mProgress.show();
        try {
            selectedAssignedID = assignId;
            JSONObject jsonObject = new JSONObject();
            // The start request always carries the driver's current coordinates with the assignId.
            Location location = LocationUtils.checkLocationPoints();
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("longitude", location.getLongitude());
            jsonObject.put("assignId", assignId);
            boolean result = WebIO.getInstance().emit("startAssignedJob", jsonObject);
            if (!result) {
                selectedAssignedID = "";
                Utils.showError(getView(), getString(R.string.error_occured));
                if (mProgress != null)
                    mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

            selectedAssignedID="";
            Utils.showError(getView(), getString(R.string.error_occured));
            if (mProgress != null)
                mProgress.dismiss();
        }
    }

    private void showMessageDialog(String strMessage) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        View vi = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alertDialog.setView(vi);
        TextView message = vi.findViewById(R.id.message);
        TextView title = vi.findViewById(R.id.title);

        title.setText(getString(R.string.alert));
        message.setText(strMessage);
        // Left gravity keeps longer, multi-line messages readable.
        message.setGravity(Gravity.LEFT);

        Button bt = vi.findViewById(R.id.ok_btn);
        bt.setText(R.string.ok);
        bt.setBackground(requireActivity().getResources().getDrawable(R.drawable.button_pressed));

        final AlertDialog dialog = alertDialog.create();

        bt.setOnClickListener(view -> dialog.dismiss());
        // The transparent background is set before show() here, unlike in showAlert.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (requireActivity() != null)
            dialog.show();
    }

    /**
     * Removes a job from the offline copy of assigned trips kept under "assigned_trips". Nothing
     * happens when the cache is empty or its success flag is false, and any parse or save error is
     * only logged.
     */
    private void deleteOfflineData(String jobId) {

        try {
            String offllineTrips = SharedPrefers.getString(MyApplication.getApplication(), "assigned_trips", "");
            if (!TextUtils.isEmpty(offllineTrips)) {
                Gson gson = new Gson();
                OffRecordAssignedTrip assignedTrip = gson.fromJson(offllineTrips, OffRecordAssignedTrip.class);
                if (assignedTrip.isSuccess()) {
                    int index = -1;
                    for (int i = 0; i < assignedTrip.getAssigns().size(); i++) {
                        // The id is matched case-insensitively, and only the first match is
                        // removed.
                        if (jobId.equalsIgnoreCase(assignedTrip.getAssigns().get(i).getId())) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        assignedTrip.getAssigns().remove(assignedTrip.getAssigns().get(index));
                    }
                    // The cache is rewritten even when no job matched. Listeners are told to
                    // reload saved trips only if one is registered.
                    String json = gson.toJson(assignedTrip);
                    SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", json);

                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshSavedReadyTrips.class))
                        EventBus.getDefault().post(new RefreshSavedReadyTrips());
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
