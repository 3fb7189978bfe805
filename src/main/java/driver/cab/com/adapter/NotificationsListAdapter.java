/*
 * Abstract RecyclerView adapter that lists notifications by title, with play and edit icons on
 * each row. A subclass supplies onClickItem, which receives the item, whether edit was tapped and
 * the position. An optional empty view is shown or hidden from getItemCount.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.NotificationObject;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.ViewHolder> {

    private List<NotificationObject> mValues;

    private Context context;
    private View empty;

    public NotificationsListAdapter(Context context, List<NotificationObject> items) {
        this.context = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_notifications, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.data = mValues.get(position);
        holder.titleTV.setText(holder.data.getTitle());
        // The lambda captures the bind-time position and reads the item from mValues at click
        // time; play passes isEdit false and edit passes true.
        holder.playIV.setOnClickListener(view -> {
            onClickItem(mValues.get(position), false, position);
        });
        holder.editIV.setOnClickListener(view -> {
            onClickItem(mValues.get(position), true, position);
        });
    }

    @Override
    public int getItemCount() {
        // Visibility is updated as a side effect each time RecyclerView asks for the count, for
        // example after setData; with no view set this step is skipped.
        if (empty != null) {
            empty.setVisibility(mValues.size() == 0 ? View.VISIBLE : View.GONE);
        }

        return mValues.size();
    }

    public abstract void onClickItem(NotificationObject data, boolean isEdit, int position);

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * The given list replaces the current one by reference, and all rows are redrawn.
     */
    public void setData(List<NotificationObject> results) {
        this.mValues = new ArrayList<>();
        this.mValues = results;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTV;
        private ImageView playIV, editIV;
        private NotificationObject data;

        public ViewHolder(View view) {
            super(view);
            titleTV = (TextView) view.findViewById(R.id.title);
            playIV = (ImageView) view.findViewById(R.id.play);
            editIV = (ImageView) view.findViewById(R.id.edit);
        }
    }
}
