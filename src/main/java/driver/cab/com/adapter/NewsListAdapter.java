/*
 * Binds a list of dispatch notices to a RecyclerView, each row showing its formatted creation time
 * followed by its text. Clicks reach the registered OnClickItemListener with the row's position,
 * because the adapter hands its current listener to each holder on every bind.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.communication.models.DispatchNoti;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {


    private Context mContext;
    private List<DispatchNoti> results;
    private OnClickItemListener listener;

    /**
     * Inserting at index 0 makes the newest notice appear first.
     */
    private void addItem(DispatchNoti noti) {
        results.add(0, noti);
        notifyDataSetChanged();
    }


    public NewsListAdapter(Context context, List<DispatchNoti> results) {
        mContext = context;
        this.results = results;
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so later changes to that list show
     * after the next notify.
     */
    public void setData(List<DispatchNoti> results) {
        this.results = new ArrayList<>();
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.list_items_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DispatchNoti data = results.get(position);
        String date = "";

        // Any failure while formatting the date, not only a parse error, falls back to N/A before
        // the text.
        try {
            date = DateUtils.standardTimeFormat(data.getCreated()) + " - " +  data.getText();
        } catch (Exception e) {
            e.printStackTrace();
            date = "N/A - " +  data.getText();
        }
        holder.text.setText(date);

        // Passing the listener on every bind lets a listener set after the rows exist reach them,
        // since setListener triggers a rebind of all rows.
        holder.setListener(listener);
        holder.itemView.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (results != null) {
            return results.size();
        } else return 0;
    }

    public void setListener(OnClickItemListener clickListener) {
        this.listener = clickListener;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;
        private NewsListAdapter.OnClickItemListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            text = (TextView) itemView.findViewById(R.id.text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }

        public void setListener(NewsListAdapter.OnClickItemListener listener) {
            this.listener = listener;
        }

        /**
         * getLayoutPosition is read at click time, so the reported position stays correct after
         * items move.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClickItem(getLayoutPosition());
            }
        }
    }

    public interface OnClickItemListener {
        public void onClickItem(int pos);
    }

    public List<DispatchNoti> getData() {
        return results;
    }
}
