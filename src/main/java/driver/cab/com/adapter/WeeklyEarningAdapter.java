/*
 * Binds weekly earning rows from the inherited data list, formatting the date, a dollar amount and
 * a trip count, and passes row taps to an optional OnItemClick listener.
 */
package driver.cab.com.adapter;

import android.view.View;

import driver.cab.com.communication.models.EarningBase;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

public class WeeklyEarningAdapter extends EarningAdapter {

    private OnItemClick onItemClick;


    public WeeklyEarningAdapter(List<EarningBase.Data> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.date.setText(DateUtils.convertCoustomeDate(getData().get(position).getDate()));
        // Earnings arrive as a string and are parsed to double before rounding; a non-numeric
        // value makes Double.parseDouble throw.
        holder.earning.setText("$" + Utils.roundTwoDigits(Double.parseDouble(getData().get(position).getDriverEarn())));
        holder.trips.setText(getData().get(position).getJobs() == null ?
                "Standard" : checkForTrip(getData().get(position).getJobs()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Reads the holder's adapter position at tap time, so the item reported is the
                    // one the row shows now.
                    onItemClick.onItemClick(getData().get(holder.getAdapterPosition()));
                }
            }
        });
    }

    /**
     * "0" and "1" take the singular, e.g. "1 Trip", and any other count takes the plural, e.g. "4
     * Trips".
     */
    private String checkForTrip(String jobs) {
        return jobs.equalsIgnoreCase("0") ||
                jobs.equalsIgnoreCase("1") ? jobs + " Trip" : jobs + " Trips";
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(EarningBase.Data data);
    }
}
