/*
 * Lists AppInfoObject entries as settings rows, each with a title, a value and one of two icons.
 * Both icons load the entry's resource id, and the entry's tag id decides which one is shown. Taps
 * go to the subclass's onClickItem. setData swaps the list, and setEmpty registers a view that
 * getItemCount shows while the list is empty.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AppSettingsListAdapter extends RecyclerView.Adapter<AppSettingsListAdapter.ViewHolder> {

    private List<AppInfoObject> mValues;
    private View empty;
    private Context context;

    public AppSettingsListAdapter(Context context, List<AppInfoObject> data) {
        this.context = context;
        this.mValues = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_app_settings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.data = mValues.get(position);
        holder.titleTV.setText(holder.data.getTitle());
        holder.valueTV.setText(holder.data.getValue());

        // The font size is set again on every bind, not only in the constructor, so a rebound row
        // picks up the current body font size.
        holder.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        holder.valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        // Both images get the same drawable. Only their visibility decides where it appears in the
        // row.
        holder.icon.setImageResource(holder.data.getResourceId());
        holder.icon2.setImageResource(holder.data.getResourceId());

        // Both icons are hidden first so a recycled holder never keeps the wrong one. After the
        // branch below, exactly one icon is visible.
        holder.icon.setVisibility(View.GONE);
        holder.icon2.setVisibility(View.GONE);

        // Tag ids 1, 6, 7 and 8 use icon2 and every other tag uses icon. For example, tag 6 shows
        // icon2 and tag 2 shows icon.
        if (holder.data.getTagId() == 1
                || holder.data.getTagId() == 6
                || holder.data.getTagId() == 7
                || holder.data.getTagId() == 8) {
            holder.icon2.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }

        // Passes the holder's current entry and the bind-time position to the subclass.
        holder.itemView.setOnClickListener(view -> onClickItem(holder.data, position));
    }

    @Override
    public int getItemCount() {
        // The empty view is shown only when the list has no entries. mValues must be non-null
        // here.
        if (empty != null)
            empty.setVisibility(mValues.size() == 0 ? View.VISIBLE : View.GONE);

        return mValues.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public void setData(List<AppInfoObject> values) {
        // The empty list is replaced at once by values, so the adapter holds the caller's list and
        // every row is redrawn.
        mValues = new ArrayList<>();
        mValues = values;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTV, valueTV;
        private AppInfoObject data;
        private ImageView icon, icon2;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            icon2 = view.findViewById(R.id.icon2);
            titleTV = view.findViewById(R.id.titleTV);
            valueTV = view.findViewById(R.id.valueTV);

            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }


    public abstract void onClickItem(AppInfoObject data, int position);
}
