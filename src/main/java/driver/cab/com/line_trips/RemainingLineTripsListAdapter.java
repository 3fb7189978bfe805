/*
 * Fills each row of a trip list from a list of assigned jobs, showing addresses, pick-up timing,
 * leg distances, markers and action buttons. The fragment supplies the job list and the mode
 * flags. onCreateViewHolder inflates a row, and the holder binds its views and sizes their text.
 * onBindViewHolder then sets every view from the job at that position, its previous neighbour and
 * the device's last known location. The forced-acceptance and active-trip flags refresh all rows
 * when set, but the shared pick-up flag does not. Row clicks go back through a listener interface,
 * or straight to fragment methods, with the position from that bind.
 */
package driver.cab.com.line_trips;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class RemainingLineTripsListAdapter extends RecyclerView.Adapter<RemainingLineTripsListAdapter.ViewHolder> {
    /**
     * The job list shown, held by reference. setFilter replaces it, and getItemCount reports its
     * size.
     */
    private List<AssignListItems.AssignsJob> data;
    private LinearLayout.LayoutParams params;
    /**
     * Receives accept, reject and swipe-button clicks. It may be null, and then those clicks only
     * reset the swipe layout or do nothing.
     */
    private OnAssignJobClickListener listener;
    private LineTripsFragment fragment;
    /**
     * Never null after construction, so the case-insensitive comparison in onBindViewHolder cannot
     * throw on it.
     */
    private String driverRole;
    private View empty;
    /**
     * The signed-in profile, read once at construction. It may be null, and each use checks for
     * that first.
     */
    private User me;
    private boolean forcedAcceptTrips = false;
    /**
     * Changes the first row's dead-mile line, the shared pick-up header and the first row's upper
     * connector.
     */
    private boolean hasActiveTrips = false;
    /**
     * Shared pick-up mode. Legs are measured between drop-offs instead of pick-ups, rows use the
     * compact l1_2 block, and navigation targets drop-offs.
     */
    private boolean isSamePickups;
    DateFormat format;
    DateFormat formatTo ;
    /**
     * Maps job company codes to display titles. If it is null or empty, no title is found and the
     * label falls back to the dispatch order text.
     */
    private List<CompaniesNameList> companyNameList;

    /**
     * Reads the user profile and the company list once, so later changes to either are not seen by
     * this adapter. A null driverRole is stored as an empty string.
     */
    public RemainingLineTripsListAdapter(LineTripsFragment fragment, List<AssignListItems.AssignsJob> data, String driverRole, boolean forcedAcceptTrips) {
        this.data = data;
        this.forcedAcceptTrips = forcedAcceptTrips;
        if (driverRole == null) {
            this.driverRole = "";
        } else {
            this.driverRole = driverRole;
        }
        this.fragment = fragment;
        me = UserData.getProfileInfo(fragment.getContext());
        companyNameList = MyApplication.getCompanyNameList();
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        format =new SimpleDateFormat("HHmmss");
        formatTo = new SimpleDateFormat("HH:mm:ss");
    }

    /**
     * Stores the flag and rebinds all rows, because several views of the first row depend on it.
     */
    public void setHasActiveTrips(boolean hasActiveTrips) {
        this.hasActiveTrips = hasActiveTrips;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and rebinds all rows so the button labels and the status text follow it.
     */
    public void setForcedAcceptTrips(boolean forcedAcceptTrips) {
        this.forcedAcceptTrips = forcedAcceptTrips;
        notifyDataSetChanged();
    }

    /**
     * The row is inflated with parent for its layout params but not attached, because the
     * RecyclerView attaches it itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_remaining_line_trips, parent, false));
    }

    /**
     * Sets every view of a row from data.get(position). Holders are recycled, so each view whose
     * state varies is set or reset on every bind and nothing carries over from an earlier row.
     * Later steps override earlier ones: the block near the end hides the company, appointment,
     * status and swipe-button views and relabels the action buttons, whatever was chosen above.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A job type equal to "cooperate", in any case, shows the corporate icon.
        if (data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.is_corporate.setVisibility(View.VISIBLE);
        } else {
            holder.is_corporate.setVisibility(View.GONE);
        }

        // The internal code and the client display name are joined without a separator, so "X1"
        // and "Client" show as "X1Client".
        holder.name.setText(data.get(position).getInternalCode() + data.get(position).getPriorityClient().getDisplayName());
        holder.tripID.setText(data.get(position).getTripId());
        holder.tripStatus.setText(Utils.everyFirstLetterOfWordCap(data.get(position).getJobStatus()));

        holder.deadMiles.setVisibility(View.GONE);
        // Only the first row gets a dead-mile leg, measured from the driver's last known location
        // to the job's pick-up. For example, 3.456 mi prints as "3.46", and the time estimate is
        // (int)(3.456 × 2) = 6 minutes, which is two minutes per mile, truncated.
        if (position == 0) {

            // The line is visible only in shared pick-up mode with no active trip, but its text is
            // computed for the first row in every mode.
            if (isSamePickups && !hasActiveTrips) {
                holder.deadMiles.setVisibility(View.VISIBLE);
            } else {
                holder.deadMiles.setVisibility(View.GONE);
            }
            double deadMiles = Utils.calculateDistanceInMiles(LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLatitude(), LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLongitude(), data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
            holder.deadMiles.setText(fragment.getContext().getString(R.string.dead_miles) + ": " + String.format("%.2f", deadMiles) + " " + fragment.getContext().getString(R.string.mi_est_time) + " " + (int) (deadMiles * 2) + " " + fragment.getContext().getString(R.string.mins_2));
        } else {
            holder.deadMiles.setVisibility(View.GONE);
        }
        // handleDate and the date formatting can throw. A failure skips the rest of this block, so
        // the pick time texts stay empty for this row.
        holder.tv1.setText("");
        holder.timeStamp.setText("");
        holder.pickDate.setText("");
        holder.pick_date_start.setText("");
        try {
            holder.pickFrom.setText(data.get(position).getJobOriginAddress());
            // A job that is already ready uses its readySince time to show how long it has waited.
            // Otherwise the scheduled time drives a due-in or late-by label.
            if(data.get(position).isReadyForPickup())
                handleDate(data.get(position).isReadyForPickup(), holder.tv1, holder.timeStamp, data.get(position).getReadySince(),holder.timebg);
            else
                handleDate(false, holder.tv1, holder.timeStamp, data.get(position).getScheduleTime(),holder.timebg);
            String dateIs = fragment.getContext().getString(R.string.pick_time) + ": " + DateUtils.standardFormatJustTime(data.get(position).getScheduleTime());
            // A scheduled time that formats as 10:00 PM, or contains "2200", is replaced by the
            // will-call label. Dispatchers always get that label. Other users get it too, unless
            // the job is ready, in which case the full ready-since time is shown without the pick
            // time prefix.
            if (dateIs.contains("2200") || dateIs.contains("10:00 PM") || dateIs.contains("10:00 pm") || dateIs.contains("10:00 Pm")) {
                if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    dateIs = fragment.getContext().getString(R.string.pick_time) + ": " + fragment.getContext().getString(R.string.will_call);
                } else {
                    if (data.get(position).isReadyForPickup()) {
                        dateIs = DateUtils.standardFormat(data.get(position).getReadySince());
                    } else {
                        dateIs = fragment.getContext().getString(R.string.pick_time) + ": " + fragment.getContext().getString(R.string.will_call);
                    }
                }
            }
            holder.pickDate.setText(dateIs);
            holder.pick_date_start.setText(dateIs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden first so a recycled row never keeps the previous job's marker.
        holder.wavMark.setVisibility(View.GONE);

        String companyName = "";
        // There is no break, so if several entries match the code, the title of the last one wins.
        // The code comparison ignores case.
        if (companyNameList != null && companyNameList.size() > 0) {
            for (int i = 0; i < companyNameList.size(); i++) {
                if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue())) {
                    companyName = companyNameList.get(i).getTitle();
                }
            }
        }
            // Non-urgent jobs get requirement markers, a leg distance, appointment times and the
            // drop-off address. Urgent jobs, in the else branch below, show the client's contact
            // number with a call icon instead.
            if (!data.get(position).isUrgentTrip()) {

            if (data.get(position).getTripRequirement() != null && data.get(position).getTripRequirement().length() > 0) {
                // The checks run in order and the first match wins: exact wheelchair codes
                // (ignoring case), then any requirement containing "Stretcher", then "SUV" only
                // for two specific company titles. The contains checks are case-sensitive.
                if (data.get(position).getTripRequirement().equalsIgnoreCase("W") || data.get(position).getTripRequirement().equalsIgnoreCase("WAV") || data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.wheel_chair_water_mark);
                } else if (data.get(position).getTripRequirement().contains("Stretcher")) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.bls_water_mark);
                } else if (data.get(position).getTripRequirement().contains("SUV") && (companyName.equals("Logisticare") || companyName.equals("Modivcare"))) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
                } else {
                    holder.wavMark.setVisibility(View.GONE);
                }
                if (data.get(position).getMilage() > 0) {
                      String.format("%.2f", data.get(position).getMilage());
                      fragment.getContext().getString(R.string.mi);
                } else {
                  fragment.getContext().getString(R.string.mil_n_a);
                }
            } else {
                if (data.get(position).getMilage() > 0) {
                    String.format("%.2f", data.get(position).getMilage());
                    fragment.getContext().getString(R.string.mi);
                } else {
                    fragment.getContext().getString(R.string.mil_n_a);
                }
            }

            String miles;
            // In shared pick-up mode each leg runs from the previous drop-off to this drop-off,
            // and the first row uses its own pick-up to drop-off. Otherwise each leg runs from the
            // previous pick-up to this pick-up, and the first row starts from the last known
            // location. Values print with two decimals followed by the mi label, so 1.234 shows as
            // "1.23".
            if (isSamePickups) {
                if (position == 0) {
                    miles = String.format("%.2f", Utils.calculateDistanceInMiles(data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude(), data.get(position).getJobDestinationLatitude(), data.get(position).getJobDestinationLongitude())) + " " + fragment.getContext().getString(R.string.mi);
                } else {
                    miles = String.format("%.2f", Utils.calculateDistanceInMiles(data.get(position - 1).getJobDestinationLatitude(), data.get(position - 1).getJobDestinationLongitude(), data.get(position).getJobDestinationLatitude(), data.get(position).getJobDestinationLongitude())) + " " + fragment.getContext().getString(R.string.mi);
                }
            } else {
                if (position == 0) {
                    miles = String.format("%.2f", Utils.calculateDistanceInMiles(LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLatitude(), LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLongitude(), data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude())) + " " + fragment.getContext().getString(R.string.mi);
                } else {
                    double distance = Utils.calculateDistanceInMiles(data.get(position - 1).getJobOriginLatitude(), data.get(position - 1).getJobOriginLongitude(), data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
                    System.out.println("==1==>>" + data.get(position - 1).getJobOriginLatitude());
                    System.out.println("==2==>>" + data.get(position - 1).getJobOriginLongitude());
                    System.out.println("==3==>>" + data.get(position).getJobOriginLatitude());
                    System.out.println("==4==>>" + data.get(position).getJobOriginLongitude());
                    miles = String.format("%.2f", distance) + " " + fragment.getContext().getString(R.string.mi);
                }
            }
           holder.distance.setText(miles);
            // A failure parsing the appointment time leaves both appointment texts empty for this
            // row.
            holder.appointmentDate.setText("");
            holder.drop_time_end.setText("");
            try{
                holder.appointmentDate.setText(fragment.getContext().getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime()));
                holder.drop_time_end.setText(fragment.getContext().getString(R.string.do_time) + " " +DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime()));            }catch (Exception e){
                e.printStackTrace();
            }

            // The drop-off icon and the zero top margin undo the call icon and 16-pixel margin
            // that an urgent job may have left on a recycled row.
            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.drop_off);
            setMargins(holder.l1_2, 0, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getJobDestinationAddress());
            // Clears any start drawable that an urgent job set on this holder.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.call);
            int margin = 16;
            // Margins set through layout params are in pixels, so this is 16 px, not 16 dp.
            setMargins(holder.l1_2, 0, margin, 0, 0);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getPriorityClient().getContactNumber());
        }
        if (driverRole.equalsIgnoreCase("dispatcher")) {
            holder.swipeLayout.setSwipeEnabled(true);
        } else {
            holder.swipeLayout.setSwipeEnabled(false);
        }
        holder.swipeLayout.setSwipeEnabled(false);
        // Without forced acceptance, offered jobs get accept and reject labels, and all other jobs
        // get start and cancel. With forced acceptance, every row gets start and cancel, and the
        // status reads "Accepted" whatever the job's status. The button labels are overwritten
        // again near the end of this method.
        if (!forcedAcceptTrips) {
            if (data.get(position).getJobStatus().equalsIgnoreCase("offered")) {
                holder.acceptBtn.setText(fragment.getContext().getString(R.string.accept));
                holder.rejectBtn.setText(fragment.getContext().getString(R.string.reject));
            } else {
                holder.acceptBtn.setText(fragment.getContext().getString(R.string.start));
                holder.rejectBtn.setText(fragment.getContext().getString(R.string.cancel));
            }
        } else {
            holder.acceptBtn.setText(fragment.getContext().getString(R.string.start));
            holder.rejectBtn.setText(fragment.getContext().getString(R.string.cancel));
            holder.tripStatus.setText(Utils.everyFirstLetterOfWordCap("accepted"));
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // takes effect. The position passed is the one captured at this bind, and the view id
        // tells accept from reject.
        holder.acceptBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(position, view.getId());
            }
        });
        holder.rejectBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(position, view.getId());
            }
        });
        // Shows the fetched drive time when one is present, and otherwise a prompt to fetch it.
        if (data.get(position).getDriveTime() != null && !data.get(position).getDriveTime().isEmpty()) {
            holder.driverTimeTV.setText(data.get(position).getDriveTime());
        } else {
            holder.driverTimeTV.setText(R.string.fetch_drive_time);
        }
        // While fragment.progressIndex equals this position, the row shows the spinner with an
        // empty label.
        if (fragment.progressIndex == position) {
            holder.fetchTimeProgress.setVisibility(View.VISIBLE);
            holder.driverTimeTV.setText("");
        } else {
            holder.fetchTimeProgress.setVisibility(View.GONE);
        }
        // Passes this job's id and the bound position to the fragment's ETA request.
        holder.fetchDriverTime.setOnClickListener(view -> {
            fragment.emitTripETA(data.get(position).getId(), position);
        });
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
        // Each swipe button sends the opposite of the job's current flag; for example, a job not
        // yet ready sends "READY" with true. The swipe layout then closes, whether or not a
        // listener is set.
        holder.readyBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSwipeButtonsClick(position, "READY", !data.get(position).isReadyForPickup());
            }
            holder.swipeLayout.animateReset();
        });

        holder.confirmBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSwipeButtonsClick(position, "CONFIRMED", !data.get(position).isConfirmed());
            }
            holder.swipeLayout.animateReset();
        });

        holder.vipBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSwipeButtonsClick(position, "VIP", !data.get(position).isVIP());
            }
            holder.swipeLayout.animateReset();
        });
        // Replaces any swipe listener left from an earlier bind with one whose callbacks do
        // nothing.
        holder.swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {
            }

            @Override
            public void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight) {
            }

            @Override
            public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
            }

            @Override
            public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
            }
        });
        // Hands the current listener to the holder, which stores it.
        holder.setListener(listener);

        // Priority jobs, and jobs with no matched title, show the dispatch order label unless the
        // job is corporate. One company title splits into three labels, chosen by the driver's
        // company id and then by whether the job has a file type. Any other title is shown as it
        // is.
        if((data.get(position).getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(companyName)) && !data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.companyName.setText(R.string.dispatch_order);
        }else if (companyName.equals("American Logistics") && me != null && me.getDriverCompany() != null && "6192ac833550ee320f1195af".equals(me.getDriverCompany().getId())) {
            holder.companyName.setText("NEMT Prime");
        }else if(companyName.equals("American Logistics") && data.get(position).getFileType() != null && !data.get(position).getFileType().isEmpty()){
            holder.companyName.setText("ALC Marketplace");
        }else if(companyName.equals("American Logistics")){
            holder.companyName.setText("ALC Bolt");
        }else {
            holder.companyName.setText(companyName);
        }

        // These are reset to visible before the position switch below, which hides some of them in
        // shared pick-up mode.
        holder.putime_icon.setVisibility(View.VISIBLE);
        holder.trip_id.setVisibility(View.GONE);
        holder.pikcupTimeLayout.setVisibility(View.VISIBLE);
        holder.timebg.setVisibility(View.VISIBLE);
        holder.distance.setVisibility(View.VISIBLE);

        // First, middle and last rows are treated alike here. In shared pick-up mode the row shows
        // the l1_2 block and hides l1 and the pick-up time views; otherwise it shows l1 and hides
        // l1_2. A single-item list takes only the first branch.
        if(position==0){
            if(isSamePickups) {
                holder.line.setVisibility(View.INVISIBLE);
                holder.l1_2.setVisibility(View.VISIBLE);
                holder.l1.setVisibility(View.GONE);
                holder.pikcupTimeLayout.setVisibility(View.GONE);
                holder.timebg.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.GONE);
                holder.l1_2.setVisibility(View.GONE);
                holder.l1.setVisibility(View.VISIBLE);
            }

        }else if(position > 0 && position < data.size()-1){
            if(isSamePickups) {
                holder.line.setVisibility(View.INVISIBLE);
                holder.l1_2.setVisibility(View.VISIBLE);
                holder.l1.setVisibility(View.GONE);
                holder.pikcupTimeLayout.setVisibility(View.GONE);
                holder.timebg.setVisibility(View.GONE);
            }else {
                holder.line.setVisibility(View.GONE);
                holder.l1_2.setVisibility(View.GONE);
                holder.l1.setVisibility(View.VISIBLE);
            }
        }else if(position == data.size()-1){
            if(isSamePickups) {
                holder.line.setVisibility(View.INVISIBLE);
                holder.l1_2.setVisibility(View.VISIBLE);
                holder.l1.setVisibility(View.GONE);
                holder.pikcupTimeLayout.setVisibility(View.GONE);
                holder.timebg.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.GONE);
                holder.l1_2.setVisibility(View.GONE);
                holder.l1.setVisibility(View.VISIBLE);
            }

        }

        holder.pickupMainfrom.setText(data.get(position).getJobOriginAddress());
        holder.mainDropoff.setText(data.get(position).getJobDestinationAddress());

        // The shared pick-up header appears only above the first row, and only while no trip is
        // active.
        if(isSamePickups && position == 0) {
            if(hasActiveTrips)
                holder.samePickupView.setVisibility(View.GONE);
            else
                holder.samePickupView.setVisibility(View.VISIBLE);
        } else {
            holder.samePickupView.setVisibility(View.GONE);
        }

        // The closing drop-off block appears only under the last row, and only when pick-ups are
        // not shared.
        if(!isSamePickups && position == data.size()-1) {
            holder.sameDropoffView.setVisibility(View.VISIBLE);
        } else {
            holder.sameDropoffView.setVisibility(View.GONE);
        }

        // This runs after all the earlier choices. These views end up hidden, and the action
        // buttons read call and cancel on every row, whatever the job status or the
        // forced-acceptance flag set above.
        holder.companyName.setVisibility(View.GONE);
        holder.appointmentDate.setVisibility(View.GONE);
        holder.tripStatus.setVisibility(View.GONE);
        holder.readyBtn.setVisibility(View.GONE);
        holder.confirmBtn.setVisibility(View.GONE);
        holder.vipBtn.setVisibility(View.GONE);
        holder.acceptBtn.setVisibility(View.VISIBLE);
        holder.acceptBtn.setText(fragment.getContext().getString(R.string.call));
        holder.rejectBtn.setText(fragment.getContext().getString(R.string.cancel));

        // The upper connector is hidden only on the first row in normal mode with no active trip.
        // The lower connector is hidden only on the last row in shared mode.
        if(position ==0 && !isSamePickups) {
            if(hasActiveTrips)
                holder.line1.setVisibility(View.VISIBLE);
            else
                holder.line1.setVisibility(View.INVISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
        }

        if(position == data.size()-1 && isSamePickups) {
            holder.line2.setVisibility(View.INVISIBLE);
        } else {
            holder.line2.setVisibility(View.VISIBLE);
        }

        // Targets the drop-off in shared pick-up mode and the pick-up otherwise, matching the
        // point used for leg distances in each mode.
        holder.navigation.setOnClickListener(view -> {
            if(isSamePickups) {
                fragment.showNavigationSelectionDialog(data.get(position).getJobDestinationLatitude(), data.get(position).getJobDestinationLongitude());
            } else {
                fragment.showNavigationSelectionDialog(data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
            }
        });

        holder.navigateToPickup.setOnClickListener(view -> {
            fragment.showNavigationSelectionDialog(data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
        });

        holder.navigateToDes.setOnClickListener(view -> {
            fragment.showNavigationSelectionDialog(data.get(position).getJobDestinationLatitude(), data.get(position).getJobDestinationLongitude());
        });

    }

    /**
     * Takes effect only when the view's layout params support margins; otherwise the call does
     * nothing. requestLayout makes the new margins apply on the next layout pass.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns the job at index from the current list, so an out-of-range index throws as List.get
     * does.
     */
    public AssignListItems.AssignsJob getItem(int index) {
        return data.get(index);
    }

    /**
     * Parses the ISO time first, so if parsing throws, no view here changes and the caller's catch
     * leaves the labels it cleared empty. A ready job shows the time elapsed since then on a green
     * background. Otherwise a future time shows the time remaining on the primary background, and
     * a past time shows how late it is on red. For example, a job that is not ready, scheduled 20
     * minutes ago, gets the late-by label with that difference on red.
     */
    private void handleDate(boolean readyForPickup, TextView tv, RelativeTimeTextView timestamp, String readySince, LinearLayout timebg) throws Exception {
        DateTime dateTime = DateUtils.parseIso(readySince);
        if (readyForPickup) {
            String readableDate = DateUtils.printDifferenceWithUnits(new Date(dateTime.getMillis()), new Date());
            // An empty or null difference text is shown as one second.
            if (readableDate == null || readableDate.isEmpty()) {
                readableDate = "1" + " " + fragment.getContext().getString(R.string.sec);
            }
            timestamp.setText(readableDate);
            timestamp.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.white));
            tv.setText(fragment.getContext().getString(R.string.waiting_since));
            tv.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.white));
            timebg.setBackgroundResource(R.drawable.rounded_green);
        } else {
            if (dateTime.isAfterNow()) {
                String readableDate = DateUtils.printDifferenceWithUnits(new Date(), new Date(dateTime.getMillis()));
                timestamp.setText(readableDate);
                timestamp.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.white));
                tv.setText(fragment.getContext().getString(R.string.due_in_1));
                tv.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.white));
                timebg.setBackgroundResource(R.drawable.round_primary);
            } else {
                String readableDate = DateUtils.printDifferenceWithUnits(new Date(dateTime.getMillis()), new Date());
                timestamp.setText(readableDate);
                timestamp.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.white));
                tv.setText(fragment.getContext().getString(R.string.late_by));
                tv.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.white));
                timebg.setBackgroundResource(R.drawable.round_red);
            }
        }
    }

    /**
     * A variant that writes the label and the difference into the single timestamp view on two
     * lines. The text is green for ready jobs, the normal text color for future times and red for
     * past times. Parse failures propagate to the caller.
     */
    private void handleDate(boolean readyForPickup, RelativeTimeTextView timestamp, String readySince) throws Exception {
        DateTime dateTime = DateUtils.parseIso(readySince);
        if (readyForPickup) {
            String readableDate = DateUtils.printDifference(new Date(dateTime.getMillis()), new Date());
            timestamp.setText("Waiting Since\n" + readableDate);
            timestamp.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.green_text));
        } else {
            if (dateTime.isAfterNow()) {
                String readableDate = DateUtils.printDifference(new Date(dateTime.getMillis()), new Date());
                readableDate = "<b>" + readableDate + "</b> ";
                timestamp.setText("Due In\n" + Html.fromHtml(readableDate));
                timestamp.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.text_color));
            } else {
                String readableDate = DateUtils.printDifference(new Date(dateTime.getMillis()), new Date());
                readableDate = "<b>" + readableDate + "</b> ";
                timestamp.setText("Late by\n" + Html.fromHtml(readableDate));
                timestamp.setTextColor(ActivityCompat.getColor(timestamp.getContext(), R.color.red));
            }
        }
    }

    /**
     * Treats a time as expired when it cannot be parsed or is not after now. For example, a time
     * one minute ago, or an unparseable string, both give true.
     */
    private boolean isExpire(String itemDate) {
        DateTime dateTime = null;
        try {
            dateTime = DateUtils.parseIso(itemDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateTime == null) {
            return true;
        } else
            return !dateTime.isAfterNow();
    }

    /**
     * Stores the given list by reference and rebinds all rows, so later changes the caller makes
     * to that list appear on the next bind.
     */
    public void setFilter(List<AssignListItems.AssignsJob> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh any rows; the change shows only once the rows are rebound, for example
     * after notifyDataSetChanged.
     */
    public void setSamePickups(boolean samePickups) {
        isSamePickups = samePickups;
    }

    public boolean isSamePickups() {
        return isSamePickups;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setEmpty(View emptyView) {
        this.empty = emptyView;
    }

    /**
     * Affects later clicks at once, because the click handlers read this field when they fire.
     */
    public void setListener(OnAssignJobClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row actions. onClick receives the clicked view's id, and onSwipeButtonsClick
     * receives a status name ("READY", "CONFIRMED" or "VIP") and the value to set.
     */
    public interface OnAssignJobClickListener {
        void onClick(int pos, int resId);

        void onSwipeLeft(int pos);

        void onSwipeRight(int pos);

        void onSwipeButtonsClick(int pos, String status, boolean check);
    }

    /**
     * Holds references to one row's views. The fields are filled by ButterKnife's binding, and
     * text sizes are set once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
       
        @BindView(R.id.pickupMainfrom)
        TextView pickupMainfrom;
        @BindView(R.id.mainDropoff)
        TextView mainDropoff;
        @BindView(R.id.samePickupView)
        LinearLayout samePickupView;
        @BindView(R.id.sameDropoffView)
        LinearLayout sameDropoffView;
        @BindView(R.id.vip_trip_text)
        FontTextView vip_trip_text;
        @BindView(R.id.member_confirmed_text)
        FontTextView member_confirmed_text;
        @BindView(R.id.trip_id)
        LinearLayout trip_id;
        @BindView(R.id.pick_date_start)
        TextView pick_date_start;
        @BindView(R.id.drop_time_end)
        TextView drop_time_end;

        @BindView(R.id.header)
        TextView name;
        @BindView(R.id.is_corporate)
        ImageView is_corporate;
        @BindView(R.id.main_header)
        RelativeLayout mainHeader;
        @BindView(R.id.status)
        TextView tripID;
        @BindView(R.id.pick_from)
        FontTextView pickFrom;
        @BindView(R.id.pick_date)
        FontTextView pickDate;
        @BindView(R.id.appointment_date)
        FontTextView appointmentDate;
        @BindView(R.id.drop_to)
        FontTextView dropTo;
        @BindView(R.id.drop_date)
        FontTextView dropDate;
        @BindView(R.id.adones_text)
        TextView adones_text;
        @BindView(R.id.status_old)
        FontTextView status_old;
        @BindView(R.id.timestamp)
        RelativeTimeTextView timeStamp;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.alc_trip_type)
        TextView alc_trip_type;
        @BindView(R.id.l1)
        LinearLayout l1;
        @BindView(R.id.l2)
        LinearLayout l1_2;
        @BindView(R.id.pikcupTimeLayout)
        LinearLayout pikcupTimeLayout;
        @BindView(R.id.putime_icon)
        ImageView putime_icon;
        @BindView(R.id.circle_to)
        ImageView circle_to;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.main_card)
        CardView mainCard;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.wav_mark)
        ImageView wavMark;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.fetch_driver_time)
        LinearLayout fetchDriverTime;
        @BindView(R.id.driver_time_tv)
        TextView driverTimeTV;
        @BindView(R.id.fetch_time_progress)
        ProgressBar fetchTimeProgress;
        @BindView(R.id.vip)
        ImageView vipMark;
        @BindView(R.id.confirmed_mark)
        ImageView confirmedMark;
        @BindView(R.id.ready_btn)
        CardView readyBtn;
        @BindView(R.id.confirm_btn)
        CardView confirmBtn;
        @BindView(R.id.vip_btn)
        CardView vipBtn;
        @BindView(R.id.dead_miles)
        TextView deadMiles;
        @BindView(R.id.accept)
        FontButton acceptBtn;
        @BindView(R.id.reject)
        FontButton rejectBtn;
        @BindView(R.id.timebg)
        LinearLayout timebg;
        @BindView(R.id.tripStatus)
        TextView tripStatus;
        @BindView(R.id.mark_read_text)
        FontTextView mark_read_text;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.dot)
        View dot;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.navigateToPickup)
        ImageView navigateToPickup;
        @BindView(R.id.navigateToDes)
        ImageView navigateToDes;
        @BindView(R.id.navigation)
        ImageView navigation;

        private OnAssignJobClickListener listener;

        public ViewHolder(View view) {
            super(view);
            // Binding must come first, because the fields are null until it fills them and the
            // size calls below would throw.
            ButterKnife.bind(this, view);
           // set the font size
            vip_trip_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            member_confirmed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            mark_read_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            rejectBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            acceptBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            appointmentDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            driverTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dropDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dropTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripID.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMiles.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            status_old.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            adones_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            // These four views use the caption size, while the views above use the body size.
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            alc_trip_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            timeStamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());

        }

        public void setListener(OnAssignJobClickListener listener) {
            this.listener = listener;
        }
    }
}
