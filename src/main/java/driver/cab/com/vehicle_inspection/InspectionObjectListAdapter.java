/*
 * Shows past inspection records, one row each with the inspection date, the verifier's name and a
 * pass or failed badge taken from the record's mechanic verification. Tapping a row opens the
 * inspection activity through ActivityUtils, passing the fleet given at construction and that
 * row's record. getItemCount also shows or hides an optional empty view, and setData swaps in a
 * new list and redraws everything.
 */
package driver.cab.com.vehicle_inspection;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_inspection.models.VehicleInspectionMainObject;

import java.util.ArrayList;
import java.util.List;

public abstract class InspectionObjectListAdapter extends RecyclerView.Adapter<InspectionObjectListAdapter.ViewHolder> {

    private List<VehicleInspectionMainObject> mValues;
    private View empty;
    Fleet fleet;

    VehicleInspectionListFragment fragment;

    public abstract void onClickListner(VehicleInspectionMainObject model);

    /**
     * The context parameter is the list fragment. It supplies strings and the Context for starting
     * the activity. The same fleet goes with every row's click.
     */
    public InspectionObjectListAdapter(List<VehicleInspectionMainObject> data, VehicleInspectionListFragment context, Fleet fleet) {
        this.mValues = data;
        this.fragment = context;
        this.fleet = fleet;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_inspection_main, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.doi.setText(holder.mItem.getInspectionDate());


        // With no mechanic verification, the row shows "N/A" and hides the badge.
        if (holder.mItem.getMechanicVerification() != null) {
            holder.inspectedByTV.setText(holder.mItem.getMechanicVerification().getName());
            // "true" shows the pass text on rect_passed. "false" shows the failed text on
            // rect_approved. Any other value hides the badge. Every branch sets visibility,
            // because holders are recycled.
            if (holder.mItem.getMechanicVerification().getIsPassedInspection().equalsIgnoreCase("true")) {
                holder.passFailedTV.setVisibility(View.VISIBLE);
                holder.passFailedTV.setBackgroundResource(R.drawable.rect_passed);
                holder.passFailedTV.setText(fragment.getString(R.string.pass));
            } else if (holder.mItem.getMechanicVerification().getIsPassedInspection().equalsIgnoreCase("false")) {
                holder.passFailedTV.setVisibility(View.VISIBLE);
                holder.passFailedTV.setBackgroundResource(R.drawable.rect_approved);
                holder.passFailedTV.setText(fragment.getString(R.string.failed));
            } else {
                holder.passFailedTV.setVisibility(View.GONE);
            }
        } else {
            holder.inspectedByTV.setText("N/A");
            holder.passFailedTV.setVisibility(View.GONE);
        }

        // holder.mItem is read when the click happens, so it is the record bound at that moment.
        // requireContext throws if the fragment is detached.
        holder.itemView.setOnClickListener(v -> ActivityUtils.startVehicleInspectionActivity(fragment.requireContext(), fleet, holder.mItem));

    }

    @Override
    public int getItemCount() {
        // This only runs once setEmpty has supplied a view. The view is shown when the list is
        // empty and hidden otherwise.
        if (empty != null) {
            empty.setVisibility((mValues.size() == 0) ? View.VISIBLE : View.GONE);
        }
        return mValues.size();
    }

    /**
     * The date and verifier use the body2 font size, while the badge uses the body font size.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView doi;
        public final TextView inspectedByTV;
        public final TextView passFailedTV;
        public VehicleInspectionMainObject mItem;

        public ViewHolder(View view) {
            super(view);
            doi = view.findViewById(R.id.doi);
            inspectedByTV = view.findViewById(R.id.inspectedByTV);
            passFailedTV = view.findViewById(R.id.passFailedTV);
            doi.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
            inspectedByTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
            passFailedTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }


    /**
     * Replaces the list reference, not a copy, and redraws all rows.
     */
    public void setData(List<VehicleInspectionMainObject> data) {
        mValues = new ArrayList<>();
        mValues = data;
        this.notifyDataSetChanged();
    }

    public void setEmpty(View view) {
        empty = view;
    }
}
