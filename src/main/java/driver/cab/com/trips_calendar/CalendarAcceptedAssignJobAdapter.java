/*
 * Shows accepted or assigned trip jobs as swipeable cards in a calendar list. onBindViewHolder
 * reads the job at a position and fills in the header, the pickup-time status, dead miles, mileage
 * and requirement marks, the header colour and the company label. It uses the user profile and
 * company list that the constructor loads once. The handleDate helpers turn an ISO time into a
 * waiting, due-in or late-by label, and isExpire decides when the header turns red. Clicks leave
 * through the holder's card listener, the three swipe buttons and the drive-time row, going either
 * to the shared listener or to the owning fragment, which also supplies progressIndex.
 */
package driver.cab.com.trips_calendar;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.libs.swipe_layout.SwipeLayout;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class CalendarAcceptedAssignJobAdapter extends RecyclerView.Adapter<CalendarAcceptedAssignJobAdapter.ViewHolder> {
    private TripsCalendarFragment fragment;
    /**
     * Company value-to-title pairs, read once at construction; each job's companyType is matched
     * against the values to find the title to display.
     */
    private List<CompaniesNameList> companyNameList;
    /**
     * The backing list is held by reference, not copied, so changes the caller makes show up on
     * the next bind; setFilter swaps in a different list.
     */
    private List<AssignListItems.AssignsJob> data;
    private LinearLayout.LayoutParams params;
    DateFormat format;
    DateFormat formatTo;
    /**
     * Optional placeholder view; getItemCount shows it when data is empty and hides it otherwise.
     */
    private View empty;
    /**
     * Never null after construction, because a null argument becomes an empty string, so the
     * equalsIgnoreCase role check in bind cannot throw.
     */
    private String driverRole;
    /**
     * Profile loaded once at construction. It may be null, so every read of it in bind is guarded.
     */
    private User me;
    /**
     * One listener shared by every row; it is passed into each holder on every bind and also
     * serves the three swipe buttons.
     */
    private CalendarOfferJobAdapter.OnAssignJobClickListener listener;
    /**
     * Read only in the dispatcher branch of the forward-button check during bind.
     */
    private boolean forcedAcceptTrips = false;

    public CalendarAcceptedAssignJobAdapter(TripsCalendarFragment fragment, List<AssignListItems.AssignsJob> list, String driverRole, boolean forcedAcceptTrip) {
        this.data = list;
        this.forcedAcceptTrips = forcedAcceptTrip;
        if (driverRole == null) {
            this.driverRole = "";
        } else {
            this.driverRole = driverRole;
        }
        this.fragment = fragment;
        // Needs the fragment's context, so the adapter should be built while the fragment is
        // attached.
        this.me = UserData.getProfileInfo(fragment.getContext());
        companyNameList = MyApplication.getCompanyNameList();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        format = new SimpleDateFormat("HHmmss");
        formatTo = new SimpleDateFormat("HH:mm:ss");
    }

    public void setForcedAcceptTrips(boolean forcedAcceptTrip) {
        forcedAcceptTrips = forcedAcceptTrip;
        // Rebinds every row, because the flag feeds each row's forward-button state.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the holder
        // constructor binds the views and sets font sizes.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.co_pay_accepted_list_items_new, viewGroup, false));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        System.out.println("==upcoming=" + data.get(i).getJobType());
        // A null job type would throw here, so every job must carry one; "cooperate" shows the
        // corporate icon, and any other value hides it.
        if (data.get(i).getJobType().equalsIgnoreCase("cooperate")) {
            viewHolder.is_corporate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_corporate.setVisibility(View.GONE);
        }
        // The internal code and the priority client's display name are joined with no separator;
        // getPriorityClient must be non-null for every job.
        viewHolder.name.setText(data.get(i).getInternalCode() + data.get(i).getPriorityClient().getDisplayName());
        viewHolder.tripID.setText(data.get(i).getTripId());

        // Dead miles: from the current location for the first trip, otherwise from the previous trip's drop-off
        if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isShowDeadMiles()) {

            // Only row 0 measures from the device's last known location. Every other row measures
            // from the previous row's drop-off, so the figure depends on list order.
            if (i == 0) {

                viewHolder.deadMiles.setVisibility(View.VISIBLE);
                // The location is fetched twice; if it is null, the call throws and the rest of
                // this bind is skipped for the row.
                double dist = Utils.calculateDistanceInMiles(LocationUtils.getLastKnownLocation(viewHolder.itemView.getContext()).getLatitude(), LocationUtils.getLastKnownLocation(viewHolder.itemView.getContext()).getLongitude(), data.get(i).getJobOriginLatitude(), data.get(i).getJobOriginLongitude());

                // The time estimate is two minutes per mile, truncated. A dist of 3.46 shows
                // "3.46" and 6 min; 0.4 shows "0.40" and 0 min.
                viewHolder.deadMiles.setText(fragment.getString(R.string.dead_miles) + ": " + String.format("%.2f", dist) + " " + fragment.getString(R.string.mi_est_time) + " " + (int) (dist * 2) + " " + fragment.getString(R.string.min_smal));
            } else {

                viewHolder.deadMiles.setVisibility(View.VISIBLE);

                // This pairs each job with its list neighbour, so after setFilter reorders or
                // removes jobs, a rebind pairs each job with its new predecessor.
                double dist = Utils.calculateDistanceInMiles(data.get(i - 1).getJobDestinationLatitude(), data.get(i - 1).getJobDestinationLongitude(), data.get(i).getJobOriginLatitude(), data.get(i).getJobOriginLongitude());

                viewHolder.deadMiles.setText(fragment.getString(R.string.dead_miles) + ": " + String.format("%.2f", dist) + " " + fragment.getString(R.string.mi_est_time) + " " + (int) (dist * 2) + " " + fragment.getString(R.string.min_smal));
            }
        } else {
            viewHolder.deadMiles.setVisibility(View.GONE);
        }

        // The time texts are cleared before the try block, so a recycled row does not keep an
        // earlier job's values if parsing fails part way.
        viewHolder.tv1.setText("");
        viewHolder.timeStamp.setText("");
        viewHolder.pickDate.setText("");
        // If parsing throws, the remaining setText calls in this block are skipped and those views
        // stay blank.
        try {
            viewHolder.pickFrom.setText(data.get(i).getJobOriginAddress());
            if (data.get(i).isReadyForPickup()) {
                // A ready job counts up from its ready-since time, giving a waiting label; any
                // other job is measured against its schedule time, giving due-in or late-by.
                handleDate(data.get(i).isReadyForPickup(), viewHolder.tv1, viewHolder.timeStamp, data.get(i).getReadySince());
            } else {
                handleDate(false, viewHolder.tv1, viewHolder.timeStamp, data.get(i).getScheduleTime());

            }
            String dateString = DateUtils.standardFormat(data.get(i).getScheduleTime());
            // A formatted schedule containing "2200", or 10:00 PM in any of the three listed
            // capitalizations, is treated as will-call. Dispatchers always see the will-call text.
            // Other users see the ready-since time instead when the job is ready, and the
            // will-call text otherwise.
            if (dateString.contains("2200") || dateString.contains("10:00 PM") || dateString.contains("10:00 pm") || dateString.contains("10:00 Pm")) {
                if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher"))
                    dateString = fragment.getString(R.string.will_call);
                else {
                    if (data.get(i).isReadyForPickup())
                        dateString = DateUtils.standardFormat(data.get(i).getReadySince());
                    else dateString = fragment.getString(R.string.will_call);
                }
            }
            viewHolder.pickDate.setText(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero or negative escort counts hide the escort row; a count of 2 shows the escorts label
        // followed by " 2".
        if (data.get(i).getNoOfEscorts() > 0) {
            viewHolder.hasEscorts.setVisibility(View.VISIBLE);
            viewHolder.escortsTV.setText(fragment.getString(R.string.escorts) + " " + data.get(i).getNoOfEscorts());
        } else {
            viewHolder.hasEscorts.setVisibility(View.GONE);
        }
        // The mark is reset to hidden on every bind, and only the non-urgent branch can show it
        // again, so an urgent card never keeps a recycled mark.
        viewHolder.wavMark.setVisibility(View.GONE);

        // Stays empty when there is no match. If several entries match, the last one wins. A
        // non-empty list requires getCompanyType to be non-null.
        String companyType = "";
        if (companyNameList != null && companyNameList.size() > 0) {
            for (int j = 0; j < companyNameList.size(); j++) {
                if (data.get(i).getCompanyType().equalsIgnoreCase(companyNameList.get(j).getValue())) {
                    companyType = companyNameList.get(j).getTitle();
                }
            }
        }

        // Urgent trips hide the lower rows, show a call icon and a chronometer icon, and put the
        // client's contact number where the drop-off address would be.
        if (data.get(i).isUrgentTrip()) {

            viewHolder.l1_3.setVisibility(View.GONE);
            viewHolder.l1_4.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.INVISIBLE);
            viewHolder.circle_to.setImageResource(R.drawable.call);
            // MarginLayoutParams.setMargins takes raw pixels, so 16 here is 16 px rather than 16
            // dp.
            setMargins(viewHolder.l1_2, 16, 16, 0, 0);
            viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            viewHolder.dropTo.setText(data.get(i).getPriorityClient().getContactNumber());

        } else {
            String mile;
            viewHolder.l1_3.setVisibility(View.VISIBLE);
            viewHolder.l1_4.setVisibility(View.VISIBLE);

            // The requirement text chooses the watermark. "W", "WAV" or "Wheelchair" (any case)
            // gives the wheelchair mark. Text containing "Stretcher" gives the stretcher mark.
            // Text containing "SUV" gives the other wheelchair mark, but only for the two named
            // company titles.
            if (data.get(i).getTripRequirement() != null && data.get(i).getTripRequirement().length() > 0) {
                if (data.get(i).getTripRequirement().equalsIgnoreCase("W") || data.get(i).getTripRequirement().equalsIgnoreCase("WAV") || data.get(i).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                    viewHolder.wavMark.setVisibility(View.VISIBLE);
                    viewHolder.wavMark.setImageResource(R.drawable.wheel_chair_water_mark);
                } else if (data.get(i).getTripRequirement().contains("Stretcher")) {
                    viewHolder.wavMark.setVisibility(View.VISIBLE);
                    viewHolder.wavMark.setImageResource(R.drawable.bls_water_mark);
                } else if (data.get(i).getTripRequirement().contains("SUV") && (companyType.equals("Logisticare") || companyType.equals("Modivcare"))) {
                    viewHolder.wavMark.setVisibility(View.VISIBLE);
                    viewHolder.wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
                } else {
                    viewHolder.wavMark.setVisibility(View.GONE);
                }
                // The requirement is prefixed to the mileage: "WAV" with 7.5 miles shows "WAV,
                // 7.50" followed by the miles label. Mileage of zero or below shows the
                // not-available text.
                if (data.get(i).getMilage() > 0) {
                    mile = data.get(i).getTripRequirement() + ", " + String.format("%.2f", data.get(i).getMilage()) + " " + fragment.getString(R.string.mi);
                } else {
                    mile = data.get(i).getTripRequirement() + ", " + fragment.getString(R.string.mil_n_a);
                }
            } else {
                if (data.get(i).getMilage() > 0) {
                    mile = String.format("%.2f", data.get(i).getMilage()) + " " + fragment.getString(R.string.mi);
                } else {
                    mile = fragment.getString(R.string.mil_n_a);
                }
            }
            viewHolder.distance.setText(mile);
            // A parse failure here leaves only the appointment text blank.
            try {
                // If the appointment time fails to parse, only this text is blanked; the rest of
                // the bind continues.
                viewHolder.appointmentDate.setText(fragment.getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(i).getAppointmentTime()));
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.appointmentDate.setText("");
            }
            viewHolder.line.setVisibility(View.INVISIBLE);
            viewHolder.circle_to.setImageResource(R.drawable.drop_off);
            setMargins(viewHolder.l1_2, 16, 0, 0, 0);
            viewHolder.dropTo.setText(data.get(i).getJobDestinationAddress());
            // The chronometer icon is cleared so that a row recycled from an urgent card does not
            // keep it.
            viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Ready status is checked first, so a ready job stays green even when its schedule time
        // has passed. An unparseable schedule time counts as expired, which gives red.
        if (data.get(i).isReadyForPickup()) {
            viewHolder.mainHeader.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.green_ready));
        } else if (isExpire(data.get(i).getScheduleTime())) {
            viewHolder.mainHeader.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.red_expire));
        } else {
            viewHolder.mainHeader.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
        }

        // Only dispatchers can swipe open the action buttons. With the current branches, the
        // forward button ends up GONE for every role and flag value.
        if (driverRole.equalsIgnoreCase("dispatcher")) {
            viewHolder.swipeLayout.setSwipeEnabled(true);
            if (data.get(i).isReadyForPickup() && !forcedAcceptTrips) {
                viewHolder.forwardBtn.setVisibility(View.GONE);
            } else {
                viewHolder.forwardBtn.setVisibility(View.GONE);
            }
        } else {
            viewHolder.swipeLayout.setSwipeEnabled(false);
            viewHolder.forwardBtn.setVisibility(View.GONE);
        }

        viewHolder.forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position i captured at this bind; a later notify rebinds the
                // row and refreshes the captured value.
                ActivityUtils.startAssignDriverListActivityResult(fragment.requireActivity(), data.get(i).getId(), data.get(i).getJobType(), true, false, data.get(i).getJobOriginLatitude(), data.get(i).getJobOriginLongitude(), data.get(i).getPreSpecialRate(), data.get(i).getSpecialRate(), false);
            }
        });
        // Shows the drive time already fetched for the job, or a prompt to fetch it when the value
        // is null or empty.
        if (data.get(i).getDriveTime() != null && !data.get(i).getDriveTime().isEmpty())
            viewHolder.driverTimeTV.setText(data.get(i).getDriveTime());
        else viewHolder.driverTimeTV.setText(R.string.fetch_drive_time);
        // The fragment's progressIndex marks the row whose drive-time request is in flight: a
        // spinner is shown and the text is blanked. That row needs a rebind once the index
        // changes, or the spinner stays.
        if (fragment.progressIndex == i) {
            viewHolder.fetchTimeProgress.setVisibility(View.VISIBLE);
            viewHolder.driverTimeTV.setText("");
        } else
            viewHolder.fetchTimeProgress.setVisibility(View.GONE);

        // The job ID and row position are passed so the fragment can set progressIndex and later
        // refresh that one row.
        viewHolder.fetchDriverTime.setOnClickListener(view -> fragment.emitTripETA(data.get(i).getId(), i));

        if (data.get(i).isVIP()) {
            viewHolder.vipMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipMark.setVisibility(View.GONE);
        }

        if (data.get(i).isConfirmed()) {
            viewHolder.confirmedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.confirmedMark.setVisibility(View.GONE);
        }

        // Each swipe button sends the inverse of the job's current flag, so it toggles, and then
        // snaps the swipe closed. With no listener set, only the snap happens.
        viewHolder.readyBtn.setOnClickListener(view -> {
            if (listener != null)
                listener.onSwipeButtonsClick(i, "READY", !data.get(i).isReadyForPickup());
            viewHolder.swipeLayout.animateReset();
        });

        viewHolder.confirmBtn.setOnClickListener(view -> {
            if (listener != null)
                listener.onSwipeButtonsClick(i, "CONFIRMED", !data.get(i).isConfirmed());
            viewHolder.swipeLayout.animateReset();
        });

        viewHolder.vipBtn.setOnClickListener(view -> {
            if (listener != null)
                listener.onSwipeButtonsClick(i, "VIP", !data.get(i).isVIP());
            viewHolder.swipeLayout.animateReset();
        });

        // An empty listener is installed on every bind, replacing whatever a recycled row had
        // before.
        viewHolder.swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {

            }

            @Override
            public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {

            }

            @Override
            public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {

            }

            @Override
            public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {

            }
        });
        // This runs on every bind, so a listener set after the rows exist reaches each holder the
        // next time it is bound.
        viewHolder.setListener(listener);


        // INVISIBLE rather than GONE keeps the notes indicator's space, so the layout does not
        // shift between rows with and without notes.
        if (data.get(i).getCombineNotes() != null && data.get(i).getCombineNotes().length() > 0) {
            viewHolder.hasNotes.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hasNotes.setVisibility(View.INVISIBLE);
        }

        // Priority jobs, and jobs whose company has no known title, get the dispatch-order label
        // unless the job type is "cooperate". For the "American Logistics" title, one specific
        // driver-company ID comes first, then a non-empty file type, then the fallback label; any
        // other title is shown as it is.
        if ((data.get(i).getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(companyType)) && !data.get(i).getJobType().equalsIgnoreCase("cooperate")) {
            viewHolder.companyName.setText(R.string.dispatch_order);
        } else {
            if (companyType.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId()))
                viewHolder.companyName.setText("Harbor Ride");
            else if (companyType.equals("American Logistics") && data.get(i).getFileType() != null && !data.get(i).getFileType().isEmpty())
                viewHolder.companyName.setText("ALC Marketplace");
            else if (companyType.equals("American Logistics")) {
                viewHolder.companyName.setText("ALC Bolt");
            } else
                viewHolder.companyName.setText(companyType);
        }
    }

    /**
     * The margins apply only when the view's layout params support them; otherwise nothing
     * changes. requestLayout makes the new margins take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    /**
     * No bounds check: a position outside data throws IndexOutOfBoundsException.
     */
    public AssignListItems.AssignsJob getItem(int pos) {
        return data.get(pos);
    }

    /**
     * Writes a label to tv1 and a time difference to dateTextView, in green for waiting, the
     * normal text colour for due-in and red for late-by. It throws when parsing fails, so the
     * caller's try block skips the remaining setText calls.
     */
    private void handleDate(boolean isReadyStatus, TextView tv1, RelativeTimeTextView dateTextView, String milliSec) throws Exception {
        final DateTime date = DateUtils.parseIso(milliSec);

        if (isReadyStatus) {
            System.out.println("===ws====" + DateUtils.printDifference(new Date(date.getMillis()), new Date()));
            String dif = DateUtils.printDifference(new Date(date.getMillis()), new Date());
            // A difference that comes back null or empty is replaced with "1" plus the seconds
            // label, so a job that has just become ready still shows a value.
            if (dif == null || dif.isEmpty()) {
                dif = "1 " + fragment.getString(R.string.sec);
            }

            dateTextView.setText(dif);
            dateTextView.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.green_text));
            tv1.setText(fragment.getString(R.string.waiting_since));
            tv1.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.green_text));
        } else {
            // A future time shows the remaining time; a past or current time shows the time
            // elapsed since then as late-by.
            if (date.isAfterNow()) {
                dateTextView.setText(DateUtils.printDifference(new Date(), new Date(date.getMillis())));
                dateTextView.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.text_color));
                tv1.setText(fragment.getString(R.string.due_in_1));
                tv1.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.text_color));
            } else {
                String dif = DateUtils.printDifference(new Date(date.getMillis()), new Date());
                dateTextView.setText(dif);
                dateTextView.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.red));
                tv1.setText(fragment.getResources().getString(R.string.late_by));
                tv1.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.red));
            }
        }
    }

    /**
     * Puts the label and the difference into a single view as two lines, instead of filling a
     * separate label view.
     */
    private void handleDate(boolean isReadyStatus, RelativeTimeTextView dateTextView, String milliSec) throws Exception {
        final DateTime date = DateUtils.parseIso(milliSec);
        if (isReadyStatus) {
            String text = "Waiting Since\n" + DateUtils.printDifference(new Date(date.getMillis()), new Date());
            dateTextView.setText(text);
            dateTextView.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.green_text));
        } else {
            if (date.isAfterNow()) {
                String text = "Due In\n" + Html.fromHtml("<b>" + DateUtils.printDifference(new Date(date.getMillis()), new Date()) + "</b> ");
                dateTextView.setText(text);
                dateTextView.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.text_color));
            } else {
                String text = "<b>" + DateUtils.printDifference(new Date(date.getMillis()), new Date()) + "</b> ";
                text = fragment.getString(R.string.late_by) + "\n" + Html.fromHtml(text);
                dateTextView.setText(text);
                dateTextView.setTextColor(ActivityCompat.getColor(dateTextView.getContext(), R.color.red));
            }
        }
    }

    /**
     * Returns true when the time is in the past, equal to now (isAfterNow is false), null or
     * unparseable; a parse failure is printed, not thrown.
     */
    private boolean isExpire(String scheduleTime) {
        DateTime date = null;
        boolean isExp = false;

        try {
            date = DateUtils.parseIso(scheduleTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date != null) {
            if (date.isAfterNow()) {
                isExp = false;
            } else {
                isExp = true;
            }
        } else {
            isExp = true;
        }

        return isExp;
    }

    /**
     * Takes the caller's list by reference and rebinds every row; dead-mile pairs are recomputed
     * against the new neighbours.
     */
    public void setFilter(List<AssignListItems.AssignsJob> filterList) {
        data = new ArrayList<>();
        data = filterList;
        notifyDataSetChanged();
    }

    /**
     * RecyclerView calls this often, so the empty placeholder is re-synced with the data size on
     * every call; if setEmpty was never called, only the size is returned.
     */
    @Override
    public int getItemCount() {
        if (empty != null) {
            if (data.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public void setListener(CalendarOfferJobAdapter.OnAssignJobClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a row's views together with the card-click listener that the adapter pushes in on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.l2)
        LinearLayout l1_2;

        @BindView(R.id.l3)
        LinearLayout l1_3;
        @BindView(R.id.l4)
        LinearLayout l1_4;
        @BindView(R.id.header)
        TextView name;
        @BindView(R.id.is_corporate)
        ImageView is_corporate;
        @BindView(R.id.main_header)
        RelativeLayout mainHeader;
        @BindView(R.id.status)
        TextView tripID;
        @BindView(R.id.pick_from)
        FontTextView pickFrom;
        @BindView(R.id.appointment_date)
        FontTextView appointmentDate;
        @BindView(R.id.see_details_txt)
        FontTextView see_details_txt;
        @BindView(R.id.pick_date)
        FontTextView pickDate;
        @BindView(R.id.drop_to)
        FontTextView dropTo;
        @BindView(R.id.drop_date)
        FontTextView dropDate;
        @BindView(R.id.timestamp)
        RelativeTimeTextView timeStamp;
        @BindView(R.id.circle_to)
        ImageView circle_to;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.notes_tv)
        FontTextView notes_tv;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.forward_btn)
        LinearLayout forwardBtn;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.main_card)
        CardView mainCard;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.has_notes)
        LinearLayout hasNotes;
        @BindView(R.id.wav_mark)
        ImageView wavMark;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.has_escorts)
        LinearLayout hasEscorts;
        @BindView(R.id.escorts_tv)
        TextView escortsTV;
        @BindView(R.id.fetch_driver_time)
        LinearLayout fetchDriverTime;
        @BindView(R.id.driver_time_tv)
        TextView driverTimeTV;
        @BindView(R.id.fetch_time_progress)
        ProgressBar fetchTimeProgress;
        @BindView(R.id.vip)
        ImageView vipMark;
        @BindView(R.id.confirmed_mark)
        ImageView confirmedMark;
        @BindView(R.id.ready_btn)
        CardView readyBtn;
        @BindView(R.id.confirm_btn)
        CardView confirmBtn;
        @BindView(R.id.vip_btn)
        CardView vipBtn;
        @BindView(R.id.dead_miles)
        TextView deadMiles;
        @BindView(R.id.dividerBar)
        TextView dividerBar;
        @BindView(R.id.mark_read_text)
        FontTextView mark_read_text;
        @BindView(R.id.member_confirmed_text)
        FontTextView member_confirmed_text;
        @BindView(R.id.vip_trip_text)
        FontTextView vip_trip_text;
        @BindView(R.id.forward_txtt)
        FontTextView forward_txtt;
        /**
         * Set by the adapter on every bind; while it is null, card clicks are ignored.
         */
        private CalendarOfferJobAdapter.OnAssignJobClickListener listener;

        /**
         * ButterKnife.bind must run first, because every setTextSize call below uses fields that
         * it fills in.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Font sizes are read from Utils once, when the holder is created, so a size change
            // reaches only holders created afterwards.
            tv1.setTextSize(COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            dropDate.setTextSize(COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            escortsTV.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            appointmentDate.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            notes_tv.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            timeStamp.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            driverTimeTV.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickDate.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dropTo.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickFrom.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripID.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            name.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMiles.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            forward_txtt.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            dividerBar.setTextSize(COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            see_details_txt.setTextSize(COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            mark_read_text.setTextSize(COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            member_confirmed_text.setTextSize(COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            vip_trip_text.setTextSize(COMPLEX_UNIT_SP, Utils.getHeaderFontSize());

            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind
                    // time; the view ID passed is the card's own.
                    if (listener != null) listener.onClick(getAdapterPosition(), view.getId());
                }
            });
        }

        public void setListener(CalendarOfferJobAdapter.OnAssignJobClickListener listener) {
            this.listener = listener;
        }
    }
}
