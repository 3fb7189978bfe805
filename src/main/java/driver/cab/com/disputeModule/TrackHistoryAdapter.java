/*
 * Binds trip history entries to job cards. Each card shows a client or job-type label, pickup and
 * drop addresses, creation time, status with any cancel reason, track id, a company label, and
 * confirmed and VIP badges. The constructor reads the company-name mapping from MyApplication and
 * the driver profile from UserData once, and onBindViewHolder uses both for every row. Tapping a
 * cancelled or finished trip opens the trip detail screen through ActivityUtils; any other tap
 * goes to onClickItem, which subclasses must supply. ViewHolder sets many text sizes to
 * Utils.getBodyFontSize when it is created.
 */
package driver.cab.com.disputeModule;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.HistoryDataValues;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

public abstract class TrackHistoryAdapter extends RecyclerView.Adapter<TrackHistoryAdapter.ViewHolder> {

    private List<HistoryDataValues> mValues;
    /**
     * Used to start the trip detail screen when a card is tapped.
     */
    Context context;
    /**
     * Read once in the constructor, so rows use the mapping as it was when the adapter was built.
     */
    List<CompaniesNameList> companyNameList;
    /**
     * The driver's profile, read once; it may be null, and the company-label check tests for that
     * before use.
     */
    User me;

