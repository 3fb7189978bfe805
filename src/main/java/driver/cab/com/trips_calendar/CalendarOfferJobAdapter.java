/*
 * Fills a RecyclerView with trip offer cards built from a list of assigned jobs.
 * onCreateViewHolder inflates the item layout, and the ViewHolder binds its widgets and applies
 * font sizes. onBindViewHolder then reads the job at each position and sets texts, icons, colours
 * and click handlers. Taps and swipe-button presses go out through OnAssignJobClickListener, while
 * drive-time requests go to the owning fragment, whose progressIndex field is read back to show a
 * loading spinner. Dead-mile figures link each card to the one before it, so the list order passed
 * to the constructor or setFilter matters.
 */
package driver.cab.com.trips_calendar;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class CalendarOfferJobAdapter extends RecyclerView.Adapter<CalendarOfferJobAdapter.ViewHolder> {
    /**
     * Signed-in user's profile, loaded once in the constructor. It may be null, so every use
     * checks it first.
     */
    private User me;
    /**
     * Jobs are shown in list order. The dead-mile figure for item n uses the drop-off of item n-1,
     * so the order changes what each card shows.
     */
    private List<AssignListItems.AssignsJob> data;
    private OnAssignJobClickListener listener;
    /**
     * Optional placeholder view shown when the list is empty. getItemCount toggles it.
     */
    private View empty;
    /**
     * Compared with "dispatcher" to decide whether cards can be swiped. It is never null after
     * construction.
     */
    private String driverRole = "";
    /**
     * Pairs company type values with display titles. It is read once, when the adapter is created.
     */
    private List<CompaniesNameList> companyNameList = MyApplication.getCompanyNameList();

    private TripsCalendarFragment fragment;
    private LinearLayout.LayoutParams params;

    public CalendarOfferJobAdapter(TripsCalendarFragment fragment, List<AssignListItems.AssignsJob> data,
                                   String driverRole) {
        this.fragment = fragment;
        this.data = data;
        // A null role becomes the empty string, so the equalsIgnoreCase call in onBindViewHolder
        // cannot fail on null.
        if (driverRole == null) {
            driverRole = "";
        }
        this.driverRole = driverRole;
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The profile is read through the fragment's context, so the adapter should be built while
        // the fragment has one.
        this.me = UserData.getProfileInfo(fragment.getContext());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item itself. The
        // ViewHolder constructor then binds the views and applies font sizes.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.co_pay_list_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        System.out.println("==offer="+data.get(position).getJobType());
        // The corporate icon appears only for job type "cooperate", compared case-insensitively.
        if (data.get(position).getJobType().equalsIgnoreCase("cooperate")){
            holder.is_corporate.setVisibility(View.VISIBLE);
        } else {
            holder.is_corporate.setVisibility(View.GONE);
        }

        // Header text is the internal code joined directly to the client's display name, with no
        // separator.
        holder.name.setText(data.get(position).getInternalCode()+data.get(position).getPriorityClient().getDisplayName());
        holder.tripID.setText(data.get(position).getTripId());
        try {
            holder.pickFrom.setText(data.get(position).getJobOriginAddress());
            // Formats the schedule time, then checks the formatted string for the 10 PM marker in
            // either 24-hour or 12-hour form. If any step throws, the exception is printed and
            // pickDate keeps its earlier text.
            String ds = DateUtils.standardFormat(data.get(position).getScheduleTime());
            // A 10 PM schedule time marks a will-call trip
            if (ds.contains("2200")) {
                // Dispatchers always see the will-call label. Other users see the ready-since time
                // when the job is ready for pickup, and the will-call label otherwise.
                if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    ds = fragment.getString(R.string.will_call);
                } else if (data.get(position).isReadyForPickup()) {
                    ds = DateUtils.standardFormat(data.get(position).getReadySince());
                } else
                    ds = fragment.getString(R.string.will_call);
            }
            else if(ds.contains("10:00 PM") || ds.contains("10:00 pm") || ds.contains("10:00 Pm")){
                if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    ds = fragment.getString(R.string.will_call);
                } else if (data.get(position).isReadyForPickup()) {
                    ds = DateUtils.standardFormat(data.get(position).getReadySince());
                } else
                    ds = fragment.getString(R.string.will_call);
            }
            holder.pickDate.setText(ds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The escort row is shown only for a positive count. For example, 2 gives the escorts
        // label followed by " 2".
        if (data.get(position).getNoOfEscorts() > 0) {
            holder.hasEscorts.setVisibility(View.VISIBLE);
            holder.escortsTV.setText(fragment.getString(R.string.escorts) + " " + data.get(position).getNoOfEscorts());
        } else {
            holder.hasEscorts.setVisibility(View.GONE);
        }
        // Hidden first, so that only the non-urgent branch below can show the watermark again.
        holder.wavMark.setVisibility(View.GONE);

        String caname = "";
        // There is no break, so if several entries match the company type the last title wins.
        // With no match caname stays empty, which later selects the dispatch-order label.
        for (int o = 0; o < companyNameList.size(); o++) {
            if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(o).getValue())) {
                caname = companyNameList.get(o).getTitle();
            }
        }

        // Non-urgent trips show the drop-off rows, appointment time and distance. Urgent trips
        // hide those rows and show the client's phone number instead.
        if (!data.get(position).isUrgentTrip()) {
            holder.l1_3.setVisibility(View.VISIBLE);
            holder.l1_4.setVisibility(View.VISIBLE);

            String titleStr;

            if (data.get(position).getTripRequirement() != null && data.get(position).getTripRequirement().length() > 0) {
                // The requirement picks the watermark. Exactly W, WAV or Wheelchair gives the
                // wheelchair mark, and any text containing Stretcher gives the stretcher mark.
                // Text containing SUV gives a third mark, but only for two specific company
                // titles.
                if (data.get(position).getTripRequirement().equalsIgnoreCase("W") ||
                        data.get(position).getTripRequirement().equalsIgnoreCase("WAV") ||
                        data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.wheel_chair_water_mark);
                } else if (data.get(position).getTripRequirement().contains("Stretcher")) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.bls_water_mark);
                } else if (data.get(position).getTripRequirement().contains("SUV")) {
                    if (caname.equals("Logisticare") || caname.equals("Modivcare")) {
                        holder.wavMark.setVisibility(View.VISIBLE);
                        holder.wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
                    } else {
                        holder.wavMark.setVisibility(View.GONE);
                    }
                } else {
                    holder.wavMark.setVisibility(View.GONE);
                }
                // Mileage is printed with two decimals after the requirement, so 12.3 with WAV
                // gives "WAV, 12.30" plus the miles label. Zero or negative mileage shows the
                // not-available label instead.
                if (data.get(position).getMilage() > 0) {
                    titleStr = (data.get(position).getTripRequirement() + ", " + String.format("%.2f", data.get(position).getMilage()) + " " + fragment.getString(R.string.mi));
                } else {
                    titleStr = (data.get(position).getTripRequirement() + ", " + fragment.getString(R.string.mil_n_a));
                }
            } else {
                if (data.get(position).getMilage() > 0) {
                    titleStr = (String.format("%.2f", data.get(position).getMilage()) + " " + fragment.getString(R.string.mi));
                } else {
                    titleStr = fragment.getString(R.string.mil_n_a);
                }
            }

            holder.distance.setText(titleStr);
            try {
                // If appointment formatting fails, the exception is printed and the previous
                // appointment text stays in place.
                holder.appointmentDate.setText(fragment.getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.drop_off);
            // Margins are raw pixel values passed to setMargins. The urgent branch sets a 16 pixel
            // top margin, and this branch resets it to 0.
            setMargins(holder.l1_2, 16, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getJobDestinationAddress());
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.l1_3.setVisibility(View.GONE);
            holder.l1_4.setVisibility(View.GONE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.call);
            setMargins(holder.l1_2, 16, 16, 0, 0);
            // Puts the chronometer icon at the start of the header. The non-urgent branch clears
            // it with nulls, so a recycled card loses it.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getPriorityClient().getContactNumber());
        }

        // Ready for pickup outranks expiry: a ready job is green even when its schedule time has
        // passed. A job whose schedule time cannot be parsed counts as expired and turns red.
        if (data.get(position).isReadyForPickup()) {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green_ready));
        } else if (isExpire(data.get(position).getScheduleTime())) {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red_expire));
        } else {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }

        // Only the dispatcher role can swipe a card to reveal the ready, confirm and VIP buttons.
        if (driverRole.equalsIgnoreCase("dispatcher")) {
            holder.swipeLayout.setSwipeEnabled(true);
        } else {
            holder.swipeLayout.setSwipeEnabled(false);
        }

        // Shows the cached drive time when the job has one, and otherwise the prompt to fetch it.
        if (data.get(position).getDriveTime() != null && !data.get(position).getDriveTime().isEmpty()) {
            holder.driverTimeTV.setText(data.get(position).getDriveTime());
        } else {
            holder.driverTimeTV.setText(R.string.fetch_drive_time);
        }
        // Runs after the drive-time text is set, so the spinner case can blank that text. The
        // fragment's progressIndex marks the row whose ETA request is in progress.
        if (fragment.progressIndex == position) {
            holder.fetchTimeProgress.setVisibility(View.VISIBLE);
            holder.driverTimeTV.setText("");
        } else {
            holder.fetchTimeProgress.setVisibility(View.GONE);
        }

        // Tapping the drive-time row asks the fragment for this job's ETA. The position is passed
        // along so the fragment can mark that row as loading.
        holder.fetchDriverTime.setOnClickListener(view -> fragment.emitTripETA(data.get(position).getId(), position));
        // Dead miles are shown only when the driver's company enables them. The time estimate
        // assumes 2 minutes per mile, truncated, so 3.4 miles reads as 6 min.
        if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isShowDeadMiles()) {
            // The first card measures from the device's last known location. Every later card
            // measures from the previous job's drop-off to this job's pickup.
            if (position == 0) {
                holder.deadMiles.setVisibility(View.VISIBLE);
                double deadMilesOne = Utils.calculateDistanceInMiles(
                        LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLatitude(),
                        LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLongitude(),
                        data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
                holder.deadMiles.setText(fragment.getString(R.string.dead_miles) + " " + String.format("%.2f", deadMilesOne) + " " +
                        fragment.getString(R.string.mi_est_time) + " " + (int) (deadMilesOne * 2.00) + " "
                        + fragment.getString(R.string.min_smal));
            } else {
                holder.deadMiles.setVisibility(View.VISIBLE);
                double deadMilesTwo = Utils.calculateDistanceInMiles(
                        data.get(position - 1).getJobDestinationLatitude(),
                        data.get(position - 1).getJobDestinationLongitude(),
                        data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
                holder.deadMiles.setText(fragment.getString(R.string.dead_mi) + ": " + String.format("%.2f", deadMilesTwo) + " " +
                        fragment.getString(R.string.mi_est_time) + " " + (int) (deadMilesTwo * 2.00) + " " + fragment.getString(R.string.min_smal));
            }
        } else {
            holder.deadMiles.setVisibility(View.GONE);
        }
        if (data.get(position).isVIP()) {
            holder.vipMark.setVisibility(View.VISIBLE);
        } else {
            holder.vipMark.setVisibility(View.GONE);
        }
        if (data.get(position).isConfirmed()) {
            holder.confirmedMark.setVisibility(View.VISIBLE);
        } else {
            holder.confirmedMark.setVisibility(View.GONE);
        }

        // Each swipe button sends the opposite of the job's current flag, so an unconfirmed job
        // sends true for CONFIRMED. The swipe then closes. The position sent is the one captured
        // at bind time.
        holder.readyBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSwipeButtonsClick(position, "READY", data.get(position).isReadyForPickup() ? false : true);
            }
            holder.swipeLayout.animateReset();
        });
        holder.confirmBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSwipeButtonsClick(position, "CONFIRMED", data.get(position).isConfirmed() ? false : true);
            }
            holder.swipeLayout.animateReset();
        });
        holder.vipBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSwipeButtonsClick(position, "VIP", data.get(position).isVIP() ? false : true);
            }
            holder.swipeLayout.animateReset();
        });
        // All swipe callbacks are left empty, so the swipe gesture itself triggers nothing; only
        // the revealed buttons do.
        holder.swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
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
        // Passes the adapter's current listener to the holder on every bind. A listener set later
        // reaches a card only after that card is bound again.
        holder.setListener(listener);

        // The notes marker uses INVISIBLE rather than GONE, so it keeps its space in the layout
        // when hidden.
        if (data.get(position).getCombineNotes() != null && data.get(position).getCombineNotes().length() > 0) {
            holder.hasNotes.setVisibility(View.VISIBLE);
        } else {
            holder.hasNotes.setVisibility(View.INVISIBLE);
        }

        // Priority jobs, and jobs with no matching company title, show the dispatch-order label
        // unless the job type is cooperate. Otherwise one particular title is split into three
        // labels by driver company id and file type, and any other title is shown as is.
        if ((data.get(position).getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(caname))
                && !data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.companyName.setText(R.string.dispatch_order);
        } else {
            // The first match wins: a fixed driver company id, then a non-empty file type, then
            // the default label for that title.
            if (caname.equals("American Logistics") && me != null && me.getDriverCompany() != null &&
                    "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                holder.companyName.setText("NEMT Prime");
            } else if (caname.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()) {
                holder.companyName.setText("ALC Marketplace");
            } else if (caname.equals("American Logistics"))
                holder.companyName.setText("ALC Bolt");
            else
                holder.companyName.setText(caname);
        }

    }


    /**
     * Holds the widgets of one card. ButterKnife fills the annotated fields from the item view in
     * the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        TextView name;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.dead_miles)
        TextView deadMiles;
        @BindView(R.id.driver_time_tv)
        TextView driverTimeTV;
        @BindView(R.id.timestamp)
        RelativeTimeTextView timeStamp;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.confirm_btn)
        CardView confirmBtn;
        @BindView(R.id.ready_btn)
        CardView readyBtn;
        @BindView(R.id.vip_btn)
        CardView vipBtn;
        @BindView(R.id.reject)
        Button reject;
        @BindView(R.id.accept)
        Button accept;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.wav_mark)
        ImageView wavMark;
        @BindView(R.id.vip)
        ImageView vipMark;
        @BindView(R.id.confirmed_mark)
        ImageView confirmedMark;
        @BindView(R.id.circle_to)
        ImageView circle_to;
        @BindView(R.id.status)
        TextView tripID;
        @BindView(R.id.pick_date)
        FontTextView pickDate;
        @BindView(R.id.notes_tv)
        FontTextView notes_tv;
        @BindView(R.id.pick_from)
        FontTextView pickFrom;
        @BindView(R.id.appointment_date)
        FontTextView appointmentDate;
        @BindView(R.id.drop_to)
        FontTextView dropTo;
        @BindView(R.id.drop_date)
        FontTextView dropDate;
        @BindView(R.id.has_notes)
        LinearLayout hasNotes;
        @BindView(R.id.fetch_driver_time)
        LinearLayout fetchDriverTime;
        @BindView(R.id.has_escorts)
        LinearLayout hasEscorts;
        @BindView(R.id.escorts_tv)
        TextView escortsTV;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.l2)
        LinearLayout l1_2;
        @BindView(R.id.l3)
        LinearLayout l1_3;
        @BindView(R.id.l4)
        LinearLayout l1_4;
        @BindView(R.id.is_corporate)
        ImageView is_corporate;
        @BindView(R.id.main_card)
        CardView mainCard;
        @BindView(R.id.main_header)
        RelativeLayout mainHeader;
        @BindView(R.id.fetch_time_progress)
        ProgressBar fetchTimeProgress;
        @BindView(R.id.dividerBar)
        FontTextView dividerBar;
        @BindView(R.id.mark_read_text)
        FontTextView mark_read_text;
        @BindView(R.id.member_confirmed_text)
        FontTextView member_confirmed_text;
        @BindView(R.id.vip_trip_text)
        FontTextView vip_trip_text;

        /**
         * Set by the adapter on each bind. It may be null, so every click handler checks it first.
         */
        private OnAssignJobClickListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the text size calls, which would throw on unbound null
            // fields.
            ButterKnife.bind(this, itemView);
            // Font sizes are read from Utils once here, in scaled pixels. onBindViewHolder does
            // not reset them, so a holder keeps the sizes it was created with.
            timeStamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            dropDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());

            reject.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            accept.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            notes_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            escortsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            appointmentDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dropTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            driverTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripID.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMiles.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            dividerBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            mark_read_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            member_confirmed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            vip_trip_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            // Card, accept and reject taps report the holder's adapter position at click time
            // together with the clicked view's id, so the listener can tell the three apart.
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition(), view.getId());
                }
            });
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition(), view.getId());
                }
            });

            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition(), view.getId());
                }
            });
        }

        public void setListener(OnAssignJobClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Shows a timer and header for an ISO timestamp. Seen items count up from that time in green.
     * Unseen items either count down to a future time or show how late a past time is, in red.
     * Parse errors are passed on to the caller.
     */
    private void handleDate(boolean seen, TextView header, RelativeTimeTextView timer, String date) throws Exception {
        DateTime dateTime = DateUtils.parseIso(date);
        if (seen) {
            timer.setText(DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()));
            timer.setTextColor(ActivityCompat.getColor(timer.getContext(), R.color.green_text));
            header.setText("Waiting Since");
            header.setTextColor(ActivityCompat.getColor(timer.getContext(), R.color.green_text));
        } else {
            if (dateTime.isAfterNow()) {
                timer.setText(DateUtils.printDifference(new Date(), new Date(dateTime.getMillis())));
                timer.setTextColor(ActivityCompat.getColor(timer.getContext(), R.color.text_color));
                header.setText("Due In");
                header.setTextColor(ActivityCompat.getColor(timer.getContext(), R.color.text_color));
            } else {
                timer.setText(DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()));
                timer.setTextColor(ActivityCompat.getColor(timer.getContext(), R.color.red));
                header.setText(fragment.getResources().getString(R.string.late_by));
                header.setTextColor(ActivityCompat.getColor(timer.getContext(), R.color.red));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Updates the empty placeholder each time RecyclerView asks for the count, which keeps it
        // in step with the list without a separate call.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    /**
     * Returns the job at index straight from the list, so an out-of-range index throws.
     */
    public AssignListItems.AssignsJob getItem(int index) {
        return data.get(index);
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Stores the listener for future binds. Cards already on screen get it only when they are
     * rebound.
     */
    public void setListener(OnAssignJobClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the screen. onClick carries the clicked view's id. onSwipeButtonsClick carries
     * "READY", "CONFIRMED" or "VIP" together with the new flag value.
     */
    public interface OnAssignJobClickListener {
        void onSwipeLeft(int position);

        void onSwipeRight(int position);

        void onClick(int position, int id);

        void onSwipeButtonsClick(int position, String from, boolean isSelect);
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params support margins are changed; for any other view the call
        // does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Returns true when the schedule time is now or in the past, and also when parsing fails, so
     * unreadable dates count as expired. A time one minute ahead returns false.
     */
    private boolean isExpire(String scheduleTime) {
        DateTime scheduleDate = null;
        try {
            scheduleDate = DateUtils.parseIso(scheduleTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduleDate == null || !scheduleDate.isAfterNow();
    }

    /**
     * Replaces the shown list with the given one and redraws every row. The adapter keeps a
     * reference to the passed list itself, so later changes to that list show on the next redraw.
     */
    public void setFilter(List<AssignListItems.AssignsJob> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }
}
