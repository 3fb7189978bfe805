/*
 * Renders dispatcher cards for trips marked ready. Each AssignsJob becomes a common_static_card
 * with a green top bar, the driver's name and decal, the time since the trip was ready, status
 * stamps, distance, a company label and the appointment time. The hosting ReadyTripsListFragment
 * supplies strings and progressIndex, the row whose drive time is loading, and handles ETA
 * requests and the drop/forward dialog. The forward button and row taps open other screens through
 * ActivityUtils. The profile read at construction decides the farm-in/farm-out stamps and whether
 * forwarding is allowed. setFilter swaps the list, and getItemCount keeps an optional empty view
 * in step with its size.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.DispatcherModule.ui.fragments.ReadyTripsListFragment;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems.AssignsJob;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import static driver.cab.com.utils.Utils.getBodyFontSize;
import static driver.cab.com.utils.Utils.getCaptionFontSize;

/**
 * Subclasses must implement onClickListener. Binding attaches its own click handlers to the card,
 * the forward button, the cancel button and the drive-time area.
 */
public abstract class MarkedReadyTripsListAdapter extends RecyclerView.Adapter<MarkedReadyTripsListAdapter.ViewHolder> {

    private Activity activity;
    private List<AssignsJob> data;
    private ReadyTripsListFragment fragment;
    /**
     * Optional placeholder, registered through setEmpty. getItemCount shows it only while the list
     * has no items.
     */
    private View empty;
    /**
     * Signed-in profile, loaded once in the constructor. It may be null, so every use below checks
     * it before reading the role or company.
     */
    private User me;
    /**
     * The latest farm-out alert, kept so its OK callback can dismiss it. All rows share this one
     * field.
     */
    private AlertDialog messageDialog;