    public TrackHistoryAdapter(Context context, List<HistoryDataValues> items) {
        this.context = context;
        mValues = items;
        companyNameList = MyApplication.getCompanyNameList();
        me = UserData.getProfileInfo(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_static_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.data = mValues.get(position);
        // getPriorityClient() is used directly, so every entry needs one; only a null display name
        // falls back to the job-type label from Utils.getjob.
        if (holder.data.getPriorityClient().getDisplayName() != null) {
            holder.jobType.setText(holder.data.getPriorityClient().getDisplayName());
        } else
            holder.jobType.setText(Utils.getjob(holder.data.getJobType()));

        holder.addressPickup.setText(holder.data.getJobOriginAddress());
        holder.addressDes.setText(holder.data.getJobDestinationAddress());
        String createTime;
        String shortCreatedDate;
        // Joda converts the created value; only the string in DateUtils.TIME_FORMAT is shown in
        // jobTime.
        DateTime orderTime = new DateTime(holder.data.getCreated());
        createTime = orderTime.toString(DateUtils.TIME_FORMAT);
        shortCreatedDate = orderTime.toString("dd-MMM");
        holder.jobTime.setText(createTime);

        // For a cancelled trip, the reason and the status are joined. For example, reason "No
        // show" and status "cancelled" give "No show - cancelled", which
        // Utils.everyFirstLetterOfWordCap then formats. A null reason leaves the status alone.
        if (holder.data.getJobStatus().equalsIgnoreCase("Cancelled")) {
            String reason = holder.data.getJobCancelReason();
            String cancelledFinalReason = "";
            if (reason != null) {
                reason = reason + " - ";
                cancelledFinalReason = reason + holder.data.getJobStatus();
            } else {
                cancelledFinalReason = "" + holder.data.getJobStatus();
            }

            holder.status.setText(Utils.everyFirstLetterOfWordCap(cancelledFinalReason));

        } else {
            holder.status.setText(Utils.everyFirstLetterOfWordCap(holder.data.getJobStatus()));

        }
        StringBuilder stringBuilder = new StringBuilder(holder.data.getJobStatus());
        stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
        // The handler reads holder.data when tapped, but the position it passes to onClickItem is
        // the one captured at bind time.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both status checks ignore case. Cancelled or finished trips go to the detail
                // screen with the id, the cancel reason and the track id, and never reach
                // onClickItem.
                if (holder.data.getJobStatus().equalsIgnoreCase("cancelled") || holder.data.getJobStatus().equalsIgnoreCase("finished")) {
                    ActivityUtils.startTripDetailActivity(context, holder.data.get_id(), holder.data.getJobCancelReason(), holder.data.getTrackId());
                } else {
                    onClickItem(holder.data, position);
                }
            }
        });
        holder.invoiceId.setText(holder.data.getTrackId());
        String companyName = "";
        // get mapping name
        for (int i = 0; i < companyNameList.size(); i++) {
            if (holder.data.getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue())) {
                companyName = companyNameList.get(i).getTitle();
            }
        }
        // A company label is shown for non-priority jobs with a matched title, and always for
        // "cooperate" jobs, even when the title is empty. For example, a priority job with a
        // matching company still shows the dispatch_order string.
        if ((!holder.data.getJobType().equalsIgnoreCase("priority") && !TextUtils.isEmpty(companyName)) || holder.data.getJobType().equalsIgnoreCase("cooperate")) {

            // One particular mapped title is split three ways. If the driver's company id equals a
            // fixed id, the first label is used. Otherwise a non-empty file type gives the second
            // label, and anything else gives the third. The null checks on me let a missing
            // profile fall through to the later branches.
            if (companyName.equals("American Logistics") && (me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId()))) {
                holder.companyName.setText("NEMT Prime");
            } else if (companyName.equals("American Logistics") && (holder.data.getFileType() != null && !holder.data.getFileType().isEmpty())) {
                holder.companyName.setText("ALC Marketplace");
            } else if (companyName.equals("American Logistics")) {
                holder.companyName.setText("ALC Bolt");
            } else {
                holder.companyName.setText(companyName);
            }
        } else {
            holder.companyName.setText(R.string.dispatch_order);
        }
        // Visibility is set both ways on every bind, so recycled holders never keep a badge from
        // an earlier row.
        if (holder.data.isConfirmed()) {
            holder.confirmedMark.setVisibility(View.VISIBLE);
        } else {
            holder.confirmedMark.setVisibility(View.GONE);
        }
        if (holder.data.isVIP()) {
            holder.vip.setVisibility(View.VISIBLE);
        } else holder.vip.setVisibility(View.GONE);

        // These three views are always hidden in this list, whatever the entry holds.
        holder.l4.setVisibility(View.GONE);
        holder.privatePayStamp.setVisibility(View.GONE);
        holder.clone_stamp.setVisibility(View.GONE);

    }

    /**
     * Called only for taps on trips whose status is neither cancelled nor finished. It receives
     * the entry and its bind-time position.
     */
    public abstract void onClickItem(HistoryDataValues data, int position);

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Uses the same common_static_card layout as the dispute list, plus extra views that this
     * adapter hides or resizes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private HistoryDataValues data;
        private TextView jobType;
        private TextView jobTime;
        private TextView companyName;
        private TextView addressDes, drop_date;
        private TextView cancel_reason;
        private TextView distance, driver_time_tv;
        private TextView addressPickup;
        private TextView appointment_date;
        private TextView invoiceId;
        private TextView status;
        private LinearLayout mainLayout;
        public ImageView privatePayStamp, clone_stamp, confirmedMark, vip;
        public LinearLayout l4;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            jobType = view.findViewById(R.id.job_type);
            jobTime = view.findViewById(R.id.job_time);
            companyName = view.findViewById(R.id.company_name);
            addressDes = view.findViewById(R.id.address_des);
            drop_date = view.findViewById(R.id.drop_date);
            cancel_reason = view.findViewById(R.id.cancel_reason);
            distance = view.findViewById(R.id.distance);
            driver_time_tv = view.findViewById(R.id.driver_time_tv);
            addressPickup = view.findViewById(R.id.pick_address);
            appointment_date = view.findViewById(R.id.appointment_date);
            invoiceId = view.findViewById(R.id.invoice);
            status = view.findViewById(R.id.status);
            mainLayout = view.findViewById(R.id.main);
            privatePayStamp = view.findViewById(R.id.privatePayStamp);
            clone_stamp = view.findViewById(R.id.clone_stamp);
            confirmedMark = view.findViewById(R.id.confirmed_mark);
            vip = view.findViewById(R.id.vip);
            l4 = view.findViewById(R.id.l4);

            // Sizes are applied once, when the holder is created, not on each bind; a later change
            // to the body font size only affects holders created afterwards.
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            cancel_reason.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            jobType.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            appointment_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            driver_time_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            jobTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            invoiceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            addressPickup.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            addressDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            drop_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
