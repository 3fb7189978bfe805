/*
 * Shows dispatcher trip jobs as swipeable cards in a RecyclerView, one card per list entry. Each
 * bind first resets the row's visibility defaults. It then fills text, stamps and badges from
 * three sources: the job, the signed-in user's profile read once at construction, and the company
 * list held by the application. Tapping a row opens the job detail when the device is online. The
 * drive-time and mark-completed controls call into the hosting fragment, whose progressIndex
 * decides which row shows a loading spinner. setFilter swaps the whole list and redraws, and an
 * optional empty view follows the item count.
 */
package driver.cab.com.DispatcherModule.adapters;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.DispatcherModule.ui.fragments.TripsInProgressFragment;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Abstract only because of onClickListener, so an instance must come from a subclass that
 * implements it.
 */
public abstract class TripsListAdapter extends RecyclerView.Adapter<TripsListAdapter.ViewHolder> {

    /**
     * Backing list, held by reference. setFilter replaces it wholesale, and every position used by
     * the binder and the click handlers indexes into it.
     */
    private List<AssignListItems.AssignsJob> data;
    /**
     * Optional view shown when the list is empty. While it is null, no toggling happens.
     */
    private View empty;
    /**
     * Signed-in user's profile, read once here, so a later profile change is not seen. It may be
     * null, and each use checks it.
     */
    private User me;
    /**
     * Host fragment. It must be non-null when rows bind, because progressIndex and emitTripETA are
     * used without a null check.
     */
    private TripsInProgressFragment fragment;

    public TripsListAdapter(TripsInProgressFragment fragment, List<AssignListItems.AssignsJob> data) {
        this.data = data;
        me = UserData.getProfileInfo(MyApplication.getApplication().getApplicationContext());
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself. The
        // parent is still passed so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_dispatch_trips_items, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
     */
    public AssignListItems.AssignsJob getItem(int position) {
        return data.get(position);
    }

    /**
     * Abstract callback that each subclass must implement.
     */
    public abstract void onClickListener(AssignListItems.AssignsJob item);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Holders are recycled, so every view this method changes is first reset or set in both
        // branches. Otherwise a row would keep badges from the job it showed before.
        holder.l4.setVisibility(GONE);
        holder.mItem = data.get(position);
        AssignListItems.AssignsJob item = data.get(position);

        holder.actionTime.setVisibility(VISIBLE);
        holder.farmedOut.setVisibility(GONE);
        // The farm-out badge appears only for a user whose role equals dispatcher, ignoring case.
        // For example, a farmout id equal to the user's company id shows the farmed-in icon; any
        // other id shows the farmed-out icon.
        if (data.get(position).getFarmout() != null && !data.get(position).getFarmout().isEmpty()) {
            if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                holder.farmedOut.setVisibility(VISIBLE);
                if (me.getDriverCompany() != null && data.get(position).getFarmout().equals(me.getDriverCompany().getId())) {
                    holder.farmedOut.setImageResource(R.drawable.farmed_in);
                } else {
                    holder.farmedOut.setImageResource(R.drawable.ic_farmed_out);
                }
            }
        }
        // Set INVISIBLE rather than GONE, so the stamp keeps its space in the layout when no stamp
        // applies.
        holder.privatePayStamp.setVisibility(View.INVISIBLE);
        // getJobType must not be null, or the bind throws. For cooperate jobs, a bank status of
        // requested or paid (any case) picks one of two stamp images, and any other status leaves
        // the stamp hidden.
        if (data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.is_corporate.setVisibility(VISIBLE);
            if (data.get(position).getBankStatus() != null) {
                if (data.get(position).getBankStatus().equalsIgnoreCase("requested")) {
                    holder.privatePayStamp.setVisibility(VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp);
                } else if (data.get(position).getBankStatus().equalsIgnoreCase("paid")) {
                    holder.privatePayStamp.setVisibility(VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp_confirmed);
                }
            }
        } else {
            holder.is_corporate.setVisibility(GONE);
        }

        if (data.get(position).isClone())
            holder.cloneStamp.setVisibility(VISIBLE);
        else
            holder.cloneStamp.setVisibility(View.INVISIBLE);

