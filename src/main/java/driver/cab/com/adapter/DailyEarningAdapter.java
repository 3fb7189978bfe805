/*
 * Binds daily earning rows from the inherited EarningAdapter data: a formatted date, a dollar
 * amount and a trip count. Tapping a row opens trip details for that entry.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.View;

import driver.cab.com.communication.models.EarningBase;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

public class DailyEarningAdapter extends EarningAdapter {

    Context context;
    int unusedCount;
    public DailyEarningAdapter(List<EarningBase.Data> data ,Context context) {
        super(data);
        this.context = context;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A date that fails to format clears the field, so a recycled row does not keep its
        // previous date.
        try {
            holder.date.setText(DateUtils.dailyEarningItemFormat(getData().get(position).getDate()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }


        // driverEarn arrives as a string and is parsed here. Text that is not numeric throws
        // NumberFormatException, which nothing in this method catches. For example, "12.5" is
        // formatted by roundTwoDigits and shown with a "$" prefix.
        holder.earning.setText("$" + Utils.roundTwoDigits(Double.parseDouble(getData().get(position).getDriverEarn())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time with getAdapterPosition, so the entry
                // opened is the one the row shows now.
                ActivityUtils.startTripDetailActivity(context, getData().get(holder.getAdapterPosition()).get_id(), "", "");
            }
        });
        
        
        // When jobs is null, the row shows the car type in the trips field instead of a count.
        holder.trips.setText(getData().get(position).getJobs()== null?getData().get(position).getJobCarType(): checkForTrip(getData().get(position).getJobs()));

    }

    /**
     * "0" and "1" take the singular: "1" gives "1 Trip", "0" gives "0 Trip", and "3" gives "3
     * Trips".
     */
    private String checkForTrip(String job) {
        if (job.equalsIgnoreCase("0") || job.equalsIgnoreCase("1"))
            return job + " Trip";
        else
            return job + " Trips";
    }
}
