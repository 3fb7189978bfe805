package driver.cab.com.ui.fragments;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;
import com.directions.route.RouteException;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestDriverCurrentFleet;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.communication.response.DriverCurrentFleetResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.PositionUtil;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one assigned job on a map and lets a dispatcher edit its notes, contact number and rates,
 * mark it ready, or cancel it. It receives the results of several dialogs through the listener
 * interfaces it implements.
 */
public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback,
        RoutingListener, CancelDropResionDialog.CancelDropResionDialogClickListener,
        TodaysVehicleDialog.TodaysVehicleDialogClickListener, TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo,
        CancelResionDialog.CancelResionDialogClickListener, NavigationSelectionDialog.NavigationSelectionDialogClickListener, TripChecklistDialog.TripChecklistDialogClickListener {

    private CoPayDetailResponse.AssignDetail data;
    private boolean isFromCancel;
    private boolean isEditMode;
    private String assignId;
    private Progress mProgress;

    private AnimatedMarker ownMarker;
    private GoogleMap map;
    MenuItem markReadyMenu;
    MenuItem editMenu;

    private boolean isReadyTrip = false;
    @BindView(R.id.contact_number_et)
    TextView contactNoEditTV;

    @BindView(R.id.notes)
    EditText editNotes;
    @BindView(R.id.broker_tv)
    FontTextView brokerTV;
    @BindView(R.id.broker_rate)
    FontEditText brokerRate;
    @BindView(R.id.driver_rate)
    FontEditText driverRate;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.edit_notes_layout)
    RelativeLayout editNotesLayout;
    private List<LatLng> latLngList;
    private AlertDialog messageDialog;
    private boolean isEditNotesChange;
    public boolean isDonePressed=false;
    private User u;
    LatLngBounds.Builder builder;


    /**
     * Emits an empty payload. The progress shown here is not dismissed in this method.
     */
    public void getJobStatus() {
        mProgress.show();
        JSONObject object = new JSONObject();
        WebIO.getInstance().emit("isDriverActiveJob", object);
    }

    /**
     * Requires data to be set; reads the job's origin coordinates.
     */
    public LatLng getPickUpSource() {
        return new LatLng(data.getJobOriginLatitude(), data.getJobOriginLongitude());
    }

    /**
     * Requires data to be set; reads the job's destination coordinates.
     */
    public LatLng getDropOffSource() {
        return new LatLng(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
    }

    @OnClick(R.id.my_location_btn)
    public void onViewClicked() {
        getMyLocation();
    }

    private void getMyLocation()
    {
        // Returns null when there is no current fix; the camera then stays put.
        Location myLocation = map.getMyLocation();

        if (myLocation != null)
        {
            LatLng myLatLong = new LatLng(myLocation.getLatitude(),
                    myLocation.getLongitude());

            map.getCameraPosition();
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.zoom(Utils.getZoomMapPX());
            builder.target(myLatLong);
            map.animateCamera(CameraUpdateFactory
                    .newCameraPosition(builder.build()));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.trip_edit_menu, menu);
        markReadyMenu = menu.findItem(R.id.mark_ready);
        editMenu = menu.findItem(R.id.edit);
        // The role test ignores case, and a null role counts as not a dispatcher. Only dispatchers
        // see Mark Ready and Edit.
        if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
            editMenu.setVisible(true);
        }else {
            markReadyMenu.setVisible(false);
            editMenu.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // Pressing Edit again while editing clears isDonePressed, so disableEditMode
                // closes the editor without sending anything.
                if (isEditMode) {
                    ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
                    isDonePressed=false;
                    disableEditMode();
                } else {
                    // Editing is blocked only when the job's farmout value equals the user's
                    // company id. An empty farmout, or a user or company without an id, falls
                    // through to editing.
                    if (data.getFarmout() != null && !data.getFarmout().isEmpty()) {
                        if (u != null && u.getDriverCompany() != null && u.getDriverCompany().getId() != null && data.getFarmout().equals(u.getDriverCompany().getId())) {
                            messageDialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.farmed_out_msg),
                                    getString(R.string.ok), null, view -> {
                                        messageDialog.dismiss();
                                    });
                        } else {
                            ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
                            setEditView();
                        }
                    } else {
                        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
                        setEditView();
                    }
                }
                break;
            case R.id.mark_ready:
                if (Utils.isInternetAvailable(getContext())) {
                    // Sends the opposite of the current ready state, toggling it.
                    if (isReadyTrip)
                        markedJobAsReady(false);
                    else
                        markedJobAsReady(true);
                }else {
                    Utils.showError(getView(), getString(R.string.internet_not_enabled));
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isEditingNotes() {
        return editNotesLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Mark Ready is restored only for dispatchers.
     */
    public void disableEditNotes() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
        editNotesLayout.setVisibility(View.GONE);
        if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
        }else {
            markReadyMenu.setVisible(false);
        }
        editMenu.setVisible(true);
    }

    private void setEditView() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
        isEditMode = true;
        editLayout.setVisibility(View.VISIBLE);

        // Each entry into edit mode starts with an empty note and a cleared change flag, so text
        // from an earlier session is not sent.
        editNotes.setText("");
        isEditNotesChange = false;
        markReadyMenu.setVisible(false);
        editMenu.setVisible(false);
    }

    public void disableEditMode() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
        if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
        }else {
            markReadyMenu.setVisible(false);
        }
        // Saving happens only when Done was pressed and the notes changed. In that branch the edit
        // layout stays visible and isEditMode stays true; only the else branch leaves edit mode
        // here.
        if (isDonePressed && isEditNotesChange){
            updateAssignEditNotes();
        }else {
            editLayout.setVisibility(View.GONE);
            editMenu.setVisible(true);
            isEditMode = false;
        }
    }


    public void showTripDropFwdDialog() {
        CancelDropResionDialog.newInstance(this).show(getActivity().getSupportFragmentManager(), "drop_fwd_dialog");
    }

    public void showCancelDialog() {
        CancelResionDialog.newInstance(this, true).show(getActivity().getSupportFragmentManager(), "cancel_Job_dialog");
    }

    @Override
    public void onDropOkButtonClick(DialogFragment dialog, View view, String message, AssignDriverModel model) {

        dialog.dismiss();
        // Marks the coming update as part of a cancel. The accept path in genericDialog sets it
        // back to false.
        isFromCancel = true;
        updateAssignList(assignId, message, "cancelled");
    }

    @Override
    public void onDropCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onButtonClick(DialogFragment dialog, View view, String checked) {

        // The chosen reason is matched against localized resource strings. Which string it is
        // decides whether the job is kept, cancelled with a picture, or cancelled with a
        // signature.
        if (checked.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) {
            dialog.dismiss();
        }else if (checked.equalsIgnoreCase(getString(R.string.cad_with_pic))) {
            dialog.dismiss();
            // A running surveillance camera service is told to act before the image activity
            // opens. From API 26 on, startForegroundService is used, which requires the service to
            // call startForeground promptly.
            if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                MyApplication.getApplication().stopCamera = true;
                Intent intent = new Intent(requireContext(), CameraViewService.class);
                intent.putExtra("surveillance_actions", 5432);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(intent);
                } else {
                    requireActivity().startService(intent);
                }
            }
            ActivityUtils.startCompanyImageActivityForAssignCancel(requireContext(), this, assignId, checked, false);
        } else {
            dialog.dismiss();
            isFromCancel = true;
            ActivityUtils.startCompanySignActivityForAssignCancel(getContext(), this, assignId, checked, false);
        }
    }


    /**
     * EventBus handler. Only the first location creates the car marker and is added to latLngList.
     * Later locations animate the same marker and are not recorded.
     */
    @Subscribe
    public void onEvent(UpdateLocation updateLocation) {
        // Locations that arrive before the map is ready are dropped.
        if (map == null) {
            return;
        }
        if (latLngList == null) {
            latLngList = new ArrayList<>();
        }
        if (ownMarker == null) {
            ownMarker = new AnimatedMarker(map.addMarker(
                    new MarkerOptions().
                            icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(u.getDriverCar())))
                            .position(PositionUtil.toLatLng(updateLocation.getLocation()))),
                    updateLocation.getLocation());
            latLngList.add(ownMarker.getMarker().getPosition());
        } else
            ownMarker.addLocation(updateLocation.getLocation());

    }

    @Override
    public void onRoutingCancelled() {

    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }


    private void updateAssignEditNotes() {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("assignId", assignId);
                String driverNote = "";
                if (data.getDriverNote() != null) {
                    driverNote = data.getDriverNote();
                }
                // The new note is appended to the existing note as "Name: text", on its own line
                // when notes already exist. E.g. "Ann: late" plus "ok" typed by Bob gives "Ann:
                // late\nBob: ok". An empty note field leaves driverNote unchanged, but it is still
                // sent.
                if (editNotes.getText().toString().length() > 0) {

                    if (driverNote.isEmpty()) {
                        driverNote = driverNote + UserData.getUser(getContext()).getDisplayName() + ": " + editNotes.getText().toString();
                    } else {
                        driverNote = driverNote + "\n" + UserData.getUser(getContext()).getDisplayName() + ": " + editNotes.getText().toString();
                    }
                }
                jsonObject.put("driverNote", driverNote);
                // This writes into the job model before the emit, so the local copy holds the new
                // number even if sending fails.
                data.getPriorityClient().setContactNumber(contactNoEditTV.getText().toString());
                JSONObject jss = new JSONObject();
                jss.put("clientId", data.getPriorityClient().getClientId());
                jss.put("cellPhone", data.getPriorityClient().getCellPhone());
                jss.put("contactNumber", data.getPriorityClient().getContactNumber());
                jss.put("displayName", data.getPriorityClient().getDisplayName());
                jsonObject.put("priorityClient",jss);
                // Rates are sent only for dispatchers. A null role counts as not a dispatcher.
                if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    jsonObject.put("specialRate", driverRate.getText().toString());
                    // The broker-rate field goes to customerSpecialRate when its label reads the
                    // customer_rate string, otherwise to preSpecialRate. The test compares
                    // displayed, localized text.
                    if (brokerTV.getText().toString().equals(getActivity().getResources().getString(R.string.customer_rate))) {
                        jsonObject.put("customerSpecialRate", brokerRate.getText().toString());
                    } else {
                        jsonObject.put("preSpecialRate", brokerRate.getText().toString());
                    }
                }
                // The progress shown above is dismissed in this method only when an exception is
                // thrown.
                if (!WebIO.getInstance().emit("updateAssignedJob", jsonObject)) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        }else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    private void timeInAlertDialog() {
        ActivityUtils.startCheckinCheckoutActivity(requireContext(), true);
    }

    private void genericDialog(String stauts, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        alertDialog.setView(dialogView);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText(stauts);
        msgTextView.setText(message);
        msgTextView.setGravity(Gravity.LEFT);
        Button button = (Button) dialogView.findViewById(R.id.ok_btn);
        button.setText(R.string.ok);
        button.setBackground(requireActivity().getResources().getDrawable(R.drawable.button_pressed));
        final AlertDialog dialog = alertDialog.create();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog title doubles as the action: the accept string sends an "accepted"
                // update, and any other title starts the job.
                if (stauts.equalsIgnoreCase(getString(R.string.accept))) {
                    isFromCancel = false;
                    updateAssignList(assignId, "", "accepted");
                } else startJob(assignId);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if(requireActivity() != null)
            dialog.show();

    }
    private void showAlertDialog(String stauts, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        alertDialog.setView(dialogView);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText(stauts);
        msgTextView.setText(message);
        Button button = (Button) dialogView.findViewById(R.id.ok_btn);
        button.setText(getString(R.string.ok));
        Button cancelButton = dialogView.findViewById(R.id.cancel_btn);
        cancelButton.setText(getString(R.string.cancel));
        // Hidden so only OK is offered; the cancel listener below stays attached.
        cancelButton.setVisibility(View.GONE);
        final AlertDialog dialog = alertDialog.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();

    }

    private void getCurrentFleet() {

        Utils.showDialogs2(getContext());
        getRetrofit()
                .create(RequestDriverCurrentFleet.class)
                .request("JWT " + UserData.getToken(getContext()))
                .enqueue(new Callback<DriverCurrentFleetResponse>() {
                    @Override
                    public void onResponse(Call<DriverCurrentFleetResponse> call, Response<DriverCurrentFleetResponse> response) {
                        // A successful reply with a body shows the fleet-based vehicle dialog. Any
                        // other reply, including an error body, falls back to the plain vehicle
                        // dialog.
                        if (response.body() != null && response.body().isSuccess()) {
                            showTodaysVehicleDialogTwo(getActivity(), response.body().getFleet());
                        }else {
                            showTodaysVehicleDialog(getActivity());
                        }
                        Utils.dissmissdialog();
                    }

                    @Override
                    public void onFailure(Call<DriverCurrentFleetResponse> call, Throwable t) {
                        t.printStackTrace();
                        // On failure the loading dialog is dismissed only while the fragment is
                        // still attached to an activity.
                        if (getActivity() != null){
                            Utils.showError(getActivity().getWindow().getDecorView().getRootView(), getString(R.string.error_internet));
                            Utils.dissmissdialog();
                        }
                    }
                });

    }

    /**
     * Sends the company note under the "updateAssignedTrip" event, which is separate from the
     * "updateAssignedJob" event used for driver notes.
     */
    private void emitUpdateCompanyNotes(String message) {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("companyNote", message);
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
        }else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    private void confirmToNotifyDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        alertDialog.setView(dialogView);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText(getString(R.string.confirmation_required));
        msgTextView.setText(getString(R.string.notify_msg));
        Button button = (Button) dialogView.findViewById(R.id.ok_btn);
        button.setText(getString(R.string.proceed));
        Button cancelButton = dialogView.findViewById(R.id.cancel_btn);
        cancelButton.setText(getString(R.string.cancel));
        final AlertDialog dialog = alertDialog.create();
        // Not cancelable, so the user has to pick Proceed or Cancel.
        dialog.setCancelable(false);
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        button.setOnClickListener(v -> {
            dialog.dismiss();
            notifyMember();
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Asks the server to send the SMS for this job. It is reached only after the confirmation
     * dialog's Proceed.
     */
    private void notifyMember() {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("assignId", assignId);
                if (!WebIO.getInstance().emit("sendSmsManually",
                        jsonObject)) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }

                Utils.showError(getView(), getString(R.string.error_occured));
            }
        }else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }

    }

    private void zoomMapToBounds() {
        builder = new LatLngBounds.Builder();
        if (latLngList != null) {
            // The camera moves only when the list holds three or more points. With zero to two
            // points it is left where it is.
            if (latLngList.size() > 2){
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(latLngList.get(i));
                }
                // map is null until the map is ready. The try block keeps a failed build or
                // animation from crashing the fragment.
                if (builder != null && map != null) {
                    try {
                        LatLngBounds bounds = builder.build();
                        int width = requireContext().getResources().getDisplayMetrics().widthPixels;
                        int height = requireContext().getResources().getDisplayMetrics().heightPixels;
                        // Padding is 30% of the smaller screen side, e.g. 1080x1920 px gives 324
                        // px. The size passed is the whole screen's, not the map view's.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) (Math.min(width, height) * 0.3));
                        map.animateCamera(cu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
