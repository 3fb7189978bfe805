/*
 * Binds a list of TripInfo records to cards for active trips. Each card shows the client, the trip
 * or track id, the pickup and drop addresses, the scheduled and appointment times, the status, a
 * company label, a requirement watermark and several badges. The constructor reads the company
 * lookup list and the driver profile once. onBindViewHolder uses the lookup list to turn a trip's
 * company type into a title, and uses the profile to choose label text and to decide whether dead
 * miles are shown. The dead-miles line reads the next trip in the list, so the order of the list
 * changes what a row shows. Subclasses receive taps through onClickListener, and setEmpty
 * registers a view that getItemCount toggles.
 */
package driver.cab.com.adapter;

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
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.List;

/**
 * A ActiveTripsAdapter that can display a {@link TripInfo}.
 */
public abstract class ActiveTripsAdapter extends RecyclerView.Adapter<ActiveTripsAdapter.ViewHolder> {

    /**
     * The adapter keeps a reference to the caller's list and reads it at bind time.
     */
    private final List<TripInfo> data;
    private View empty;
    /**
     * Each entry's getValue is matched against a trip's company type, and that entry's getTitle
     * becomes the company name used for labels and for the SUV watermark rule.
     */
    List<CompaniesNameList> companyNameList;
    /**
     * Read once in the constructor and reused by every bind. It may be null, and each use checks
     * for that first.
     */
    private User me;

