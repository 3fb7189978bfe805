/*
 * Shows a list of fleet vehicles in a RecyclerView, one inflated row per Fleet entry. Each row
 * shows the car number, the assigned driver, an icon picked from the car type and a tracking
 * number. Tapping the inspection button opens the vehicle inspection list. Tapping the row asks
 * the owning FleetFragment to check whether the assigned driver is free, or opens the
 * active-drivers list when no driver is assigned. setFilter swaps the backing list, and
 * getItemCount also shows or hides an optional empty-state view.
 */
package driver.cab.com.DispatcherModule.adapters;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.ui.fragments.FleetFragment;
import driver.cab.com.R;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class FleetListAdapter extends RecyclerView.Adapter<FleetListAdapter.ViewHolder> {
    /**
     * Read by adapter position in every bind and click handler; setFilter replaces this reference
     * rather than copying into it.
     */
    private List<Fleet> data;
    private Context context;
    /**
     * Optional placeholder set through setEmpty; while it is null, no empty-state toggling
     * happens.
     */
    private View empty;
    private FleetFragment mFragment;

    public FleetListAdapter(Context context, FleetFragment fragment, List<Fleet> data) {
        this.context = context;
        this.data = data;
        this.mFragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fleet_list_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.number.setText(data.get(position).getDriverCarNumber());
        // The else branch blanks the text so a recycled row does not keep the previous vehicle's
        // driver name.
        if (data.get(position).getDriver() != null)
            holder.assignedTo.setText(context.getString(R.string.as_t) + " " + data.get(position).getDriver().getDisplayName());
        else
            holder.assignedTo.setText("");


        // getDriverCar must be non-null here. It is compared case-insensitively with localized
        // strings and the first match wins, so "STANDARD" against a standard string of "Standard"
        // gives standarcab. Both stretcher types share one icon, and comp_fleet and any unmatched
        // type fall back to dumycar2.
        if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.standard))) {
            holder.cabImage.setImageResource(R.drawable.standarcab);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.stretcher))) {
            holder.cabImage.setImageResource(R.drawable.ic_strecher);
        }else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.stretcher_simple))) {
            holder.cabImage.setImageResource(R.drawable.ic_strecher);
        }else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.premium))) {
            holder.cabImage.setImageResource(R.drawable.premiumcab);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.suv_new))) {
            holder.cabImage.setImageResource(R.drawable.plus_veh);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.plus))) {
            holder.cabImage.setImageResource(R.drawable.wav_new_active);
        } else if (data.get(position).getDriverCar().equalsIgnoreCase(context.getResources().getString(R.string.comp_fleet))) {
            holder.cabImage.setImageResource(R.drawable.dumycar2);
        }else {
            holder.cabImage.setImageResource(R.drawable.dumycar2);
        }
        // Uses the fragment's context, so the fragment must still be attached when the button is
        // tapped.
        holder.inspectionBtn.setOnClickListener(v ->
                ActivityUtils.startVehicleInspectionListActivity(
                        mFragment.requireContext(),
                        data.get(position))
        );
        holder.trackingNo.setText(data.get(position).getVehicleTrackingNumber());

        // Rebinding a row replaces this listener, so each tap acts on the row's most recent
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getDriver() != null) {
                    mFragment.checkDriverIsFree(data.get(position));
                } else {
                    ActivityUtils.startActiveDriversListActivity(holder.itemView.getContext(), data.get(position));
                }
            }
        });

    }

    /**
     * Uses the caller's list as the new backing data, then redraws every row.
     */
    public void setFilter(List<Fleet> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Runs each time the RecyclerView asks for the count. For example, a filter that returns
        // an empty list makes the empty view VISIBLE, while any non-empty list sets it to GONE.
        if (empty != null)
            empty.setVisibility((data.size() == 0) ? View.VISIBLE : View.GONE);
        return data.size();
    }

    public void setEmpty(View view) {
        this.empty = view;
    }

    /**
     * Subclasses must implement this, although nothing in this class calls it.
     */
    public abstract void onClickListener(Fleet fleet);

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView number, assignedTo,trackingNo;
        public ImageView cabImage, inspectionBtn;

        /**
         * Looks up the row's views once per holder. Font sizes are applied here rather than on
         * each bind: body size for the number and tracking text, caption size for the assignment
         * text.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            number = view.findViewById(R.id.num);
            assignedTo = view.findViewById(R.id.assigned_to);
            cabImage = view.findViewById(R.id.cab_image);
            inspectionBtn = view.findViewById(R.id.inspectionBtn);
            trackingNo=view.findViewById(R.id.tracking_no);
            // Apply fontSize
            number.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            trackingNo.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            assignedTo.setTextSize(COMPLEX_UNIT_SP, Utils.getCaptionFontSize());

        }
    }


}
