/*
 * Renders each in-progress trip as a RecyclerView card and wires the card's buttons, swipe slider
 * and pop-up menu. Text, colours and visibility come from the trip's job status string ("onway",
 * "arrived", "wait", "informed", "started", "charged", "completed") and from flags on TripInfo.
 * Taps either change the trip's status locally and save its JSON to SQLite, or hand off to
 * WayPointsFragment for dialogs, server calls and activity launches. A per-trip offline flag
 * decides which of the two happens. It is read from the database at bind time and set by any click
 * made while Utils.isOnline reports false. All listeners created in one bind share single-element
 * arrays that hold this per-card state.
 */
package driver.cab.com.waypoints;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.event.TakeSnapshotForFWAS;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.ui.autopic.Camera2View;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public abstract class InProgressTripsListAdapter extends RecyclerView.Adapter<InProgressTripsListAdapter.ViewHolder> {
    /**
     * Subclasses must implement this callback, which receives a trip. It is the only abstract
     * member, so the adapter can only be created as a subclass.
     */
    public abstract void onClickListener(TripInfo job);

    /**
     * Host fragment. It supplies the Context for resources, Toasts and database calls, and it owns
     * the dialogs, alarms and network actions the card triggers. Many click paths write its
     * selectedTrip and jobId fields before calling it, so the fragment knows which trip a later
     * dialog or activity result belongs to.
     */
    private WayPointsFragment wayPointsFragment;
    private View empty;
    /**
     * Trips shown, one card per element. It may be null, in which case getItemCount returns 0 and
     * onBindViewHolder binds nothing.
     */
    private List<TripInfo> data;
    /**
     * Driver profile loaded in the constructor. The "arrived" click path reloads it before each
     * timing check, so that check sees current company settings rather than those from
     * construction time.
     */
    private User me;

    private void setupOfflineOnline(String jobId) {

        SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
        SQLiteDatabaseHandler.getTripFromDB(wayPointsFragment.requireContext(), jobId);
    }

    /**
     * Tells the navigation button whether to route to the destination rather than the origin. The
     * result is true for "informed", "wait", "started" and "charged", in any letter case. This is
     * a wider set than the card's address text uses: for a "wait" trip the card shows the origin
     * address, but navigation goes to the destination coordinates.
     */
    private boolean hasDestinationAddress(String status) {
        return status.equalsIgnoreCase("informed") || status.equalsIgnoreCase("wait") || status.equalsIgnoreCase("started") || status.equalsIgnoreCase("charged");
    }

    /**
     * Company setting copied from the profile once, at construction. It decides whether the
     * take-signature cancel button is hidden for signature-only started trips. It stays false when
     * there is no profile or no company.
     */
    private boolean skipSignature = false;

    /**
     * Keeps the list by reference and reads the profile from the application context, so the
     * constructor does not depend on the fragment being attached.
     */
    public InProgressTripsListAdapter(WayPointsFragment wayPointsFragment, List<TripInfo> mData) {
        this.wayPointsFragment = wayPointsFragment;
        this.data = mData;
        me = UserData.getProfileInfo(MyApplication.getApplication().getApplicationContext());
        if (me != null && me.getDriverCompany() != null) {
            skipSignature = me.getDriverCompany().isSkipSignature();
        } else {
            skipSignature = false;
        }

    }

    /**
     * Swaps in a new list, which may be null, and asks RecyclerView to rebind every visible card.
     * The adapter keeps the caller's list itself, so later changes the caller makes to it show up
     * on the next bind.
     */
    public void setData(List<TripInfo> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Inflates a card layout for each new holder. attachToRoot is false because RecyclerView
     * attaches the view itself. One layout serves every status; the differences come only from
     * onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_active_tirp_card, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called for fresh and for recycled holders alike. For that reason, almost every view whose
     * text, background or visibility depends on the trip is set explicitly on each path, so
     * nothing carries over from the trip the holder showed before. Listeners are created anew on
     * every bind. They capture this bind's jobInfo and the pos passed in, and fragment calls such
     * as getEtaEtd and showDropTripDialog receive that pos.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // Single-element arrays let anonymous listeners change state that a captured local could
        // not change, because captured locals must be effectively final. isActiveJob holds the
        // trip's offline flag. It starts from the database value and is set to true by any click
        // made while offline. Every listener from this bind sees the change, until the next bind
        // creates fresh arrays.
        final boolean[] isActiveJob = {false};
        final boolean[] isFromOnClick = {false};
        final boolean[] isTakeImageBeforeStart = {false};

        // If the list or the entry at pos is null, binding is skipped entirely.
        if (data != null) {
            final TripInfo jobInfo = data.get(pos);

            if (jobInfo != null) {


                // The handler is obtained before the lookup, as it is before every database call
                // in this adapter. If the trip has no stored row, tripDbObj is null and the
                // offline flag stays false, so the card behaves as online.
                SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                TripObject tripDbObj = SQLiteDatabaseHandler.getTripFromDB(wayPointsFragment.requireContext(), jobInfo.getId());
                if (tripDbObj != null) {
                    isActiveJob[0] = Utils.getOffline(tripDbObj.isOffline());
                }

                // The trip requirement text is always shown. The extra requirement badge appears
                // only when that string is non-null and non-empty, and it is hidden otherwise so a
                // recycled card does not keep an old badge.
                holder.trip_type.setText(jobInfo.getTripRequirement());
                if(jobInfo.getAlcTripRequirement() !=null && !jobInfo.getAlcTripRequirement().isEmpty()){

                    holder.alc_trip_type.setVisibility(View.VISIBLE);
                    holder.alc_trip_type.setText(jobInfo.getAlcTripRequirement());
                }else{
                    holder.alc_trip_type.setVisibility(View.GONE);

                }
                // Status label with each word capitalised by Utils. getJobStatus is dereferenced
                // here and in many places below without a null check, so every trip reaching the
                // adapter must carry a status.
                holder.tripStatus.setText(Utils.everyFirstLetterOfWordCap(jobInfo.getJobStatus()));
                // The countdown timer is shown only while the driver is on the way. Any exception
                // thrown by handleDate, such as an unparsable schedule time, is printed and the
                // timer is hidden rather than left with stale text.
                if (jobInfo.getJobStatus().equalsIgnoreCase("onway")) {
                    holder.timerTv.setVisibility(View.VISIBLE);
                    try {

                        handleDate(holder, jobInfo.isReadyForPickup(), jobInfo.getScheduleTime(), jobInfo.getReadySince());
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timerTv.setVisibility(View.GONE);
                    }
                } else {
                    holder.timerTv.setVisibility(View.GONE);
                }

                if (jobInfo.isVIP()) {
                    holder.vip_badge.setVisibility(View.VISIBLE);
                } else {
                    holder.vip_badge.setVisibility(View.GONE);
                }
                // Shows the client display name from the priority client bean, or the n_a string
                // when there is no bean. A bean with a null display name passes null to setText.
                if (jobInfo.getPriorityClientBean() != null) {
                    String clientName = jobInfo.getPriorityClientBean().getDisplayName();

                    holder.name.setText(clientName);
                } else {
                    holder.name.setText(wayPointsFragment.getContext().getString(R.string.n_a));
                }

                // Before pickup the card shows the origin address. Once the trip is "started" or
                // "charged", it shows the destination.
                if (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                    holder.address.setText(jobInfo.getJobDestinationAddress());


                } else {
                    holder.address.setText(jobInfo.getJobOriginAddress());
                }

                // State for the tap-to-peek address: the running reset timer and the address that
                // belongs on the card for the current status. Both live only as long as this
                // bind's listener.
                final CountDownTimer[] addressTimer = {null};
                final String[] currentAddress = {""};
                // A tap shows the other address for three seconds and then restores the status
                // address. Trace for an "onway" trip: the first tap sets currentAddress to the
                // origin and shows the destination, and since no timer is running it starts one
                // that restores the origin after 3000 ms. A second tap inside that window shows
                // the destination again, then finds the timer, cancels it and immediately writes
                // the origin back. The second tap therefore ends the peek early.
                holder.address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                            currentAddress[0] = jobInfo.getJobDestinationAddress();
                        } else {
                            currentAddress[0] = jobInfo.getJobOriginAddress();
                        }

                        if (currentAddress[0].equalsIgnoreCase(jobInfo.getJobOriginAddress())) {
                            holder.address.setText(jobInfo.getJobDestinationAddress());
                        } else {
                            holder.address.setText(jobInfo.getJobOriginAddress());
                        }
                        if (addressTimer[0] != null) {
                            addressTimer[0].cancel();
                            holder.address.setText(currentAddress[0]);
                            addressTimer[0] = null;
                        } else {
                            final String finalCurrentAddress = currentAddress[0];
                            // 3000 ms total with 1000 ms ticks. onTick does nothing, and only
                            // onFinish matters. The timer nulls its own slot so the next tap
                            // starts a fresh peek instead of cancelling.
                            addressTimer[0] = new CountDownTimer(3000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    //reset text
                                    holder.address.setText(finalCurrentAddress);
                                    addressTimer[0] = null;
                                }
                            }.start();
                        }

                    }
                });
                // Priority jobs show a fixed dispatch_call label. Only other job types get the
                // pickup and appointment label, and only they get the click listener below that
                // switches between the two.
                if (jobInfo.getJobType().equalsIgnoreCase("priority")) {
                    holder.cab.setText(R.string.dispatch_call);
                } else {
                    // Started or charged trips first show the appointment time; earlier statuses
                    // show the pickup time. An empty or null time gives the matching "n/a" string.
                    // Any exception from DateUtils.standardFormat is caught and shows that same
                    // n/a string.
                    if (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                        try {
                            if (jobInfo.getAppointmentTime() != null && jobInfo.getAppointmentTime().length() > 0) {
                                holder.cab.setText(wayPointsFragment.getContext().getString(R.string.appt_) + " " + DateUtils.standardFormat(jobInfo.getAppointmentTime()));
                            } else {
                                holder.cab.setText(wayPointsFragment.getContext().getString(R.string.appt_na));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.cab.setText(wayPointsFragment.getContext().getString(R.string.appt_na));
                        }
                    } else {
                        try {
                            if (jobInfo.getScheduleTime() != null && jobInfo.getScheduleTime().length() > 0) {
                                holder.cab.setText(wayPointsFragment.getContext().getString(R.string.pup) + ": " + DateUtils.standardFormat(jobInfo.getScheduleTime()));
                            } else {
                                holder.cab.setText(wayPointsFragment.getContext().getString(R.string.pup_na));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.cab.setText(wayPointsFragment.getContext().getString(R.string.pup_na));
                        }
                    }

                    // Switches the label by checking which resource string the current text
                    // contains. Text containing pup becomes the appointment label, and text
                    // containing appt_ becomes the pickup label. Both are substring checks on the
                    // displayed text, so changing those resource strings changes which branch
                    // fires. The same fallbacks and exception handling as above apply.
                    holder.cab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (holder.cab.getText().toString().contains(wayPointsFragment.getContext().getString(R.string.pup))) {
                                try {
                                    if (jobInfo.getAppointmentTime() != null && jobInfo.getAppointmentTime().length() > 0) {
                                        holder.cab.setText(wayPointsFragment.getContext().getString(R.string.appt_) + " " + DateUtils.standardFormat(jobInfo.getAppointmentTime()));
                                    } else {
                                        holder.cab.setText(wayPointsFragment.getContext().getString(R.string.appt_na));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    holder.cab.setText(wayPointsFragment.getContext().getString(R.string.appt_na));
                                }
                            } else if (holder.cab.getText().toString().contains(wayPointsFragment.getContext().getString(R.string.appt_))) {
                                try {
                                    if (jobInfo.getScheduleTime() != null && jobInfo.getScheduleTime().length() > 0) {
                                        holder.cab.setText(wayPointsFragment.getContext().getString(R.string.pup) + ": " + DateUtils.standardFormat(jobInfo.getScheduleTime()));
                                    } else {
                                        holder.cab.setText(wayPointsFragment.getContext().getString(R.string.pup_na));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    holder.cab.setText(wayPointsFragment.getContext().getString(R.string.pup_na));
                                }
                            }
                        }
                    });

                }

                if (jobInfo.isUpFront() || (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("completed") || jobInfo.getJobStatus().equalsIgnoreCase("finished") || jobInfo.getJobStatus().equalsIgnoreCase("charged"))) {
                    holder.notes_layout.setVisibility(View.GONE);
                } else {
                    holder.notes_layout.setVisibility(View.GONE);
                }


                // The tolls, wait time and stops panel is offered only while the trip is
                // "started". The completed block at the end of the bind hides it again for
                // completed trips.
                if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                    holder.add_toll_layout.setVisibility(View.VISIBLE);
                } else {
                    holder.add_toll_layout.setVisibility(View.GONE);
                }

                // Upfront trips show a "$" label with the job fee rounded by Utils. Such trips
                // must have a non-null fare detail bean, because it is read without a check.
                if (jobInfo.isUpFront()) {
                    holder.upfornt_lable_layout.setVisibility(View.VISIBLE);
                    holder.upfornt_lable.setText("$" + Utils.roundTwoDigits(jobInfo.getJobFareDetailBean().getJobFee()));
                } else {
                    holder.upfornt_lable_layout.setVisibility(View.GONE);
                }

                // The three member-related layouts start hidden on every bind, so only statuses
                // that are waiting at pickup can show them.
                holder.informLayout.setVisibility(View.GONE);
                holder.informMemberLayout.setVisibility(View.GONE);
                holder.memberLoadingLayout.setVisibility(View.GONE);
                // Trace for "arrived", "wait" or "informed". If memberNotVisible is false, the
                // inform layout and the member-not-visible row are shown. If memberLoading is
                // false, the inform layout and the loading row are shown. If memberLoading is
                // true, the loading row is hidden and the last check also hides the whole inform
                // layout, whatever memberNotVisible says. With both flags false, all three layouts
                // are visible.
                if (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("wait") || jobInfo.getJobStatus().equalsIgnoreCase("informed")) {
                    if (!jobInfo.isMemberNotVisible()) {
                        holder.informLayout.setVisibility(View.VISIBLE);
                        holder.informMemberLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.informMemberLayout.setVisibility(View.GONE);
                    }

                    if (!jobInfo.isMemberLoading()) {
                        holder.informLayout.setVisibility(View.VISIBLE);
                        holder.memberLoadingLayout.setVisibility(View.VISIBLE);

                    } else {
                        holder.memberLoadingLayout.setVisibility(View.GONE);
                    }

                    if (jobInfo.isMemberLoading()) {
                        holder.informLayout.setVisibility(View.GONE);
                    }
                }


                // The ETA/ETD chip is hidden by default. "onway" shows it with the ETA prompt, and
                // "started" or "charged" shows it with the ETD prompt. Any non-empty stored
                // etaEtdText, for example from an earlier fetch, replaces the prompt.
                holder.eta_view.setVisibility(View.GONE);

                if (jobInfo.getJobStatus().equalsIgnoreCase("onway")) {
                    holder.eta_view.setVisibility(View.VISIBLE);
                    holder.eta_tv.setText(R.string.fetch_eta1);
                }
                if (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                    holder.eta_view.setVisibility(View.VISIBLE);
                    holder.eta_tv.setText(R.string.fetch_etd);
                }

                if (jobInfo.getEtaEtdText() != null && !jobInfo.getEtaEtdText().isEmpty()) {
                    holder.eta_tv.setText(jobInfo.getEtaEtdText());
                }

                // This first decision is always replaced by the check that follows. That check
                // makes the up_fornt icon visible only when the trip is "started", is not
                // signature-only, and is not flagged offline.
                if (jobInfo.isTakeSignaturesOnly()) {
                    holder.up_fornt.setVisibility(View.INVISIBLE);
                } else if (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                    holder.up_fornt.setVisibility(View.VISIBLE);
                } else {
                    holder.up_fornt.setVisibility(View.INVISIBLE);
                }
                if (!jobInfo.isTakeSignaturesOnly() && !isActiveJob[0] && jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                    holder.up_fornt.setVisibility(View.VISIBLE);
                } else {
                    holder.up_fornt.setVisibility(View.INVISIBLE);
                }
                // If Utils.isOnline reports false, the trip is marked offline in the database, the
                // shared flag is set, and every card is rebound. With the flag set, the driver
                // gets the unable_to_complete_transaction Toast. Only when the flag is clear and
                // the socket reports connected does it open the dynamic fare result screen, with
                // the trip's current extras.
                holder.up_fornt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                            SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                            SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                            isActiveJob[0] = true;
                            isFromOnClick[0] = true;
                            notifyDataSetChanged();
                        }
                        if (isActiveJob[0] || (jobInfo != null && WebIO.getInstance().connected())) {

                            if (!isActiveJob[0]) {
                                // Extras come from the additional-info bean, which must be
                                // non-null. getStopDetails must return an ArrayList or null,
                                // because it is cast to ArrayList for the activity helper. The
                                // false argument is passed through unchanged.
                                double tollFee = jobInfo.getAdditionalInfoJobBean().getJobTollFee();
                                double waitTimeFee = jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime();
                                int stopsFee = jobInfo.getAdditionalInfoJobBean().getStops();
                                String escortName = jobInfo.getAdditionalInfoJobBean().getName();
                                String escortRelation = jobInfo.getAdditionalInfoJobBean().getRelation();
                                String escortSignatureLink = jobInfo.getAdditionalInfoJobBean().getEscortSignatureBase64();
                                ArrayList<TargetLocation> stopLocations = (ArrayList<TargetLocation>) jobInfo.getAdditionalInfoJobBean().getStopDetails();
                                ActivityUtils.startUpDynamicFareResult(wayPointsFragment, jobInfo.getJobType(), tollFee, waitTimeFee, stopsFee, false, jobInfo.getId(), escortName, escortRelation, escortSignatureLink, stopLocations);
                            } else {
                                Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                });


                // The panel background starts as round_primary and turns rounded_green if any of
                // wait time, toll or stops is non-zero. Each zero field shows an add icon with
                // empty text. For example, with toll 4.5, wait 0 and stops 2, the panel is green,
                // toll shows "$ " plus the rounded fee, wait shows the icon, and stops shows "2".
                // getDrawable on Resources is called with the activity, so the fragment must be
                // attached.
                holder.add_toll_layout.setBackgroundResource(R.drawable.round_primary);
                if (jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime() != 0) {
                    holder.add_toll_layout.setBackgroundResource(R.drawable.rounded_green);
                    holder.wait_time.setText(String.valueOf(jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime()) + " " + wayPointsFragment.getContext().getString(R.string.mins_2));
                    holder.wait_time.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.wait_time.setText("");
                    holder.wait_time.setCompoundDrawablesWithIntrinsicBounds(wayPointsFragment.requireActivity().getResources().getDrawable(R.drawable.add_icon_3x), null, null, null);
                }
                if (jobInfo.getAdditionalInfoJobBean().getJobTollFee() != 0) {
                    holder.add_toll_layout.setBackgroundResource(R.drawable.rounded_green);
                    holder.toll.setText("$ " + Utils.roundTwoDigits(jobInfo.getAdditionalInfoJobBean().getJobTollFee()));
                    holder.toll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.toll.setText("");
                    holder.toll.setCompoundDrawablesWithIntrinsicBounds(wayPointsFragment.requireActivity().getResources().getDrawable(R.drawable.add_icon_3x), null, null, null);

                }
                if (jobInfo.getAdditionalInfoJobBean().getStops() != 0) {
                    holder.add_toll_layout.setBackgroundResource(R.drawable.rounded_green);
                    holder.add_stops.setText(String.valueOf(jobInfo.getAdditionalInfoJobBean().getStops()));
                    holder.add_stops.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.add_stops.setText("");
                    holder.add_stops.setCompoundDrawablesWithIntrinsicBounds(wayPointsFragment.requireActivity().getResources().getDrawable(R.drawable.add_icon_3x), null, null, null);
                }
                // A tap asks the fragment for a fresh estimate. Started or charged trips send the
                // destination coordinates with true; every other status sends the origin
                // coordinates with false. pos tells the fragment which card to update.
                holder.eta_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                            wayPointsFragment.getEtaEtd(jobInfo, pos, jobInfo.getJobDestinationLatitude(), jobInfo.getJobDestinationLongitude(), true);
                        } else {
                            wayPointsFragment.getEtaEtd(jobInfo, pos, jobInfo.getJobOriginLatitude(), jobInfo.getJobOriginLongitude(), false);
                        }
                    }
                });

                // The swipe slider replaces the status button only for "arrived", "wait" and
                // "informed". Its progress is reset to 0 and its label to full opacity, because a
                // recycled holder may still show a slider dragged for another trip.
                holder.swipe_btn_new.setVisibility(View.GONE);
                holder.job_status_btn.setVisibility(View.VISIBLE);

                if (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("wait") || jobInfo.getJobStatus().equalsIgnoreCase("informed")) {
                    holder.swipe_btn_new.setVisibility(View.VISIBLE);
                    holder.slideProgress.setVisibility(View.GONE);
                    holder.seekBar.setProgress(0);
                    holder.stsTV.setAlpha(1.0f);

                    holder.job_status_btn.setVisibility(View.GONE);
                }
                // Slider that starts the trip. While dragging, the label fades linearly, so
                // progress 30 gives alpha (100 − 30) / 100 = 0.7 and progress 100 gives 0.
                // Releasing anywhere short of getMax snaps the slider back to 0. Only a release at
                // the maximum runs the start logic.
                holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        holder.stsTV.setAlpha((float) ((100 - Double.valueOf(progress)) / 100));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (seekBar.getProgress() == seekBar.getMax()) {

                            User user = UserData.getUser(wayPointsFragment.requireContext());
                            // Posts a "started" snapshot event, and may start the camera overlay
                            // service first. This requires an internet connection, a user whose
                            // company has the camera enabled, and "started" being in
                            // MyApplication.statusesForSnapshot.
                            if (Utils.isInternetAvailable(wayPointsFragment.requireContext()) && user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera() && MyApplication.statusesForSnapshot.contains("started")&&jobInfo!=null) {
                                // The overlay service is started only if it is not already running
                                // and every one of these holds: overlay permission, CAMERA and
                                // RECORD_AUDIO permissions, a profile with an id and a
                                // camera-enabled company, and the show_camera_overlay preference,
                                // which defaults to true.
                                if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class) && Settings.canDrawOverlays(wayPointsFragment.requireContext()) && ActivityCompat.checkSelfPermission(wayPointsFragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(wayPointsFragment.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && UserData.getProfileInfo(wayPointsFragment.requireContext()) != null && UserData.getProfileInfo(wayPointsFragment.requireContext()).getId() != null && UserData.getProfileInfo(wayPointsFragment.requireContext()).getDriverCompany() != null && UserData.getProfileInfo(wayPointsFragment.requireContext()).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                                    Intent covService = new Intent(wayPointsFragment.requireContext(), CameraViewService.class);
                                    covService.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                                    // On Android O and later, startForegroundService is used. The
                                    // started service must then call startForeground within the
                                    // platform's time limit, or the system stops it.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        //noinspection ConstantConditions
                                        wayPointsFragment.requireActivity().startForegroundService(covService);
                                    } else {
                                        //noinspection ConstantConditions
                                        wayPointsFragment.requireActivity().startService(covService);
                                    }
                                }
                                EventBus.getDefault().post(new TakeSnapshotForFWAS("started",jobInfo.getId()));

                            }
                            // The progress indicator is shown as soon as the slide completes,
                            // before the branch below decides how the start is handled.
                            holder.slideProgress.setVisibility(View.VISIBLE);

                            // Wheelchair-type requirements ("W", "WAV" or "Wheelchair", in any
                            // case) stop here. The fragment is given the trip and shows its
                            // checklist dialog, and no status is changed or saved in this branch.
                            if ((jobInfo.getTripRequirement() != null && (jobInfo.getTripRequirement().equalsIgnoreCase("W") || jobInfo.getTripRequirement().equalsIgnoreCase("WAV") || jobInfo.getTripRequirement().equalsIgnoreCase("Wheelchair")))) {

                                wayPointsFragment.selectedTrip = jobInfo;
                                wayPointsFragment.jobId = jobInfo.getId();
                                wayPointsFragment.showWavTripChecklistDialog();
                            } else {
                                SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                                // While offline, the trip is flagged in the database and all cards
                                // are rebound. The code then continues with the local start path
                                // below, because the shared flag is now true.
                                if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                                    SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                                    isActiveJob[0] = true;
                                    notifyDataSetChanged();
                                }
                                if (isActiveJob[0] || (jobInfo != null && WebIO.getInstance().connected())) {
                                    // The trip alarm is cleared. The status moves from arrived to
                                    // "started", and a started-tracking bean is attached when
                                    // tracking info exists. The updated trip is then saved to
                                    // SQLite as Gson JSON, so an offline start survives a rebind,
                                    // because the next bind reads the same row.
                                    wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                                    jobInfo.setJobLastStatus("arrived");
                                    jobInfo.setJobStatus("started");
                                    if (jobInfo.getTrackInfoJobBean() != null) jobInfo.getTrackInfoJobBean().setJobStartedBean(wayPointsFragment.getCurrentJobParamsBean(jobInfo, "started"));
                                    SQLiteDatabaseHandler.updateTripToDB(wayPointsFragment.requireContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
                                    isFromOnClick[0] = true;
                                    // When offline, the card is switched to its started layout
                                    // right away: the end_trip label, the tolls panel, and no
                                    // slider. The list is rebound and the status tone plays. When
                                    // online, the fragment's jobStartFinish performs the start
                                    // instead, after selectedTrip and jobId are set.
                                    if (isActiveJob[0]) {
                                        holder.job_status_btn.setText(wayPointsFragment.requireContext().getString(R.string.end_trip));

                                        holder.swipe_btn_new.setVisibility(View.GONE);
                                        holder.job_status_btn.setVisibility(View.VISIBLE);
                                        holder.add_toll_layout.setVisibility(View.VISIBLE);
                                        holder.notes_layout.setVisibility(View.GONE);
                                        notifyDataSetChanged();
                                        Utils.playStatusChangeTone(MyApplication.getApplication());
                                    } else {
                                        wayPointsFragment.selectedTrip = jobInfo;
                                        wayPointsFragment.jobId = jobInfo.getId();
                                        wayPointsFragment.jobStartFinish(jobInfo, "started", jobInfo.getId(), "");
                                    }
                                }
                            }

                        } else {
                            seekBar.setProgress(0);
                        }
                    }
                });
                // The default is the primary button with the arrived label, which covers "onway"
                // and any unlisted status. The click handler below dispatches on this exact label
                // text, so the label and the handler's checks have to stay in step. Statuses that
                // show start_trip keep this button hidden behind the slider, so the handler has no
                // start_trip branch.
                holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));

                holder.job_status_btn.setText(R.string.arrived);
                if (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("wait") || jobInfo.getJobStatus().equalsIgnoreCase("informed")) {
                    holder.job_status_btn.setText(R.string.start_trip);
                } else if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                    holder.job_status_btn.setText(R.string.end_trip);
                    holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));

                } else if (jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                    holder.job_status_btn.setText(R.string.finish_only);
                    holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));

                } else if (jobInfo.getJobStatus().equalsIgnoreCase("completed")) {
                    // Completed trips show take_sig when only signatures are needed, and tk_pymnt
                    // otherwise. Both use the black button. The handler reaches them through the
                    // "completed" status branch rather than by matching the label.
                    if (jobInfo.isTakeSignaturesOnly()) {
                        if (skipSignature || (jobInfo.getCompanyType() != null && jobInfo.getCompanyType().equals("callthecar"))) {
                            holder.job_status_btn.setText(wayPointsFragment.getContext().getString(R.string.take_sig));
                        } else {
                            holder.job_status_btn.setText(wayPointsFragment.getContext().getString(R.string.take_sig));
                        }
                    } else {
                        holder.job_status_btn.setText(wayPointsFragment.getContext().getString(R.string.tk_pymnt));
                    }
                    holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));

                } else if (jobInfo.isUpFront()) {
                    holder.job_status_btn.setText(R.string.finish_only);
                    holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));

                }


                holder.job_status_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While offline, the trip is flagged in the database and the shared flag
                        // is set, but the list is not rebound at this point. The action then runs
                        // when the flag is set or the socket is connected.
                        if (!Utils.isOnline(holder.itemView.getContext(), WebIO.getInstance().connected())) {
                            SQLiteDatabaseHandler.getHandler(holder.itemView.getContext());
                            SQLiteDatabaseHandler.addOfflineToDB(holder.itemView.getContext(), jobInfo.getId(), 1);
                            isActiveJob[0] = true;
                        }
                        if (isActiveJob[0] || (WebIO.getInstance().connected())) {


                            // The arrived label marks the step before pickup arrival.
                            if (holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.arrived))) {
                                me = UserData.getProfileInfo(wayPointsFragment.requireContext());
                                // When company timing is on and set to run at "arrived" and the
                                // device has internet, the fragment's timing API handles the whole
                                // arrival. getTimeinAt must be non-null whenever isTime is true,
                                // because equalsIgnoreCase is called on it.
                                if (Utils.hasInternet(wayPointsFragment.requireContext()) && me != null && me.getDriverCompany() != null && me.getDriverCompany().isTime() && me.getDriverCompany().getTimeinAt().equalsIgnoreCase("arrived")) {
                                    wayPointsFragment.getCurrentTimingAPIForArrived(pos, jobInfo, isActiveJob[0]);


                                } else {


                                    // Trips that need a photo first go to the Camera2View screen
                                    // for REQUEST_DV_IMAGE. The status is not changed here. If the
                                    // camera overlay service is running, it is sent ACTION_STOP
                                    // and the application's stopCamera flag is set before the
                                    // screen opens.
                                    isTakeImageBeforeStart[0] = jobInfo.isDvRequired();
                                    if (isTakeImageBeforeStart[0]) {
                                        wayPointsFragment.selectedTrip = jobInfo;
                                        wayPointsFragment.jobId = jobInfo.getId();

                                        if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                                            MyApplication.getApplication().stopCamera = true;

                                            Intent covService = new Intent(wayPointsFragment.requireContext(), CameraViewService.class);
                                            covService.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                //noinspection ConstantConditions
                                                wayPointsFragment.requireActivity().startForegroundService(covService);
                                            } else {
                                                //noinspection ConstantConditions
                                                wayPointsFragment.requireActivity().startService(covService);
                                            }
                                        }

                                        Intent camera2f = new Intent(wayPointsFragment.requireActivity(), Camera2View.class);
                                        wayPointsFragment.startActivityForResult(camera2f, WayPointsFragment.REQUEST_DV_IMAGE);
                                    } else {
                                        // Arrival without a photo step. A snapshot event may be
                                        // posted, the trip alarm is scheduled, and the combined
                                        // notes dialog is shown if there are notes. The trip then
                                        // moves from "onway" to "arrived" with its photo image
                                        // cleared and arrival tracking attached, and it is saved
                                        // to SQLite as JSON.
                                        User user = UserData.getUser(wayPointsFragment.requireContext());
                                        if (Utils.isInternetAvailable(wayPointsFragment.requireContext()) && user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera() && MyApplication.statusesForSnapshot.contains("arrived") && jobInfo != null) {
                                            EventBus.getDefault().post(new TakeSnapshotForFWAS("arrived", jobInfo.getId()));

                                        }
                                        wayPointsFragment.scheduleTripAlarm(jobInfo);

                                        if (jobInfo.getTripCombineNotes() != null && jobInfo.getTripCombineNotes().length() > 0) {
                                            wayPointsFragment.showHandsOnAssistanceDialog(false, jobInfo.getTripCombineNotes(), false);

                                        }

                                        jobInfo.setJobLastStatus("onway");
                                        jobInfo.setJobStatus("arrived");
                                        jobInfo.setDvImage("");
                                        if (jobInfo.getTrackInfoJobBean() != null) jobInfo.getTrackInfoJobBean().setJobArrivedBean(wayPointsFragment.getCurrentJobParamsBean(jobInfo, "arrived"));
                                        SQLiteDatabaseHandler.getHandler(holder.itemView.getContext());
                                        SQLiteDatabaseHandler.updateTripToDB(holder.itemView.getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
                                        isFromOnClick[0] = true;
                                        // When offline, the list is rebound. If the trip needs
                                        // odometer readings and has no start reading yet, the
                                        // odometer screen is opened for REQUEST_ODOMETER with tag
                                        // "START"; otherwise the status tone plays. When online,
                                        // the fragment's notifyClient sends the arrival.
                                        if (isActiveJob[0]) {

                                            notifyDataSetChanged();
                                            if (jobInfo.isOdometer() && (jobInfo.getOdometerStart() == null || jobInfo.getOdometerStart().length() == 0)) {
                                                wayPointsFragment.selectedTrip = jobInfo;
                                                wayPointsFragment.jobId = jobInfo.getId();

                                                Intent intent = new Intent(wayPointsFragment.requireActivity(), ODOMeterReadingActivity.class);
                                                intent.putExtra("tag", "START");
                                                intent.putExtra("from_enroute", true);
                                                // real_odometer comes from odometerBegin when that
                                                // is non-empty, and it must then hold an integer
                                                // string, because Integer.parseInt is applied to it.
                                                // Otherwise a positive realOdometer is used, and if
                                                // neither applies the extra is left out.
                                                if (jobInfo.getOdometerBegin() != null && jobInfo.getOdometerBegin().length() > 0) {
                                                    intent.putExtra("real_odometer", Integer.parseInt(jobInfo.getOdometerBegin()));
                                                } else if (jobInfo.getRealOdometer() > 0) {
                                                    intent.putExtra("real_odometer", jobInfo.getRealOdometer());
                                                }

                                                wayPointsFragment.startActivityForResult(intent, WayPointsFragment.REQUEST_ODOMETER);
                                            } else {
                                                Utils.playStatusChangeTone(MyApplication.getApplication());
                                            }

                                        } else {
                                            wayPointsFragment.notifyClient(jobInfo, "arrived", jobInfo.getId(), "");
                                        }
                                    }
                                }
                            } else if (holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.end_trip))) {
                                // End Trip
                                wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                                // Escort trips for two company types need an escort name and
                                // signature before ending. If either is empty, the escort info
                                // dialog opens instead of the end dialog. The additional-info
                                // bean's name and signature must be non-null for these isEmpty
                                // calls.
                                wayPointsFragment.selectedTrip = jobInfo;
                                wayPointsFragment.jobId = jobInfo.getId();

                                isFromOnClick[0] = true;
                                if (jobInfo.isEscort() && ("logisticscare".equals(jobInfo.getCompanyType()) || "united".equals(jobInfo.getCompanyType())) &&
                                        (jobInfo.getAdditionalInfoJobBean().getName().isEmpty()
                                                || jobInfo.getAdditionalInfoJobBean().getEscortSignatureBase64().isEmpty())) {
                                    wayPointsFragment.escortInfoDialog(jobInfo, false, pos);

                                } else {
                                    wayPointsFragment.endTripDialog(jobInfo);
                                }


                            } else if (holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.finish_only))) {
                                // Upfront or charged trips end through the upfront end dialog,
                                // with the alarm cleared and the fragment given the trip first.
                                wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                                isFromOnClick[0] = true;
                                wayPointsFragment.selectedTrip = jobInfo;
                                wayPointsFragment.jobId = jobInfo.getId();
                                wayPointsFragment.endUpfrontTripDialog(jobInfo);
                            } else if (jobInfo.getJobStatus().equalsIgnoreCase("completed")) {
                                if (jobInfo.isTakeSignaturesOnly()) {
                                    ActivityUtils.startCompanySignatureActivityNewWithTypeDialog(wayPointsFragment.requireActivity(), wayPointsFragment.requireContext(), jobInfo.getId(), jobInfo.getJobType(), jobInfo.getCopay(), jobInfo.isOdometer());

                                } else {
                                    ActivityUtils.startCompanyReceiptActivity(wayPointsFragment.requireContext(), jobInfo.getId(), jobInfo.getJobType());


                                }

                            }
                        }
                    }
                });

                holder.moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Pop-up menu built fresh on every tap, inflated with no parent. The
                        // window has a fixed width of 600 pixels, wraps its content in height, and
                        // is focusable. Each item dismisses it before acting.
                        View view1 = ((LayoutInflater) wayPointsFragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_trip_popupmenu, null);
                        final PopupWindow mypopupWindow = new PopupWindow(view1, 600, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        final LinearLayout call = view1.findViewById(R.id.call);
                        final LinearLayout notes = view1.findViewById(R.id.notes);
                        final LinearLayout dropTrip = view1.findViewById(R.id.drop);
                        final LinearLayout upFront = view1.findViewById(R.id.upfront);
                        final LinearLayout getReview = view1.findViewById(R.id.review);
                        final LinearLayout exchange = view1.findViewById(R.id.exchange);
                        final LinearLayout sos = view1.findViewById(R.id.sos);
                        // Call choice: if both the contact and cell numbers are non-empty, the
                        // driver picks one in a dialog. If only one is non-empty, it is dialled
                        // directly. If there is no client bean or neither number is set, nothing
                        // happens.
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                if (jobInfo != null && jobInfo.getPriorityClientBean() != null) {
                                    if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                                        wayPointsFragment.showPhoneNosDialog(jobInfo.getPriorityClientBean().getContactNumber(), jobInfo.getPriorityClientBean().getCellNumber());
                                    } else if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty()) {
                                        Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getContactNumber());
                                    } else if (jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                                        Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getCellNumber());
                                    }

                                }
                            }
                        });
                        notes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                // Non-empty combined notes are shown in the hands-on assistance
                                // dialog. Otherwise the dialog opens with the no_ins_ message and
                                // true as its first argument.
                                if (jobInfo.getTripCombineNotes() != null && jobInfo.getTripCombineNotes().length() > 0) {
                                    wayPointsFragment.showHandsOnAssistanceDialog(false, jobInfo.getTripCombineNotes(), false);


                                } else {

                                    wayPointsFragment.showHandsOnAssistanceDialog(true, wayPointsFragment.getContext().getString(R.string.no_ins_), false);
                                }
                            }
                        });
                        dropTrip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                // While offline, the trip is flagged and its alarm deleted, and
                                // the shared flag makes the Toast below the only result. Online,
                                // "assigned" and "cooperate" jobs open the drop dialog, and
                                // "priority" jobs open the forward dialog. Any other type gets a
                                // Toast that shows this_is_not_allow_here with the job type
                                // appended.
                                if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                                    SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                                    SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                                    isActiveJob[0] = true;
                                    isFromOnClick[0] = false;
                                    wayPointsFragment.deleteTripAlarm(jobInfo.getId());

                                }
                                if (isActiveJob[0]) {
                                    Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getResources().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();

                                } else {
                                    if (jobInfo.getJobType().equalsIgnoreCase("assigned") || jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                                        wayPointsFragment.showDropTripDialog(jobInfo, pos);
                                    } else if (jobInfo.getJobType().equalsIgnoreCase("priority")) {
                                        wayPointsFragment.showTripDropFwdDialog(jobInfo.getId());
                                    } else {
                                        Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getResources().getString(R.string.this_is_not_allow_here) + jobInfo.getJobType(), Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }
                        });
                        // Same flow as the up_fornt icon on the card: offline marking and rebind,
                        // then the dynamic fare result screen only when the trip is not flagged
                        // offline and the socket is connected.
                        upFront.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {

                                    SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                                    SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                                    isActiveJob[0] = true;
                                    isFromOnClick[0] = true;
                                    notifyDataSetChanged();
                                }
                                if (isActiveJob[0] || (jobInfo != null && WebIO.getInstance().connected())) {

                                    if (!isActiveJob[0]) {
                                        double tollFee = jobInfo.getAdditionalInfoJobBean().getJobTollFee();
                                        double waitTimeFee = jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime();
                                        int stopsFee = jobInfo.getAdditionalInfoJobBean().getStops();
                                        String escortName = jobInfo.getAdditionalInfoJobBean().getName();
                                        String escortRelation = jobInfo.getAdditionalInfoJobBean().getRelation();
                                        String escortSignatureLink = jobInfo.getAdditionalInfoJobBean().getEscortSignatureBase64();
                                        ArrayList<TargetLocation> stopLocations = (ArrayList<TargetLocation>) jobInfo.getAdditionalInfoJobBean().getStopDetails();
                                        ActivityUtils.startUpDynamicFareResult(wayPointsFragment, jobInfo.getJobType(), tollFee, waitTimeFee, stopsFee, false, jobInfo.getId(), escortName, escortRelation, escortSignatureLink, stopLocations);
                                    } else {
                                        Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                                    }

                                }
                            }
                        });
                        getReview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                // The review dialog always opens. The phone number is the contact
                                // number whenever it is non-null, even if empty. The cell number
                                // is used only when the contact number is null, and the number is
                                // left as "" when there is no bean.
                                String phoneNo = "";

                                if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null) {
                                    phoneNo = jobInfo.getPriorityClientBean().getContactNumber();
                                } else if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null) {
                                    phoneNo = jobInfo.getPriorityClientBean().getCellNumber();
                                }
                                wayPointsFragment.showCustomerReviewDialog(jobInfo, phoneNo);
                            }
                        });
                        exchange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                wayPointsFragment.goToExchangeTripActivity(jobInfo);
                            }
                        });
                        sos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mypopupWindow != null) {
                                    mypopupWindow.dismiss();
                                }
                                wayPointsFragment.showEmergencyAlertDialog(jobInfo, pos);
                            }
                        });
                        // Menu visibility for this trip. Drop and SOS are the default. "onway" and
                        // "arrived" add call and notes. "started" adds review and notes, plus
                        // upfront when the trip is not signature-only and not flagged offline. A
                        // dispatcher role adds exchange. "charged" then removes exchange and SOS
                        // and keeps notes. Example: a started trip for a dispatcher, online and
                        // not signature-only, shows drop, SOS, upfront, review, notes and
                        // exchange.
                        call.setVisibility(View.GONE);
                        notes.setVisibility(View.GONE);
                        dropTrip.setVisibility(View.VISIBLE);
                        upFront.setVisibility(View.GONE);
                        getReview.setVisibility(View.GONE);
                        exchange.setVisibility(View.GONE);
                        sos.setVisibility(View.VISIBLE);
                        if (jobInfo.getJobStatus().equalsIgnoreCase("onway") || jobInfo.getJobStatus().equalsIgnoreCase("arrived")) {
                            call.setVisibility(View.VISIBLE);
                            notes.setVisibility(View.VISIBLE);
                            dropTrip.setVisibility(View.VISIBLE);
                        }
                        if (!jobInfo.isTakeSignaturesOnly() && !isActiveJob[0] && jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                            upFront.setVisibility(View.VISIBLE);
                        }

                        if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                            getReview.setVisibility(View.VISIBLE);

                            notes.setVisibility(View.VISIBLE);
                        }

                        // UserData.getUser must return a user with a profile role here, because
                        // both are dereferenced without a check.
                        if (UserData.getUser(wayPointsFragment.requireContext()).getProfileRole().equalsIgnoreCase("dispatcher")) {
                            exchange.setVisibility(View.VISIBLE);
                        }
                        if (jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
                            notes.setVisibility(View.VISIBLE);
                            exchange.setVisibility(View.GONE);
                            sos.setVisibility(View.GONE);

                        }
                        // The menu is anchored below the more button that was tapped.
                        mypopupWindow.showAsDropDown(v);

                    }
                });


                holder.add_toll_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        wayPointsFragment.startTollActivity(jobInfo);
                    }
                });
                // Defaults for the secondary button are visible, the cancel label, and no
                // signature image. The status branches below override these for started, charged
                // and completed trips.
                holder.cancel_job_btn.setVisibility(View.VISIBLE);
                holder.signImage.setVisibility(View.GONE);
                holder.cancel_job_btn.setText(wayPointsFragment.requireContext().getResources().getString(R.string.cancel));
                if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                    if (jobInfo.isTakeSignaturesOnly() ) {
                        // When a signature-only started trip already has a signature, the
                        // signature's Base64 string is decoded and shown in place of the button.
                        // BitmapFactory returns null for bytes it cannot decode, which clears the
                        // image.
                        if(jobInfo.getSignatureImage() !=null && !jobInfo.getSignatureImage().isEmpty()) {
                            holder.signImage.setVisibility(View.VISIBLE);
                            holder.cancel_job_btn.setVisibility(View.GONE);
                            byte[] decodedString = Base64.decode(jobInfo.getSignatureImage().getBytes(), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            holder.signImage.setImageBitmap(decodedByte);
                        }else{
                            // When there is no signature yet, the take-signature button is kept as
                            // an invisible placeholder if the company skips signatures or the
                            // company type matches a fixed value. Otherwise it is visible. The
                            // take_sig label is set in both cases, and the click handler relies on
                            // it.
                            if (skipSignature || (jobInfo.getCompanyType() != null && jobInfo.getCompanyType().equals("callthecar"))) {
                                holder.cancel_job_btn.setVisibility(View.INVISIBLE);
                            } else {
                                holder.cancel_job_btn.setVisibility(View.VISIBLE);
                            }
                        }
                        holder.cancel_job_btn.setText(wayPointsFragment.getContext().getString(R.string.take_sig));

                    } else {
                        holder.cancel_job_btn.setVisibility(View.INVISIBLE);
                    }
                } else if (jobInfo.getJobStatus().equalsIgnoreCase("charged") || jobInfo.getJobStatus().equalsIgnoreCase("completed")) {
                    holder.cancel_job_btn.setVisibility(View.INVISIBLE);
                }

                // The take_sig label opens the advance signature screen, with true as its last
                // argument. Any other label is a cancel request. Offline, it flags the trip,
                // deletes its alarm and shows the Toast. Online and connected, it opens the
                // fragment's cancel dialog. When the trip is not flagged offline but the socket is
                // disconnected, nothing happens.
                holder.cancel_job_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.cancel_job_btn.getText().toString().equalsIgnoreCase(wayPointsFragment.getContext().getString(R.string.take_sig))) {
                            ActivityUtils.startAdvanceCompanySignatureActivity(wayPointsFragment.requireContext(), jobInfo.getId(), jobInfo.getJobType(), jobInfo.getCopay(), jobInfo.isOdometer(), true);
                        } else {
                            if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {

                                SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                                SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                                isActiveJob[0] = true;
                                isFromOnClick[0] = true;

                                wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                            }
                            if (!isActiveJob[0]) {
                                if (jobInfo != null && WebIO.getInstance().connected()) {
                                    wayPointsFragment.selectedTrip = jobInfo;
                                    wayPointsFragment.jobId = jobInfo.getId();
                                    wayPointsFragment.showJobMainCancelDialog();
                                }

                            } else {
                                Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                // Both member buttons pass true to the fragment, which receives the trip after
                // selectedTrip and jobId are set. One marks the member as loading, and the other
                // reports the member as not visible.
                holder.markLoadingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wayPointsFragment.selectedTrip = jobInfo;
                        wayPointsFragment.jobId = jobInfo.getId();
                        wayPointsFragment.memberLoading(jobInfo, true);

                    }
                });

                holder.informBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wayPointsFragment.selectedTrip = jobInfo;
                        wayPointsFragment.jobId = jobInfo.getId();
                        wayPointsFragment.memberNotVisible(jobInfo, true);

                    }
                });
                // The card's own call button uses the same contact-versus-cell choice as the
                // pop-up's call item.
                holder.call.setOnClickListener(v -> {
                    if (jobInfo != null && jobInfo.getPriorityClientBean() != null) {
                        if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                            wayPointsFragment.showPhoneNosDialog(jobInfo.getPriorityClientBean().getContactNumber(), jobInfo.getPriorityClientBean().getCellNumber());
                        } else if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty()) {
                            Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getContactNumber());
                        } else if (jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                            Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getCellNumber());
                        }
                    }
                });
                holder.notes.setOnClickListener(v -> {
                    if (jobInfo.getTripCombineNotes() != null && jobInfo.getTripCombineNotes().length() > 0) {
                        wayPointsFragment.showHandsOnAssistanceDialog(false, jobInfo.getTripCombineNotes(), false);


                    } else {

                        wayPointsFragment.showHandsOnAssistanceDialog(true, wayPointsFragment.getContext().getString(R.string.no_ins_), false);
                    }
                });
                // The card's drop button follows the same path as the pop-up's drop item: offline
                // flagging with a Toast, or a type-specific drop or forward dialog.
                holder.drop_trip.setOnClickListener(v -> {
                    if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                        SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                        SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                        isActiveJob[0] = true;
                        isFromOnClick[0] = false;
                        wayPointsFragment.deleteTripAlarm(jobInfo.getId());


                    }
                    if (isActiveJob[0]) {
                        Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getResources().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();


                    } else {
                        if (jobInfo.getJobType().equalsIgnoreCase("assigned") || jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                            wayPointsFragment.showDropTripDialog(jobInfo, pos);
                        } else if (jobInfo.getJobType().equalsIgnoreCase("priority")) {
                            wayPointsFragment.showTripDropFwdDialog(jobInfo.getId());
                        } else {
                            Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getResources().getString(R.string.this_is_not_allow_here) + jobInfo.getJobType(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The same phone choice as the pop-up's review item: the contact number whenever
                // it is non-null, and the cell number only when the contact number is null.
                holder.get_review_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNo = "";

                        if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null) {
                            phoneNo = jobInfo.getPriorityClientBean().getContactNumber();
                        } else if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null) {
                            phoneNo = jobInfo.getPriorityClientBean().getCellNumber();
                        }

                        wayPointsFragment.showCustomerReviewDialog(jobInfo, phoneNo);
                    }
                });
                holder.sos.setOnClickListener(v -> {
                    wayPointsFragment.showEmergencyAlertDialog(jobInfo, pos);
                });
                // Navigation uses destination coordinates for the statuses accepted by
                // hasDestinationAddress, and origin coordinates for all others.
                holder.navigation.setOnClickListener(v -> {

                    wayPointsFragment.showNavigationSelectionDialog(hasDestinationAddress(jobInfo.getJobStatus()) ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude(), hasDestinationAddress(jobInfo.getJobStatus()) ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
                });
                holder.exchange_trip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wayPointsFragment.goToExchangeTripActivity(jobInfo);
                    }
                });
                // Completed trips hide most controls. This block comes after the others so it
                // overrides what was set earlier in the bind; other trips show SOS and exchange
                // again, which nothing earlier in the bind sets.
                if (jobInfo.getJobStatus().equalsIgnoreCase("completed")) {

                    // Completed trips use INVISIBLE rather than GONE for the cancel button, SOS,
                    // exchange and up_fornt icons, so those slots keep their space and the card
                    // layout does not shift.
                    holder.cancel_job_btn.setVisibility(View.INVISIBLE);
                    holder.notes_layout.setVisibility(View.GONE);
                    holder.add_toll_layout.setVisibility(View.GONE);
                    holder.informLayout.setVisibility(View.GONE);
                    holder.informMemberLayout.setVisibility(View.GONE);
                    holder.sos.setVisibility(View.INVISIBLE);
                    holder.exchange_trip.setVisibility(View.INVISIBLE);
                    holder.up_fornt.setVisibility(View.INVISIBLE);
                    holder.eta_view.setVisibility(View.GONE);
                    holder.upfornt_lable_layout.setVisibility(View.GONE);
                    holder.memberLoadingLayout.setVisibility(View.GONE);

                } else {
                    holder.sos.setVisibility(View.VISIBLE);
                    holder.exchange_trip.setVisibility(View.VISIBLE);
                }
                // The more button is hidden, with its space kept, only for "charged" trips. It is
                // restored for every other status because holders are reused.
                if (jobInfo.getJobStatus().equalsIgnoreCase("charged")) {

                    holder.moreBtn.setVisibility(View.INVISIBLE);

                } else {
                    holder.moreBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the timer chip for an "onway" trip. scheduleTime is parsed first, even when the
     * waiting branch will be used, so an unparsable schedule time throws to the caller, which
     * hides the chip. Any exception thrown by DateUtils.parseIso propagates the same way.
     */
    private void handleDate(ViewHolder holder, boolean readyforpickup, String scheduleTime, String readySince) throws Exception {
        DateTime dateTime = DateUtils.parseIso(scheduleTime);


        // Once the rider is ready with a readySince time, the chip shows waiting_since plus the
        // time from readySince to now, on a green background. If the difference text is null or
        // empty, for example within the first second, it falls back to "1 " followed by the sec
        // string.
        if (readyforpickup && readySince != null && readySince.length() > 0) {

            DateTime readyStatusDate = DateUtils.parseIso(readySince);

            Date nowDate = new Date();
            Date since = new Date(readyStatusDate.getMillis());
            String diff = DateUtils.printDifferenceWithUnits(since, nowDate);
            if (diff == null || diff.isEmpty()) {
                diff = "1 " + wayPointsFragment.getContext().getString(R.string.sec);
            }
            holder.timerTv.setText(wayPointsFragment.getContext().getString(R.string.waiting_since) + " " + diff);
            holder.timerTv.setBackgroundResource(R.drawable.rounded_green);

        } else {

            Date now = new Date();
            Date due = new Date(dateTime.getMillis());

            // Otherwise, the time is compared with the schedule. With a 10:30 pickup at 10:00, the
            // chip shows due_in_1 with the gap from now to due, on the primary background. At
            // 10:45 it shows lte_by with the gap from due to now, on red. The arguments are
            // swapped so the difference is taken from the earlier time to the later.
            if (dateTime.isAfterNow()) {
                holder.timerTv.setText(wayPointsFragment.getContext().getString(R.string.due_in_1) + " " + DateUtils.printDifferenceWithUnits(now, due));
                holder.timerTv.setBackgroundResource(R.drawable.round_primary);

            } else {
                holder.timerTv.setBackgroundResource(R.drawable.round_red);

                holder.timerTv.setText(wayPointsFragment.getContext().getString(R.string.lte_by) + " " + DateUtils.printDifferenceWithUnits(due, now));

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, matching the null guard in onBindViewHolder.
        return data == null ? 0 : data.size();

    }

    /**
     * Holds every view a card needs, looked up once when the holder is created so binds do not
     * repeat findViewById. The layout must contain each of these ids. The text size calls then
     * dereference every looked-up view, so a missing id fails at holder creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView trip_type;
        public TextView alc_trip_type;
        public TextView timerTv;
        public TextView addones_text;
        public ImageView vip_badge;
        public TextView name;
        public TextView address;
        public TextView cab;
        public ImageView navigation;
        public LinearLayout notes_layout;
        public LinearLayout call;
        public TextView get_review_text;
        public TextView get_review_text2;
        public TextView change_upfront_text;
        public LinearLayout notes;
        public LinearLayout drop_trip;
        public LinearLayout get_review;
        public TextView toll;
        public TextView add_toll_text;
        public TextView wait_time;
        public TextView wait_time_text;
        public TextView add_stops;
        public TextView add_stops_text;
        public LinearLayout get_review_layout;
        public LinearLayout upfornt_lable_layout;
        public TextView upfornt_lable;
        public TextView dispature_info_text;
        public LinearLayout button_layout;
        public TextView job_status_btn;
        public TextView cancel_job_btn;
        public LinearLayout add_toll_layout;
        public LinearLayout informLayout;
        public TextView informBtn;
        public LinearLayout memberLoadingLayout;
        public TextView markLoadingBtn;
        public CardView eta_view;
        public TextView eta_tv;
        public TextView notes_text;
        public TextView drop_trip_text;
        public TextView call_text;

        public ImageView up_fornt;
        public ImageView exchange_trip;
        public ImageView sos;
        public LinearLayout informMemberLayout;
        public RelativeLayout swipe_btn_new;
        public SeekBar seekBar;
        public ImageView slideProgress;
        public TextView stsTV;
        public TextView tripStatus;
        public ImageView signImage;
        public ImageView moreBtn;

        public ViewHolder(View itemView) {
            super(itemView);


            mView = itemView;

            trip_type = itemView.findViewById(R.id.trip_type);
            alc_trip_type = itemView.findViewById(R.id.alc_trip_type);
            timerTv = itemView.findViewById(R.id.timerTv);
            addones_text = itemView.findViewById(R.id.addones_text);
            vip_badge = itemView.findViewById(R.id.vip_badge);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            cab = itemView.findViewById(R.id.cab);
            navigation = itemView.findViewById(R.id.navigation);
            notes_layout = itemView.findViewById(R.id.notes_layout);
            call = itemView.findViewById(R.id.call);
            get_review_text = itemView.findViewById(R.id.get_review_text);
            get_review_text2 = itemView.findViewById(R.id.get_review_text2);
            change_upfront_text = itemView.findViewById(R.id.change_upfront_text);
            notes = itemView.findViewById(R.id.notes);
            drop_trip = itemView.findViewById(R.id.drop_trip);
            get_review = itemView.findViewById(R.id.get_review);
            toll = itemView.findViewById(R.id.toll);
            add_toll_text = itemView.findViewById(R.id.add_toll_text);
            wait_time = itemView.findViewById(R.id.wait_time);
            wait_time_text = itemView.findViewById(R.id.wait_time_text);
            add_stops = itemView.findViewById(R.id.add_stops);
            add_stops_text = itemView.findViewById(R.id.add_stops_text);
            get_review_layout = itemView.findViewById(R.id.get_review_layout);
            upfornt_lable_layout = itemView.findViewById(R.id.upfornt_lable_layout);
            upfornt_lable = itemView.findViewById(R.id.upfornt_lable);
            dispature_info_text = itemView.findViewById(R.id.dispature_info_text);
            button_layout = itemView.findViewById(R.id.button_layout);
            job_status_btn = itemView.findViewById(R.id.job_status_btn);
            cancel_job_btn = itemView.findViewById(R.id.cancel_job_btn);
            add_toll_layout = itemView.findViewById(R.id.add_toll_layout);
            informLayout = itemView.findViewById(R.id.informLayout);
            informBtn = itemView.findViewById(R.id.informBtn);
            memberLoadingLayout = itemView.findViewById(R.id.memberLoadingLayout);
            markLoadingBtn = itemView.findViewById(R.id.markLoadingBtn);
            eta_view = itemView.findViewById(R.id.eta_view);
            eta_tv = itemView.findViewById(R.id.eta_tv);
            notes_text = itemView.findViewById(R.id.notes_text);
            drop_trip_text = itemView.findViewById(R.id.drop_trip_text);
            call_text = itemView.findViewById(R.id.call_text);
            up_fornt = itemView.findViewById(R.id.up_fornt);
            exchange_trip = itemView.findViewById(R.id.exchange_trip);
            sos = itemView.findViewById(R.id.sos);
            informMemberLayout = itemView.findViewById(R.id.informMemberLayout);
            swipe_btn_new = itemView.findViewById(R.id.swipe_btn_new);
            seekBar = itemView.findViewById(R.id.seekbar);
            slideProgress = itemView.findViewById(R.id.slideProgress);
            stsTV = itemView.findViewById(R.id.stsTV);
            tripStatus = itemView.findViewById(R.id.tripStatus);
            signImage = itemView.findViewById(R.id.signImage);
            moreBtn = itemView.findViewById(R.id.moreBtn);


            // Text sizes come from Utils at holder creation, in scaled pixels, using caption size
            // for small labels and body size for main text. A size change made in Utils later does
            // not reach holders that already exist.
            trip_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            alc_trip_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            timerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());


            addones_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            address.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            cab.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            eta_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            call_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            drop_trip_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            get_review_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());

            //add tolls stops
            toll.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            add_toll_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            wait_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            wait_time_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            add_stops.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
            add_stops_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());


            get_review_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());


            change_upfront_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            upfornt_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            dispature_info_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            //mem inform
            informBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            markLoadingBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

            job_status_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            stsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            cancel_job_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());


        }
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }


}
