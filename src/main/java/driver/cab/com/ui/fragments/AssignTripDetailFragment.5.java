package driver.cab.com.ui.fragments;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;
import com.directions.route.RoutingListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.gms.maps.OnMapReadyCallback;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.autopic.TakeAssociateImage;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Trip detail screen for one assignment. It implements the route, map and dialog listeners so the
 * results of routing and of the cancel, vehicle, navigation and checklist dialogs come back to
 * this fragment.
 */
public class AssignTripDetailFragment extends BaseFragment implements
        OnMapReadyCallback,
        RoutingListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener,
        TodaysVehicleDialog.TodaysVehicleDialogClickListener,
        TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo,
        CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener,
        TripChecklistDialog.TripChecklistDialogClickListener {


    /* ---------------- UI ---------------- */

    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.map_view)
    RelativeLayout mapView;

    @BindView(R.id.edit_notes_layout)
    RelativeLayout editNotesLayout;

    @BindView(R.id.detals)
    FontTextView detals;

    @BindView(R.id.map_btn)
    FontTextView mapBtn;

    @BindView(R.id.time)
    FontTextView appointmentTime;

    @BindView(R.id.smart_phone)
    FontTextView smartPhone;

    @BindView(R.id.date)
    FontTextView date;

    @BindView(R.id.company_notes)
    EditText companyNotesET;

    @BindView(R.id.okay)
    Button okay;

    @BindView(R.id.cancel)
    Button cancel;

    /* ---------------- DATA ---------------- */

    private String assignId;
    private List<AssignListItems.AssignsJob> assignedTripsList;
    private CoPayDetailResponse.AssignDetail data;

    private boolean forcedAcceptTrips;
    private boolean hasBreaks;
    private boolean isFromCancel;
    private boolean isEditMode;
    private boolean isRouteDraw;
    public boolean isDonePressed;

    private User u;

    /* ---------------- DATE PICKER ---------------- */

    private SlideDateTimeListener listener;
    private SlideDateTimeListener aptListener;


    /* ---------------- MENU ---------------- */

    MenuItem markReadyMenu;
    MenuItem editMenu;
    /* ---------------- IMAGE RESULT ---------------- */

    ActivityResultLauncher<Intent> associateImageResultLauncher;

    /* ---------------- CLICK EVENTS ---------------- */

    @OnClick({R.id.okay, R.id.cancel, R.id.time_card,
            R.id.done, R.id.clear_btn, R.id.update_btn, R.id.pickup_card,
            R.id.drop_edit_card, R.id.time_card_5, R.id.detals, R.id.map_btn,
            R.id.close_edit_btn, R.id.reassign, R.id.notify1, R.id.dropoff_navigate,
            R.id.im1, R.id.im2, R.id.smart_container, R.id.pickup_navigate, R.id.notify2,
            R.id.phone_container, R.id.get_eta, 2131362893, 2131362894, 2131362947,
            R.id.associateImage, R.id.update_associate_image})
    public void onViewClicked(View view) {

        // Every click is ignored until the trip detail is loaded into data, so no case below runs
        // with data null.
        if (data == null) return;
        switch (view.getId()) {
            case R.id.edit_note:
                ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.company_notes));
                markReadyMenu.setVisible(false);
                editMenu.setVisible(false);
                editNotesLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.close_edit_btn:
                ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
                editNotesLayout.setVisibility(View.GONE);
                break;
            case R.id.notify1:
            case R.id.notify2:
                confirmToNotifyDialog();
                break;
            case R.id.associateImage:
                if (data != null && data.getAssociateImage() != null && !data.getAssociateImage().isEmpty()){
                    showImageViewerDialogNew(data.getAssociateImage());
                }
                break;
            case R.id.phone_container:
                // The priority client's number is copied to the clipboard and then dialled.
                if (this.data.getPriorityClient().getContactNumber() != null && !TextUtils.isEmpty(this.data.getPriorityClient().getContactNumber())) {
                    Utils.setClipboard(getContext(), this.data.getPriorityClient().getContactNumber());
                    Utils.call(getContext(), this.data.getPriorityClient().getContactNumber());
                }
                break;
            case R.id.smart_container:
                // The number is taken from the text the view shows.
                Utils.setClipboard(getContext(), smartPhone.getText().toString());
                Utils.call(getContext(), smartPhone.getText().toString());
                break;

            // The details tab shows the scroll content and action buttons, and the map tab hides
            // both.
            case R.id.detals:
                detals.setSelected(true);
                mapBtn.setSelected(false);
                scrollView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pickup_card:
                if (isEditMode) {
                    ActivityUtils.startPickLocation(this, getString(R.string.set_pickup_loaction),
                            LocationUtils.getTargetLocation(data.getJobOriginLatitude(), data.getJobOriginLongitude(),
                                    data.getJobOriginAddress()), false);

                }
                break;


            case R.id.pickup_navigate:
                if (data != null)
                    Utils.setClipboard(requireContext(), data.getJobOriginAddress());
                break;
            case R.id.get_eta:
                emitTripETA();
                break;
            case R.id.drop_edit_card:
                if (isEditMode) {
                    ActivityUtils.startPickLocation(this, getString(R.string.set_drop_off_location),
                            LocationUtils.getTargetLocation(data.getJobDestinationLatitude(), data.getJobDestinationLongitude(),
                                    data.getJobDestinationAddress()), true);

                }
                break;
            case R.id.dropoff_navigate:
                if (data != null)
                    Utils.setClipboard(requireContext(), data.getJobDestinationAddress());
                break;
            // Both icons open navigation to the pickup coordinates.
            case R.id.im1:
            case R.id.im2:
                if (data != null)
                    showNavigationSelectionDialog(data.getJobOriginLatitude(), data.getJobOriginLongitude());
                break;
            case R.id.map_btn:
                detals.setSelected(false);
                mapBtn.setSelected(true);
                scrollView.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                // The route is drawn the first time the map tab opens; isRouteDraw prevents
                // drawing it again.
                if (!isRouteDraw) {
                    createRoute(data);
                }
                break;

            case R.id.done:

                // Public flag, set only here; edit mode ends right after.
                isDonePressed = true;

                disableEditMode();
                break;

            case R.id.time_card:

                // The schedule picker opens only in edit mode. It starts from now when the date
                // field is empty, otherwise from the trip's stored schedule time.
                if (isEditMode) {
                    if (TextUtils.isEmpty(date.getText().toString())) {

                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(listener)
                                .setInitialDate(new Date())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();

                    } else {

                        // The initial date comes from data, not from the displayed text.
                        DateTime dt = DateUtils.convertStringDateTimeToDateTime(this.data.getScheduleTime());

                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(listener)
                                .setInitialDate(dt.toDate())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();
                    }
                }

                break;


            case R.id.update_associate_image:
                // A running camera service gets stopCamera set and the 5432 action before the
                // photo screen opens. From API 26, a service started from here must be started as
                // a foreground service.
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

                // The photo screen gets the job id under "jobID", and its result returns through
                // associateImageResultLauncher.
                Intent intent = new Intent(requireActivity(), TakeAssociateImage.class);
                intent.putExtra("jobID", assignId);
                associateImageResultLauncher.launch(intent);
                break;

            case R.id.clear_btn:
                companyNotesET.setText("");
                break;

            case R.id.update_btn:
                emitUpdateCompanyNotes(companyNotesET.getText().toString());
                break;

            case R.id.okay: {
                // Late-evening rule: from 20:00 local time, a trip whose formatted schedule time
                // shows 22:00 ("2200" or a 10:00 PM spelling) may start only if the server marked
                // it ready for pickup. Before 20:00, or for any other schedule time, isReady stays
                // true. A formatting exception is only logged and also leaves isReady true.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                boolean isReady = true;
                if (hour >= 20) {
                    if (data != null) {
                        try {
                            String soft = DateUtils.standardFormat(data.getScheduleTime());
                            if (soft.contains("2200") || soft.contains("10:00 PM") || soft.contains("10:00 pm") || soft.contains("10:00 Pm")) {
                                isReady = data.isReadyForPickup();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // type picks the dialog variant passed to showAlertDialogWithOptions. It is 1 for
                // a dispatcher whose trip is on a later day and 0 for a same-day trip or an empty
                // list. It stays 2 only for a non-dispatcher whose trip is on a later day.
                String message = getString(R.string.hv_another_trip);
                int type = 2;
                boolean isOkayEnable = true;
                if (assignedTripsList != null && assignedTripsList.size() > 0) {
                    Date currentDate = new DateTime().toDate();
                    // For the first trip in the list, OK stays enabled only when the trip is not
                    // on a later day (daysBetween not positive). A later day disables OK and
                    // selects a "tomorrow" message.
                    if (data != null && data.getId().equals(assignedTripsList.get(0).getId())) {
                        DateTime jobDateTime = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                        if (u != null && u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                isOkayEnable = false;
                                message = getString(R.string.starting_tomorrow_trip);
                                type = 1;
                            } else {
                                isOkayEnable = true;
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        } else {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                isOkayEnable = false;
                                message = getString(R.string.hv_tomorrow_trip);
                            } else {
                                isOkayEnable = true;
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        }
                    } else {
                        // For any other trip, OK is enabled only when the trip's date is strictly
                        // before today. A later-listed trip for today or a future day is blocked
                        // with the message chosen below. A trip left from a past day may start.
                        DateTime jobDateTime = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                        Date jobDate = DateUtils.getDatePart(jobDateTime.toDate());
                        Date date = DateUtils.getDatePart(currentDate);
                        isOkayEnable = jobDate.before(date);
                        if (u != null && u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                message = getString(R.string.starting_tomorrow_trip);
                                type = 1;
                            } else {
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        } else {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                message = getString(R.string.hv_tomorrow_trip);
                            } else {
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        }
                    }
                } else {
                    type = 0;
                }
                // Forced-accept trips skip the accept step and go straight to the start checks.
                // For other trips the lists are refreshed first, and the button label then decides
                // between accepting and starting.
                if (forcedAcceptTrips) {
                    if (Utils.isInternetAvailable(getActivity())) {
                        if (hasBreaks) {
                            // The start checks run in this order: network, open breaks, the date
                            // rule, then the late-evening rule. The first check that fails shows
                            // its message, and nothing else runs.
                            showAlertDialog(getString(R.string.punch_in_msg));
                        } else {
                            if (isOkayEnable) {
                                if (isReady) {
                                    // The profile is read again here, so the company settings
                                    // stored at click time decide the path, not those from when
                                    // the screen opened.
                                    u = UserData.getProfileInfo(requireContext());
                                    // When the company times in "onway", the current timing comes
                                    // from the server instead of the daily fleet check.
                                    if (u != null && u.getDriverCompany() != null && u.getDriverCompany().isTime() && u.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway")) {
                                        getCurrentTimingAPI();
                                    } else {
                                        // "last_date" holds a millisecond timestamp, and only its
                                        // date part is compared with today's. For example, a value
                                        // saved yesterday at 23:59 triggers getCurrentFleet, while
                                        // one saved earlier today does not. A missing value reads
                                        // as 0, a past day, so getCurrentFleet runs.
                                        long s = SharedPrefers.getLong(getActivity(), "last_date", 0);
                                        Date s1 = DateUtils.getDatePart(new Date(s)).getTime();
                                        Date s2 = DateUtils.getDatePart(new Date()).getTime();
                                        DateUtils.daysBetween(s1, s2);
                                        if (s1.getTime() != s2.getTime()) {
                                            getCurrentFleet();
                                        } else {
                                            // When combined notes exist, they are shown in a
                                            // dialog instead of starting the job directly.
                                            if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes()))
                                                genericDialog(getString(R.string.notes), data.getCombineNotes());
                                            else
                                                startJob(assignId);
                                        }
                                    }
                                } else {
                                    showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                                }
                            } else {
                                showAlertDialogWithOptions(getString(R.string.alert), message, type);
                            }
                        }
                    } else {
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                    }
                } else {
                    // Refresh events are posted only when a subscriber is registered for that
                    // event type.
                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                        EventBus.getDefault().post(new RefreshAssignList(true));
                    }
                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                        EventBus.getDefault().post(new RefreshDriverTodayManifest());
                    }
                    // The OK label decides the action. While it reads accept, the trip is only
                    // marked accepted. Any other label runs the same start checks as forced-accept
                    // trips.
                    if (okay.getText().toString().equalsIgnoreCase(getString(R.string.accept))) {
                        // Marks this status update as not coming from the cancel flow.
                        isFromCancel = false;
                        updateAssignList(assignId, "", "accepted");
                    } else {
                        if (Utils.isInternetAvailable(getActivity())) {
                            if (hasBreaks) {
                                showAlertDialog(getString(R.string.punch_in_msg));
                            } else {
                                if (isOkayEnable) {
                                    if (isReady) {
                                        u = UserData.getProfileInfo(requireContext());
                                        if (u != null && u.getDriverCompany() != null && u.getDriverCompany().isTime() && u.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway")) {
                                            getCurrentTimingAPI();
                                        } else {

                                            long s = SharedPrefers.getLong(getActivity(), "last_date", 0);
                                            Date s1 = DateUtils.getDatePart(new Date(s)).getTime();
                                            Date s2 = DateUtils.getDatePart(new Date()).getTime();
                                            DateUtils.daysBetween(s1, s2);
                                            if (s1.getTime() != s2.getTime()) {
                                                getCurrentFleet();
                                            } else {
                                                if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes()))
                                                    genericDialog(getString(R.string.notes), data.getCombineNotes());
                                                else
                                                    startJob(assignId);
                                            }
                                        }
                                    } else {
                                        showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                                    }
                                } else {
                                    showAlertDialogWithOptions(getString(R.string.alert), message, type);
                                }
                            }
                        } else {
                            Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        }
                    }
                }

            }

            break;

            case R.id.time_card_5:
                if (isEditMode) {
                    // Same rule for the appointment picker: now when the field is empty, otherwise
                    // the stored appointment time.
                    if (TextUtils.isEmpty(appointmentTime.getText().toString())) {
                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(aptListener)
                                .setInitialDate(new Date())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();
                    } else {
                        DateTime dt = DateUtils.convertStringDateTimeToDateTime(this.data.getAppointmentTime());
                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(aptListener)
                                .setInitialDate(dt.toDate())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();
                    }
                }

                break;

            case R.id.reassign:
                u = UserData.getProfileInfo(requireContext());
            {
                // Only the dispatcher role may reassign; any other role gets a no-permission
                // alert.
                if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    ActivityUtils.startAssignDriverListActivityResult(this, data.getId(), data.getJobType(), true, false, false, data.getJobOriginLatitude(), data.getJobOriginLongitude(), data.getPreSpecialRate(), data.getSpecialRate(), false);
                } else {
                    showAlert(getString(R.string.no_perm));
                }
            }

            break;

            case R.id.cancel:
                // Forced-accept trips can only be dropped or forwarded. Otherwise, a button
                // reading cancel opens the cancel-reason dialog, and any other label opens the
                // drop or forward dialog.
                if (forcedAcceptTrips) {
                    showTripDropFwdDialog();
                } else {
                    if (cancel.getText().toString().equalsIgnoreCase(getString(R.string.cancel)))
                        showCancelDialog();
                    else
                        showTripDropFwdDialog();
                }
                break;
        }
    }

    /**
     * Shows the image at url in a cancellable preview dialog tagged "image_dialog".
     */
    public void showImageViewerDialogNew(String url){
        DocumentImagePreViewDialog imagePreViewDialog = DocumentImagePreViewDialog.newInstance(requireActivity(),url,"Associate Image");
        imagePreViewDialog.setCancelable(true);
        imagePreViewDialog.show(requireActivity().getSupportFragmentManager(),"image_dialog");
    }

}
