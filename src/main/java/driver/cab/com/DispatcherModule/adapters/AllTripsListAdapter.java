/*
 * Fills the rows of a RecyclerView list of dispatch jobs, one card per job, grouped under date
 * headers. onBindViewHolder reads the job at a position from the displayed list and shows a header
 * when the job's local date string differs from the previous job's. It then sets texts, colours,
 * swipe state and click handlers from the job's status, schedule time and ready-for-pickup flag.
 * Two lists are shared: data holds the jobs shown and is replaced by setFilter, while allTripsMain
 * holds the unfiltered jobs set by setAllTripsMain and is used only for the per-date counts.
 * Subclasses supply changeTime, which runs when an editable job's time is tapped, and swipe
 * results go to an optional OnAssignJobClickListener.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.DispatcherModule.ui.fragments.TodayTripsFragment;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Abstract, so callers must subclass it and implement changeTime and onClickListener before it can
 * be used as an adapter.
 */
@Deprecated
public abstract class AllTripsListAdapter extends RecyclerView.Adapter<AllTripsListAdapter.ViewHolder> {
    private Typeface font;
    /**
     * Jobs currently displayed; adapter positions index into this list. It must not be null,
     * because getItemCount, getCountText and onBindViewHolder all read it.
     */
    private List<AssignListItems.AssignsJob> data;
    /**
     * Unfiltered jobs, used only as the denominator in getCountText. It starts empty, so header
     * totals read 0 until setAllTripsMain is called.
     */
    private List<AssignListItems.AssignsJob> allTripsMain = new ArrayList<>();
    private Activity activity;
    private OnAssignJobClickListener listener;
    /**
     * Optional view that getItemCount shows while data is empty and hides otherwise.
     */
    private View empty;
    /**
     * Receives cancel-trip taps through showTripDropFwdDialog.
     */
    private TodayTripsFragment fragment;

