/*
 * Lists dates with trip totals for the private-pay trips fragment. Each row shows the month, the
 * weekday with the day, the year and the count, highlighted when the entry is selected. On bind,
 * each entry's id is parsed as month-day-year and its parts are reformatted in the device locale;
 * a parse failure is only logged and the date texts are left as they were. A tap reaches the
 * fragment only while its progress visibility is 4. setData replaces the list and redraws.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.ui.fragments.PrivatePayTripsFragment;
import driver.cab.com.R;
import driver.cab.com.communication.response.FutureTripsCountResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrivatePayDatesListAdapter extends RecyclerView.Adapter<PrivatePayDatesListAdapter.ViewHolder> {
    private PrivatePayTripsFragment fragment;

    /**
     * Reads ids written as "MM-dd-yyyy"; the four formats below print the short weekday, short
     * month, two-digit day and four-digit year.
     */
    private SimpleDateFormat formatter= new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
    private SimpleDateFormat parseWeekFormat= new SimpleDateFormat("E", Locale.getDefault());
    private SimpleDateFormat parseMonthFormat= new SimpleDateFormat("MMM", Locale.getDefault());
    private SimpleDateFormat parseDateFormat= new SimpleDateFormat("dd", Locale.getDefault());
    private SimpleDateFormat parseYearFormat= new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Can be null; getItemCount then returns 0 and nothing binds.
     */
    private List<FutureTripsCountResponse.TripDateAndCount> results;
    private Context mContext;
    private OnClickItemListener listener;
    private View empty;

    public PrivatePayDatesListAdapter(Context mContext, PrivatePayTripsFragment fragment, List<FutureTripsCountResponse.TripDateAndCount> results) {
        this.mContext = mContext;
        this.results = results;
        this.fragment=fragment;
    }

    public void setData(List<FutureTripsCountResponse.TripDateAndCount> results) {
        this.results = new ArrayList<>();
        this.results = results;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View dateItemView = inflater.inflate(R.layout.items_recyclerview_dates, parent, false);
        return new ViewHolder(dateItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FutureTripsCountResponse.TripDateAndCount byDate = results.get(position);
        try {
            // The formatter fields belong to this adapter, so every bind reuses the same
            // instances.
            Date date = formatter.parse(byDate.get_id());
            holder.monTV.setText(parseMonthFormat.format(date));
            holder.dateTV.setText(parseWeekFormat.format(date)+" "+ parseDateFormat.format(date));
            holder.yearTV.setText(parseYearFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The total becomes text by concatenation, which avoids the int overload of setText that
        // expects a resource id.
        holder.countTV.setText(byDate.getTotal()+"");
        // Every style is set in both branches, so a recycled row shows only the current entry's
        // selection.
        if (byDate.isSelected()){
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue));
            holder.monTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.dateTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.yearTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.countTV.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_stroke));
        }else {
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grey_white));
            holder.monTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.dateTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.yearTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.countTV.setBackground(mContext.getResources().getDrawable(R.drawable.circle_black));
        }
        // This overrides the listener the holder set on itself, so ViewHolder.onClick does not run
        // for these taps. The position is fixed when the row is bound.
        holder.itemView.setOnClickListener(view -> {
            // Only a progress visibility of exactly 4 lets the tap through; any other value
            // ignores it.
            if( fragment.getProgressVisibility() ==4)
                fragment.datesListClick(position);
        });

    }

    @Override
    public int getItemCount() {
        return results!=null?results.size():0;
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
        // Stores the listener and then refreshes all rows.
        notifyDataSetChanged();
    }

    public List<FutureTripsCountResponse.TripDateAndCount> getData() {
        // Hands out the adapter's own list reference, not a copy.
        return results;
    }
    /**
     * Custom ViewHolder for this RecyclerView
     *
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView monTV;
        public TextView dateTV;
        public TextView yearTV;
        public TextView countTV;
        public LinearLayout root;
        /**
         * Set only by the holder's setListener; a null listener makes onClick a no-op.
         */
        private OnClickItemListener listener;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            root = v.findViewById(R.id.root);
            monTV = v.findViewById(R.id.mon);
            dateTV = v.findViewById(R.id.date);
            yearTV = v.findViewById(R.id.year);
            countTV = v.findViewById(R.id.count);
        }

        public void setListener(OnClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the row's position in the current layout.
                listener.onClickItem(getLayoutPosition());
            }
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
