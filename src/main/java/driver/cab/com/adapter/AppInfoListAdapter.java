/*
 * Lists AppInfoObject entries as rows with a title and a value. Selected entries get a check mark,
 * and every row except the last gets a divider below it. Taps go to the subclass's onClickItem
 * with the entry and its bind-time position. setData swaps in a new list and redraws all rows, and
 * setEmpty registers a view that getItemCount shows only while the list is empty.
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

/**
 * An adapter that can display a {@link AppInfoObject}.
 */
public abstract class AppInfoListAdapter extends RecyclerView.Adapter<AppInfoListAdapter.ViewHolder> {

    private List<AppInfoObject> mValues;
    private View empty;
    private Context context;

    public AppInfoListAdapter(Context context, List<AppInfoObject> data) {
        this.context = context;
        this.mValues = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_app_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder keeps the bound entry, so the click lambda reads whichever entry the holder
        // shows at tap time.
        holder.data = mValues.get(position);
        holder.titleTV.setText(holder.data.getTitle());
        holder.valueTV.setText(holder.data.getValue());

        // With 4 entries, only position 3 hides its divider. Adding or removing rows therefore
        // needs the former last row to be rebound.
        if (position == (mValues.size() - 1)) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        if (holder.data.isSelected()) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        // The position is the one from bind time. It is not looked up again when the row is
        // tapped.
        holder.itemView.setOnClickListener(view -> onClickItem(holder.data, position));
    }

    @Override
    public int getItemCount() {
        // Each call also toggles the empty view. mValues must be non-null here.
        if (empty != null)
            empty.setVisibility(mValues.size() == 0 ? View.VISIBLE : View.GONE);

        return mValues.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public void setData(List<AppInfoObject> values) {
        // The new list is replaced right away by values. The adapter then holds the caller's own
        // list, and notifyDataSetChanged rebinds every row.
        mValues = new ArrayList<>();
        mValues = values;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTV, valueTV;
        private ImageView check;
        private View viewLine;
        private AppInfoObject data;

        public ViewHolder(View view) {
            super(view);
            check = view.findViewById(R.id.checkIcon);
            viewLine = view.findViewById(R.id.viewLine);
            titleTV = view.findViewById(R.id.titleTV);
            valueTV = view.findViewById(R.id.valueTV);
            // The body font size is applied once, when the holder is created.
            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }


    public abstract void onClickItem(AppInfoObject data, int position);
}