    public AllTripsListAdapter(Activity activity, TodayTripsFragment fragment, List<AssignListItems.AssignsJob> data) {
        this.activity = activity;
        this.fragment = fragment;
        this.data = data;
        this.font = Typeface.createFromAsset(activity.getAssets(), "fonts/helviteca.otf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_dispatch_trips_items, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds the header count for one date as the number of filtered jobs over the number of all
     * jobs, comparing local date strings case-insensitively. For example, if allTripsMain has 5
     * jobs on the date and data keeps 2 of them, the result is "( 2/5 )". date must not be null,
     * because equalsIgnoreCase is called on it.
     */
    private String getCountText(String date) {
        int count = 0, total = 0;

        // All count
        for (int e=0;e<allTripsMain.size();e++) {
            if (date.equalsIgnoreCase(allTripsMain.get(e).getStringDateLocal()))
                total ++;
        }

        // Filtered Count
        for (int e=0;e<data.size();e++) {
            if (date.equalsIgnoreCase(data.get(e).getStringDateLocal()))
                count ++;
        }

        return "( "+count+"/"+total+" )";

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AssignListItems.AssignsJob assignsJob = holder.mItem = data.get(position);

        // A header appears on the first row and wherever the date differs from the row above. One
        // header per date therefore requires data to be ordered by date: rows dated A, A, B show
        // headers on rows 0 and 2 only.
        if (position == 0) {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.date_tv.setText(data.get(position).getStringDateLocal());
            holder.count_tv.setText(getCountText(data.get(position).getStringDateLocal()));
        } else {
            if (data.get(position-1).getStringDateLocal().equalsIgnoreCase(data.get(position).getStringDateLocal())) {
                // The header is hidden explicitly because a recycled holder may still show the
                // header from an earlier row.
                holder.dateLayout.setVisibility(View.GONE);
            } else {
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.date_tv.setText(data.get(position).getStringDateLocal());
                holder.count_tv.setText(getCountText(data.get(position).getStringDateLocal()));
            }
        }

        holder.forwarded.setVisibility(View.VISIBLE);
        // The internal code and the priority client's display name are joined with no separator,
        // and getPriorityClient must not return null here.
        holder.jobType.setText(assignsJob.getInternalCode()+assignsJob.getPriorityClient().getDisplayName());

        AssignDriverModel driver = data.get(position).getDriver();

        // Without an assigned driver the text is cleared, so a recycled row does not keep another
        // job's driver name.
        if (driver != null)
            holder.forwarded.setText(data.get(position).getDriver().getDisplayName());
        else
            holder.forwarded.setText("");

        // If formatting throws, the job time text is cleared.
        try {
            holder.jobTime.setText(DateUtils.standardFormat(data.get(position).getScheduleTime()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.jobTime.setText("");
        }

        holder.addressDes.setText(data.get(position).getJobDestinationAddress());
        holder.addressPickup.setText(data.get(position).getJobOriginAddress());
        holder.invoiceId.setText(data.get(position).getTripId());

        try {
            // Unlike the schedule time, which is blanked when it fails, the last action time row
            // is hidden entirely when formatting fails.
            holder.actionTime.setText(DateUtils.standardFormat(data.get(position).getLastActionTime()));
            holder.actionTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.actionTime.setVisibility(View.GONE);
        }
        System.out.println(position + "==getJobStatus=" + assignsJob.getJobStatus());
        System.out.println(position + "==getStatus=" + assignsJob.getStatus());
        System.out.println(position + "==getTripId=" + assignsJob.getTripId());
        System.out.println(position + "==getTrackId=" + assignsJob.getTrackId());
        System.out.println(position + "==getId=" + assignsJob.getId());

        // The listener captures position at bind time but rereads data at click time, so it acts
        // on whatever job sits at that index when tapped. It calls changeTime only for jobs that
        // are not ready for pickup, not finished, not cancelled, and whose job status is in the
        // editable set below.
        holder.jobTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data.get(position).isReadyForPickup()) {
                    if (!assignsJob.getJobStatus().equalsIgnoreCase("finished")
                            && !assignsJob.getStatus().equalsIgnoreCase("cancelled")) {
                        // Because && binds tighter than ||, the status test after the last &&
                        // applies only to the cancelled job status. A pending, offered, accepted
                        // or marketplaced job passes on its job status alone, while a cancelled
                        // job status passes only when status is not cancelled.
                        if (data.get(position).getJobStatus().equalsIgnoreCase("pending")
                                || data.get(position).getJobStatus().equalsIgnoreCase("Offered")
                                || data.get(position).getJobStatus().equalsIgnoreCase("accepted")
                                || data.get(position).getJobStatus().equalsIgnoreCase("Marketplaced")
                                || data.get(position).getJobStatus().equalsIgnoreCase("cancelled")
                                && !data.get(position).getStatus().equalsIgnoreCase("cancelled")) {
                            changeTime(data.get(position));
                        }
                    }
                }
            }
        });

        // Finished or cancelled jobs are read-only: the action buttons are hidden, swiping is
        // disabled, the edit icon is removed from the time and the header is white with the status
        // text.
        if (assignsJob.getJobStatus().equalsIgnoreCase("finished")
                || assignsJob.getStatus().equalsIgnoreCase("cancelled")) {
            holder.cancelTrip.setVisibility(View.GONE);
            holder.forwardBtn.setVisibility(View.GONE);
            holder.swipeLayout.setSwipeEnabled(false);
            holder.jobTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            holder.tsLayout.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));

