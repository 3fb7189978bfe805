/*
 * Shows counter tiles, each a zero-padded number with a name, in a RecyclerView, and turns a tap
 * into navigation chosen by the tile's name. A tap first notifies the optional OnClickItemListener
 * with the row position. It then swaps fragments in the host MainScreenActivity, starts the
 * done-trips list with a status filter, or opens the marketplace screen. The Fragment passed in
 * must be attached to a MainScreenActivity when those tiles are tapped, because its activity is
 * cast to that type.
 */
package driver.cab.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.models.CounterObject;
import driver.cab.com.ui.GoToMarketPlaceActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BottomCountersAdapter extends RecyclerView.Adapter<BottomCountersAdapter.ViewHolder> {

    private List<CounterObject> results;
    private Context mContext;
    private Fragment fragment;
    private OnClickItemListener listener;

    /**
     * results may be null, and getItemCount treats null as an empty list.
     */
    public BottomCountersAdapter(Context mContext, Fragment fragment, List<CounterObject> results) {
        this.mContext = mContext;
        this.results = results;
        this.fragment = fragment;
    }


    // Reloads the data shown in the RecyclerView
    public void setData(List<CounterObject> results) {
        this.results = new ArrayList<>();
        this.results = results;
        // No diff is computed, so every visible tile is rebound after the list is swapped.
        notifyDataSetChanged();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed with attachToRoot false, so the layout's size parameters are
        // resolved against it while RecyclerView attaches the view itself.
        @SuppressLint("InflateParams") View itemView = inflater.inflate(R.layout.counters_list_items, parent, false);

        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CounterObject object = results.get(position);

        // Values under 10 get a leading zero: 7 shows "07" and 12 shows "12". A negative value
        // also takes the prefix, so -3 shows "0-3".
        String countText = object.getValue() < 10 ? "0" + object.getValue() : object.getValue() + "";
        holder.count.setText(countText);

        holder.text.setText(object.getName());


        // This replaces the click listener the ViewHolder set on the same itemView in its
        // constructor, so once a row is bound, taps go through this handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects the row's current place in the
                // layout.
                if (listener != null) listener.onClickItem(holder.getLayoutPosition());
                // Matching is exact and case-sensitive on the displayed name, and a name not
                // listed here only triggers the listener. Assigned and Upcoming open the same
                // assigned fragment, with index 0 and 1 respectively.
                switch (object.getName()) {
                    case "Assigned":
                        ((MainScreenActivity) fragment.requireActivity()).replaceAssignedFragmentAndRefreshAdaptor(0);

                        break;
                    case "Cancelled":
                        // Cancelled and Completed both open the done-trips list for the signed-in
                        // driver's id. Completed passes the status "Finished" with its own title
                        // string.
                        ActivityUtils.startMyTodaysDoneTripsActivity(holder.itemView.getContext(), UserData.getProfileInfo(mContext).getId(), "Cancelled", mContext.getString(R.string.can_1));
                        break;
                    case "Completed":
                        ActivityUtils.startMyTodaysDoneTripsActivity(holder.itemView.getContext(), UserData.getProfileInfo(mContext).getId(), "Finished", mContext.getString(R.string.finished));
                        break;
                    case "Upcoming":
                        ((MainScreenActivity) fragment.requireActivity()).replaceAssignedFragmentAndRefreshAdaptor(1);
                        break;
                    case "Nearby Deliveries":
                        ((MainScreenActivity) fragment.requireActivity()).replaceDeliveriesFragmentAndRefreshAdaptor();
                        break;
                    case "Marketplace":
                        mContext.startActivity(new Intent(mContext, GoToMarketPlaceActivity.class));
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (results != null)
            return results.size();
        else return 0;
    }


    /**
     * The holder's own listener fires only through its onClick, which the adapter's bind step
     * replaces on the same view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView count;
        public TextView text;
        private OnClickItemListener listener;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            count = (TextView) view.findViewById(R.id.count);
            text = (TextView) view.findViewById(R.id.text);

            // Font sizes from Utils are applied in sp once, when the holder is created, and
            // persist across rebinds.
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        }

        public void setListener(OnClickItemListener listener) {
            this.listener = listener;
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClickItem(getLayoutPosition());
            }
        }

    }

    public interface OnClickItemListener {
        void onClickItem(int position);

    }

    /**
     * The listener is read at tap time. notifyDataSetChanged rebinds all rows after it is stored.
     */
    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, so changes to it show after a notify call.
     */
    public List<CounterObject> getData() {
        return results;
    }

}
