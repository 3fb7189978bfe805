/*
 * Shows one row per member, with the member's _id, six totals as text and a nested vertical list
 * of that member's trips. onCreateViewHolder inflates list_items_member_data, and the ViewHolder
 * looks up its views and sets the body font size once per row view. onBindViewHolder then fills
 * those views from the current list and attaches a new inner trips adapter on each bind. setFilter
 * replaces the list, and getItemCount keeps an optional empty-state view in step with the list's
 * size.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.models.MemberDataObject;
import driver.cab.com.DispatcherModule.ui.activities.CreateNEMTTripActivity;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class MembersListAdapter extends RecyclerView.Adapter<MembersListAdapter.ViewHolder> {


    /**
     * This is replaced, not changed in place, by setFilter, so a list passed to the constructor
     * stays tied to the adapter only until the first filter.
     */
    private List<MemberDataObject> data;
    private CreateNEMTTripActivity activity;
    /**
     * This is optional; while it is null, getItemCount only reports the size.
     */
    private View empty;

    public MembersListAdapter(CreateNEMTTripActivity activity, List<MemberDataObject> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_member_data,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        final MemberDataObject memberDataObject = data.get(position);
        // This defaults to an empty list, so a null member still gets an inner adapter and its
        // previous views are not cleared.
        List<TripInfo> list = new ArrayList<>();
        if (memberDataObject != null) {
            holder.memberNameTV.setText(memberDataObject.get_id());
            // Prefixing "" turns the value into a String, so setText gets text and not a number it
            // could read as a resource id.
            holder.totalTC.setText("" + (memberDataObject.getTotal()));
            holder.optimumTV.setText("" + (memberDataObject.getOptum()));
            holder.billFacilityTV.setText("" + (memberDataObject.getBillFacility()));
            holder.otherTV.setText("" + (memberDataObject.getOther()));
            holder.privatePayTV.setText("" +(memberDataObject.getPrivatePay()));
            holder.medicaidTV.setText("" + (memberDataObject.getMedicaid()));
            list = memberDataObject.getTrips();
        }
        // A new inner adapter is built on every bind, so the trip list shown always matches the
        // member now bound to this recycled row.
        MemberInnerTripsListAdapter innerTripsListAdapter = new MemberInnerTripsListAdapter(activity,list) {
            @Override
            public void onClickListener(TripInfo trip) {

            }
        };

        holder.innerTripsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.innerTripsRecyclerView.setAdapter(innerTripsListAdapter);
    }


    /**
     * The entries are copied into a fresh ArrayList, so later edits to the caller's list do not
     * reach the adapter; a null list throws from addAll.
     */
    public void setFilter(List<MemberDataObject> list) {
        data = new ArrayList<>();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this whenever it needs the count, so the empty view follows the data:
        // 0 items makes it VISIBLE, 3 items makes it GONE.
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public abstract void onClickListener(MemberDataObject memberDataObject);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView memberNameTV;
        private TextView totalTC;
        private TextView optimumTV;
        private TextView medicaidTV;
        private TextView privatePayTV;
        private TextView billFacilityTV;
        private TextView otherTV;
        private RecyclerView innerTripsRecyclerView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            memberNameTV = itemView.findViewById(R.id.memberNameTV);
            totalTC = itemView.findViewById(R.id.totalTC);
            optimumTV = itemView.findViewById(R.id.optimumTV);
            medicaidTV = itemView.findViewById(R.id.medicaidTV);
            privatePayTV = itemView.findViewById(R.id.privatePayTV);
            billFacilityTV = itemView.findViewById(R.id.billFacilityTV);
            otherTV = itemView.findViewById(R.id.otherTV);
            innerTripsRecyclerView = itemView.findViewById(R.id.innerTripsRecyclerView);


            // Each text size is set in sp from Utils.getBodyFontSize() when the holder is created,
            // not on every bind.
            memberNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
            totalTC.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
            optimumTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
            medicaidTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
            privatePayTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
            billFacilityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
            otherTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());

        }
    }
}