        // Shows the stored drive time if there is one, else a prompt string inviting a fetch.
        holder.fetchDriverTime.setVisibility(VISIBLE);
        if (data.get(position).getDriveTime() != null && !data.get(position).getDriveTime().isEmpty())
            holder.driverTimeTV.setText(data.get(position).getDriveTime());
        else
            holder.driverTimeTV.setText(R.string.fetch_loaded_drive_time);
        // The spinner row is chosen by the fragment's progressIndex. The matching position shows
        // the spinner with blank text, and every other row hides it.
        if (fragment.progressIndex == position) {
            holder.driverTimeTV.setText("");
            holder.fetchTimeProgress.setVisibility(VISIBLE);
        } else {
            holder.fetchTimeProgress.setVisibility(GONE);
        }
        // Sends the job id and this position to the fragment so it can request the ETA for this
        // row.
        holder.fetchDriverTime.setOnClickListener(view -> fragment.emitTripETA(data.get(position).getId(), position));
        holder.forwarded.setVisibility(VISIBLE);
        holder.seti_decall.setVisibility(VISIBLE);
        holder.status.setVisibility(VISIBLE);
        holder.forwardBtn.setVisibility(GONE);
        // Internal code and priority client name are joined with no separator. getPriorityClient
        // must not be null.
        holder.jobType.setText(item.getInternalCode() + item.getPriorityClient().getDisplayName());