            // For a cancelled job status the change reason is put in front when present. For
            // example, reason "no show" with job status "cancelled" gives "no show - cancelled"
            // before Utils capitalises the words. A job with status cancelled but another job
            // status shows only that job status.
            if (data.get(position).getJobStatus().equalsIgnoreCase("Cancelled")) {
                String reason = data.get(position).getChangeReason();
                holder.status.setText(Utils.everyFirstLetterOfWordCap(reason != null ? reason + " - " + data.get(position).getJobStatus() : ""+data.get(position).getJobStatus()));
            } else {
                holder.status.setText(Utils.everyFirstLetterOfWordCap(data.get(position).getJobStatus()));
            }
        } else {
            holder.cancelTrip.setVisibility(View.VISIBLE);
            holder.forwardBtn.setVisibility(View.VISIBLE);
            holder.forwardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isInternal is true only when the trip requirement is non-empty and contains
                    // "Stretcher" in exactly that case. It is passed as the last argument when the
                    // driver list screen is opened for this job.
                    boolean isInternal = (assignsJob.getTripRequirement() != null) && (assignsJob.getTripRequirement().length() > 0) && assignsJob.getTripRequirement().contains("Stretcher");

                    ActivityUtils.startAssignDriverListActivityResult(activity, assignsJob.getId(), assignsJob.getJobType(), true, false,
                            assignsJob.getJobOriginLatitude(), assignsJob.getJobOriginLongitude(), assignsJob.getPreSpecialRate(), assignsJob.getSpecialRate(), isInternal);
                }
            });
            holder.cancelTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.showTripDropFwdDialog(assignsJob.getId());
                }
            });
            holder.swipeLayout.setSwipeEnabled(true);

            // Ready-for-pickup jobs get a green header and show how long they have been ready in
            // place of the status. Other jobs show their status on white and keep the edit icon on
            // the time, which matches the tap handler that edits only jobs that are not ready.
            if (data.get(position).isReadyForPickup()) {
                holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green_ready));
                // If the ready-since time cannot be parsed, the timestamp text is cleared.
                try {
                    handleDate(holder.timeStamp, assignsJob.getReadySince());
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.timeStamp.setText("");
                }

                holder.status.setVisibility(View.GONE);
                holder.tsLayout.setVisibility(View.VISIBLE);

                holder.jobTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {

                holder.tsLayout.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(Utils.everyFirstLetterOfWordCap(data.get(position).getJobStatus()));
                holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));

                holder.jobTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.edit_details, 0);
            }

            // This runs after the green or white colour is set, so an expired schedule time
            // overrides both with red.
            if (isExpire(data.get(position).getScheduleTime())) {
                holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red_expire));
            }

            // This uses the same status rule as the time tap handler, with the same grouping of &&
            // over ||. Jobs outside it lose the buttons, the swipe and the edit icon, even though
            // the branch above showed them.
            if (data.get(position).getJobStatus().equalsIgnoreCase("pending")
                    || data.get(position).getJobStatus().equalsIgnoreCase("Offered")
                    || data.get(position).getJobStatus().equalsIgnoreCase("accepted")
                    || data.get(position).getJobStatus().equalsIgnoreCase("Marketplaced")
                    || data.get(position).getJobStatus().equalsIgnoreCase("cancelled")
                    && !data.get(position).getStatus().equalsIgnoreCase("cancelled")) {

                holder.forwardBtn.setVisibility(View.VISIBLE);
                holder.cancelTrip.setVisibility(View.VISIBLE);
                holder.swipeLayout.setSwipeEnabled(true);
            } else {
                holder.forwardBtn.setVisibility(View.GONE);
                holder.cancelTrip.setVisibility(View.GONE);
                holder.swipeLayout.setSwipeEnabled(false);
                holder.jobTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // The swipe listener is reattached on every bind, so its callbacks report the position of
        // this bind.
        holder.swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onBeginSwipe(SwipeLayout swipeLayout, boolean isLeftSwipe) {

            }

            @Override
            public void onSwipeClampReached(SwipeLayout swipeLayout, boolean isLeftSwipe) {
                // When a swipe reaches its clamp, the listener, if set, receives the direction and
                // position. The row is then animated back, so it never stays open.
                if (isLeftSwipe) {
                    if (listener != null)
                        listener.onSwipeLeft(position);
                } else {
                    if (listener != null)
                        listener.onSwipeRight(position);
                }
                holder.swipeLayout.animateReset();
            }

            @Override
            public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean isLeftSwipe) {

            }

            @Override
            public void onRightStickyEdge(SwipeLayout swipeLayout, boolean isLeftSwipe) {

            }
        });
        // Set company name
        final List<CompaniesNameList> companyNameList = MyApplication.getCompanyNameList();
        // Maps the job's company type to a display title by matching each entry's value
        // case-insensitively. The loop has no break, so the last matching entry wins, and
        // companyNameList must not be null because its size is read.
        String companyName = "";
        for (int cList = 0; cList < companyNameList.size(); cList++) {
            if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(cList).getValue())) {
                companyName = companyNameList.get(cList).getTitle();
            }
        }

        // Priority jobs, and jobs whose company type matched no entry or matched an empty title,
        // show the dispatch order string instead.
        if (data.get(position).getJobType().equalsIgnoreCase("priority")
                || TextUtils.isEmpty(companyName)) {
            holder.companyName.setText(R.string.dispatch_order);
        } else {
            holder.companyName.setText(companyName);
        }

        holder.l3.setVisibility(View.VISIBLE);
        // The distance text joins the trip requirement and the mileage, formatted to two decimals
        // in the default locale. A mileage of zero or less counts as unknown. For example,
        // requirement "Wheelchair" with 3.456 gives "Wheelchair, 3.46 miles", and no requirement
        // with 0 keeps "Mileage: N/A".
        String distText = "Mileage: N/A";

        if (data.get(position).getTripRequirement()!=null && data.get(position).getTripRequirement().length() > 0) {
            if (data.get(position).getMilage() > 0) {
                distText = data.get(position).getTripRequirement() + ", " + String.format("%.2f", data.get(position).getMilage()) + " miles";
            } else {
                distText = data.get(position).getTripRequirement() + ", Mileage: N/A";
            }
        } else {
            if (data.get(position).getMilage() > 0) {
                distText = String.format("%.2f", data.get(position).getMilage()) + " miles";
            }
        }

        holder.distance.setText(distText);

        holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("==onClick===");
                // Opening the job details needs a network connection. Without one, an error is
                // shown on the card and no screen starts.
                if (Utils.isInternetAvailable(holder.mainCard.getContext())) {
                    ActivityUtils.startMarketplaceDetail(holder.mainCard.getContext(),
                            data.get(position).getId(), false, data.get(position).getChangeReason());
                } else {
                    Utils.showError(holder.mainCard, holder.mainCard.getContext().getResources().getString(R.string.internet_not_enabled));
                }
            }
        });
    }

    /**
     * Shows jobs itself rather than a copy and redraws every row, so later changes to that list
     * appear on the next bind. jobs must not be null.
     */
    public void setFilter(List<AssignListItems.AssignsJob> jobs) {
        data = new ArrayList<>();
        data = jobs;
        notifyDataSetChanged();
    }

    /**
     * Stores the unfiltered list used for header totals without redrawing, so the counts change
     * only when rows are next bound. Calling it before setFilter makes the redraw use the new
     * totals.
     */
    public void setAllTripsMain(List<AssignListItems.AssignsJob> allTripsMain) {
        this.allTripsMain = new ArrayList<>();
        this.allTripsMain = allTripsMain;
    }

    @Override
    public int getItemCount() {
        // Each count query also shows the empty view when data has no jobs and hides it otherwise.
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    public void setListener(OnAssignJobClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the displayed job at position; an index outside data throws
     * IndexOutOfBoundsException.
     */
    public AssignListItems.AssignsJob getItem(int position) {
        return data.get(position);
    }

    /**
     * A schedule time counts as expired when it parses and is not after the current time, so a
     * time equal to now is already expired.
     */
    private boolean isExpire(String dateString) {
        DateTime scheduled = null;

        try {
            scheduled = DateUtils.parseIso(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An unparsable schedule time is not treated as expired
        return scheduled != null && !scheduled.isAfterNow();
    }

    /**
     * Writes the gap between the ready-since time and now as produced by
     * DateUtils.printDifference. A parse failure propagates to the caller, which clears the text.
     */
    private void handleDate(RelativeTimeTextView timeTextView, String stReadySince) throws Exception {
        DateTime dateTime = DateUtils.parseIso(stReadySince);
        timeTextView.setText(DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()));
    }

    public abstract void onClickListener(AssignListItems.AssignsJob job);

    /**
     * Called from the job time tap with the job at the tapped position, only for editable jobs
     * that are not ready for pickup.
     */
    public abstract void changeTime(AssignListItems.AssignsJob assignsJob);

    /**
     * Some views are bound by annotation and the rest are looked up by id. All text sizes come
     * from Utils, with body size for content and caption size for waitingSinceTxt and the timestamp.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_card) CardView mainCard;
        @BindView(R.id.top_bar) LinearLayout mainHeader;
        @BindView(R.id.swipeLayout) SwipeLayout swipeLayout;
        @BindView(R.id.timestamp) RelativeTimeTextView timeStamp;
        @BindView(R.id.company_name) TextView companyName;
        @BindView(R.id.action_time) TextView actionTime;
        @BindView(R.id.main_view) LinearLayout mainView;
        @BindView(R.id.ts_layout) LinearLayout tsLayout;
        @BindView(R.id.date_layout) RelativeLayout dateLayout;

        @BindView(R.id.mark_btn) FontTextView markTxt;
        @BindView(R.id.confirm_txt) FontTextView confrmkTxt;
        @BindView(R.id.vip_txt) FontTextView vipTxt;
        @BindView(R.id.cmpleted_txt) FontTextView cmpltTxt;
        @BindView(R.id.dead_miles) FontTextView deadMilestTxt;

        /**
         * These views are looked up by id in the constructor rather than bound by annotation.
         */
        private TextView jobType, jobTime, addressDes, addressPickup, invoiceId, status, forwarded, cancelTrip, date_tv, count_tv, distance,
                loadedTxt, notesTxt, apptTxt, esscortsTxt, setDTxt, reasonTxt, cancelReasonTxt, forwardTxt, waitingSinceTxt;

        private LinearLayout mainLayout, forwardBtn, l3;
        private final View mView;
        private RelativeTimeTextView timeTxt;
        private ImageView is_corporate;
        private AssignListItems.AssignsJob mItem;

        public ViewHolder(View view) {
            super(view);
            // Binding must come before the setTextSize calls below, because the annotated fields
            // stay null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            mView = view;
            jobType = (TextView) view.findViewById(R.id.job_type);
            actionTime = (TextView) view.findViewById(R.id.action_time);
            jobTime = (TextView) view.findViewById(R.id.job_time);
            addressDes = (TextView) view.findViewById(R.id.address_des);
            addressPickup = (TextView) view.findViewById(R.id.pick_address);
            invoiceId = (TextView) view.findViewById(R.id.invoice);
            status = (TextView) view.findViewById(R.id.status);
            mainLayout = (LinearLayout) view.findViewById(R.id.main);
            is_corporate = (ImageView) view.findViewById(R.id.is_corporate);
            forwarded = (TextView) view.findViewById(R.id.forwarded);
            cancelTrip = (TextView) view.findViewById(R.id.cancel_trip);
            forwardBtn = (LinearLayout) view.findViewById(R.id.forward_btn);
            date_tv = (TextView) view.findViewById(R.id.date_tv);
            count_tv = (TextView) view.findViewById(R.id.count_tv);
            distance = (TextView) view.findViewById(R.id.distance);
            l3 = (LinearLayout) view.findViewById(R.id.l3);
            loadedTxt = (TextView) view.findViewById(R.id.driver_time_tv);
            notesTxt = (TextView) view.findViewById(R.id.notes_txt);
            apptTxt = (TextView) view.findViewById(R.id.appointment_date);
            esscortsTxt = (TextView) view.findViewById(R.id.escorts_tv);
            setDTxt = (TextView) view.findViewById(R.id.seti_decall);
            reasonTxt = (TextView) view.findViewById(R.id.reason_txt);
            cancelReasonTxt = (TextView) view.findViewById(R.id.cancel_reason);
            forwardTxt = (TextView) view.findViewById(R.id.forward_txt);
            waitingSinceTxt = (TextView) view.findViewById(R.id.tv1);
            // timeTxt refers to the same timestamp view as the bound timeStamp field, so both
            // names size and fill one view.
            timeTxt = (RelativeTimeTextView) view.findViewById(R.id.timestamp);

            markTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            confrmkTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            vipTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            cmpltTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMilestTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            jobType.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            jobTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            invoiceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            addressPickup.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            addressDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            loadedTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            notesTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            apptTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            forwarded.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            actionTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            setDTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            esscortsTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            reasonTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            cancelReasonTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            cancelTrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            forwardTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            waitingSinceTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            timeTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }
    }

    /**
     * onSwipeLeft and onSwipeRight receive the adapter position captured when the row was last
     * bound.
     */
    public interface OnAssignJobClickListener {
        public void onClick(int type, int jobId);

        public void onSwipeLeft(int position);

        public void onSwipeRight(int position);
    }
}
