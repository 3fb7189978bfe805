/*
 * Shows trip history entries as cards with a readable job type, pickup and destination addresses,
 * creation time, status and track id. getView reuses recycled rows through a tag-stored ViewHolder
 * and rebinds every field on each call. Tapping a cancelled or finished trip opens the trip detail
 * screen directly; any other status goes to the abstract onClickItem, so the adapter is used
 * through a subclass that supplies that action.
 */
package driver.cab.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import driver.cab.com.R;
import driver.cab.com.communication.models.HistoryDataValues;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public abstract class TrackHistoryListAdapter extends ArrayAdapter<HistoryDataValues> {
    Context context;

    public TrackHistoryListAdapter(Context context, int textViewResourceId, List<HistoryDataValues> sliderMenuItems) {
        super(context, textViewResourceId, sliderMenuItems);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // assign the view we are converting to a local variable
        View v = convertView;
        // The row's entry comes from the list given to the base adapter in the constructor.
        final HistoryDataValues data = getItem(position);

        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.
        if (v == null) {
            // A new row's views are looked up once and kept in the tag; a recycled row reuses that
            // holder.
            v = inflater.inflate(R.layout.common_static_card, null);
            holder = new ViewHolder();
            holder.jobType = (TextView) v.findViewById(R.id.job_type);
            holder.addressPickup = (TextView) v.findViewById(R.id.pick_address);
            holder.addressDes = (TextView) v.findViewById(R.id.address_des);
            holder.status = (TextView) v.findViewById(R.id.status);
            holder.invoiceId = (TextView) v.findViewById(R.id.invoice);
            holder.jobTime = (TextView) v.findViewById(R.id.job_time);
            holder.mainLayout = (CardView) v.findViewById(R.id.main_card);

            // store the holder with the view.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // the get position method allows us to target a particular item in our item array. In this case we are targeting
        // our jobType and addresses with the value objects data field

        holder.jobType.setText(getjob(data.getJobType()));
        holder.addressPickup.setText(data.getJobOriginAddress());
        holder.addressDes.setText(data.getJobDestinationAddress());

        // The creation time is shown with DateUtils.TIME_FORMAT.
        DateTime pickUpTimeDatetime = new DateTime(data.getCreated());
        String dateRequested = pickUpTimeDatetime.toString(DateUtils.TIME_FORMAT);
        String datetimeRequested = pickUpTimeDatetime.toString("dd-MMM");
        holder.jobTime.setText(dateRequested);
        // A cancelled status, case ignored, is prefixed with the cancel reason when one exists:
        // reason "driver late" with status "Cancelled" gives "driver late - Cancelled" before
        // Utils.everyFirstLetterOfWordCap formats it; with no reason only the status is shown.
        if (data.getJobStatus().equalsIgnoreCase("Cancelled")) {
            String reason = data.getJobCancelReason();
            String message = "";
            if (reason != null) {
                message = message + reason + " - " + data.getJobStatus();
            } else {
                message = message + data.getJobStatus();
            }
            holder.status.setText(Utils.everyFirstLetterOfWordCap(message));
        } else {
            holder.status.setText(Utils.everyFirstLetterOfWordCap(data.getJobStatus()));
        }
        StringBuilder strBuilder = new StringBuilder(data.getJobStatus());
        strBuilder.setCharAt(0, Character.toUpperCase(strBuilder.charAt(0)));
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancelled or finished trips, case ignored, open the detail screen with the
                // item's id, cancel reason and track id; every other status is handed to the
                // subclass.
                if ((data.getJobStatus().equalsIgnoreCase("cancelled")) || (data.getJobStatus().equalsIgnoreCase("finished"))) {
                    ActivityUtils.startTripDetailActivity(context, getItem(position).get_id(), data.getJobCancelReason(), data.getTrackId());
                } else {
                    onClickItem(data, position);
                }
            }
        });

        holder.invoiceId.setText(data.getTrackId());
        // the view must be returned to the list
        return v;

    }

    /**
     * Called with the row's entry and position for trips that are neither cancelled nor finished.
     */
    public abstract void onClickItem(HistoryDataValues item, int position);

    private void routeToMainScreen() {
        ((MainScreenActivity) context).replaceMainFragmentAndRefreshAdaptor();

    }

    /**
     * Matches job type keys with case ignored, so "TakeMeHome" gives "Take Me Home" and the key
     * "cooperate" gives "Corporate Trip"; any value matching no key, including an empty string,
     * falls through to "Normal Trip".
     */
    public String getjob(String type) {
        String replacementString = "";
        if (type.equalsIgnoreCase("advance")) {
            replacementString = "Advance Booking";
        } else if (type.equalsIgnoreCase("takemehome")) {
            replacementString = "Take Me Home";
        } else if (type.equalsIgnoreCase("priority")) {
            replacementString = "Priority Trip";
        } else if (type.equalsIgnoreCase("hail")) {
            replacementString = "Hail Trip";
        } else if (type.equalsIgnoreCase("cooperate")) {
            replacementString = "Corporate Trip";
        } else if (type.equalsIgnoreCase("assigned")) {
            replacementString = "Assigned Trip";
        } else {
            replacementString = "Normal Trip";

        }
        return replacementString;

    }

    /**
     * Cached views of one inflated card, kept in the row view's tag.
     */
    private class ViewHolder {
        TextView status;
        TextView jobType;
        TextView addressPickup;
        TextView addressDes;
        TextView invoiceId;
        TextView jobTime;
        CardView mainLayout;


    }


}
