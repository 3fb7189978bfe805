/*
 * Shows one row per trip date, with the date split into month, weekday plus day, and year, and the
 * total count beside it. The date comes from parsing each item's id with the MM-dd-yyyy pattern.
 * Selected items get a blue circle and white text, and all other items get a grey circle and the
 * normal text color. A tap goes first to the fragment's datesListClick, but only while the
 * fragment's progress view is INVISIBLE, and then to the holder's listener. setData and
 * setListener both rebind every row. The listener reaches a holder only during binding.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.ui.fragments.FutureTripsFragment;
import driver.cab.com.R;
import driver.cab.com.communication.response.FutureTripsCountResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatesListAdapter extends RecyclerView.Adapter<DatesListAdapter.ViewHolder> {
    private Context mContext;
    private List<FutureTripsCountResponse.TripDateAndCount> results;
    private OnClickItemListener listener;
    /**
     * formatter reads the item id. The four formats below split the parsed Date into its display
     * parts. They are used only inside onBindViewHolder.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
    private SimpleDateFormat parseWeekFormat = new SimpleDateFormat("E", Locale.getDefault());
    private SimpleDateFormat parseMonthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    private SimpleDateFormat parseDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
    private SimpleDateFormat parseYearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    private View empty;
    private FutureTripsFragment fragment;

    /**
     * The list is kept by reference and may be null, in which case getItemCount reports no rows.
     */
    public DatesListAdapter(Context context, FutureTripsFragment fragment,
                            List<FutureTripsCountResponse.TripDateAndCount> results) {
        this.mContext = context;
        this.results = results;
        this.fragment = fragment;
    }

    /**
     * The given list is stored by reference, so later changes the caller makes to it show up after
     * the next notify.
     */
    public void setData( List<FutureTripsCountResponse.TripDateAndCount> results) {
        this.results = new ArrayList<FutureTripsCountResponse.TripDateAndCount>();
        this.results = results;
        this.notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public DatesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_recyclerview_dates, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(DatesListAdapter.ViewHolder viewHolder, int position) {
        FutureTripsCountResponse.TripDateAndCount result = results.get(position);
        try {
            // If an id does not match MM-dd-yyyy, the stack trace is printed and the three date
            // views keep whatever text the recycled holder already had.
            Date date = formatter.parse(result.get_id());
            viewHolder.monTV.setText(parseMonthFormat.format(date));
            viewHolder.dateTV.setText(parseWeekFormat.format(date) + " " + parseDateFormat.format(date));
            viewHolder.yearTV.setText(parseYearFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Appending "" turns the total into a String, so setText takes it as text and not as a
        // resource id.
        viewHolder.countTV.setText(result.getTotal() + "");
        // The adapter never sets the selected flag itself. A caller must change it on the items
        // and then notify.
        if (result.isSelected()) {
            viewHolder.root.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue));
            viewHolder.monTV.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.dateTV.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.yearTV.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.countTV.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_stroke));
        } else {
            viewHolder.root.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grey_white));

            viewHolder.monTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            viewHolder.dateTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            viewHolder.yearTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            viewHolder.countTV.setBackground(mContext.getResources().getDrawable(R.drawable.circle_black));
        }

        // This replaces the click listener the holder set on itemView, then passes every tap on to
        // the holder's own handler. A tap reaches the fragment only while its progress view is
        // INVISIBLE, and it passes the position captured at bind time.
        viewHolder.setListener(listener);
        viewHolder.itemView.setOnClickListener((v)->{
            if(fragment.getProgressVisibility()==View.INVISIBLE)
                fragment.datesListClick(position);
            viewHolder.onClick(v);

        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (results != null) {
            return results.size();
        }
        return 0;
    }

    /**
     * The holder registers itself as the item view's click listener, but onBindViewHolder replaces
     * that listener. From then on, onClick runs only through the lambda set there.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView monTV, dateTV, yearTV, countTV;
        private OnClickItemListener listener;
        public LinearLayout root;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            root = view.findViewById(R.id.root);
            monTV = view.findViewById(R.id.mon);
            dateTV = view.findViewById(R.id.date);
            yearTV = view.findViewById(R.id.year);
            countTV = view.findViewById(R.id.count);
        }

        public void setListener(OnClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // This reports the position as currently laid out, which can differ from the bind-time
            // position the fragment receives.
            if (listener != null)
                listener.onClickItem(getLayoutPosition());
        }
    }


    public interface OnClickItemListener {
        void onClickItem(int pos);
    }


    /**
     * Every row is rebound here because holders get the listener only in onBindViewHolder.
     */
    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }


    /**
     * The live list is returned, not a copy.
     */
    public List<FutureTripsCountResponse.TripDateAndCount> getData() {
        return results;
    }

}
