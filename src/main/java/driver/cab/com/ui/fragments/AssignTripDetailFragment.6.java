package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.app_settings.AppSettingsOptionsActivity;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.models.Fleet2;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.models.DailyInspectionObject;
import driver.cab.com.ui.DecoderActivity;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trip-detail screen for an assigned trip. It handles accepting and starting a trip, and vehicle
 * selection with a daily checklist or odometer check. It also opens external navigation apps and
 * receives callbacks from the dialogs it shows.
 */
public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback, RoutingListener, CancelDropResionDialog.CancelDropResionDialogClickListener, TodaysVehicleDialog.TodaysVehicleDialogClickListener, TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo, CancelResionDialog.CancelResionDialogClickListener, NavigationSelectionDialog.NavigationSelectionDialogClickListener, TripChecklistDialog.TripChecklistDialogClickListener {

    private CoPayDetailResponse.AssignDetail data;
    private String assignId;
    private int realOdometer;
    private boolean forcedAcceptTrips;
    private boolean showDayStartOdometer;
    private String barCode;
    private boolean isFromCancel;
    @BindView(R.id.okay)
    Button okay;
    LatLngBounds.Builder
            builder;
    private User u;

    /**
     * Builds the accept or start confirmation dialog. The start button runs the pickup-time check,
     * the internet check, then the timing, fleet, notes or job step.
     */
    private void showAlertDialogWithOptions(String title, String message, int buttonConfig) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(dialogView);

        TextView dialogMessage = dialogView.findViewById(R.id.message);
        TextView dialogTitle = dialogView.findViewById(R.id.title);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        Button okButton = dialogView.findViewById(R.id.ok_btn);
        Button cancelButton = dialogView.findViewById(R.id.cancel_btn);

        cancelButton.setText(getString(R.string.close));
        okButton.setText(getString(R.string.start));
        okButton.setBackgroundResource(R.drawable.button_pressed);
        cancelButton.setBackgroundResource(R.drawable.button_pressed_black);

        // buttonConfig 2 hides the start button and turns cancel into a single OK. Every other
        // value shows both close and start.
        if (buttonConfig == 2) {
            cancelButton.setText(getString(R.string.ok));
            cancelButton.setBackgroundResource(R.drawable.button_pressed);
            okButton.setVisibility(View.GONE);
        }

        AlertDialog alertDialog = dialogBuilder.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // After 20:00, a trip scheduled at 10 PM may only start once it is ready for pickup
                boolean isReadyForPickup = true;
                // After 20:00, a trip whose formatted schedule time matches 10 PM may start only
                // if the trip is flagged ready for pickup. If the schedule time fails to format,
                // the exception is only logged and isReadyForPickup stays true, so the trip can
                // still start.
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20 && data != null) {
                    try {
                        String scheduleTime = DateUtils.standardFormat(data.getScheduleTime());
                        if (scheduleTime.contains("2200") || scheduleTime.contains("10:00 PM") || scheduleTime.contains("10:00 pm") || scheduleTime.contains("10:00 Pm")) {
                            if (!data.isReadyForPickup()) {
                                isReadyForPickup = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A forced-accept trip always takes the start path and returns early. It never
                // posts the refresh events and never takes the accept branch below.
                if (forcedAcceptTrips) {
                    // Wrap network-dependent code in internet check
                    if (!Utils.isInternetAvailable(getActivity())) {
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        return;
                    }

                    if (isReadyForPickup) {
                        u = UserData.getProfileInfo(requireContext());
                        // Companies with time tracking set to "onway" (matched case-insensitively)
                        // go through getCurrentTimingAPI instead of the daily fleet check.
                        if (u != null && u.getDriverCompany() != null &&
                                u.getDriverCompany().isTime() && (u.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway"))) {
                            getCurrentTimingAPI();
                        } else {
                            // The default of 0L makes lastDayDate the epoch day, which never
                            // equals today, so the driver is asked for a fleet. onSkipButtonClick
                            // stores 0L on purpose so the prompt appears again on the next start.
                            long savedDate = SharedPrefers.getLong(getActivity(), "last_date", 0L);
                            Date lastDayDate = DateUtils.getDatePart(new Date(savedDate)).getTime();
                            Date currentDate = DateUtils.getDatePart(new Date()).getTime();
                            DateUtils.daysBetween(lastDayDate, currentDate);
                            // Both dates are cut to their date part, so any two times on the same
                            // calendar day compare equal. A start later that day skips fleet
                            // selection and goes straight to the notes or the job.
                            if (lastDayDate.getTime() != currentDate.getTime()) {
                                getCurrentFleet();
                            } else {
                                // When combined notes exist, the notes dialog is shown instead of
                                // calling startJob here. startJob runs directly only when there
                                // are no notes.
                                if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                                    genericDialog(getString(R.string.notes), data.getCombineNotes());
                                } else {
                                    startJob(assignId);
                                }
                            }
                        }
                    } else {
                        showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                    }
                    return;
                }

                // The refresh events are posted before the accept or start request, and only when
                // some subscriber is registered for them.
                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                    EventBus.getDefault().post(new RefreshAssignList(true));
                }
                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                }

                // The flow depends on the visible label of the okay button. It accepts only when
                // that text equals R.string.accept, ignoring case. Changing the label or its
                // translation changes which request is made.
                if (okay.getText().toString().equalsIgnoreCase(getString(R.string.accept))) {
                    isFromCancel = false;
                    updateAssignList(assignId, "", "accepted");
                } else {
                    // Wrap network-dependent code in internet check
                    if (!Utils.isInternetAvailable(getActivity())) {
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        return;
                    }

                    if (isReadyForPickup) {
                        u = UserData.getProfileInfo(requireContext());
                        if (u != null && u.getDriverCompany() != null &&
                                u.getDriverCompany().isTime() && (u.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway"))) {
                            getCurrentTimingAPI();
                        } else {
                            long savedDate = SharedPrefers.getLong(getActivity(), "last_date", 0L);
                            Date lastDayDate = DateUtils.getDatePart(new Date(savedDate)).getTime();
                            Date currentDate = DateUtils.getDatePart(new Date()).getTime();
                            DateUtils.daysBetween(lastDayDate, currentDate);
                            if (lastDayDate.getTime() != currentDate.getTime()) {
                                getCurrentFleet();
                            } else {
                                if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                                    genericDialog(getString(R.string.notes), data.getCombineNotes());
                                } else {
                                    startJob(assignId);
                                }
                            }
                        }
                    } else {
                        showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                    }
                }
            }
        });

        // The transparent window background is set before show so the custom layout is drawn
        // without the default dialog frame.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    private void showNavigationSelectionDialog(double lat, double lang) {
        // With no saved navigation app, the driver is sent to the navigation settings screen
        // instead. A saved name that matches no case falls through to default and nothing is
        // launched.
        String selectedNavApp = SharedPrefers.getString(requireContext(), "prefSelectedNavigationApp", "");

        if (selectedNavApp == null || selectedNavApp.isEmpty()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            dialogBuilder.setView(dialogView);

            TextView dialogMessage = dialogView.findViewById(R.id.message);
            TextView dialogTitle = dialogView.findViewById(R.id.title);
            dialogTitle.setText(getString(R.string.navi));
            dialogMessage.setText(getString(R.string.def_navi));
            Button okButton = dialogView.findViewById(R.id.ok_btn);
            okButton.setText(getString(R.string.st_nw));

            AlertDialog alertDialog = dialogBuilder.create();

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(requireActivity(), AppSettingsOptionsActivity.class);
                    intent.putExtra("KEY_SCREEN_TITLE", getString(R.string.navi));
                    intent.putExtra("KEY_FRAGMENT_TAG", "NAVIGATION");
                    requireActivity().startActivity(intent);
                }
            });

            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
        } else {
            Uri navigationUri = null;
            switch (selectedNavApp) {
                case "Google Maps":
                    navigationUri = Uri.parse("google.navigation:q=" + lat + "," + lang + "&mode=d");
                    Intent gMapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    // setPackage limits the intent to Google Maps. No other app can take it.
                    gMapIntent.setPackage("com.google.android.apps.maps");
                    if (getActivity() != null) {
                        getActivity().startActivity(gMapIntent);
                    }
                    break;
                case "Sygic":
                    navigationUri = Uri.parse("com.sygic.aura://coordinate|" + lang + "|" + lat + "|show");
                    Intent sygicIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    if (getActivity() != null) {
                        getActivity().startActivity(sygicIntent);
                    }
                    break;
                case "TomTom GO":
                    // TomTom is sent the same google.navigation URI as Google Maps, with the
                    // TomTom package set so it handles the intent.
                    navigationUri = Uri.parse("google.navigation:q=" + lat + "," + lang + "&mode=d");
                    Intent tomtomIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    tomtomIntent.setPackage("com.tomtom.gplay.navapp");
                    if (getActivity() != null) {
                        getActivity().startActivity(tomtomIntent);
                    }
                    break;
                case "Waze":
                    navigationUri = Uri.parse("waze://?ll=" + lat + "," + lang + "&navigate=yes");
                    Intent wazeIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    if (getActivity() != null) {
                        getActivity().startActivity(wazeIntent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialogFragment, View v) {
        dialogFragment.dismiss();
    }

    @Override
    public void onGMapClick(DialogFragment dialogFragment, View v, double lat, double lang) {
        dialogFragment.dismiss();
        // Launch errors, such as Google Maps not being installed, are shown to the driver as an
        // error message instead of escaping.
        try {
            Uri navigationUri = Uri.parse("google.navigation:q=" + lat + "," + lang + "&mode=d");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            requireActivity().startActivity(mapIntent);
        } catch (Exception e) {
            Utils.showError(getView(), e.getMessage());
        }
    }

    @Override
    public void onSygicClick(DialogFragment dialogFragment, View v, double lat, double lang) {
        dialogFragment.dismiss();
        Uri navigationUri = Uri.parse("com.sygic.aura://coordinate|" + lang + "|" + lat + "|show");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        requireActivity().startActivity(mapIntent);
    }

    @Override
    public void onWazeClick(DialogFragment dialogFragment, View v, double lat, double lang) {
        dialogFragment.dismiss();
        Uri navigationUri = Uri.parse("waze://?ll=" + lat + "," + lang + "&navigate=yes");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        requireActivity().startActivity(mapIntent);
    }

    public void showTodaysVehicleDialog(Activity context) {
        if (context != null) {
            TodaysVehicleDialog dialogFragment = TodaysVehicleDialog.newInstance(AssignTripDetailFragment.this, context);
            dialogFragment.setCancelable(false);
            // The dialog is shown on the activity's platform fragment manager, matching the
            // android.app.DialogFragment its callbacks receive. It cannot be cancelled, so the
            // driver has to pick an option.
            dialogFragment.show(context.getFragmentManager(), "vehicle_dialog");
        }
    }

    /**
     * Returns false when there is no stored profile or no driver company. Otherwise returns the
     * company's checklist-odometer flag.
     */
    private boolean dayEndOdometerRequired() {
        boolean shouldEndShift = false;
        u = UserData.getProfileInfo(requireContext());
        if (u != null) {
            if (u.getDriverCompany() != null) {
                shouldEndShift = u.getDriverCompany().isCheckListOdometer();
            }
        }
        return shouldEndShift;
    }

    /**
     * Looks up today's inspection for this fleet. Only a successful response whose fleet id
     * matches records today in "last_date". A mismatch, an error response or a network failure all
     * show the non-cancelable checklist instead.
     */
    private void getCurrentDayOdometerStatus(Fleet2 fleet) {
        Utils.showDialogs2(getContext());
        RequestAPIs requestAPIs = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        String token = UserData.getToken(requireContext());

        // The token is sent with a "JWT " prefix in the authorization argument.
        requestAPIs.getCurrentDailyInspection("JWT " + token, fleet.get_id()).enqueue(new Callback<DailyInspectionObject>() {
            @Override
            public void onResponse(@NonNull Call<DailyInspectionObject> call, @NonNull Response<DailyInspectionObject> response) {
                DailyInspectionObject svrRes = response.body();
                Utils.dissmissdialog();
                if (response.isSuccessful() && svrRes != null) {
                    if (fleet != null && svrRes.getFleet().equalsIgnoreCase(fleet.get_id())) {
                        SharedPrefers.saveLong(getActivity(), "last_date", new Date().getTime());
                    } else {
                        TripChecklistDialog dialogFragment = TripChecklistDialog.newInstance(AssignTripDetailFragment.this, getActivity(), getString(R.string.dly_veh), getString(R.string.ch_lst), fleet);
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getFragmentManager(), "checklist_dialog");
                    }
                } else {
                    TripChecklistDialog dialogFragment = TripChecklistDialog.newInstance(AssignTripDetailFragment.this, getActivity(), getString(R.string.dly_veh), getString(R.string.ch_lst), fleet);
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(getFragmentManager(), "checklist_dialog");
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(@NonNull Call<DailyInspectionObject> call, @NonNull Throwable t) {
                t.printStackTrace();
                Utils.dissmissdialog();

                TripChecklistDialog dialogFragment = TripChecklistDialog.newInstance(AssignTripDetailFragment.this, getActivity(), getString(R.string.dly_veh), getString(R.string.ch_lst), fleet);
                dialogFragment.setCancelable(false);
                dialogFragment.show(getFragmentManager(), "checklist_dialog");
            }
        });
    }

    public void showTripChecklistDialog(Fleet2 fleetDetails) {
        getCurrentDayOdometerStatus(fleetDetails);
    }

    @Override
    public void onTripChecklistDialogDoneButtonClick(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        // Finishing the checklist stamps today, so later starts today skip fleet selection.
        SharedPrefers.saveLong(getActivity(), "last_date", new Date().getTime());
    }

    @Override
    public void onSkipButtonClick(android.app.DialogFragment dialogFragment, Activity context, View v) {
        dialogFragment.dismiss();
        SharedPrefers.saveLong(getActivity(), "last_date", 0L);
    }

    @Override
    public void onChangeButtonClick(android.app.DialogFragment dialogFragment, Activity context, View v) {
        Intent intent = new Intent(getContext(), DecoderActivity.class);
        // Scanner results return under request code 7654, the same code onChooseClick uses.
        startActivityForResult(intent, 7654);
        dialogFragment.dismiss();
    }

    public void showTodaysVehicleDialogTwo(Activity activity, Fleet data) {
        TodaysVehicleDialogTwo dialogFragment = TodaysVehicleDialogTwo.newInstance(AssignTripDetailFragment.this, activity);
        // Unlike the first vehicle dialog, this one can be dismissed. The fleet travels to it as
        // the "data" parcelable argument.
        dialogFragment.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        dialogFragment.setArguments(bundle);
        if (activity != null) {
            dialogFragment.show(activity.getFragmentManager(), "vehicle_dialog_two");
        }
    }

    @Override
    public void onStartButtonClick(android.app.DialogFragment dialogFragment, Activity context, View v, Fleet fleet) {
        dialogFragment.dismiss();
        // barCode and realOdometer are kept in fields because the asynchronous inspection callback
        // and the odometer screen launch read them after this method returns.
        barCode = fleet.get_id();
        realOdometer = fleet.getRealOdometer();
        // When day-start odometer is off, the fleet is requested at once with its real odometer as
        // text. Otherwise the reading screen opens, unless the company requires checklist
        // odometers and today's inspection already covers this fleet.
        if (showDayStartOdometer) {
            if (dayEndOdometerRequired()) {
                getCurrentDayOdometerStatus22(fleet);
            } else {
                Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                scanIntent.putExtra("tag", "NEW");
                scanIntent.putExtra("bool", false);
                scanIntent.putExtra("qr_code", barCode);
                scanIntent.putExtra("real_odometer", realOdometer);
                scanIntent.putExtra("from_enroute", false);
                // Odometer reading results return under request code 176 on every path that opens
                // this screen.
                startActivityForResult(scanIntent, 176);
                Utils.print("barcode: " + barCode);
            }
        } else {
            requestSelectedFleets(barCode, String.valueOf(realOdometer));
        }
    }

    /**
     * Same inspection lookup as getCurrentDayOdometerStatus, but used on the vehicle-start path. A
     * matching inspection sends the fleet request with the stored odometer. Any other outcome,
     * failure included, opens the odometer reading screen.
     */
    private void getCurrentDayOdometerStatus22(Fleet fleet) {
        Utils.showDialogs2(getContext());
        RequestAPIs requestAPIs = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        String token = UserData.getToken(requireContext());

        requestAPIs.getCurrentDailyInspection("JWT " + token, fleet.get_id()).enqueue(new Callback<DailyInspectionObject>() {
            @Override
            public void onResponse(@NonNull Call<DailyInspectionObject> call, @NonNull Response<DailyInspectionObject> response) {
                DailyInspectionObject svrRes = response.body();
                Utils.dissmissdialog();
                if (response.isSuccessful() && svrRes != null) {
                    if (fleet != null && svrRes.getFleet().equalsIgnoreCase(fleet.get_id())) {
                        requestSelectedFleets(barCode, String.valueOf(realOdometer));
                    } else {
                        Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                        scanIntent.putExtra("tag", "NEW");
                        scanIntent.putExtra("bool", false);
                        scanIntent.putExtra("qr_code", barCode);
                        scanIntent.putExtra("real_odometer", realOdometer);
                        scanIntent.putExtra("from_enroute", false);
                        startActivityForResult(scanIntent, 176);
                        Utils.print("barcode: " + barCode);
                    }
                } else {
                    Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                    scanIntent.putExtra("tag", "NEW");
                    scanIntent.putExtra("bool", false);
                    scanIntent.putExtra("qr_code", barCode);
                    scanIntent.putExtra("real_odometer", realOdometer);
                    scanIntent.putExtra("from_enroute", false);
                    startActivityForResult(scanIntent, 176);
                    Utils.print("barcode: " + barCode);
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(@NonNull Call<DailyInspectionObject> call, @NonNull Throwable t) {
                t.printStackTrace();
                Utils.dissmissdialog();
                Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                scanIntent.putExtra("tag", "NEW");
                scanIntent.putExtra("bool", false);
                scanIntent.putExtra("qr_code", barCode);
                scanIntent.putExtra("real_odometer", realOdometer);
                scanIntent.putExtra("from_enroute", false);
                startActivityForResult(scanIntent, 176);
                Utils.print("barcode: " + barCode);
            }
        });
    }

    @Override
    public void onChooseClick(android.app.DialogFragment dialogFragment, Activity context, View v) {
        Intent intent = new Intent(getContext(), DecoderActivity.class);
        startActivityForResult(intent, 7654);
        dialogFragment.dismiss();
    }
}
