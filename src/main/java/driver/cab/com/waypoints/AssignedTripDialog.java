/*
 * Shows the details of one assigned trip job in a dialog and passes its button clicks to a
 * listener. newInstance sets the job, position and activity on the new instance and stores the
 * listener in a static field. It also saves the job as JSON in the arguments, which onCreate reads
 * back when the job field is empty. onCreate loads the user profile and the company list.
 * onCreateView then inflates and binds the views, and setViews fills them from the job. The close,
 * accept and reject clicks all go to the static listener with this dialog, the activity, the view
 * and the position; the dialog does not act on them itself.
 */
package driver.cab.com.waypoints;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.gson.Gson;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class AssignedTripDialog extends DialogFragment implements View.OnClickListener {

    private View fragmentView;
    private Activity myActivity;
    /**
     * Static, so it is shared by every instance. Each newInstance call replaces it, and from then
     * on clicks from any open instance go to the newest listener.
     */
    static AssignedTripDialogClickListener myListener;
    @BindView(R.id.status)
    TextView tripID;
    @BindView(R.id.header)
    TextView name;

    @BindView(R.id.timestamp)
    com.github.curioustechizen.ago.RelativeTimeTextView timeStamp;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.l2)
    LinearLayout addressLayout;
    @BindView(R.id.l3)
    LinearLayout distanceLayout;
    @BindView(R.id.l4)
    LinearLayout appointmentLayout;

    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.pick_date)
    FontTextView pickDate;
    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.drop_date)
    FontTextView dropDate;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.appointment_date)
    FontTextView appointmentDate;

    @BindView(R.id.driver_time_tv)
    TextView driverTimeTV;
    @BindView(R.id.close_btn)
    ImageView close_btn;
    @BindView(R.id.wav_mark)
    ImageView wavMark;

    @BindView(R.id.vip)
    ImageView vipMark;

    @BindView(R.id.confirmed_mark)
    ImageView confirmedMark;

    @BindView(R.id.has_notes)
    LinearLayout hasNotes;
    @BindView(R.id.has_escorts)
    LinearLayout hasEscorts;

    @BindView(R.id.escorts_tv)
    TextView escortsTV;

    @BindView(R.id.fetch_time_progress)
    ProgressBar progressBar;
    @BindView(R.id.fetch_driver_time)
    LinearLayout fetchDriverTime;
    @BindView(R.id.reject)
    FontButton rejectBtn;
    @BindView(R.id.accept)
    FontButton acceptBtn;
    @BindView(R.id.circle_to)
    ImageView circle_to;

    @BindView(R.id.forward_btn)
    LinearLayout forwardBtn;

    @BindView(R.id.main_header)
    RelativeLayout mainHeader;
    @BindView(R.id.is_corporate)
    ImageView is_corporate;

    @BindView(R.id.company_name)
    TextView companyNameTV;

    /**
     * The caller's index. It is passed back unchanged in every click callback and is restored from
     * the arguments on recreation.
     */
    private int position;
    /**
     * Read from the driver's company in onCreate. When true, the buttons always read start and
     * cancel, whatever the job status.
     */
    private boolean forcedAcceptTrips = false;

    private List<CompaniesNameList> companyNameList;
    /**
     * Set directly by newInstance or rebuilt from JSON in onCreate. setViews dereferences it
     * without a check, so it must be non-null by onCreateView.
     */
    private AssignListItems.AssignsJob assignsJob;
    private String driverRole;

    public AssignedTripDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Fields are set directly on the new fragment and the job and position are also kept in its
     * arguments, from which onCreate restores them when the system recreates the dialog. The job
     * must be non-null.
     */
    public static AssignedTripDialog newInstance(AssignedTripDialogClickListener listener, Activity myActivity, AssignListItems.AssignsJob assignsJob, int position) {

        AssignedTripDialog frag = new AssignedTripDialog();
        myListener = listener;
        frag.myActivity = myActivity;
        frag.assignsJob = assignsJob;
        frag.position = position;
        Bundle args = new Bundle();
        // Gson turns the job into a string so that it fits in the Bundle. onCreate parses it back
        // as the same class.
        args.putString("job", new Gson().toJson(assignsJob));
        args.putInt("position", position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the activity given to newInstance. After the system recreates the dialog, this
        // is the only place myActivity gets set.
        myActivity = activity;
    }

    /**
     * The logged-in user's profile, loaded in onCreate. setViews uses it for the role check and
     * the driver company id check.
     */
    User me;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it is
        // called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogUpDown);
        // A dialog the system recreated has only its arguments.
        if (assignsJob == null && getArguments() != null) {
            assignsJob = new Gson().fromJson(getArguments().getString("job"), AssignListItems.AssignsJob.class);
            position = getArguments().getInt("position");
        }

        // Uses myActivity, which onAttach sets before onCreate runs. The next three lines need a
        // profile with a role and a driver company.
        me = UserData.getProfileInfo(myActivity);
        companyNameList = MyApplication.getCompanyNameList();
        driverRole = me.getProfileRole();
        forcedAcceptTrips = me.getDriverCompany().isForcedAcceptTrips();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with the container but not attached to it; the dialog takes the returned view
        // as its content.
        fragmentView = inflater.inflate(R.layout.dialog_assigned_trip, container, false);
        ButterKnife.bind(this, fragmentView);
        // Only the inflated layout's own background shows, not the dialog window's.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Must follow ButterKnife.bind, because setViews writes to the bound fields.
        setViews();

        // Accept and reject get the same listener in setViews, so all three clicks reach onClick.
        close_btn.setOnClickListener(this);
        return fragmentView;
    }

    private void setViews() {

        // The job type "cooperate" shows the corporate icon. The company label near the end also
        // checks for it.
        if (assignsJob.getJobType().equalsIgnoreCase("cooperate")) {
            is_corporate.setVisibility(View.VISIBLE);
        } else {
            is_corporate.setVisibility(View.GONE);
        }

        // Joins the internal code and the client's display name with no separator.
        name.setText(assignsJob.getInternalCode() + assignsJob.getPriorityClient().getDisplayName());
        tripID.setText(assignsJob.getTripId());
        // If any date here fails to parse, the rest of this block is skipped. The pickup address
        // is set first, so it still shows.
        try {
            //pickup
            pickFrom.setText(assignsJob.getJobOriginAddress());

            // waiting / due / expired label
            if (assignsJob.isReadyForPickup()){
                // A ready job shows the time elapsed since readySince. Otherwise the schedule time
                // shows as a countdown, or as expired.
                handleDate(assignsJob.isReadyForPickup(), tv1, timeStamp,assignsJob.getReadySince());
            }else {
                handleDate(false, tv1, timeStamp,assignsJob.getScheduleTime());
            }

            //Trip Pick up
            String pickupT = DateUtils.standardFormat(assignsJob.getScheduleTime());
            // A schedule time that formats to 10 PM, in any of these spellings, is not shown as a
            // time. Dispatchers get the will_call string, drivers on a ready job get the
            // readySince time, and other drivers get will_call. Example: "10:00 PM" for a
            // dispatcher shows will_call.
            if (pickupT.contains("2200") || pickupT.contains("10:00 PM") || pickupT.contains("10:00 pm") || pickupT.contains("10:00 Pm")) {
                if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    pickupT = myActivity.getString(R.string.will_call);
                } else if (assignsJob.isReadyForPickup()) {
                    pickupT = DateUtils.standardFormat(assignsJob.getReadySince());
                }
                else {
                    pickupT = myActivity.getString(R.string.will_call);
                }
            }
            pickDate.setText(pickupT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //Escort Info
        if (assignsJob.getNoOfEscorts() > 0) {
            hasEscorts.setVisibility(View.VISIBLE);
            escortsTV.setText(myActivity.getString(R.string.escorts) + " " + assignsJob.getNoOfEscorts());
        } else {
            hasEscorts.setVisibility(View.GONE);
        }

        // water mark
        wavMark.setVisibility(View.GONE);
        // title of the company matching the job's company type
        String companyNameTitle = "";
        // The loop does not break, so the last matching entry wins. The title stays empty if the
        // list is null or empty or nothing matches. getCompanyType must be non-null.
        if (companyNameList != null && companyNameList.size() > 0) {
            for (int i = 0; i < companyNameList.size(); i++) {
                if (assignsJob.getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue())) {
                    companyNameTitle = companyNameList.get(i).getTitle();
                }
            }
        }
        // non-urgent trip details
        if (!assignsJob.isUrgentTrip()) {
            distanceLayout.setVisibility(View.VISIBLE);
            appointmentLayout.setVisibility(View.VISIBLE);
            String milage = "";
            if (assignsJob.getTripRequirement() != null && assignsJob.getTripRequirement().length() > 0) {

                //logics for wheel chair water mark
                if (assignsJob.getTripRequirement().equalsIgnoreCase("W") || assignsJob.getTripRequirement().equalsIgnoreCase("WAV") || assignsJob.getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                    wavMark.setVisibility(View.VISIBLE);
                    wavMark.setImageResource(R.drawable.wheel_chair_water_mark);
                }
                //logics for stretcher water mark
                else if (assignsJob.getTripRequirement().contains("Stretcher")) {
                    wavMark.setVisibility(View.VISIBLE);
                    wavMark.setImageResource(R.drawable.bls_water_mark);
                }
                // SUV water mark for Logisticare / Modivcare trips
                else if (assignsJob.getTripRequirement().contains("SUV") && (companyNameTitle.equals("Logisticare") || companyNameTitle.equals("Modivcare"))) {
                    wavMark.setVisibility(View.VISIBLE);
                    wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
                } else {
                    wavMark.setVisibility(View.GONE);
                }

                // trip requirement with distance
                if (assignsJob.getMilage() > 0) {
                    // String.format uses the default locale. For example, "WAV" with 12.345 gives
                    // "WAV, 12.35" plus the mi string, and in some locales the decimal separator
                    // is a comma.
                    milage = assignsJob.getTripRequirement() + ", " + String.format("%.2f", assignsJob.getMilage()) + " " + myActivity.getString(R.string.mi);
                } else {
                    milage = assignsJob.getTripRequirement() + ", " + myActivity.getString(R.string.mil_n_a);
                }

            } else {
                if (assignsJob.getMilage() > 0) {
                    milage = String.format("%.2f", assignsJob.getMilage()) + " " + myActivity.getString(R.string.mi);
                } else {
                    milage = myActivity.getString(R.string.mil_n_a);
                }
            }
            distance.setText(milage);

            // Has its own try block, so a bad appointment time does not stop the drop-off fields
            // below from being set.
            try {
                appointmentDate.setText(myActivity.getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(assignsJob.getAppointmentTime()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            //drop off
            line.setVisibility(View.VISIBLE);
            circle_to.setImageResource(R.drawable.drop_off);
            // setMargins takes raw pixels, so 16 here is 16 px, not dp.
            setMargins(addressLayout, 16, 0, 0, 0);
            dropTo.setText(assignsJob.getJobDestinationAddress());

            // Clears the chronometer icon that the urgent branch sets on the header.
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //Caller number Urgent Trip
        else {
            distanceLayout.setVisibility(View.GONE);
            appointmentLayout.setVisibility(View.GONE);
            line.setVisibility(View.INVISIBLE);
            circle_to.setImageResource(R.drawable.call);
            setMargins(addressLayout, 16, 16, 0, 0);
            name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            dropTo.setText(assignsJob.getPriorityClient().getContactNumber());

        }

        // The order sets the priority: a ready job is green even when past due, an expired one is
        // red, and anything else is white.
        if (assignsJob.isReadyForPickup()) {
            mainHeader.setBackgroundColor(ContextCompat.getColor(myActivity, R.color.green_ready));
        } else if (isExpire(assignsJob.getScheduleTime())) {
            mainHeader.setBackgroundColor(ContextCompat.getColor(myActivity, R.color.red_expire));
        } else {
            mainHeader.setBackgroundColor(ContextCompat.getColor(myActivity, R.color.white));

        }

        // forward button is not offered in this dialog
        forwardBtn.setVisibility(View.GONE);
        // companies that force accepting trips only get start / cancel
        if (!forcedAcceptTrips) {
            // Only the button labels change. The listener tells the buttons apart by the view it
            // receives, not by their text.
            if (assignsJob.getJobStatus().equalsIgnoreCase("offered")) {
                acceptBtn.setText(myActivity.getString(R.string.accept));

                rejectBtn.setText(myActivity.getString(R.string.reject));

            } else {
                acceptBtn.setText(myActivity.getString(R.string.start));

                rejectBtn.setText(myActivity.getString(R.string.cancel));
            }
        } else {
            acceptBtn.setText(myActivity.getString(R.string.start));

            rejectBtn.setText(myActivity.getString(R.string.cancel));
        }

        acceptBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);

        if (assignsJob.isVIP()) {
            vipMark.setVisibility(View.VISIBLE);
        } else {
            vipMark.setVisibility(View.GONE);
        }
        if (assignsJob.isConfirmed()) {
            confirmedMark.setVisibility(View.VISIBLE);
        } else {
            confirmedMark.setVisibility(View.GONE);
        }
        if (assignsJob.getCombineNotes() != null && assignsJob.getCombineNotes().length() > 0) {
            hasNotes.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the notes row's space in the layout, while the escorts row uses GONE
            // and gives it up.
            hasNotes.setVisibility(View.INVISIBLE);
        }
        // A priority job, or one with no matching company title, gets the dispatch_order label,
        // unless its type is "cooperate".
        if ((assignsJob.getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(companyNameTitle)) && !assignsJob.getJobType().equalsIgnoreCase("cooperate")) {
            companyNameTV.setText(R.string.dispatch_order);
        } else {
            // One company title has three labels, checked in order: one for a specific driver
            // company id, one for jobs with a non-empty file type, and a default. Other titles
            // show as they are.
            if (companyNameTitle.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                companyNameTV.setText("NEMT Prime");
            } else if (companyNameTitle.equals("American Logistics") && assignsJob.getFileType() != null && !assignsJob.getFileType().isEmpty()) {
                companyNameTV.setText("ALC Marketplace");
            } else if (companyNameTitle.equals("American Logistics")) {
                companyNameTV.setText("ALC Bolt");
            } else {
                companyNameTV.setText(companyNameTitle);
            }
        }
    }

    /**
     * Parses an ISO time and fills the caption and the label. Parse failures are thrown to
     * setViews, which catches them. A ready job shows green elapsed time since the given time, a
     * future time shows a countdown, and a past one shows the expired text in red with an empty
     * caption.
     */
    private void handleDate(boolean isReady, TextView tv1, RelativeTimeTextView label, String dateTimeVal) throws Exception {

        DateTime dateTime = DateUtils.parseIso(dateTimeVal);

        if (isReady) {
            String diff = DateUtils.printDifference(new Date(dateTime.getMillis()), new Date());
            // If the elapsed difference comes back null or empty, as it may for a wait too short
            // to measure, the label falls back to "1" plus the sec string.
            label.setText(!(diff == null || diff.isEmpty()) ? diff : "1 " + myActivity.getString(R.string.sec));
            label.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.green_text));

            tv1.setText(myActivity.getString(R.string.waiting_since));
            tv1.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.green_text));

        } else {
            if (dateTime.isAfterNow()) {
                tv1.setText(myActivity.getString(R.string.due_in_1));
                // The arguments are reversed from the ready case: now first, then the due time, so
                // the difference covers now up to the due time.
                label.setText(DateUtils.printDifference(new Date(), new Date(dateTime.getMillis())));
                label.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.text_color));
                tv1.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.text_color));

            } else {
                label.setText(myActivity.getString(R.string.expd));
                label.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.red));
                tv1.setText("");
                tv1.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.text_color));

            }
        }

    }

    /**
     * Same branches as the overload above, but without a caption view. Each case puts its own
     * prefix line into the label text, and every case measures from the given time to now.
     */
    private void handleDate(boolean isReady, com.github.curioustechizen.ago.RelativeTimeTextView label, String dateTimeVal) throws Exception {

        DateTime dateTime = DateUtils.parseIso(dateTimeVal);

        if (isReady) {
            label.setText("Waiting Since\n" + DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()));
            label.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.green_text));

        } else {
            if (dateTime.isAfterNow()) {
                label.setText("Due In\n" + Html.fromHtml("<b>" + DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()) + "</b> "));
                label.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.text_color));
            } else {
                label.setText("Late by\n" + Html.fromHtml("<b>" + DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()) + "</b> "));
                label.setTextColor(ActivityCompat.getColor(label.getContext(), R.color.red));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public interface AssignedTripDialogClickListener {
        void onAssignedTripDialogButtonClick(DialogFragment dialogFragment, Activity activity, View view, int pos);
    }

    @Override
    public void onClick(View v) {
        // Every click, close included, goes to the listener. The dialog never dismisses itself
        // here.
        myListener.onAssignedTripDialogButtonClick(this, myActivity, v, position);
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // If the view's layout params do not support margins, nothing changes. requestLayout makes
        // the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns true when the due time is now or past, and also when it fails to parse, since
     * dateTime then stays null. A future time returns false.
     */
    private boolean isExpire(String dueTime) {
        boolean isExpire = false;
        DateTime dateTime = null;
        try {
            dateTime = DateUtils.parseIso(dueTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateTime != null && dateTime.isAfterNow()) {
            isExpire = false;
        } else {
            isExpire = true;
        }
        return isExpire;
    }
}