        try {
            // A formatted time of 2200 or 10:00 PM (several letter cases) is shown as the
            // will-call label instead of the time. A formatting failure clears the time text.
            String date = DateUtils.standardFormat(data.get(position).getScheduleTime());
            if (date.contains("2200") || date.contains("10:00 PM") || date.contains("10:00 pm") || date.contains("10:00 Pm")) {
                date = holder.itemView.getContext().getString(R.string.will_call);
            }
            holder.jobTime.setText(date);
        } catch (Exception e) {
            holder.jobTime.setText("");
            e.printStackTrace();
        }
        // A formatting failure leaves action empty, which hides the action time line below rather
        // than showing stale text.
        String action;
        try {
            action = DateUtils.standardFormat(data.get(position).getLastActionTime());
        } catch (Exception e) {
            action = "";
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(action)) {
            holder.actionTime.setVisibility(GONE);
        } else {
            holder.actionTime.setVisibility(VISIBLE);
            holder.actionTime.setText(action);
        }
        holder.addressDes.setText(data.get(position).getJobDestinationAddress());
        holder.addressPickup.setText(data.get(position).getJobOriginAddress());
        holder.invoiceId.setText(data.get(position).getTripId());
        // Job status is shown with the first letter of each word capitalised.
        holder.status.setText(Utils.everyFirstLetterOfWordCap(data.get(position).getJobStatus()));
        // With no driver, both driver lines are cleared so a recycled row does not keep the
        // previous job's driver.
        if (data.get(position).getDriver() != null) {
            holder.forwarded.setText(data.get(position).getDriver().getDisplayName());

            holder.seti_decall.setText(holder.itemView.getContext().getString(R.string.set_decal) + ": " +
                    data.get(position).getDriver().getSetiDecall());
        } else {
            holder.forwarded.setText("");

            holder.seti_decall.setText("");
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        holder.l3.setVisibility(VISIBLE);
        holder.wavMark.setVisibility(GONE);
        String dist;
        // The distance line starts with the trip requirement when one is present. For example,
        // requirement WAV with mileage 12.345 gives "WAV, 12.35 " plus the miles string. Zero
        // mileage gives the requirement, a comma and the not-available string. String.format uses
        // the default locale, so the decimal separator can differ.
        if (data.get(position).getTripRequirement() != null && data.get(position).getTripRequirement().length() > 0) {
            // The wheelchair mark matches W, WAV or Wheelchair, ignoring case.
            if (data.get(position).getTripRequirement().equalsIgnoreCase("W") || data.get(position).getTripRequirement().equalsIgnoreCase("WAV") || data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                holder.wavMark.setVisibility(VISIBLE);
            } else {
                holder.wavMark.setVisibility(GONE);
            }
            if (data.get(position).getMilage() > 0.0) {
                dist = data.get(position).getTripRequirement() + ", " + String.format("%.2f", data.get(position).getMilage()) + " " + holder.itemView.getContext().getString(R.string.mi);
            } else {
                dist = data.get(position).getTripRequirement() + ", " + holder.itemView.getContext().getString(R.string.mil_n_a);
            }
        } else {
            if (data.get(position).getMilage() > 0.0) {
                dist = String.format("%.2f", data.get(position).getMilage()) + " " + holder.itemView.getContext().getString(R.string.mi);
            } else {
                dist = holder.itemView.getContext().getString(R.string.mil_n_a);
            }
        }
        holder.distance.setText(dist);
        // A row tap checks connectivity first. When online it opens the job detail with the job
        // id, false and the change reason. When offline it shows an error on the row and does not
        // navigate.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isInternetAvailable(holder.itemView.getContext())) {
                    ActivityUtils.startMarketplaceDetail(holder.itemView.getContext(), data.get(position).getId(), false, data.get(position).getChangeReason());
                } else {
                    Utils.showError(holder.itemView, holder.itemView.getContext().getResources().getString(R.string.internet_not_enabled));
                }
            }
        });

        // Each of the notes, PDF and image badges needs its field to be non-null and non-empty.
        if (data.get(position).getCombineNotes() != null && data.get(position).getCombineNotes().length() > 0)
            holder.hasNotes.setVisibility(VISIBLE);
        else
            holder.hasNotes.setVisibility(GONE);
        if (data.get(position).getAttachment() != null && data.get(position).getAttachment().length() > 0)
            holder.hasPdf.setVisibility(VISIBLE);
        else
            holder.hasPdf.setVisibility(GONE);

        if (data.get(position).getAssociateImage() != null && data.get(position).getAssociateImage().length() > 0)
            holder.has_image.setVisibility(VISIBLE);
        else
            holder.has_image.setVisibility(GONE);
        // The loop does not break, so the last company whose value matches the job's company type
        // (ignoring case) wins. getCompanyType must not be null. With no match, companyName stays
        // empty.
        List<CompaniesNameList> companiesList = MyApplication.getCompanyNameList();
        String companyName = "";
        for (int j = 0; j < companiesList.size(); j++) {
            if (data.get(position).getCompanyType().equalsIgnoreCase(companiesList.get(j).getValue())) {
                companyName = companiesList.get(j).getTitle();
            }
        }
        // A company label is used in two cases: the job is not priority and a company matched, or
        // the job is cooperate. A cooperate job with no matching company therefore gets an empty
        // label. Every other case shows the dispatch-order string.
        if ((!data.get(position).getJobType().equalsIgnoreCase("priority") && !TextUtils.isEmpty(companyName)) || data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            // One specific company title is replaced by one of three labels. The first is used
            // when the user's company id equals a fixed id. Otherwise the second is used when the
            // job has a non-empty file type, and the third in all remaining cases.
            if (companyName.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
                holder.companyName.setText("NEMT Prime");
            } else if (companyName.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()) {
                holder.companyName.setText("ALC Marketplace");
            } else if (companyName.equals("American Logistics")) {
                holder.companyName.setText("ALC Bolt");
            } else {
                holder.companyName.setText(companyName);
            }
        } else {
            holder.companyName.setText(R.string.dispatch_order);
        }

        // The escort badge needs both l4 visible and at least one escort. Its text is the escorts
        // label, a space, then the count.
        if (holder.l4.getVisibility() == VISIBLE && data.get(position).getNoOfEscorts() > 0) {
            holder.hasEscorts.setVisibility(VISIBLE);
            holder.escortsTV.setText(holder.itemView.getContext().getString(R.string.escorts) + " " + data.get(position).getNoOfEscorts());
        } else
            holder.hasEscorts.setVisibility(GONE);


        if (data.get(position).isVIP())
            holder.vipMark.setVisibility(VISIBLE);
        else
            holder.vipMark.setVisibility(GONE);
        if (data.get(position).isConfirmed())
            holder.confirmedMark.setVisibility(VISIBLE);
        else
            holder.confirmedMark.setVisibility(GONE);

        // Re-enabled and reset on each bind, so a recycled row never appears already swiped open.
        holder.swipeLayout.setSwipeEnabled(true);
        holder.swipeLayout.animateReset();
        // Asks the fragment to mark the job completed, then closes the swipe. The close happens
        // even when the fragment is null.
        holder.mark_completed_btn.setOnClickListener(v -> {
            if (fragment != null)
                fragment.markedJobAsCompleted(data.get(position).getId());
            holder.swipeLayout.animateReset();
        });
        // These three swipe actions are hidden for every row in this list.
        holder.readyBtn.setVisibility(GONE);
        holder.confirmBtn.setVisibility(GONE);
        holder.vipBtn.setVisibility(GONE);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here on the next redraw. notifyDataSetChanged rebinds all rows.
     */
    public void setFilter(List<AssignListItems.AssignsJob> newList) {
        data = new ArrayList<>();
        data = newList;
        notifyDataSetChanged();
    }

    /**
     * Also updates the empty view each time RecyclerView asks for the count, so it follows the
     * current list. For example, a list of size 0 shows it and size 3 hides it.
     */
    @Override
    public int getItemCount() {
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    /**
     * Takes effect on the next getItemCount call, not immediately.
     */
    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Inner, non-static class, so each holder can reach the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root row view passed to the constructor.
         */
        private final View mView;
        @BindView(R.id.l4)
        LinearLayout l4;
        @BindView(R.id.action_time)
        TextView actionTime;
        @BindView(R.id.mark_completed_btn)
        CardView mark_completed_btn;
        @BindView(R.id.ready_btn)
        CardView readyBtn;
        @BindView(R.id.confirm_btn)
        CardView confirmBtn;
        @BindView(R.id.vip_btn)
        CardView vipBtn;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.fetch_driver_time)
        LinearLayout fetchDriverTime;
        @BindView(R.id.driver_time_tv)
        TextView driverTimeTV;
        @BindView(R.id.fetch_time_progress)
        ProgressBar fetchTimeProgress;
        @BindView(R.id.mark_btn)
        FontTextView markText;
        @BindView(R.id.confirm_txt)
        FontTextView confirmText;
        @BindView(R.id.vip_txt)
        FontTextView vipText;
        @BindView(R.id.cmpleted_txt)
        FontTextView completedText;
        @BindView(R.id.dead_miles)
        FontTextView deadMiles;
        /**
         * Fields without annotations are found by findViewById in the constructor. If an id is
         * missing, its field stays null.
         */
        private TextView jobType;
        private TextView jobTime;
        private TextView addressDes;
        private TextView addressPickup;
        private TextView invoiceId;
        private TextView status;
        private LinearLayout mainLayout;
        private ImageView is_corporate;
        private TextView forwarded;
        private TextView seti_decall;
        private LinearLayout forwardBtn;
        private TextView distance;
        private LinearLayout l3;
        private LinearLayout hasNotes;
        private LinearLayout hasPdf;
        private LinearLayout has_image;
        private TextView companyName;
        private ImageView wavMark;
        LinearLayout hasEscorts;
        TextView escortsTV;
        ImageView vipMark;
        ImageView confirmedMark;
        /**
         * Job most recently bound to this holder, reassigned on every bind.
         */
        private AssignListItems.AssignsJob mItem;
        private ImageView cloneStamp, privatePayStamp, farmedOut;
        private TextView notesTxt, apptDate, reasnTxt, waitingSinceTxt;
        private RelativeTimeTextView timestampTxt;

        /**
         * ButterKnife.bind must run before the font sizes are applied, because markText and the
         * other annotated fields are null until it has run.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            mView = view;
            jobType = (TextView) view.findViewById(R.id.job_type);
            jobTime = (TextView) view.findViewById(R.id.job_time);
            addressDes = (TextView) view.findViewById(R.id.address_des);
            addressPickup = (TextView) view.findViewById(R.id.pick_address);
            invoiceId = (TextView) view.findViewById(R.id.invoice);
            status = (TextView) view.findViewById(R.id.status);
            mainLayout = (LinearLayout) view.findViewById(R.id.main);
            is_corporate = (ImageView) view.findViewById(R.id.is_corporate);
            forwarded = (TextView) view.findViewById(R.id.forwarded);
            seti_decall = (TextView) view.findViewById(R.id.seti_decall);
            forwardBtn = (LinearLayout) view.findViewById(R.id.forward_btn);
            distance = (TextView) view.findViewById(R.id.distance);
            l3 = (LinearLayout) view.findViewById(R.id.l3);
            hasNotes = (LinearLayout) view.findViewById(R.id.has_notes);
            hasPdf = (LinearLayout) view.findViewById(R.id.has_pdf);
            has_image = (LinearLayout) view.findViewById(R.id.has_image);
            companyName = (TextView) view.findViewById(R.id.company_name);
            wavMark = (ImageView) view.findViewById(R.id.wav_mark);
            hasEscorts = (LinearLayout) view.findViewById(R.id.has_escorts);
            escortsTV = (TextView) view.findViewById(R.id.escorts_tv);
            vipMark = (ImageView) view.findViewById(R.id.vip);
            confirmedMark = (ImageView) view.findViewById(R.id.confirmed_mark);
            cloneStamp = (ImageView) view.findViewById(R.id.clone_stamp);
            privatePayStamp = (ImageView) view.findViewById(R.id.privatePayStamp);
            farmedOut = (ImageView) view.findViewById(R.id.farmed_out);
            notesTxt = (TextView) view.findViewById(R.id.notes_txt);
            apptDate = (TextView) view.findViewById(R.id.appointment_date);
            reasnTxt = (TextView) view.findViewById(R.id.reason_txt);
            waitingSinceTxt = (TextView) view.findViewById(R.id.tv1);
            timestampTxt = (RelativeTimeTextView) view.findViewById(R.id.timestamp);

            // Font sizes are read once, when the holder is created. A later size change reaches
            // only newly created holders. waitingSinceTxt alone uses the caption size.
            markText.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            confirmText.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            vipText.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            completedText.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMiles.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            jobType.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            jobTime.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            invoiceId.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            addressPickup.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            addressDes.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            driverTimeTV.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            notesTxt.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            apptDate.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            escortsTV.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            forwarded.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            actionTime.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            seti_decall.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            reasnTxt.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            status.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            waitingSinceTxt.setTextSize(COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            timestampTxt.setTextSize(COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }
}