    /**
     * Finds every card view once per inflated layout and applies the app's font sizes, so binding
     * only has to set text, images and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View mView;
        private TextView jobType;
        private TextView jobTime;
        private TextView addressDes;
        private TextView addressPickup;
        private TextView invoiceId;
        private AssignsJob mItem;
        private TextView status;
        private LinearLayout mainLayout;
        private ImageView is_corporate;
        private TextView forwarded;
        private TextView seti_decall;
        private LinearLayout topBar;
        private LinearLayout tsLayout;
        private RelativeTimeTextView timeStamp;
        private TextView cancelTrip;
        private LinearLayout forwardBtn;
        private TextView distance;
        private LinearLayout l3;
        private LinearLayout hasNotes;
        private LinearLayout hasPdf;
        private LinearLayout has_image;
        private TextView companyName;
        private ImageView wavMark;
        private LinearLayout l4;
        private TextView appointmentTime;
        LinearLayout hasEscorts;
        TextView escortsTV;
        ImageView vipMark;
        ImageView confirmedMark;
        private TextView action_time, waitingSinceTxt, forwardTxt, cancelReasonTxt, drpDate, reasonTxt, notesTxt;
        private RelativeTimeTextView time_tamp;
        private ImageView cloneStamp;
        private ImageView privatePayStamp;
        private ImageView farmedOut;
        LinearLayout fetchDriverTime;
        TextView driverTimeTV;
        ProgressBar fetchTimeProgress;

        public ViewHolder(final View view) {
            super(view);
            mView = view;
            jobType = view.findViewById(R.id.job_type);
            jobTime = view.findViewById(R.id.job_time);
            addressDes = view.findViewById(R.id.address_des);
            addressPickup = view.findViewById(R.id.pick_address);
            invoiceId = view.findViewById(R.id.invoice);
            status = view.findViewById(R.id.status);
            mainLayout = view.findViewById(R.id.main);
            is_corporate = view.findViewById(R.id.is_corporate);
            forwarded = view.findViewById(R.id.forwarded);
            seti_decall = view.findViewById(R.id.seti_decall);
            topBar = view.findViewById(R.id.top_bar);
            tsLayout = view.findViewById(R.id.ts_layout);
            timeStamp = view.findViewById(R.id.timestamp);
            cancelTrip = view.findViewById(R.id.cancel_trip);
            forwardBtn = view.findViewById(R.id.forward_btn);
            distance = view.findViewById(R.id.distance);
            l3 = view.findViewById(R.id.l3);
            hasNotes = view.findViewById(R.id.has_notes);
            hasPdf = view.findViewById(R.id.has_pdf);
            has_image = view.findViewById(R.id.has_image);
            companyName = view.findViewById(R.id.company_name);
            wavMark = view.findViewById(R.id.wav_mark);
            l4 = view.findViewById(R.id.l4);
            appointmentTime = view.findViewById(R.id.appointment_date);
            hasEscorts = view.findViewById(R.id.has_escorts);
            escortsTV = view.findViewById(R.id.escorts_tv);
            vipMark = view.findViewById(R.id.vip);
            confirmedMark = view.findViewById(R.id.confirmed_mark);
            action_time = view.findViewById(R.id.action_time);
            cloneStamp = view.findViewById(R.id.clone_stamp);
            privatePayStamp = view.findViewById(R.id.privatePayStamp);
            farmedOut = view.findViewById(R.id.farmed_out);
            fetchDriverTime = view.findViewById(R.id.fetch_driver_time);
            driverTimeTV = view.findViewById(R.id.driver_time_tv);
            fetchTimeProgress = view.findViewById(R.id.fetch_time_progress);
            waitingSinceTxt = view.findViewById(R.id.tv1);
            forwardTxt = view.findViewById(R.id.forward_txt);
            cancelReasonTxt = view.findViewById(R.id.cancel_reason);
            reasonTxt = view.findViewById(R.id.reason_txt);
            notesTxt = view.findViewById(R.id.notes_txt);
            drpDate = view.findViewById(R.id.drop_date);


            // The forward label, cancel button and waiting-since text use the caption size, and
            // all other text uses the body size, both read from Utils when the holder is created.
            forwardTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, getCaptionFontSize());
            cancelTrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, getCaptionFontSize());
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            cancelReasonTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            timeStamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            action_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            reasonTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            seti_decall.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            forwarded.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            escortsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            appointmentTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            notesTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            driverTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            drpDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            jobType.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            addressDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            jobTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            addressPickup.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            invoiceId.setTextSize(TypedValue.COMPLEX_UNIT_SP, getBodyFontSize());
            waitingSinceTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, getCaptionFontSize());
        }
    }

    /**
     * The profile is read with the fragment's context at construction time. A profile change is
     * therefore seen only by a newly built adapter.
     */
    public MarkedReadyTripsListAdapter(Activity activity, ReadyTripsListFragment fragment, List<AssignsJob> data) {
        this.activity = activity;
        this.data = data;
        this.fragment = fragment;
        this.me = UserData.getProfileInfo(fragment.getContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_static_card, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = data.get(position);

        AssignsJob job = data.get(position);

        // Holders are recycled, so every view whose look depends on the job gets its visibility or
        // content set on each bind. Otherwise a card could keep state from a previously bound job.
        holder.topBar.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green_ready));
        holder.status.setVisibility(View.GONE);
        holder.forwarded.setVisibility(View.VISIBLE);
        holder.seti_decall.setVisibility(View.VISIBLE);
        holder.cancelTrip.setVisibility(View.VISIBLE);

        AssignDriverModel driver = data.get(position).getDriver();
        // When the job has no driver, both driver fields are cleared so a recycled card does not
        // show a previous driver.
        if (driver != null) {
            holder.forwarded.setText(data.get(position).getDriver().getDisplayName());
            holder.seti_decall.setText(fragment.getString(R.string.set_decal) + ": " + data.get(position).getDriver().getSetiDecall());
        } else {
            holder.forwarded.setText("");
            holder.seti_decall.setText("");
        }

        holder.tsLayout.setVisibility(View.VISIBLE);

        // A missing or unparsable readySince shows "N/A" instead of failing the whole bind.
        try {
            handleDate(holder.timeStamp, job.getReadySince());
        } catch (Exception e) {
            e.printStackTrace();
            holder.timeStamp.setText("N/A");
        }
        holder.forwardBtn.setVisibility(View.VISIBLE);

