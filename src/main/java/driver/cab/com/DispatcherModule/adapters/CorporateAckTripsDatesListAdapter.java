/*
 * Shows FutureTripsCountResponse.TripDateAndCount entries as date tiles. Each entry's id is parsed
 * with the MM-dd-yyyy formatter and split into a month line, a weekday-plus-day line and a year
 * line, with the entry's total shown as a count. A selected entry gets a blue tile with white
 * text, and the others get a grey tile with the default text colour. Taps go to
 * CorporateTripsAckFragment.datesListClick, subject to the progress check, and then to the
 * optional OnClickItemListener that each holder receives on bind. setData and setListener both
 * trigger a full refresh, and getItemCount treats a null list as empty.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.ui.fragments.CorporateTripsAckFragment;
import driver.cab.com.R;
import driver.cab.com.communication.response.FutureTripsCountResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CorporateAckTripsDatesListAdapter extends RecyclerView.Adapter<CorporateAckTripsDatesListAdapter.ViewHolder> {

    private Context mContext;
    private List<FutureTripsCountResponse.TripDateAndCount> results;
    private OnClickItemListener listener;
    private CorporateTripsAckFragment fragment;
    private View empty;
    private SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()); //Server date format
    /**
     * Output patterns use the device locale: E gives the short weekday name, MMM the short month
     * name, dd a two-digit day and yyyy a four-digit year. The adapter reuses all of these
     * formatters on every bind.
     */
    private SimpleDateFormat parseWeekFormat = new SimpleDateFormat("E", Locale.getDefault());
    private SimpleDateFormat parseMonthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    private SimpleDateFormat parseDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
    private SimpleDateFormat parseYearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());



    public CorporateAckTripsDatesListAdapter(Context context, CorporateTripsAckFragment fragment, List<FutureTripsCountResponse.TripDateAndCount> results) {
        this.mContext = context;
        this.results = results;
        this.fragment = fragment;
    }

    public void setData(List<FutureTripsCountResponse.TripDateAndCount> results) {
        this.results = new ArrayList<>();
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * The view is only stored here; nothing in this class changes its visibility.
     */
    public void setEmpty(View empty) {
        this.empty = empty;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.items_recyclerview_dates, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FutureTripsCountResponse.TripDateAndCount model = results.get(position);

        //Date formatting
        try {
            // An id that does not match MM-dd-yyyy raises ParseException. The exception is
            // printed, and the month, date and year TextViews keep their previous text.
            Date date = formatter.parse(model.get_id());
            holder.monTV.setText(parseMonthFormat.format(date));
            holder.dateTV.setText(parseWeekFormat.format(date) + " " + parseDateFormat.format(date));
            holder.yearTV.setText(parseYearFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Appending "" turns the total into text rather than passing a number to setText.
        holder.countTV.setText(model.getTotal() + "");

        // Every styled view is set in both branches, so a recycled tile does not keep the other
        // state's look.
        if (model.isSelected()) {
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue));
            holder.monTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.dateTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.yearTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.countTV.setBackground(mContext.getResources().getDrawable(R.drawable.circle_blue_stroke));
        } else {
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.circle_grey_white));
            holder.monTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.dateTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.yearTV.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.countTV.setBackground(mContext.getResources().getDrawable(R.drawable.circle_black));
        }

        // Acts only when getProgressVisibility() is exactly INVISIBLE; VISIBLE and GONE both drop
        // the click. This replaces the holder's own listener, then passes every tap on to it.
        holder.setListener(listener);
        holder.itemView.setOnClickListener((v) -> {
            // position is the index captured at bind time, while the holder's onClick reports
            // getLayoutPosition().
            if (fragment.getProgressVisibility() == View.INVISIBLE)
                fragment.datesListClick(position);
            holder.onClick(v);
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (results != null) {
            return results.size();
        } else {
            return 0;
        }
    }

    /**
     * The listener is stored for binding, and notifyDataSetChanged rebinds visible rows so each
     * holder picks it up.
     */
    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, so selection flags changed on these entries show
     * after the next notify.
     */
    public List<FutureTripsCountResponse.TripDateAndCount> getData() {
        return this.results;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnClickItemListener listener;
        public LinearLayout root;
        public TextView monTV;
        public TextView dateTV;
        public TextView yearTV;
        public TextView countTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // This self-registration is overwritten in onBindViewHolder, whose listener calls
            // onClick directly instead.
            itemView.setOnClickListener(this);
            root = itemView.findViewById(R.id.root);
            monTV = itemView.findViewById(R.id.mon);
            dateTV = itemView.findViewById(R.id.date);
            yearTV = itemView.findViewById(R.id.year);
            countTV = itemView.findViewById(R.id.count);
        }

        public void setListener(OnClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onClickItem(getLayoutPosition());
        }

    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }
}
