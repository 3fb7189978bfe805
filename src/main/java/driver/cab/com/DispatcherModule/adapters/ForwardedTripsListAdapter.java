package driver.cab.com.DispatcherModule.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.ui.fragments.ForwardedTripsListFragment;
import driver.cab.com.R;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Rows of the dispatcher's forwarded trips, in the row layout of the other dispatcher lists: the
 * member, pickup time, addresses, trip id, status, the driver it went to and the driver's drive
 * time, fetched on demand through the fragment. Subclasses supply onClickListener.
 */
public abstract class ForwardedTripsListAdapter extends RecyclerView.Adapter<ForwardedTripsListAdapter.ViewHolder> {

    private List<AssignListItems.AssignsJob> data;
    private View empty;
    private final ForwardedTripsListFragment fragment;

    /**
     * The list is kept by reference; the fragment refills it and notifies.
     */
    public ForwardedTripsListAdapter(ForwardedTripsListFragment fragment, ArrayList<AssignListItems.AssignsJob> data) {
        this.fragment = fragment;
        this.data = data;
    }

    public abstract void onClickListener(AssignListItems.AssignsJob job);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_dispatch_trips_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AssignListItems.AssignsJob item = data.get(position);
        String name = item.getPriorityClient() != null ? item.getPriorityClient().getDisplayName() : "";
        holder.jobType.setText((item.getInternalCode() != null ? item.getInternalCode() : "") + name);
        try {
            String date = DateUtils.standardFormat(item.getScheduleTime());
            if (date.contains("2200") || date.contains("10:00 PM") || date.contains("10:00 pm") || date.contains("10:00 Pm")) {
                date = holder.itemView.getContext().getString(R.string.will_call);
            }
            holder.jobTime.setText(date);
        } catch (Exception e) {
            holder.jobTime.setText("");
        }
        holder.addressPickup.setText(item.getJobOriginAddress());
        holder.addressDes.setText(item.getJobDestinationAddress());
        holder.invoiceId.setText(item.getTripId());
        holder.status.setText(Utils.everyFirstLetterOfWordCap(item.getJobStatus()));
        holder.forwarded.setText(item.getDriver() != null ? item.getDriver().getDisplayName() : "");
        if (item.getMilage() > 0.0) {
            holder.distance.setText(String.format("%.2f", item.getMilage()) + " " + holder.itemView.getContext().getString(R.string.mi));
        } else {
            holder.distance.setText(R.string.mil_n_a);
        }

        if (item.getDriveTime() != null && !item.getDriveTime().toString().isEmpty()) {
            holder.driverTimeTV.setText(item.getDriveTime().toString());
        } else {
            holder.driverTimeTV.setText(R.string.fetch_loaded_drive_time);
        }
        if (fragment.progressIndex == position) {
            holder.driverTimeTV.setText("");
            holder.fetchTimeProgress.setVisibility(VISIBLE);
        } else {
            holder.fetchTimeProgress.setVisibility(GONE);
        }
        holder.fetchDriverTime.setOnClickListener(v -> fragment.emitTripETA(item.getId(), position));

        // Forwarded trips have no row actions, so the swipe stays closed.
        holder.swipeLayout.setSwipeEnabled(false);
        holder.itemView.setOnClickListener(v -> {
            onClickListener(item);
            if (Utils.isInternetAvailable(v.getContext())) {
                ActivityUtils.startMarketplaceDetail(v.getContext(), item.getId(), false, item.getChangeReason());
            } else {
                Utils.showError(holder.itemView, v.getContext().getString(R.string.internet_not_enabled));
            }
        });
    }

    public AssignListItems.AssignsJob getItem(int position) {
        return data.get(position);
    }

    /**
     * Shows the given list (kept by reference) and redraws every row.
     */
    public void setFilter(List<AssignListItems.AssignsJob> newList) {
        data = newList;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    @Override
    public int getItemCount() {
        if (empty != null) empty.setVisibility(data.size() == 0 ? VISIBLE : GONE);
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView jobType, jobTime, addressPickup, addressDes, invoiceId, status, forwarded, distance, driverTimeTV;
        final LinearLayout fetchDriverTime;
        final ProgressBar fetchTimeProgress;
        final SwipeLayout swipeLayout;

        public ViewHolder(View view) {
            super(view);
            jobType = view.findViewById(R.id.job_type);
            jobTime = view.findViewById(R.id.job_time);
            addressPickup = view.findViewById(R.id.pick_address);
            addressDes = view.findViewById(R.id.address_des);
            invoiceId = view.findViewById(R.id.invoice);
            status = view.findViewById(R.id.status);
            forwarded = view.findViewById(R.id.forwarded);
            distance = view.findViewById(R.id.distance);
            driverTimeTV = view.findViewById(R.id.driver_time_tv);
            fetchDriverTime = view.findViewById(R.id.fetch_driver_time);
            fetchTimeProgress = view.findViewById(R.id.fetch_time_progress);
            swipeLayout = view.findViewById(R.id.swipeLayout);
        }
    }
}
