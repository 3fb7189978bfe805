/*
 * Lists the trips of a member within CreateNEMTTripActivity. Each TripInfo becomes a row labelled
 * T1, T2 and so on, showing the client name, pickup address, pickup time and drop-off address.
 * Tapping a row hands that TripInfo back to the activity through setMemberData. setFilter copies a
 * new list in, and getItemCount keeps an optional empty view matched to the list size.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.ui.activities.CreateNEMTTripActivity;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import static driver.cab.com.utils.Utils.getBodyFontSize;

public abstract class MemberInnerTripsListAdapter extends RecyclerView.Adapter<MemberInnerTripsListAdapter.ViewHolder> {

    private CreateNEMTTripActivity activity;
    private List<TripInfo> data;
    private View empty;

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView memberNameInnerTV;
        private TextView pickupTV;
        private TextView pickupTimeTV;
        private TextView dropOffTV;


        /**
         * Looks up the four text views once per inflated row and sets them all to the body font
         * size from Utils.
         */
        public ViewHolder(final View view) {
            super(view);

            memberNameInnerTV = view.findViewById(R.id.memberNameInnerTV);
            pickupTV = view.findViewById(R.id.pick_from);
            pickupTimeTV = view.findViewById(R.id.pickupTimeTV);
            dropOffTV = view.findViewById(R.id.drop_to);


            memberNameInnerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            pickupTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            pickupTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            dropOffTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
        }

    }

    public MemberInnerTripsListAdapter(CreateNEMTTripActivity activity, List<TripInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_inner_trip_info, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        TripInfo tripInfo = data.get(position);

        // A null entry leaves the holder's views as they are, and its tap does nothing.
        if (tripInfo != null){
            if (tripInfo.getPriorityClient() != null){
                // Labels are 1-based. Position 0 with client "Client" shows "T1 - Client", and
                // with no priority client just "T1".
                holder.memberNameInnerTV.setText("T"+(position+1) + " - " +
                        tripInfo.getPriorityClient().getDisplayName());
            } else {
                holder.memberNameInnerTV.setText("T"+(position+1));
            }

            holder.pickupTV.setText(tripInfo.getJobOriginAddress());

            // A schedule time that fails to format leaves the pickup time blank.
            try {
                holder.pickupTimeTV.setText(DateUtils.standardFormat(tripInfo.getScheduleTime()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.pickupTimeTV.setText("");
            }

            holder.dropOffTV.setText(tripInfo.getJobDestinationAddress());
        }

        holder.itemView.setOnClickListener(view -> {
            if (tripInfo != null){
                activity.setMemberData(tripInfo);
            }
        });
    }

    /**
     * Copies the given items into a new list, so later changes to the argument do not affect the
     * adapter. A null argument throws from addAll.
     */
    public void setFilter(List<TripInfo> datas) {
        data = new ArrayList<>();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public abstract void onClickListener(TripInfo job);

    @Override
    public int getItemCount() {
        // The empty view is shown while the list has no items and hidden otherwise, refreshed on
        // every count request.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }

        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }
}
