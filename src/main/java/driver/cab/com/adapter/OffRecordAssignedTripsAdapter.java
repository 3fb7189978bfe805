/*
 * Shows off-record assigned trips in a RecyclerView, one row per job. onCreateViewHolder inflates
 * the row and the holder fills its fields through ButterKnife. onBindViewHolder then fills the row
 * from the job at that position: a badge, the header, the pickup address and times, and either
 * distance, appointment and drop-off or, for urgent trips, the client's phone. It also sets a tap
 * handler that opens the trip detail screen and a header color for ready or expired trips.
 * setFilter swaps the list, and getItemCount also shows or hides an optional empty view set
 * through setEmpty.
 */
package driver.cab.com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.models.OffRecordAssignedTrip;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public abstract class OffRecordAssignedTripsAdapter extends RecyclerView.Adapter<OffRecordAssignedTripsAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; setFilter replaces it, and every bind reads from it by
     * position.
     */
    private List<OffRecordAssignedTrip.AssignsJob> data;
    /**
     * Optional view set by setEmpty; getItemCount shows it when the list has no jobs.
     */
    private View empty;

    public OffRecordAssignedTripsAdapter(List<OffRecordAssignedTrip.AssignsJob> data) {
        this.data = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offrecord_trip_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Badge order: shared wins over completed, and completed wins over a job type matching
        // "cooperate" ignoring case. With none of these, the badge is hidden so a recycled row
        // drops its old badge.
        if (data.get(position).isShared()) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setImageResource(R.drawable.shared_tag);
        } else if (data.get(position).isCompleted()) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setImageResource(R.drawable.completed_tag);
        } else if (data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setImageResource(R.drawable.corporate_badge);
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        // Internal code and client display name are joined with no separator, so a code "A12" and
        // a name "Clinic" give "A12Clinic".
        holder.name.setText(data.get(position).getInternalCode() + data.get(position).getPriorityClient().getDisplayName());
        holder.tripID.setText(data.get(position).getTripId());

        // A failure here is only logged. The time views are cleared first so a recycled row does
        // not keep an old trip's times.
        holder.timeStamp.setText("");
        holder.pickDate.setText("");
        try {
            String pickFromAddress = data.get(position).getJobOriginAddress();
            // The address is set before the time parsing, so it still shows when handleDate
            // throws.
            holder.pickFrom.setText(pickFromAddress);
            OffRecordAssignedTripsAdapter.this.handleDate(holder.timeStamp, data.get(position).getScheduleTime());
            holder.pickDate.setText(DateUtils.standardFormat(data.get(position).getScheduleTime()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-urgent trip shows the distance and appointment rows and the drop-off address. An
        // urgent one hides them and puts the client's contact number in dropTo next to a call
        // icon.
        if (!data.get(position).isUrgentTrip()) {
            holder.l1_3.setVisibility(View.VISIBLE);
            holder.l1_4.setVisibility(View.VISIBLE);

            String miles = null;

                // Builds the distance text. For example, requirement "Wheelchair" with mileage
                // 3.456 gives "Wheelchair, 3.46 " plus the mi string. Mileage 0 or below uses the
                // mil_n_a string, and an empty or null requirement leaves out the prefix and
                // comma.
                if (data.get(position).getTripRequirement() != null && data.get(position).getTripRequirement().length() > 0) {

                    if (data.get(position).getMilage() > 0) {
                        miles = data.get(position).getTripRequirement() + ", " +
                                String.format("%.2f", data.get(position).getMilage())

                                + " " + holder.itemView.getContext().getResources().getString(R.string.mi);
                    } else {
                        miles = data.get(position).getTripRequirement() + ", " + holder.itemView.getContext().getResources().getString(R.string.mil_n_a);
                    }
                } else {

                    if (data.get(position).getMilage() > 0) {
                        miles = String.format("%.2f", data.get(position).getMilage()) + " " + holder.itemView.getContext().getResources().getString(R.string.mi);
                    } else {
                        miles = holder.itemView.getContext().getResources().getString(R.string.mil_n_a);
                    }
                }
            holder.distance.setText(miles);


            try {
                // A failure to format the appointment time is only logged, and appointmentDate
                // keeps its current text.
                holder.appointmentDate.setText(holder.itemView.getContext().getResources().getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.drop_off);
            holder.dropTo.setText(data.get(position).getJobDestinationAddress());
            // Removes the chronometer icon that an urgent trip may have left on this recycled row.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.l1_3.setVisibility(View.GONE);
            holder.l1_4.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.circle_to.setImageResource(R.drawable.call);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getPriorityClient().getContactNumber());
        }

        // Set on every bind. The position is captured at bind time, and the tap opens the detail
        // screen for that entry's track id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityUtils.startOffRecordTripDetailActivity(holder.itemView.getContext(), data.get(position).getTrackId());
            }
        });


        // Header color order: ready for pickup is green, otherwise an expired schedule is red,
        // otherwise white. The white branch resets recycled rows.
        if (data.get(position).isReadyForPickup()) {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green_ready));
        } else if (isExpire(data.get(position).getScheduleTime())) {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red_expire));
        } else {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }
    }

    /**
     * Returns true when the schedule time is now or earlier. A parse failure is only logged, and
     * the trip then counts as not expired.
     */
    private boolean isExpire(String scheduledTime) {

        // Stays null when parsing fails, which makes the method return false.
        DateTime localDateTimePickup = null;

        try {
            localDateTimePickup = DateUtils.parseIso(scheduledTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (localDateTimePickup != null && !localDateTimePickup.isAfterNow());
    }

    /**
     * Writes "due in" or "late by", a line break, then the time difference. printDifference
     * always receives the earlier date first. An unparseable time throws, and onBindViewHolder
     * catches it.
     */
    private void handleDate(RelativeTimeTextView relativeTimeTextView, String scheduleTime) throws Exception {
        DateTime futureDate = DateUtils.parseIso(scheduleTime);
        if (futureDate.isAfterNow()) {
            // The label comes from the application context, and the color from the view's own
            // context. A future time is shown in the normal text color, and a past or current time
            // in red.
            relativeTimeTextView.setText(MyApplication.getApplication().getApplicationContext().getResources().getString(R.string.due_in_1) + "\n" + DateUtils.printDifference(new Date(), new Date(futureDate.getMillis())));
            relativeTimeTextView.setTextColor(ActivityCompat.getColor(relativeTimeTextView.getContext(), R.color.text_color));

        } else {
            relativeTimeTextView.setText(MyApplication.getApplication().getApplicationContext().getResources().getString(R.string.late_by) + "\n" + DateUtils.printDifference(new Date(futureDate.getMillis()), new Date()));
            relativeTimeTextView.setTextColor(ActivityCompat.getColor(relativeTimeTextView.getContext(), R.color.red));
        }
    }

    /**
     * Keeps the caller's list itself, since the new empty list is replaced on the next line, and
     * then redraws every row.
     */
    public void setFilter(List<OffRecordAssignedTrip.AssignsJob> data) {
        this.data = new ArrayList<OffRecordAssignedTrip.AssignsJob>();
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count on every layout, so the empty view follows the list
        // size: VISIBLE at 0, GONE otherwise.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);

        }
        return this.data.size();
    }

    /**
     * Abstract hook each concrete subclass must implement.
     */
    public abstract void onClickListener(OffRecordAssignedTrip assignsJobArrayList);

    public void setEmpty(View findViewById) {
        this.empty = findViewById;

    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private OfferJobAdapter.OnAssignJobClickListener listener;

        @BindView(R.id.header)
        TextView name;

        @BindView(R.id.tag)
        ImageView tag;

        @BindView(R.id.is_shared)
        ImageView is_shared;

        @BindView(R.id.is_completed)
        ImageView is_completed;

        @BindView(R.id.main_header)
        LinearLayout mainHeader;

        @BindView(R.id.status)
        TextView tripID;

        @BindView(R.id.pick_from)
        FontTextView pickFrom;

        @BindView(R.id.pick_date)
        FontTextView pickDate;

        @BindView(R.id.appointment_date)
        FontTextView appointmentDate;

        @BindView(R.id.drop_to)
        FontTextView dropTo;

        @BindView(R.id.drop_date)
        FontTextView dropDate;


        @BindView(R.id.timestamp)
        RelativeTimeTextView timeStamp;

        @BindView(R.id.distance)
        TextView distance;

        @BindView(R.id.l3)
        LinearLayout l1_3;

        @BindView(R.id.l4)
        LinearLayout l1_4;
        @BindView(R.id.circle_to)
        ImageView circle_to;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, so every id here
            // must exist in the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
