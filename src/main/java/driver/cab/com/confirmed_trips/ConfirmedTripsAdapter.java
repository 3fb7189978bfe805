package driver.cab.com.confirmed_trips;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.DateUtils;

import java.util.List;

/**
 * The driver's manifest of confirmed trips. The fragment lists each trip twice in a row: the even
 * entry is shown as its pickup (origin, pickup time) and the odd one as its drop-off
 * (destination, appointment time); a break entry is listed once. A tap reports the position and
 * which end it was (0 pickup, 1 drop-off).
 */
public class ConfirmedTripsAdapter extends RecyclerView.Adapter<ConfirmedTripsAdapter.ViewHolder> {

    public interface OnAssignJobClickListener {
        void onClick(int position, int status);
    }

    private final Fragment fragment;
    private List<AssignListItems.AssignsJob> data;
    private View empty;
    private OnAssignJobClickListener listener;

    /**
     * The rows look the same for every role, so driverRole is not needed for drawing them.
     */
    public ConfirmedTripsAdapter(Fragment fragment, List<AssignListItems.AssignsJob> data, String driverRole) {
        this.fragment = fragment;
        this.data = data;
    }

    public void setListener(OnAssignJobClickListener listener) {
        this.listener = listener;
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Shows the given list, kept by reference.
     */
    public void setFilter(List<AssignListItems.AssignsJob> list) {
        data = list;
        notifyDataSetChanged();
    }

    public AssignListItems.AssignsJob getItem(int position) {
        return data.get(position);
    }

    /**
     * True for the second of the two entries of one trip.
     */
    private boolean isDropOff(int position) {
        return position > 0 && !data.get(position).isBreakObject() && data.get(position - 1) == data.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_confirmed_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AssignListItems.AssignsJob job = data.get(position);
        if (job.isBreakObject()) {
            holder.typeTV.setText(R.string.break_time);
            holder.typeTV.setTextColor(holder.typeColors);
            holder.nameTV.setText(job.getPriorityClient() != null ? job.getPriorityClient().getDisplayName() : "");
            holder.addressTV.setText("");
            holder.tripIdTV.setText("");
            holder.timeTV.setText(time(job.getScheduleTime()));
            holder.readyTV.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        final boolean dropOff = isDropOff(position);
        holder.typeTV.setText(dropOff ? R.string.drop_off : R.string.pick_up);
        holder.typeTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), dropOff ? R.color.red_expire : R.color.green_ready));
        holder.nameTV.setText((job.getInternalCode() != null ? job.getInternalCode() : "")
                + (job.getPriorityClient() != null ? job.getPriorityClient().getDisplayName() : ""));
        holder.addressTV.setText(dropOff ? job.getJobDestinationAddress() : job.getJobOriginAddress());
        holder.tripIdTV.setText(job.getTripId());
        holder.timeTV.setText(dropOff ? time(job.getAppointmentTime()) : time(job.getScheduleTime()));
        // The ready mark is shown on the pickup entry only.
        holder.readyTV.setVisibility(!dropOff && job.isReadyForPickup() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(holder.getAdapterPosition(), dropOff ? 1 : 0);
        });
    }

    private String time(String iso) {
        if (iso == null || iso.isEmpty()) return fragment.getString(R.string.n_a);
        try {
            return DateUtils.standardFormat(iso);
        } catch (Exception e) {
            return fragment.getString(R.string.n_a);
        }
    }

    @Override
    public int getItemCount() {
        if (empty != null) empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView typeTV, nameTV, addressTV, tripIdTV, timeTV, readyTV;
        final ColorStateList typeColors;

        public ViewHolder(View itemView) {
            super(itemView);
            typeTV = itemView.findViewById(R.id.stop_type);
            typeColors = typeTV.getTextColors();
            nameTV = itemView.findViewById(R.id.name);
            addressTV = itemView.findViewById(R.id.address);
            tripIdTV = itemView.findViewById(R.id.trip_id);
            timeTV = itemView.findViewById(R.id.time_tv);
            readyTV = itemView.findViewById(R.id.ready_tv);
        }
    }
}
