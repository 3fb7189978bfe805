/*
 * Shows a list of offered trip jobs as swipeable cards, laying out each row from the job's data,
 * the signed-in user's profile and state kept on the owning fragment. onCreateViewHolder inflates
 * the row layout, and the ViewHolder binds its views through ButterKnife, applies the user's font
 * sizes and forwards clicks on the card and the accept and reject buttons to
 * OnAssignJobClickListener. onBindViewHolder resets and recomputes every visibility, icon and text
 * for the row, because holders are recycled. It also reads the fragment's progressIndex and reads
 * and writes its isOfferedDividerShown flag together with each job's futureTrip flag. setListener
 * has to be called before clicks reach anyone, since the adapter hands the listener to each holder
 * at bind time. setFilter replaces the whole list and triggers a full redraw.
 */
package driver.cab.com.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.ui.fragments.AssignJobListFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class OfferJobAdapter extends RecyclerView.Adapter<OfferJobAdapter.ViewHolder> {
    /**
     * The jobs being shown, indexed by adapter position. setFilter replaces this reference as a
     * whole.
     */
    private List<AssignListItems.AssignsJob> data;
    /**
     * Null until setListener runs, so every click handler checks it before calling.
     */
    private OnAssignJobClickListener listener;
    /**
     * Optional view that getItemCount shows when the list is empty and hides otherwise.
     */
    private View empty;
    private AssignJobListFragment fragment;
    /**
     * The role passed to the constructor, turned into an empty string when null so the
     * equalsIgnoreCase check in onBindViewHolder cannot throw. Only this value decides whether
     * swiping is enabled.
     */
    private String driverRole;
    /**
     * Profile loaded once at construction. It may be null, so every use checks it first.
     */
    private User me;
    private boolean isDividerShown = false;
    /**
     * Read when the field is initialised, and used to turn a job's company type into a display
     * title.
     */
    private List<CompaniesNameList> companyNameList = MyApplication.getCompanyNameList();
    private LinearLayout.LayoutParams params;

    /**
     * The fragment must already have a context, because the profile is loaded from it here.
     * Resource strings are also read through the fragment later, during binding.
     */
    public OfferJobAdapter(AssignJobListFragment fragment, List<AssignListItems.AssignsJob> data, String driverRole) {
        this.fragment = fragment;
        this.data = data;
        if (driverRole == null) {
            this.driverRole = "";
        } else {
            this.driverRole = driverRole;
        }
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        me = UserData.getProfileInfo(fragment.getContext());
        isDividerShown = false;
    }

    @Override
    public OfferJobAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so layout params resolve, but with attachToRoot false because
        // RecyclerView attaches the view itself.
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.co_pay_list_item_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OfferJobAdapter.ViewHolder holder, int position) {
        // Hidden by default. The icon appears only for a dispatcher profile on a job with a
        // non-empty farmout value. It is the farmed-in icon when that value equals the user's
        // company id and the farmed-out icon otherwise.
        holder.farmedOut.setVisibility(View.GONE);
        if (data.get(position).getFarmout() != null && !data.get(position).getFarmout().isEmpty()) {
            if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                holder.farmedOut.setVisibility(View.VISIBLE);
                if (me.getDriverCompany() != null && data.get(position).getFarmout().equals(me.getDriverCompany().getId())) {
                    holder.farmedOut.setImageResource(R.drawable.farmed_in);
                } else {
                    holder.farmedOut.setImageResource(R.drawable.ic_farmed_out);
                }
            }
        }
        // Reset to INVISIBLE rather than GONE, so the stamp's space stays reserved. For a
        // "cooperate" job, a bank status of "requested" or "paid" picks one of two stamps, and any
        // other status leaves the stamp hidden.
        holder.privatePayStamp.setVisibility(View.INVISIBLE);
        if (data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.is_corporate.setVisibility(View.VISIBLE);
            if (data.get(position).getBankStatus() != null) {
                if (data.get(position).getBankStatus().equalsIgnoreCase("requested")) {
                    holder.privatePayStamp.setVisibility(View.VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp);
                } else if (data.get(position).getBankStatus().equalsIgnoreCase("paid")) {
                    holder.privatePayStamp.setVisibility(View.VISIBLE);
                    holder.privatePayStamp.setImageResource(R.drawable.private_pay_stamp_confirmed);
                }
            }
        } else {
            holder.is_corporate.setVisibility(View.GONE);
        }
        // The internal code and the client's display name are joined with no separator, for
        // example "A1" and "Jane" give "A1Jane".
        holder.name.setText(data.get(position).getInternalCode() + data.get(position).getPriorityClient().getDisplayName());
        holder.tripID.setText(data.get(position).getTripId());
        {
            // If formatting the schedule time throws, the pickup date is shown empty and the rest
            // of the row still binds.
            try {
                String origin = data.get(position).getJobOriginAddress();
                holder.pickFrom.setText(origin);

                String date = DateUtils.standardFormat(data.get(position).getScheduleTime());
                // A formatted schedule time containing "2200" or a 10:00 PM spelling is shown
                // differently. A dispatcher profile always sees the will_call text. Other users
                // see the ready-since time if the job is ready for pickup, and will_call
                // otherwise.
                if (date.contains("2200") || date.contains("10:00 PM") || date.contains("10:00 pm") || date.contains("10:00 Pm")) {
                    if (me != null && me.getProfileRole() != null && me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                        date = fragment.getContext().getResources().getString(R.string.will_call);
                    } else {
                        if (data.get(position).isReadyForPickup()) {
                            date = DateUtils.standardFormat(data.get(position).getReadySince());
                        } else {
                            date = fragment.getContext().getResources().getString(R.string.will_call);
                        }
                    }
                }
                holder.pickDate.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
                holder.pickDate.setText("");
            }
        }

        if (data.get(position).getNoOfEscorts() > 0) {
            holder.hasEscorts.setVisibility(View.VISIBLE);
            holder.escortsTV.setText(fragment.getContext().getResources().getString(R.string.escorts) + " " + data.get(position).getNoOfEscorts());
        } else {
            holder.hasEscorts.setVisibility(View.GONE);
        }

        // Defaults for a recycled holder: no watermark and the drive-time control visible. The
        // urgent branch below hides that control again.
        holder.wavMark.setVisibility(View.GONE);
        holder.fetchDriverTime.setVisibility(View.VISIBLE);

        // Linear scan of the company list. If several entries match, the last one wins, and the
        // title stays empty when none match. That empty title later selects the dispatch_order
        // label.
        String companyTitle = "";
        for (int i = 0; i < companyNameList.size(); i++) {
            if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue())) {
                companyTitle = companyNameList.get(i).getTitle();
            }
        }

        // Non-urgent trips show the distance, route and appointment details. Urgent trips hide
        // them and show the client's phone number in the drop-off slot instead.
        if (!data.get(position).isUrgentTrip()) {
            holder.layoutDistance.setVisibility(View.VISIBLE);
            holder.layoutRouteDetails.setVisibility(View.VISIBLE);

            String text;
            if (data.get(position).getTripRequirement() != null && data.get(position).getTripRequirement().length() > 0) {

                // The wheelchair watermark needs an exact, case-insensitive match on W, WAV or
                // Wheelchair. Stretcher and SUV are case-sensitive substring checks, and the SUV
                // watermark is only shown for two specific company titles.
                if (data.get(position).getTripRequirement().equalsIgnoreCase("W") || data.get(position).getTripRequirement().equalsIgnoreCase("WAV") || data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.wheel_chair_water_mark);
                } else if (data.get(position).getTripRequirement().contains("Stretcher")) {
                    holder.wavMark.setVisibility(View.VISIBLE);
                    holder.wavMark.setImageResource(R.drawable.bls_water_mark);
                } else if (data.get(position).getTripRequirement().contains("SUV")) {
                    if (companyTitle.equals("Logisticare") || companyTitle.equals("Modivcare")) {
                        holder.wavMark.setVisibility(View.VISIBLE);
                        holder.wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
                    } else {
                        holder.wavMark.setVisibility(View.GONE);
                    }

                } else {
                    holder.wavMark.setVisibility(View.GONE);
                }
                // For example, requirement "WAV" with mileage 3.456 becomes "WAV, 3.46" followed
                // by the mi string. With zero or negative mileage the text is the requirement
                // followed by the mil_n_a string.
                if (data.get(position).getMilage() > 0) {
                    text = data.get(position).getTripRequirement() + ", " + String.format("%.2f", data.get(position).getMilage())
                            + " " + fragment.getResources().getString(R.string.mi);
                } else {
                    text = data.get(position).getTripRequirement() + ", " + fragment.getResources().getString(R.string.mil_n_a);
                }
            } else {
                if (data.get(position).getMilage() > 0) {
                    text = String.format("%.2f", data.get(position).getMilage()) + " "
                            + fragment.getResources().getString(R.string.mi);
                } else {
                    text = fragment.getResources().getString(R.string.mil_n_a);
                }
            }


            holder.distance.setText(text);
            // If parsing or formatting the appointment time throws, the appointment line is left
            // empty.
            try {

                String date = fragment.getResources().getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime());
                holder.appointmentDate.setText(date);

            } catch (Exception e) {
                e.printStackTrace();
                holder.appointmentDate.setText("");
            }
            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.drop_off);
            // setMargins passes these numbers straight to MarginLayoutParams, so they are pixels.
            // This branch uses no top margin, while the urgent branch uses 16.
            setMargins(holder.layoutDrop, 16, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getJobDestinationAddress());
            // Clears the chronometer icon that the urgent branch may have left on this recycled
            // holder.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            // The drive-time fetch control is hidden for urgent trips, because the drop-off line
            // shows a phone number rather than a destination.
            holder.fetchDriverTime.setVisibility(View.GONE);
            holder.layoutDistance.setVisibility(View.GONE);
            holder.layoutRouteDetails.setVisibility(View.GONE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.circle_to.setImageResource(R.drawable.call);
            setMargins(holder.layoutDrop, 16, 16, 0, 0);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chronometer, 0, 0, 0);
            holder.dropTo.setText(data.get(position).getPriorityClient().getContactNumber());

        }

        // Header colour: green when the job is ready for pickup. Otherwise red when isExpire
        // reports the schedule time as past or unparseable, and white in all other cases.
        if (data.get(position).isReadyForPickup()) {
            holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green_ready));
        } else {
            if (isExpire(data.get(position).getScheduleTime())) {
                holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red_expire));
            } else {
                holder.mainHeader.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            }
        }
        if (driverRole.equalsIgnoreCase("dispatcher")) {
            holder.swipeLayout.setSwipeEnabled(true);
        } else {
            holder.swipeLayout.setSwipeEnabled(false);
        }
        if (data.get(position).getDriveTime() != null && !data.get(position).getDriveTime().isEmpty()) {
            holder.driverTimeTV.setText(data.get(position).getDriveTime());
        } else {
            holder.driverTimeTV.setText(R.string.fetch_drive_time);
        }
        // progressIndex is the row whose drive-time request the fragment is waiting on. That row
        // shows a spinner, and its text is blanked over whatever was set just above.
        if (fragment.progressIndex == position) {
            holder.fetchTimeProgress.setVisibility(View.VISIBLE);
            holder.driverTimeTV.setText("");
        } else {
            holder.fetchTimeProgress.setVisibility(View.GONE);
        }

        // Passes the job id and the position captured at bind time to the fragment's ETA request.
        holder.fetchDriverTime.setOnClickListener(v -> fragment.emitTripETA(data.get(position).getId(), position));

        // Dead miles are shown only when the user's company enables them. Row 0 measures from the
        // device's last known location to the pickup point, and every later row measures from the
        // previous job's drop-off. The minutes estimate is the distance times two, truncated. For
        // example 3.7 mi gives "3.70" and 7 min.
        if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isShowDeadMiles()) {
            if (position == 0) {
                holder.deadMiles.setVisibility(View.VISIBLE);
                double dist = Utils.calculateDistanceInMiles(LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLatitude(),
                        LocationUtils.getLastKnownLocation(holder.itemView.getContext()).getLongitude(),
                        data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
                holder.deadMiles.setText(fragment.getResources().getString(R.string.dead_mi) + ": " + String.format("%.2f", dist) + " "
                        + fragment.getResources().getString(R.string.mi_est_time) + " " + (int) (dist * 2) + " "
                        + fragment.getResources().getString(R.string.min_smal));
            } else {
                holder.deadMiles.setVisibility(View.VISIBLE);
                double dist = Utils.calculateDistanceInMiles(data.get(position - 1).getJobDestinationLatitude(), data.get(position - 1).getJobDestinationLongitude(),
                        data.get(position).getJobOriginLatitude(), data.get(position).getJobOriginLongitude());
                holder.deadMiles.setText(fragment.getResources().getString(R.string.dead_mi) + ": " + String.format("%.2f", dist) + " "
                        + fragment.getResources().getString(R.string.mi_est_time) + " " + (int) (dist * 2) + " "
                        + fragment.getResources().getString(R.string.min_smal));
            }

        } else {
            holder.deadMiles.setVisibility(View.GONE);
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

        // Each swipe action sends its tag together with the opposite of the job's current flag, so
        // a job that is already ready sends false. It then slides the swipe layout back closed.
        // The listener may be null, but the reset still happens.
        holder.readyBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.onSwipeButtonsClick(position, "READY", !data.get(position).isReadyForPickup());
            holder.swipeLayout.animateReset();
        });

        holder.confirmBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.onSwipeButtonsClick(position, "CONFIRMED", !data.get(position).isConfirmed());
            holder.swipeLayout.animateReset();
        });


        holder.vipBtn.setOnClickListener(v -> {
            if (listener != null)
                listener.onSwipeButtonsClick(position, "VIP", !data.get(position).isVIP());
            holder.swipeLayout.animateReset();
        });

        // All four callbacks do nothing, so swiping only reveals the action cards and reports
        // nothing to the listener.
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

        // Handing the listener over on every bind means a listener set after the holder was
        // created still reaches its click handlers.
        holder.setListener(listener);

        // INVISIBLE rather than GONE keeps the notes indicator's space, so rows with and without
        // notes line up.
        if (data.get(position).getCombineNotes() != null && data.get(position).getCombineNotes().length() > 0) {
            holder.hasNotes.setVisibility(View.VISIBLE);
        } else {
            holder.hasNotes.setVisibility(View.INVISIBLE);
        }


        // Priority jobs, and jobs with no matching title, get the dispatch_order label unless the
        // job type is cooperate. One particular title can show three alternative labels: one when
        // the user's company id equals a fixed id, one when the job's file type is non-empty, and
        // one otherwise.
        if ((data.get(position).getJobType().equalsIgnoreCase("priority") || TextUtils.isEmpty(companyTitle))
                && !data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
            holder.companyName.setText(R.string.dispatch_order);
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
        //Setting Divider on List
        System.out.println("===isOfferedDividerShown=>>>" + isDividerShown);
        // The divider flag lives on the fragment, so it persists across binds. The first bound row
        // whose schedule is at least one day ahead gets the divider and is marked futureTrip.
        // After that, only rows already marked show it, whatever their date. Which row that is
        // depends on bind order.
        holder.dividerBar.setVisibility(View.GONE);
        if (!fragment.isOfferedDividerShown) {
            Date currentDate = new DateTime().toDate();
            Date tripDate = DateUtils.convertStringDateTimeToDateTime(data.get(position).getScheduleTime()).toDate();
            long diff = DateUtils.daysBetween(currentDate, tripDate);
            if (diff > 0) {
                holder.dividerBar.setVisibility(View.VISIBLE);
                fragment.isOfferedDividerShown = true;
                data.get(position).setFutureTrip(true);
            } else {
                holder.dividerBar.setVisibility(View.GONE);
            }
        } else {
            if (data.get(position).isFutureTrip()) {
                holder.dividerBar.setVisibility(View.VISIBLE);
            } else {
                holder.dividerBar.setVisibility(View.GONE);
            }
        }
        // This runs last, so for group trips it overrides the visibilities set above. Otherwise
        // route details stay hidden for urgent trips, as set in the urgent branch.
        if (data.get(position).getGroupTrips() != null && data.get(position).getGroupTrips().size() > 0) {
            holder.tripID.setVisibility(View.GONE);
            holder.hasNotes.setVisibility(View.INVISIBLE);
            holder.layoutRouteDetails.setVisibility(View.GONE);
            holder.companyName.setVisibility(View.GONE);
        } else {
            holder.layoutRouteDetails.setVisibility(data.get(position).isUrgentTrip() ? View.GONE : View.VISIBLE);
            holder.tripID.setVisibility(View.VISIBLE);
            holder.companyName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the ISO date, then fills a label and a relative time. A ready job shows the time
     * since that date in green with waiting_since. A future date shows the time remaining with
     * due_in_1. A past date shows the time since in red with late_by. The earlier date is always
     * passed to printDifference first.
     */
    private void handleDate(boolean isReadyForPickup, TextView lableStatus, RelativeTimeTextView timeDiff, String isoDate) throws Exception {
        DateTime dateTime = DateUtils.parseIso(isoDate);
        if (isReadyForPickup) {

            timeDiff.setText(DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()));
            timeDiff.setTextColor(ActivityCompat.getColor(timeDiff.getContext(), R.color.green_text));
            lableStatus.setText(fragment.getResources().getString(R.string.waiting_since));
            lableStatus.setTextColor(ActivityCompat.getColor(timeDiff.getContext(), R.color.green_text));
        } else {
            if (dateTime.isAfterNow()) {

                timeDiff.setText(DateUtils.printDifference(new Date(), new Date(dateTime.getMillis())));
                timeDiff.setTextColor(ActivityCompat.getColor(timeDiff.getContext(), R.color.text_color));
                lableStatus.setText(fragment.getResources().getString(R.string.due_in_1));
                lableStatus.setTextColor(ActivityCompat.getColor(timeDiff.getContext(), R.color.text_color));


            } else {

                timeDiff.setText(DateUtils.printDifference(new Date(dateTime.getMillis()), new Date()));
                timeDiff.setTextColor(ActivityCompat.getColor(timeDiff.getContext(), R.color.red));
                lableStatus.setText(fragment.getResources().getString(R.string.late_by));
                lableStatus.setTextColor(ActivityCompat.getColor(timeDiff.getContext(), R.color.red));


            }
        }
    }

    /**
     * Does nothing when the view's layout params do not support margins. When it does apply them,
     * requestLayout makes the new margins take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        if (empty != null) {
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        return data.size();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Direct index into the current list, so an out-of-range position throws.
     */
    public AssignListItems.AssignsJob getItem(int position) {
        return data.get(position);
    }

    public void setListener(OnAssignJobClickListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the caller's list itself, so later changes to that list show up here after the next
     * notify. The ArrayList built first is replaced straight away.
     */
    public void setFilter(List<AssignListItems.AssignsJob> listDaraa) {
        data = new ArrayList<>();
        data = listDaraa;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled by the generated binding class. The constructor wires the
     * card, accept and reject clicks and applies font sizes, and the adapter supplies the listener
     * on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        TextView name;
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
        @BindView(R.id.accept)
        Button accept;
        @BindView(R.id.reject)
        Button reject;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.l2)
        LinearLayout layoutDrop;
        @BindView(R.id.l3)
        LinearLayout layoutDistance;
        @BindView(R.id.l4)
        LinearLayout layoutRouteDetails;
        @BindView(R.id.circle_to)
        ImageView circle_to;
        @BindView(R.id.has_notes)
        LinearLayout hasNotes;
        @BindView(R.id.fetch_driver_time)
        LinearLayout fetchDriverTime;
        @BindView(R.id.driver_time_tv)
        TextView driverTimeTV;
        @BindView(R.id.fetch_time_progress)
        ProgressBar fetchTimeProgress;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.main_card)
        CardView mainCard;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.timestamp)
        RelativeTimeTextView timeStamp;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.wav_mark)
        ImageView wavMark;
        @BindView(R.id.farmed_out)
        ImageView farmedOut;

        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.has_escorts)
        LinearLayout hasEscorts;
        @BindView(R.id.escorts_tv)
        TextView escortsTV;
        @BindView(R.id.main_header)
        RelativeLayout mainHeader;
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
        @BindView(R.id.is_corporate)
        ImageView is_corporate;
        @BindView(R.id.privatePayStamp)
        ImageView privatePayStamp;

        @BindView(R.id.notes_tv)
        FontTextView notesText;
        @BindView(R.id.dividerBar)
        TextView dividerBar;

        /**
         * Set on each bind. The click handlers check it for null, because a click can arrive
         * before the first bind.
         */
        private OnAssignJobClickListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time through getAdapterPosition, not captured. The
            // view id tells the listener whether the card, accept or reject was tapped.
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition(), v.getId());
                }
            });
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition(), v.getId());
                }
            });
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(getAdapterPosition(), v.getId());
                }
            });

            // Sizes are given in sp from Utils. Every text view gets the body size except tv1,
            // which gets the caption size.
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripID.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pickDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            appointmentDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dropTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dropDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            driverTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            escortsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMiles.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dividerBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            accept.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            reject.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            notesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }

        public void setListener(OnAssignJobClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * onSwipeButtonsClick receives one of the tags "READY", "CONFIRMED" or "VIP" together with the
     * state the job should change to.
     */
    public interface OnAssignJobClickListener {
        void onClick(int position, int id);

        void onSwipeLeft(int position);

        void onSwipeRight(int position);

        void onSwipeButtonsClick(int position, String buttonId, boolean isChecked);
    }

    /**
     * A parse failure is caught and leaves the value null, which counts as expired. So an
     * unparseable or missing time, or one at or before now, returns true. Only a time strictly in
     * the future returns false.
     */
    private boolean isExpire(String scheduleTime) {
        DateTime dateTimeScheduleTime = null;
        try {
            dateTimeScheduleTime = DateUtils.parseIso(scheduleTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTimeScheduleTime == null || !dateTimeScheduleTime.isAfterNow();
    }

}