    public ActiveTripsAdapter(List<TripInfo> data) {
        this.data = data;
        companyNameList = MyApplication.getCompanyNameList();
        me = UserData.getProfileInfo(MyApplication.getApplication().getApplicationContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.active_trip_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (data != null) {

            // A job type of "cooperate", compared without case, shows the corporate icon.
            // getJobType must not return null here.
            if (data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
                holder.isCorporate.setVisibility(View.VISIBLE);
            } else {
                holder.isCorporate.setVisibility(View.GONE);
            }

            // The name stays empty when no entry matches. The loop does not break, so if several
            // entries match, the last one wins.
            String companyName = "";
            /* company name */
            for (int i = 0; i < companyNameList.size(); i++) {
                if (data.get(position).getCompanyType().equalsIgnoreCase(companyNameList.get(i).getValue())) {
                    companyName = companyNameList.get(i).getTitle();
                }
            }
            // Reset first because holders are recycled, so a watermark from an earlier trip does
            // not carry over when no rule below applies.
            holder.wavMark.setVisibility(View.GONE);

            //for WAV
            if (data.get(position).getTripRequirement() != null) {
                // The checks run in order. "W", "WAV" or "Wheelchair" must match exactly (ignoring
                // case). After that, "Stretcher" and "SUV" are case-sensitive substrings. For
                // example, "Stretcher - BLS" gets the BLS mark.
                if (data.get(position).getTripRequirement().length() > 0) {
                    //if it is Wheelchair - a water mark will be enabled
                    if (data.get(position).getTripRequirement().equalsIgnoreCase("W") ||
                            data.get(position).getTripRequirement().equalsIgnoreCase("WAV") ||
                            data.get(position).getTripRequirement().equalsIgnoreCase("Wheelchair")) {

                        holder.wavMark.setVisibility(View.VISIBLE);
                        holder.wavMark.setImageResource(R.drawable.wheel_chair_water_mark);

                    } else if (data.get(position).getTripRequirement().contains("Stretcher")) {
                        //("BLS")
                        holder.wavMark.setVisibility(View.VISIBLE);
                        holder.wavMark.setImageResource(R.drawable.bls_water_mark);

                    } else if (data.get(position).getTripRequirement().contains("SUV")) {
                        // An SUV trip gets the black-and-white wheelchair mark only when the
                        // matched company title is one of these two. This is why the company
                        // lookup loop must run before this block.
                        if (companyName.equals("Logisticare") || companyName.equals("Modivcare")) {
                            holder.wavMark.setVisibility(View.VISIBLE);
                            holder.wavMark.setImageResource(R.drawable.bw_wheel_chair_water_mark);
                        } else {
                            holder.wavMark.setVisibility(View.GONE);
                        }

                    } else {
                        holder.wavMark.setVisibility(View.GONE);
                    }
                }
            }

            // The n_a string is shown when either the priority client or its display name is
            // missing.
            if (data.get(position).getPriorityClientBean() != null && data.get(position).getPriorityClientBean().getDisplayName() != null) {
                holder.name.setText(data.get(position).getPriorityClientBean().getDisplayName());
            } else {
                holder.name.setText(holder.itemView.getContext().getString(R.string.n_a));
            }

            // The trip id is shown when it is non-empty; otherwise the track id is shown.
            if (data.get(position).getTripId() != null && data.get(position).getTripId().length() > 0) {
                holder.tripID.setText(data.get(position).getTripId());
            } else {
                holder.tripID.setText(data.get(position).getTrackId());
            }


            holder.pick_from.setText(data.get(position).getJobOriginAddress());
            holder.drop_to.setText(data.get(position).getJobDestinationAddress());


            // Both time lines share one try block. A throw from either formatting call skips the
            // rest of the block, and the exception is only printed.
            try {
                if (data.get(position).getScheduleTime() != null) {
                    holder.time.setText(DateUtils.standardFormat(data.get(position).getScheduleTime()));
                } else {
                    // When there is no scheduled time, the dis_cal string is shown in place of a
                    // formatted time.
                    holder.time.setText(holder.itemView.getContext().getString(R.string.dis_cal));
                }
                holder.apptTime.setText(holder.itemView.getContext().getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(data.get(position).getAppointmentTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // checkJobStatus also recolours the status view. The text it returns is then
            // capitalised word by word.
            holder.status.setText(Utils.everyFirstLetterOfWordCap(checkJobStatus(data.get(position).getJobStatus(), holder.itemView.getContext(), holder.status)));
            // The listener keeps the position from bind time. It checks that the list is non-empty
            // before passing that trip to the subclass.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null && data.size() > 0) {
                        onClickListener(data.get(position));
                    }
                }
            });


            // && binds tighter than ||, so this reads as (not priority and a company matched) or
            // corporate. A corporate trip with no matched company therefore gets an empty label.
            if (!data.get(position).getJobType().equalsIgnoreCase("priority") && !TextUtils.isEmpty(companyName) ||
                    data.get(position).getJobType().equalsIgnoreCase("cooperate")) {
                // This company title gets one of three labels. A fixed label is used when the
                // driver's own company id equals this constant, a second label when the trip has a
                // non-empty file type, and a third label otherwise.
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
                // Priority trips, and trips whose company did not match, show the dispatch_order
                // string unless they are corporate.
                holder.companyName.setText(R.string.dispatch_order);
            }

            if (data.get(position).isConfirmed()) {
                holder.confirmedMark.setVisibility(View.VISIBLE);
            } else {
                holder.confirmedMark.setVisibility(View.GONE);
            }


            if (data.get(position).isVIP()) {
                holder.vip.setVisibility(View.VISIBLE);
            } else {
                holder.vip.setVisibility(View.GONE);
            }


            // For example, requirement "WAV" with ALC requirement "Ramp" gives "WAV - Ramp". The
            // ALC part is dropped when the main requirement is null or empty.
            String sleepingText = "";
            if (data.get(position).getTripRequirement() != null) {
                if (data.get(position).getTripRequirement().length() > 0) {
                    sleepingText = data.get(position).getTripRequirement();

                    if (data.get(position).getAlcTripRequirement() != null) {
                        if (data.get(position).getAlcTripRequirement().length() > 0) {
                            sleepingText = data.get(position).getTripRequirement() + " - " + data.get(position).getAlcTripRequirement();
                        }
                    }
                }
            }
            holder.carType.setText(sleepingText);

            // Shown only when the driver's company enables it and a next row exists, so the last
            // row never shows it. The distance runs from this trip's destination to the next
            // trip's origin.
            if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isShowDeadMiles() && position < data.size() - 1) {
                holder.deadMiles.setVisibility(View.VISIBLE);
                double distance = Utils.calculateDistanceInMiles(data.get(position).getJobDestinationLatitude(), data.get(position).getJobDestinationLongitude(),
                        data.get(position + 1).getJobOriginLatitude(), data.get(position + 1).getJobOriginLongitude());
                //Est. Time
                double timeEst = (2 * distance);
                // The time estimate is 2 minutes per mile, truncated. For example, 3.456 mi shows
                // as "3.46" with 6 mins (6.912 cast to int).
                String stringBuilder = holder.itemView.getContext().getString(R.string.dead_miles) + ": " + String.format("%.2f", distance) + " " + holder.itemView.getContext().getString(R.string.mi_est_time) + " " + (int) timeEst + " " + holder.itemView.getContext().getString(R.string.mins_2);
                holder.deadMiles.setText(stringBuilder);
            } else {
                holder.deadMiles.setVisibility(View.GONE);
            }

            // A group trip hides the appointment and cab layouts, the trip id and the company
            // label, and its group watermark replaces the requirement watermark set above. The
            // else branch restores visibility for recycled holders.
            if (data.get(position).getGroupTrips() != null && data.get(position).getGroupTrips().size() > 0) {
                holder.apt_layout.setVisibility(View.GONE);
                holder.cab_layout.setVisibility(View.GONE);
                holder.tripID.setVisibility(View.GONE);
                holder.companyName.setVisibility(View.GONE);

                holder.wavMark.setVisibility(View.VISIBLE);
                holder.wavMark.setImageResource(R.drawable.group_of_peoples);
            } else {
                holder.tripID.setVisibility(View.VISIBLE);
                holder.apt_layout.setVisibility(View.VISIBLE);
                holder.cab_layout.setVisibility(View.VISIBLE);
                holder.companyName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A status of "finished" (any case) is replaced by the sync_job_short text in red. Any other
     * status keeps its own text in the primary colour. jobStatus must not be null.
     */
    private String checkJobStatus(String jobStatus, Context context, TextView status) {
        String string = jobStatus;
        if (jobStatus.equalsIgnoreCase("finished")) {
            status.setTextColor(context.getResources().getColor(R.color.red));
            string = context.getString(R.string.sync_job_short);
        } else {
            status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        return string;
    }

    @Override
    public int getItemCount() {
        // Each call also updates the empty view's visibility. data must be non-null here, because
        // there is no null check as in onBindViewHolder.
        if (empty != null)
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        return data.size();
    }

    /**
     * Receives the trip of the row that was tapped.
     */
    public abstract void onClickListener(TripInfo data);

    public void setEmpty(View empty) {
        this.empty = empty;
    }

    /**
     * Looks up the row's views once per holder. All ten text views get the body font size only
     * here, so a font-size change reaches only holders created afterwards.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public TextView name;
        public TextView tripID;
        public TextView pick_from;
        public TextView drop_to;
        public TextView time;
        public TextView apptTime;
        public TextView status;
        public TextView companyName;
        public TextView deadMiles;
        public TextView carType;
        public ImageView isCorporate;
        public ImageView wavMark;
        public ImageView confirmedMark, vip;

        public LinearLayout mainHeader, apt_layout, cab_layout;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            name = view.findViewById(R.id.name);
            tripID = view.findViewById(R.id.trip_id);
            pick_from = view.findViewById(R.id.pick_from);
            drop_to = view.findViewById(R.id.drop_to);
            time = view.findViewById(R.id.time);
            apptTime = view.findViewById(R.id.appt_time);
            status = view.findViewById(R.id.status);
            companyName = view.findViewById(R.id.company_name);
            deadMiles = view.findViewById(R.id.dead_miles);
            carType = view.findViewById(R.id.carType);
            isCorporate = view.findViewById(R.id.is_corporate);
            wavMark = view.findViewById(R.id.wav_mark);
            confirmedMark = view.findViewById(R.id.confirmed_mark);
            vip = view.findViewById(R.id.vip);
            mainHeader = view.findViewById(R.id.main_header);
            apt_layout = view.findViewById(R.id.apt_layout);
            cab_layout = view.findViewById(R.id.cab_layout);

            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            deadMiles.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripID.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            companyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            pick_from.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            drop_to.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            apptTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            carType.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }

    }
}
