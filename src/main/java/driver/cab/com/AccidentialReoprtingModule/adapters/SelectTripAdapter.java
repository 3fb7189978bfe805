/*
 * Lists past trips as cards the driver can pick from to start a new accident report. Each card
 * shows a job label, the pickup and drop-off addresses, the creation time, the status and the
 * track id. A tap stores a fresh empty AccidentalReport in SharedPrefers and then opens the
 * basic-info screen with the "tag_report_new" tag, the trip's id and its track id. Subclasses must
 * supply onClickItem.
 */
package driver.cab.com.AccidentialReoprtingModule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.R;
import driver.cab.com.communication.models.HistoryDataValues;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public abstract class SelectTripAdapter extends RecyclerView.Adapter<SelectTripAdapter.ViewHolder> {
    private List<HistoryDataValues> mValues;
    private AccidentalReport lastSavedReport = null;
    Context context;


    public SelectTripAdapter(Context context, List<HistoryDataValues> values) {
        this.context = context;
        mValues = values;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the card's XML layout params,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_static_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The holder keeps the bound trip so the click listener reads the data current for that
        // row.
        holder.data = mValues.get(position);
        // getPriorityClient must be non-null. When it has a display name, the label is the
        // internal code joined directly to that name with no separator. Otherwise Utils.getjob
        // maps the job type.
        if (holder.data.getPriorityClient().getDisplayName() != null)
            holder.jobType.setText(holder.data.getInternalCode() + holder.data.getPriorityClient().getDisplayName());
        else
            holder.jobType.setText(Utils.getjob(holder.data.getJobType()));

        holder.addressPickup.setText(holder.data.getJobOriginAddress());
        holder.addressDes.setText(holder.data.getJobDestinationAddress());

        // The creation value is turned into a Joda DateTime and formatted with
        // DateUtils.TIME_FORMAT for the time label.
        DateTime dateTime = new DateTime(holder.data.getCreated());
        String timeLabel = dateTime.toString(DateUtils.TIME_FORMAT);
        dateTime.toString("dd-MMM");
        holder.jobTime.setText(timeLabel);
        // Job status must be non-null here. A cancelled trip with reason "no show" gives "no show
        // - Cancelled" before capitalisation; with no reason it gives just the status.
        if (holder.data.getJobStatus().equalsIgnoreCase("Cancelled")) {
            String reason = holder.data.getJobCancelReason();

            if (reason != null)
                reason = reason + " - " + holder.data.getJobStatus();
            else {
                reason = "";
                reason = reason + holder.data.getJobStatus();
            }
            holder.status.setText(Utils.everyFirstLetterOfWordCap(reason));
        } else
            holder.status.setText(Utils.everyFirstLetterOfWordCap(holder.data.getJobStatus()));
        // charAt(0) throws on an empty status, so every bound trip needs a non-empty job status.
        StringBuilder sb = new StringBuilder(holder.data.getJobStatus());
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        // The empty report is saved before the next screen is launched, which replaces any report
        // previously kept in SharedPrefers.
        holder.mainLayout.setOnClickListener(view -> {
            // Throws NullPointerException right away when the adapter was built without a context.
            Objects.requireNonNull(context);
            SharedPrefers.saveAccidentalReport(context,new AccidentalReport());
            ActivityUtils.startBasicInfoActivity(context, "tag_report_new", holder.data.get_id(),holder.data.getTrackId(),true);
        });
        // The invoice field shows the trip's track id.
        holder.invoiceId.setText(holder.data.getTrackId());

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Abstract hook that each subclass implements. The click listener above does not call it.
     */
    public abstract void onClickItem(HistoryDataValues data, int position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private TextView jobType;
        private TextView jobTime;
        private TextView addressPickup;
        private TextView addressDes;
        private TextView invoiceId;
        private TextView status;
        private LinearLayout mainLayout;
        private HistoryDataValues data;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            jobType = view.findViewById(R.id.job_type);
            jobTime = view.findViewById(R.id.job_time);
            addressDes = view.findViewById(R.id.address_des);
            addressPickup = view.findViewById(R.id.pick_address);
            invoiceId = view.findViewById(R.id.invoice);
            status = view.findViewById(R.id.status);
            mainLayout = view.findViewById(R.id.main);
        }


    }
}