        // The stamp starts hidden and appears only for profiles whose role is "dispatcher" (any
        // case) on jobs with a non-empty farmout. If farmout equals the profile's own company id
        // the card shows farmed_in, otherwise ic_farmed_out. For example, farmout "X" with own
        // company "X" gives farmed_in, and own company "Y" gives farmed out.
        holder.farmedOut.setVisibility(View.GONE);
        if (job.getFarmout() != null && !job.getFarmout().isEmpty()) {
            if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                holder.farmedOut.setVisibility(View.VISIBLE);
                if (me.getDriverCompany() != null && job.getFarmout().equals(me.getDriverCompany().getId())) {
                    holder.farmedOut.setImageResource(R.drawable.farmed_in);
                } else {
                    holder.farmedOut.setImageResource(R.drawable.ic_farmed_out);
                }
            }
        }

        // The private-pay stamp uses INVISIBLE, not GONE, so it keeps its space. Only "cooperate"
        // jobs can show it: bankStatus "requested" shows the plain stamp, "paid" shows the
        // confirmed one, and any other value leaves it hidden.
        holder.privatePayStamp.setVisibility(View.INVISIBLE);
        if (job.getJobType().equalsIgnoreCase("cooperate")) {
            holder.is_corporate.setVisibility(View.VISIBLE);

            if (job.getBankStatus() != null) {
                if (job.getBankStatus().equalsIgnoreCase("requested")) {
                    holder.privatePayStamp.setVisibility(View.VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp);
                } else if (job.getBankStatus().equalsIgnoreCase("paid")) {
                    holder.privatePayStamp.setVisibility(View.VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp_confirmed);
                }
            }
        } else
            holder.is_corporate.setVisibility(View.GONE);


        if (job.isClone()) {
            holder.cloneStamp.setVisibility(View.VISIBLE);
        } else {
            holder.cloneStamp.setVisibility(View.INVISIBLE);
        }

        holder.fetchDriverTime.setVisibility(View.VISIBLE);

        // A drive time already stored on the job is shown as is. Otherwise the row shows the
        // prompt string for fetching it.
        if (job.getDriveTime() != null && !job.getDriveTime().isEmpty()) {
            holder.driverTimeTV.setText(job.getDriveTime());
        } else {
            holder.driverTimeTV.setText(R.string.fetch_loaded_drive_time);
        }

        //fetchTimeProgress
        if (fragment.progressIndex == position) {
            // The row the fragment marks as loading shows a spinner and blank text, overriding the
            // text set just above.
            holder.driverTimeTV.setText("");
            holder.fetchTimeProgress.setVisibility(View.VISIBLE);
        } else {
            holder.fetchTimeProgress.setVisibility(View.GONE);
        }

        // Passes the job id and this adapter position to the fragment, which fetches the ETA.
        holder.fetchDriverTime.setOnClickListener(view -> {
            fragment.emitTripETA(job.getId(), position);
        });

        // Internal code and client name are joined with no separator, so code "X1" and name
        // "Client" give "X1Client". The priority client must be non-null here.
        holder.jobType.setText(job.getInternalCode() + job.getPriorityClient().getDisplayName());
        try {
            String jobTimeStr = DateUtils.standardFormat(job.getScheduleTime());

            // A formatted schedule containing "2200" or "10:00 PM" (in any of the three casings
            // checked) is replaced by the will_call string. Formatting errors show "N/A".
            if (jobTimeStr.contains("2200") || jobTimeStr.contains("10:00 PM") ||
                    jobTimeStr.contains("10:00 pm") || jobTimeStr.contains("10:00 Pm")) {
                jobTimeStr = fragment.getString(R.string.will_call);
            }

            holder.jobTime.setText(jobTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
            holder.jobTime.setText("N/A");
        }
        holder.addressDes.setText(job.getJobDestinationAddress());
        holder.addressPickup.setText(job.getJobOriginAddress());
        holder.invoiceId.setText(job.getTripId());

        holder.forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding is blocked only when the job is farmed out to another company:
                // farmout is non-empty, the profile's company id is known, and the two differ.
                // Then an alert with a single OK button is shown. In every other case, including
                // unfarmed jobs or a missing profile, the assign-driver list opens for a result,
                // with the pickup coordinates and both special rates.
                if (job.getFarmout() != null && !job.getFarmout().isEmpty() && me != null && me.getDriverCompany() != null
                        && me.getDriverCompany().getId() != null && !job.getFarmout().equals(me.getDriverCompany().getId())) {

                    messageDialog = Utils.showCommonDialog(fragment.requireContext(),
                            fragment.getString(R.string.alert),
                            fragment.getString(R.string.farmed_out_msg_2),
                            fragment.getString(R.string.ok), null,
                            view1 -> {
                                messageDialog.dismiss();
                            }
                    );

                } else {
                    ActivityUtils.startAssignDriverListActivityResult(activity, job.getId(),
                            job.getJobType(), true, false,
                            job.getJobOriginLatitude(), job.getJobOriginLongitude(),
                            job.getPreSpecialRate(), job.getSpecialRate(), false);
                }
            }
        });

        holder.cancelTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fragment's drop/forward dialog for this job id.
                fragment.showTripDropFwdDialog(job.getId());
            }
        });

        holder.l3.setVisibility(View.VISIBLE);
        holder.wavMark.setVisibility(View.GONE);

        // Builds the distance line from an optional trip requirement and the mileage. Requirement
        // "WAV" with mileage 12.345 gives "WAV, 12.35" plus the mi string. A mileage of 0 or less
        // uses the mil_n_a string. The requirements "W", "WAV" and "Wheelchair" (any case) also
        // show the wheelchair mark. String.format uses the default locale, so the decimal
        // separator can differ.
        String mil = "";
        if (data.get(position).getTripRequirement() != null && data.get(position).getTripRequirement().length() > 0) {
            if (data.get(position).getTripRequirement().equalsIgnoreCase("W")
                    || data.get(position).getTripRequirement().equalsIgnoreCase("WAV")
                    || data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                holder.wavMark.setVisibility(View.VISIBLE);
            } else {
                holder.wavMark.setVisibility(View.GONE);
            }
            if (data.get(position).getMilage() > 0) {
                mil = data.get(position).getTripRequirement() + ", " + String.format("%.2f", data.get(position).getMilage()) + " " + fragment.getString(R.string.mi);
            } else {
                mil = data.get(position).getTripRequirement() + ", " + fragment.getString(R.string.mil_n_a);
            }
        } else {
            if (data.get(position).getMilage() > 0) {
                mil = String.format("%.2f", data.get(position).getMilage()) + " " + fragment.getString(R.string.mi);
            } else {
                mil = fragment.getString(R.string.mil_n_a);
            }
        }
        holder.distance.setText(mil);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when Utils reports internet access. Otherwise the
                // internet_not_enabled message is shown on the card.
                if (Utils.isInternetAvailable(holder.itemView.getContext())) {
                    ActivityUtils.startMarketplaceDetail(holder.itemView.getContext(), data.get(position).getId(), false, data.get(position).getChangeReason());
                } else {
                    Utils.showError(holder.itemView, holder.itemView.getContext().getResources().getString(R.string.internet_not_enabled));
                }
            }
        });
        LocationUtils.getLastKnownLocation(holder.itemView.getContext());

        // The notes, attachment and image indicators are visible only for non-null, non-empty
        // values.
        if (data.get(position).getCombineNotes() != null && data.get(position).getCombineNotes().length() > 0) {
            holder.hasNotes.setVisibility(View.VISIBLE);
        } else {
            holder.hasNotes.setVisibility(View.GONE);
        }

        if (data.get(position).getAttachment() != null && data.get(position).getAttachment().length() > 0) {
            holder.hasPdf.setVisibility(View.VISIBLE);
        } else {
            holder.hasPdf.setVisibility(View.GONE);
        }

        if (data.get(position).getAssociateImage() != null && data.get(position).getAssociateImage().length() > 0) {
            holder.has_image.setVisibility(View.VISIBLE);
        } else {
            holder.has_image.setVisibility(View.GONE);
        }

        // The company title comes from a case-insensitive match of companyType against the list
        // values. If several values match, the last one wins. With no match companyTitle stays empty.
        List<CompaniesNameList> compList = MyApplication.getCompanyNameList();
        String companyTitle = "";
        // getCompanyType must be non-null, because it is the receiver of equalsIgnoreCase.
        for (int i = 0; i < compList.size(); i++) {
            if (data.get(position).getCompanyType().equalsIgnoreCase(compList.get(i).getValue())) {
                companyTitle = compList.get(i).getTitle();
            }
        }
        // "priority" jobs, and jobs whose company type matched no title, take the first branch.
        // There, "cooperate" jobs get the title-based label and all others get the dispatch_order
        // string. A "cooperate" job with no matched title therefore shows empty text, and a
        // "priority" job shows dispatch_order. Every other job gets the title-based label
        // directly.
        if (data.get(position).getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(companyTitle)) {
            if (data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
                // One specific title is shown under one of three fixed labels. The first applies
                // when the profile's company id equals a fixed id, the second when the job has a
                // non-empty file type, and the third otherwise. Any other title is shown
                // unchanged.
                if (companyTitle.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                    holder.companyName.setText("NEMT Prime");
                } else if (companyTitle.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()) {
                    holder.companyName.setText("ALC Marketplace");
                } else if (companyTitle.equals("American Logistics")) {
                    holder.companyName.setText("ALC Bolt");
                } else {
                    holder.companyName.setText(companyTitle);
                }
            } else {
                holder.companyName.setText(R.string.dispatch_order);
            }
        } else {
            if (companyTitle.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                holder.companyName.setText("NEMT Prime");
            } else if (companyTitle.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()) {
                holder.companyName.setText("ALC Marketplace");
            } else if (companyTitle.equals("American Logistics")) {
                holder.companyName.setText("ALC Bolt");
            } else {
                holder.companyName.setText(companyTitle);
            }
        }
        holder.l4.setVisibility(View.VISIBLE);
        try {
            // Shows the appointment_ string and the formatted appointment time joined by a space.
            // A formatting error shows "N/A".
            holder.appointmentTime.setText(MessageFormat.format(fragment.getString(R.string.appointment_) + " {0}", DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.appointmentTime.setText("N/A");
        }

        // The escort row appears only for a positive escort count, for example the escorts string
        // followed by " 2".
        if (data.get(position).getNoOfEscorts() > 0) {
            holder.hasEscorts.setVisibility(View.VISIBLE);
            holder.escortsTV.setText(fragment.getString(R.string.escorts) + " " + data.get(position).getNoOfEscorts());
        } else {
            holder.hasEscorts.setVisibility(View.GONE);
        }

        if (data.get(position).isVIP()) {
            holder.vipMark.setVisibility(View.VISIBLE);
        } else {
            holder.vipMark.setVisibility(View.GONE);
        }

        if (data.get(position).isConfirmed()) {
            holder.confirmedMark.setVisibility(View.VISIBLE);
        } else {
            holder.confirmedMark.setVisibility(View.GONE);
        }

        // The last-action line is hidden when formatting fails, since the catch leaves the string
        // empty, or when formatting returns empty text.
        String actionTime = "";
        try {
            actionTime = DateUtils.standardFormat(data.get(position).getLastActionTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(actionTime)) {
            holder.action_time.setVisibility(View.GONE);
        } else {
            holder.action_time.setVisibility(View.VISIBLE);
            holder.action_time.setText(actionTime);
        }
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so later changes to that list show
     * on the next redraw. notifyDataSetChanged then rebinds every row.
     */
    public void setFilter(List<AssignsJob> datas) {
        data = new ArrayList<>();
        data = datas;
        notifyDataSetChanged();
    }

    public abstract void onClickListener(AssignsJob job);

    /**
     * Returns the job at an adapter position. An out-of-range index throws from List.get.
     */
    public AssignsJob getItem(int index) {
        return data.get(index);
    }

    /**
     * Parses the ISO timestamp and shows DateUtils' description of the gap between it and the
     * current time. Parse errors propagate, and the caller shows "N/A" for them.
     */
    private void handleDate(RelativeTimeTextView textView, String time) throws Exception {
        DateTime jobTime = DateUtils.parseIso(time);

        textView.setText(DateUtils.printDifference(new Date(jobTime.getMillis()), new Date()));
    }

    @Override
    public int getItemCount() {
        // Each time RecyclerView asks for the count, the empty view is toggled to match. It stays
        // in step with the data without a separate callback.
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }

        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }
}
