package driver.cab.com.ui.fragments;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.Unbinder;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.AssignListItems;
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
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback,
        RoutingListener, CancelDropResionDialog.CancelDropResionDialogClickListener,
        TodaysVehicleDialog.TodaysVehicleDialogClickListener, TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo, CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener,
        TripChecklistDialog.TripChecklistDialogClickListener {

    @BindView(R.id.date)
    FontTextView date;
    ImageView drop_off_edit, pickup_edit;
    private GoogleMap map;
    @BindView(R.id.contact_number_et)
    TextView contactNoEditTV;
    @BindView(R.id.broker_rate)
    FontEditText brokerRate;
    @BindView(R.id.driver_rate)
    FontEditText driverRate;
    @BindView(R.id.notes)
    EditText editNotes;
    @BindView(R.id.im1)
    ImageView pickupNavigate;
    @BindView(R.id.im2)
    ImageView dropoffNavigate;
    @BindView(R.id.edit_notes_layout)
    RelativeLayout editNotesLayout;
    @BindView(R.id.edit_note)
    TextView editNoteBtn;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.detals)
    FontTextView detals;
    @BindView(R.id.map_btn)
    FontTextView mapBtn;
    @BindView(R.id.reassign)
    Button reassign;
    ImageView alarmBtn;
    MenuItem markReadyMenu;

    Unbinder unbinder;
    @BindView(R.id.error_view)
    LinearLayout errorView;

    private Progress mProgress;
    private String assignId;
    private boolean isReadyTrip = false;
    private boolean isTimeChange = false;
    private String updatedDateTime = "";
    private String aptUpdatedDateTime = "";

    private boolean aptTimeChange;

    private boolean isEditNotesChange;
    private CoPayDetailResponse.AssignDetail data;
    private User u;
    private boolean hasBreaks;

    private Animation vibrate, shake;
    private List<AssignListItems.AssignsJob> assignedTripsList;

    private FixBugListener assignsListListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /* Setting Map Fragment Async Callback. */
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through OnMapReadyCallback. Nothing in this method may assume it
        // is ready.
        mapFragment.getMapAsync(this);

        alarmBtn = view.findViewById(R.id.edit);
        pickup_edit = view.findViewById(R.id.pickup_edit);
        drop_off_edit = view.findViewById(R.id.drop_off_edit);

        // The details tab starts selected and the map tab unselected.
        detals.setSelected(true);
        mapBtn.setSelected(false);
        alarmBtn.setVisibility(View.VISIBLE);
        pickup_edit.setVisibility(View.GONE);
        drop_off_edit.setVisibility(View.GONE);



        editLayout.setVisibility(View.GONE);

        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        vibrate = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);

        // Only the dispatcher role, matched without regard to case, sees the reassign button.
        if (u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
            reassign.setVisibility(View.VISIBLE);
        } else {
            reassign.setVisibility(View.GONE);
        }
        // The error view reflects connectivity only at the moment the view is created.
        if (!Utils.isInternetAvailable(getContext())){
            errorView.setVisibility(View.VISIBLE);
        }else {
            errorView.setVisibility(View.GONE);
        }

        // The one-hour check opens the alarm dialog with all options, and the 30-minute check
        // opens it with fewer. Any closer time, or a time already passed, only shows a warning.
        // Nothing happens until trip data has loaded.
        alarmBtn.setOnClickListener(view1 -> {
            if (data != null) {
                data.getPriorityClient().getDisplayName();
                DateTime tripAppointmentDate = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                DateTime currentDate = new DateTime();
                if (DateUtils.greaterThanXHours(currentDate.toDate(), tripAppointmentDate.toDate(), 1)) {
                    showAlarmActivationDialog(getString(R.string.rem_222));
                } else if (DateUtils.greaterThanXMins(currentDate.toDate(), tripAppointmentDate.toDate(), 30)) {
                    showAlarmActivationDialog((getString(R.string.add_rem_30)));
                } else {
                    Utils.showNotifier(getActivity(), getString(R.string.exp_rem_msg), "WARNING");
                }
            }
        });
        // Any change to the notes, contact or rate fields sets isEditNotesChange. Text set from
        // code after these watchers are attached triggers them too.
        editNotes.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        contactNoEditTV.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        driverRate.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        brokerRate.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        editNotesLayout.setVisibility(View.GONE);


        if (u != null && u.getProfileRole() != null && u.getProfileRole().equalsIgnoreCase("dispatcher")) {
            editNoteBtn.setVisibility(View.VISIBLE);
        } else {
            editNoteBtn.setVisibility(View.GONE);
        }

        pickupNavigate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (data != null) {
                    showNavigationSelectionDialog(data.getJobOriginLatitude(), data.getJobOriginLongitude());
                }
                // Returning false leaves the long press unconsumed, so any click listener on this
                // icon also fires when the finger lifts.
                return false;
            }
        });

        dropoffNavigate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (data != null) {
                    showNavigationSelectionDialog(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
                }
                return false;
            }
        });
    }

    /**
     * Sets hasBreaks to true when the timing status is "open", or when the last break is "rest" or
     * "approved" and its stop time is still in the future. This method only ever sets the flag to
     * true and never clears it.
     */
    private void getCurrentTimingAPIforCheckBreaks() {
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getCurrentTimingAPI("JWT " + UserData.getToken(getContext())).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CheckInOutObject object = response.body();
                    if (object.getStatus().equalsIgnoreCase("open")) {
                        hasBreaks = true;
                    } else if (object.getBreaks() != null && object.getBreaks().size() > 0) {
                        // Only the last entry in the breaks list is examined. For example, with
                        // breaks [rest stopping 10:00, approved stopping 14:30] and the time now
                        // 13:00, the last stop is still ahead, so hasBreaks becomes true.
                        if (object.getBreaks().get(object.getBreaks().size() - 1).getStatus().equalsIgnoreCase("rest") || object.getBreaks().get(object.getBreaks().size() - 1).getStatus().equalsIgnoreCase("approved")) {
                            String date = object.getBreaks().get(object.getBreaks().size() - 1).getStop();
                            // A null or empty stop time leaves the flag as it was. A stop time
                            // that fails to parse is logged and also leaves it unchanged.
                            if (date != null && !date.isEmpty()) {
                                try {
                                    Date stopDate = DateUtils.getDateTimeObject(date).toDate();
                                    DateTime dateTime = new DateTime();
                                    Date currentDate = dateTime.toDate();
                                    if (currentDate.before(stopDate)) {
                                        hasBreaks = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    //on Calling currentTiming API
    public void getCurrentTimingAPI() {
        mProgress.setMessage(getString(R.string.loading));
        mProgress.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getCurrentTimingAPI("JWT " + UserData.getToken(getContext())).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                // Only a successful response with an empty body leads to the time-in dialog. Any
                // other response, including an error status, goes on to startTrip. A network
                // failure does neither and only hides the progress.
                if (response.isSuccessful() && response.body() == null) {
                    timeInAlertDialog();
                } else {
                    startTrip();
                }
                mProgress.dismiss();
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                mProgress.dismiss();
            }
        });

    }

    /**
     * A modal message with one OK button that only dismisses it. The transparent window background
     * lets the layout's own background show.
     */
    private void showAlertDialog(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                requireContext());
        final LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dialogView);
        TextView messageTv = dialogView.findViewById(R.id.message);
        messageTv.setText(message);
        Button okBtn = dialogView.findViewById(R.id.ok_btn);

        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(view -> alertDialog.dismiss());
        // Clears the default dialog window background so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Compares the calendar date of the stored "last_date" millis with today's date. The default 0
     * falls on 1970 and never matches, so a first run always goes to getCurrentFleet. On the same
     * day, combined notes are shown before the job starts. With no notes, the job starts at once.
     */
    private void startTrip() {
        long lastdate = SharedPrefers.getLong(getActivity(), "last_date", 0);
        Date oldDate = DateUtils.getDatePart(new Date(lastdate)).getTime();

        Date date = new Date();
        Date todayDate = DateUtils.getDatePart(date).getTime();
        DateUtils.daysBetween(oldDate, todayDate);

        // Both sides are cut to the date part, so any two times on the same day compare equal. For
        // example, a last_date of yesterday 23:50 differs from today even a few minutes later.
        if (oldDate.getTime() == (todayDate.getTime())) {
            if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                genericDialog(getString(R.string.notes), data.getCombineNotes());
            } else {
                startJob(assignId);
            }
        } else {
            getCurrentFleet();
        }
    }


    /**
     * Shows alert dialog for setting an alarm
     */
    private void showAlarmActivationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_set_alarm, null);
        builder.setView(dialogView);
        TextView messageTv = dialogView.findViewById(R.id.message);
        TextView title = dialogView.findViewById(R.id.title);

        RadioGroup rg = dialogView.findViewById(R.id.radioGroup);
        RadioButton radioButton1 = (RadioButton) dialogView.findViewById(R.id.radio60);
        RadioButton radioButton2 = (RadioButton) dialogView.findViewById(R.id.radio45);
        RadioButton radioButton3 = (RadioButton) dialogView.findViewById(R.id.radio30);
        RadioButton radioButton4 = (RadioButton) dialogView.findViewById(R.id.radio15);

        if (data != null) {
            DateTime tripAppointmentDate = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
            DateTime currentDate = new DateTime();
            Calendar calendarValueTime = Calendar.getInstance();
            calendarValueTime.setTime(tripAppointmentDate.toDate());
            calendarValueTime.add(Calendar.HOUR_OF_DAY, -1);
            Calendar calendarValueTime45 = Calendar.getInstance();
            calendarValueTime45.setTime(tripAppointmentDate.toDate());
            calendarValueTime45.add(Calendar.MINUTE, -45);
            Calendar calendarValueTime30 = Calendar.getInstance();
            calendarValueTime30.setTime(tripAppointmentDate.toDate());
            calendarValueTime30.add(Calendar.MINUTE, -30);
            Calendar calendarValueTime15 = Calendar.getInstance();
            calendarValueTime15.setTime(tripAppointmentDate.toDate());
            calendarValueTime15.add(Calendar.MINUTE, -15);
            // Each label is formatted in its own try, so one failed format does not blank the
            // other options.
            try {
                radioButton1.setText(getString(R.string.min_60_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                radioButton2.setText(getString(R.string.min_45_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime45.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                radioButton3.setText(getString(R.string.min_30_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime30.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                radioButton4.setText(getString(R.string.min_15_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime15.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // More than an hour ahead shows all four options. Between 30 minutes and an hour ahead
            // shows only the 30 and 15 minute options. Otherwise the layout's default visibility
            // stays.
            if (DateUtils.greaterThanXHours(currentDate.toDate(), tripAppointmentDate.toDate(), 1)) {
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.VISIBLE);
            } else if (DateUtils.greaterThanXMins(currentDate.toDate(), tripAppointmentDate.toDate(), 30)) {
                radioButton1.setVisibility(View.GONE);
                radioButton2.setVisibility(View.GONE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.VISIBLE);
            }
        }


        Button okBtn = dialogView.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.save));


        Button cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.cancel));

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancelBtn.setOnClickListener(view -> {

            alertDialog.dismiss();
        });

        okBtn.setOnClickListener(view -> {
            if (data != null) {
                String alarmTitle = data.getPriorityClient().getDisplayName();
                DateTime tripAppointmentDate = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                Calendar calendarValue = Calendar.getInstance();
                calendarValue.setTime(tripAppointmentDate.toDate());

                // With no radio button checked, getCheckedRadioButtonId returns -1, which falls to
                // the default branch. There it is replaced by the -100 marker checked below, so
                // the dialog stays open and asks for a choice.
                int selectedId = rg.getCheckedRadioButtonId();
                switch (selectedId) {
                    case R.id.radio60:
                        calendarValue.add(Calendar.HOUR_OF_DAY, -1);
                        break;
                    case R.id.radio45:
                        calendarValue.add(Calendar.MINUTE, -45);
                        break;
                    case R.id.radio30:
                        calendarValue.add(Calendar.MINUTE, -30);
                        break;
                    case R.id.radio15:
                        calendarValue.add(Calendar.MINUTE, -15);
                        break;
                    default:
                        selectedId = -100;
                        break;
                }
                if (selectedId != -100) {
                    // Only hour and minute are passed, so the date is dropped and the clock app
                    // sets the alarm for the next time that clock time comes round. For example, a
                    // trip tomorrow at 09:00 with the 30-minute option gives 08:30, which rings
                    // this morning if set before 08:30 today. EXTRA_SKIP_UI false keeps the clock
                    // app's own screen up for the driver to confirm.
                    Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                    intent.putExtra(AlarmClock.EXTRA_HOUR, calendarValue.get(Calendar.HOUR_OF_DAY));
                    intent.putExtra(AlarmClock.EXTRA_MINUTES, calendarValue.get(Calendar.MINUTE));
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, alarmTitle);
                    intent.putExtra(AlarmClock.EXTRA_SKIP_UI, false);

                    // Verify clock implementation
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    } else {
                        Utils.showNotifier(getActivity(), getString(R.string.no_app), "WARNING");
                    }
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(requireContext(), getString(R.string.sel_op_save), Toast.LENGTH_SHORT).show();
                    return;

                }


            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Lists the alarmtone names
     */
    public void listAlarmtones() {
        RingtoneManager mgr = new RingtoneManager(getContext());

        mgr.setType(RingtoneManager.TYPE_ALARM);
        Cursor cursor = mgr.getCursor();

        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            Uri notificationUri = mgr.getRingtoneUri(cursor.getPosition());

            String.valueOf(notificationUri);
        }
    }

    /**
     * The socket listener is added in onResume and removed here, so assigned-job events reach this
     * screen only while it is visible. The two calls must stay paired on the same event name and
     * listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("getAssignedJobs", assignsListListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The trip list starts empty on every resume and is refilled from socket events.
        assignedTripsList = new ArrayList<>();
        WebIO.getInstance().addEvent("getAssignedJobs", assignsListListener);
    }

    /**
     * Needs markReadyMenu to exist, so call it only after the options menu has been created. The
     * icon is wrapped before tinting, and isReadyTrip is kept in step with the icon shown.
     */
    public void setTextMarkedAsReady(boolean isReady) {
        if (!isReady) {
            markReadyMenu.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.mark_ready_off));
            Drawable updateDrawable = DrawableCompat.wrap(markReadyMenu.getIcon());
            DrawableCompat.setTint(updateDrawable, ContextCompat.getColor(getContext(), R.color.gray));
            markReadyMenu.setIcon(updateDrawable);
            isReadyTrip = false;
        } else {
            markReadyMenu.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.mark_ready_on));
            Drawable updateDrawable = DrawableCompat.wrap(markReadyMenu.getIcon());
            DrawableCompat.setTint(updateDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            markReadyMenu.setIcon(updateDrawable);
            isReadyTrip = true;
        }
    }

    /**
     * With isScheduleTime true, only appointmentTime is sent and aptTimeChange is marked. With it
     * false, both schedule and appointment times are sent. isTimeChange is set before the emit,
     * whatever its outcome.
     */
    private void emitUpdateAssignTime(boolean isScheduleTime) {
        if (Utils.isInternetAvailable(getContext())) {
            isTimeChange = true;
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                if (isScheduleTime) {
                    jsonObject.put("appointmentTime", aptUpdatedDateTime);
                    aptTimeChange=true;
                } else {
                    jsonObject.put("scheduleTime", updatedDateTime);
                    jsonObject.put("appointmentTime", aptUpdatedDateTime);
                }
                jsonObject.put("assignId", assignId);

                // emit returns false when the socket could not send, and an error is shown in that
                // case.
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
        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Views are unbound after super, and the progress dialog is dismissed so it does not outlive
     * the view's window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

}
