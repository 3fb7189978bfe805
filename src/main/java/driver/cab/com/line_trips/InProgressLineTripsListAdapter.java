/*
 * Binds each in-progress line trip into a card of a RecyclerView, and picks its labels, visible
 * controls and click actions from the trip's job status, the shared-pickup flag and whether the
 * row is first or last. Status strings handled are onway, arrived, wait, informed, started,
 * charged and completed. Click handlers pass most work to the hosting LineTripsFragment, which
 * runs the dialogs, server calls and alarms. The adapter itself advances a trip's status, stores
 * it as Gson JSON in the local SQLite store, and may start the surveillance camera service or post
 * a snapshot event. When the connection is down, handlers mark the trip offline in the database
 * and take a local path instead of asking the fragment to reach the server.
 */
package driver.cab.com.line_trips;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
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

/**
 * Abstract only because subclasses must supply onClickListener. The adapter keeps the exact list
 * reference it is given, so edits the caller makes to that list appear after any notify call.
 * Click handlers write selectedTrip and jobId on the fragment before they call fragment methods
 * that act on "the current trip".
 */
public abstract class InProgressLineTripsListAdapter extends RecyclerView.Adapter<InProgressLineTripsListAdapter.ViewHolder> {

    /**
     * When true, all rows share one pickup. Row addresses then show destinations, the timer and
     * time view are hidden, the first row shows the shared pickup header, and the last row drops
     * its trailing connector. The setter does not refresh, so it must be set before the next bind
     * or notify.
     */
    private boolean isSamePickups;
    /**
     * Read once from the driver's company in the constructor. It is consulted only for
     * signature-only trips, where it hides the cancel or signature button while no signature
     * exists yet.
     */
    private boolean skipSignature =false;
    /**
     * Changes only the last row: with shared pickups it keeps connector line4 visible, and with
     * separate pickups it hides the shared drop-off footer.
     */
    private boolean hasAssignedTrips = false;
    private List<TripInfo> data;
    private View empty;
    /**
     * Hub for every side effect: dialogs, ETA lookups, alarms, activities and status notifications
     * all go through this fragment. Several of its methods also read the selectedTrip and jobId
     * fields that handlers set on it.
     */
    private LineTripsFragment wayPointsFragment;
    /**
     * Profile loaded when the adapter is built. The arrival click reloads it so that the company's
     * time-in settings are current when the driver marks arrival.
     */
    private User me;

    /**
     * Both the profile and its company may be missing. In that case skipSignature stays false, so
     * signature-only trips keep their button visible until a signature exists.
     */
    public InProgressLineTripsListAdapter(LineTripsFragment wayPointsFragment, List<TripInfo> data) {
        this.wayPointsFragment = wayPointsFragment;
        this.data = data;
        me = UserData.getProfileInfo(MyApplication.getApplication().getApplicationContext());
        if (me!=null && me.getDriverCompany()!=null)
            skipSignature = me.getDriverCompany().isSkipSignature();
        else
            skipSignature = false;
    }

     /**
      * Refreshes the whole list at once, because the last row's connector and footer depend on
      * this flag.
      */
     public void setHasAssignedTrips(boolean hasAssignedTrips) {
        this.hasAssignedTrips = hasAssignedTrips;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged. Rows bound before this call keep their old layout until
     * something else rebinds them.
     */
    public void setSamePickups(boolean isSamePickups) {
        this.isSamePickups = isSamePickups;
    }

    public boolean isSamePickups() {
        return isSamePickups;
    }

    /**
     * The adapter ends up holding the caller's list itself. Passing null is allowed: getItemCount
     * then reports zero and any pending bind returns before touching views.
     */
    public void setData(List<TripInfo> data) {
        this.data = new ArrayList<>();
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }


    /**
     * Every row uses the same layout, so viewType is ignored. Status-specific differences come
     * entirely from onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_active_line_trips, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Hook that a concrete adapter must implement for a tapped trip. The buttons bound below route
     * their actions through the fragment instead.
     */
    public abstract void onClickListener(TripInfo item);

    /**
     * Looks up every row view once, so a rebind never searches the view tree. Text sizes come from
     * Utils caption and body sizes only here. A font-size change made later therefore reaches only
     * holders created afterwards, not recycled ones.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        private LinearLayout time_view;
        LinearLayout samePickupView;
        TextView pickupMainfrom;
        LinearLayout sameDropoffView;
        TextView mainDropoff;
        TextView pick_date_start;
        TextView drop_time_end;
        public TextView trip_type;
        public TextView alc_trip_type;
        public TextView timerTv;
        public TextView addones_text;
        LinearLayout onway_view;
        LinearLayout started_view;
        public ImageView vip_badge;
        public ImageView vip_badge_1;
        public TextView name;
        public TextView name_1;
        public View dot2;
        public View line3;
        public View line4;
        public TextView address;
        public TextView cab;
        public TextView picked_at_tv;
        public ImageView navigation;
        public ImageView navigateToDes;
        public ImageView navigateToPickup;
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
        public View line1;
        public View dot;
        public View line2;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            time_view = (LinearLayout) view.findViewById(R.id.time_view);
            samePickupView = (LinearLayout) view.findViewById(R.id.samePickupView);
            pickupMainfrom = (TextView) view.findViewById(R.id.pickupMainfrom);
            sameDropoffView = (LinearLayout) view.findViewById(R.id.sameDropoffView);
            mainDropoff = (TextView) view.findViewById(R.id.mainDropoff);
            pick_date_start = (TextView) view.findViewById(R.id.pick_date_start);
            drop_time_end = (TextView) view.findViewById(R.id.drop_time_end);
            trip_type = (TextView) view.findViewById(R.id.trip_type);
            alc_trip_type = (TextView) view.findViewById(R.id.alc_trip_type);
            timerTv = (TextView) view.findViewById(R.id.timerTv);
            addones_text = (TextView) view.findViewById(R.id.addones_text);
            onway_view = (LinearLayout) view.findViewById(R.id.onway_view);
            started_view = (LinearLayout) view.findViewById(R.id.started_view);
            vip_badge = (ImageView) view.findViewById(R.id.vip_badge);
            vip_badge_1 = (ImageView) view.findViewById(R.id.vip_badge_1);
            name = (TextView) view.findViewById(R.id.name);
            name_1 = (TextView) view.findViewById(R.id.name_1);
            dot2 = view.findViewById(R.id.dot2);
            line3 = view.findViewById(R.id.line3);
            line4 = view.findViewById(R.id.line4);
            address = (TextView) view.findViewById(R.id.address);
            cab = (TextView) view.findViewById(R.id.cab);
            picked_at_tv = (TextView) view.findViewById(R.id.picked_at_tv);
            navigation = (ImageView) view.findViewById(R.id.navigation);
            navigateToDes = (ImageView) view.findViewById(R.id.navigateToDes);
            navigateToPickup = (ImageView) view.findViewById(R.id.navigateToPickup);
            notes_layout = (LinearLayout) view.findViewById(R.id.notes_layout);
            call = (LinearLayout) view.findViewById(R.id.call);
            get_review_text = (TextView) view.findViewById(R.id.get_review_text);
            get_review_text2 = (TextView) view.findViewById(R.id.get_review_text2);
            change_upfront_text = (TextView) view.findViewById(R.id.change_upfront_text);
            notes = (LinearLayout) view.findViewById(R.id.notes);
            drop_trip = (LinearLayout) view.findViewById(R.id.drop_trip);
            get_review = (LinearLayout) view.findViewById(R.id.get_review);
            toll = (TextView) view.findViewById(R.id.toll);
            add_toll_text = (TextView) view.findViewById(R.id.add_toll_text);
            wait_time = (TextView) view.findViewById(R.id.wait_time);
            wait_time_text = (TextView) view.findViewById(R.id.wait_time_text);
            add_stops = (TextView) view.findViewById(R.id.add_stops);
            add_stops_text = (TextView) view.findViewById(R.id.add_stops_text);
            get_review_layout = (LinearLayout) view.findViewById(R.id.get_review_layout);
            upfornt_lable_layout = (LinearLayout) view.findViewById(R.id.upfornt_lable_layout);
            upfornt_lable = (TextView) view.findViewById(R.id.upfornt_lable);
            dispature_info_text = (TextView) view.findViewById(R.id.dispature_info_text);
            button_layout = (LinearLayout) view.findViewById(R.id.button_layout);
            job_status_btn = (TextView) view.findViewById(R.id.job_status_btn);
            cancel_job_btn = (TextView) view.findViewById(R.id.cancel_job_btn);
            add_toll_layout = (LinearLayout) view.findViewById(R.id.add_toll_layout);
            informLayout = (LinearLayout) view.findViewById(R.id.informLayout);
            informBtn = (TextView) view.findViewById(R.id.informBtn);
            memberLoadingLayout = (LinearLayout) view.findViewById(R.id.memberLoadingLayout);
            markLoadingBtn = (TextView) view.findViewById(R.id.markLoadingBtn);
            eta_view = (CardView) view.findViewById(R.id.eta_view);
            eta_tv = (TextView) view.findViewById(R.id.eta_tv);
            notes_text = (TextView) view.findViewById(R.id.notes_text);
            drop_trip_text = (TextView) view.findViewById(R.id.drop_trip_text);
            call_text = (TextView) view.findViewById(R.id.call_text);
            up_fornt = (ImageView) view.findViewById(R.id.up_fornt);
            exchange_trip = (ImageView) view.findViewById(R.id.exchange_trip);
            sos = (ImageView) view.findViewById(R.id.sos);
            informMemberLayout = (LinearLayout) view.findViewById(R.id.informMemberLayout);
            swipe_btn_new = (RelativeLayout) view.findViewById(R.id.swipe_btn_new);
            seekBar = (SeekBar) view.findViewById(R.id.seekbar);
            slideProgress = (ImageView) view.findViewById(R.id.slideProgress);
            stsTV = (TextView) view.findViewById(R.id.stsTV);
            tripStatus = (TextView) view.findViewById(R.id.tripStatus);
            signImage = (ImageView) view.findViewById(R.id.signImage);
            moreBtn = (ImageView) view.findViewById(R.id.moreBtn);
            line1 = view.findViewById(R.id.line1);
            dot = view.findViewById(R.id.dot);
            line2 = view.findViewById(R.id.line2);
            // Small labels such as trip type, timer and add-on counters use the caption size.
            // Names, addresses, ETA and action buttons use the body size.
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
            informBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            markLoadingBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            job_status_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            stsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            cancel_job_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
            tripStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        }
    }

    /**
     * Holders are recycled, so each bind first resets a control and then applies status rules.
     * Later blocks override earlier ones, so the order of the blocks matters: the bottom of the
     * method settles the button labels and timeline. Every listener is recreated per bind and
     * captures this trip and this position.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int pos) {

        // One-element arrays let the anonymous listeners below change shared flags. The arrays are
        // new on each bind, so a flag set by a click lives only until the row is rebound.
        // isActiveJob true means the trip is handled offline, and handlers then skip server calls.
        final boolean[] isActiveJob = {false};
        // Set by click handlers. Also handed to the drop-trip click listener, which shares these
        // arrays with the other handlers of this bind.
        final boolean[] isFromOnClick = {false};
        // Filled from the trip's DV-required flag when the driver marks arrival. It decides
        // whether the camera screen opens before arrival is recorded.
        final boolean[] isTakeImageBeforeStart = {false};

        // A null list renders nothing, and getItemCount reports zero in that case too.
        if (data == null)
            return;

        // With shared pickups, nothing follows the last row, so its trailing connector is hidden.
        // For example, with 3 trips the row at position 2 hides line2 and rows 0 and 1 show it.
        if (pos == (data.size() - 1) && isSamePickups)
            holder.line2.setVisibility(View.INVISIBLE);
        else
            holder.line2.setVisibility(View.VISIBLE);

        final TripInfo jobInfo = data.get(pos);
        if (jobInfo == null)
            return;

        // Each bind looks up the trip's local record by id. If one exists, its stored offline
        // flag, passed through Utils.getOffline, decides whether the row starts in offline mode.
        // With no record, the row stays online.
        TripObject object = SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext()).getTripFromDB(wayPointsFragment.requireContext(), jobInfo.getId());
        if (object != null) {
            isActiveJob[0] = Utils.getOffline(object.isOffline());
        }

        // The alternate requirement label appears only when it has text, so a recycled holder
        // never shows the previous trip's value.
        holder.trip_type.setText(jobInfo.getTripRequirement());
        if (jobInfo.getAlcTripRequirement() == null || jobInfo.getAlcTripRequirement().isEmpty()) {
            holder.alc_trip_type.setVisibility(View.GONE);
        } else {
            holder.alc_trip_type.setVisibility(View.VISIBLE);
            holder.alc_trip_type.setText(jobInfo.getAlcTripRequirement());
        }
        // The status drives almost every branch below through equalsIgnoreCase, so a trip must
        // reach this point with a non-null job status.
        holder.tripStatus.setText(Utils.everyFirstLetterOfWordCap(jobInfo.getJobStatus()));

        // Only onway trips show the countdown. handleDate may throw while parsing times, and the
        // timer is then hidden rather than showing stale text.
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
            holder.vip_badge_1.setVisibility(View.VISIBLE);
        } else {
            holder.vip_badge.setVisibility(View.GONE);
            holder.vip_badge_1.setVisibility(View.GONE);
        }

        // Both name views get the same text. The n_a string is used when no client is attached.
        if (jobInfo.getPriorityClientBean() != null) {
            holder.name.setText(jobInfo.getPriorityClientBean().getDisplayName());
            holder.name_1.setText(jobInfo.getPriorityClientBean().getDisplayName());
        } else {
            holder.name.setText(wayPointsFragment.getContext().getString(R.string.n_a));
            holder.name_1.setText(wayPointsFragment.getContext().getString(R.string.n_a));
        }


        // Under shared pickups the common pickup sits in the first row's header, so each row shows
        // its own destination instead.
        if (isSamePickups) {
            holder.address.setText(jobInfo.getJobDestinationAddress());
        } else {
            holder.address.setText(jobInfo.getJobOriginAddress());
        }


        String display_text = "";

        // The cab line shows "dispatch call" for priority jobs. Started and charged trips show the
        // appointment time, and other trips show the pickup time. Empty times or a formatting
        // exception fall back to the matching N/A string.
        if (jobInfo.getJobType().equalsIgnoreCase("priority")) {
            holder.cab.setText(R.string.dispatch_call);
        } else {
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
        }

        if (jobInfo.isUpFront()
                || jobInfo.getJobStatus().equalsIgnoreCase("started")
                || jobInfo.getJobStatus().equalsIgnoreCase("completed")
                || jobInfo.getJobStatus().equalsIgnoreCase("finished")
                || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
            holder.notes_layout.setVisibility(View.GONE);
        } else {
            holder.notes_layout.setVisibility(View.GONE);
        }

        // Shows the add-ons strip only while a trip is started. The visibility is settled again
        // near the end of this method.
        if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
            holder.add_toll_layout.setVisibility(View.VISIBLE);
        } else {
            holder.add_toll_layout.setVisibility(View.GONE);
        }

        // Upfront trips show a fee label made from a literal dollar sign and the rounded job fee.
        // An upfront trip therefore must carry fare details, or the getter chain fails here.
        if (jobInfo.isUpFront()) {
            holder.upfornt_lable_layout.setVisibility(View.VISIBLE);
            String currencySymbol = "$";
            holder.upfornt_lable.setText(currencySymbol + Utils.roundTwoDigits(jobInfo.getJobFareDetailBean().getJobFee()));
        } else
            holder.upfornt_lable_layout.setVisibility(View.GONE);

        // Clears all three inform panels first, so a recycled holder doesn't keep panels from a
        // trip in another status.
        holder.informLayout.setVisibility(View.GONE);
        holder.informMemberLayout.setVisibility(View.GONE);
        holder.memberLoadingLayout.setVisibility(View.GONE);

        // While the driver is at the pickup, each member action is offered until it has been used.
        // The not-visible option shows unless already reported, and the loading option shows
        // unless loading is already marked. The container shows if either is offered, but once
        // loading is marked it is hidden, which also hides the not-visible option. Example:
        // not-visible false and loading true leaves informLayout hidden.
        if (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("wait")
                || jobInfo.getJobStatus().equalsIgnoreCase("informed")) {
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

            if (jobInfo.isMemberLoading())
                holder.informLayout.setVisibility(View.GONE);
        }

        // The ETA card is hidden by default. Onway trips show an ETA placeholder and started or
        // charged trips an ETD placeholder. Any text already fetched replaces the placeholder,
        // including on a card that stays hidden.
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

        if (jobInfo.isTakeSignaturesOnly()) {
            holder.up_fornt.setVisibility(View.INVISIBLE);
        } else if (jobInfo.getJobStatus().equalsIgnoreCase("started")
                || jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
            holder.up_fornt.setVisibility(View.VISIBLE);
        } else {
            holder.up_fornt.setVisibility(View.INVISIBLE);
        }

        // This check sets the final visibility, because it runs after the one above. The upfront
        // button shows only for started trips that are not signature-only and not in offline mode,
        // so charged trips end up with it invisible.
        if (!jobInfo.isTakeSignaturesOnly() && !isActiveJob[0] && jobInfo.getJobStatus().equalsIgnoreCase("started")) {
            holder.up_fornt.setVisibility(View.VISIBLE);
        } else {
            holder.up_fornt.setVisibility(View.INVISIBLE);
        }

        // Opens the dynamic fare screen with the trip's toll, wait time, stops, escort name,
        // relation, signature and stop list. When the device is offline, the trip is first marked
        // offline in the database and the row is refreshed. The flag array captured here stays
        // true, so the branch below then shows a toast instead.
        holder.up_fornt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                    // Offline mode
                    SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext()).addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                    isActiveJob[0] = true;
                    isFromOnClick[0] = true;
                    notifyDataSetChanged();
                }
                // Proceeds when the trip is offline or the socket is connected. If neither holds,
                // the tap does nothing.
                if (isActiveJob[0] || (jobInfo != null && WebIO.getInstance().connected())) {
                    if (!isActiveJob[0]) {
                        double tollFee = jobInfo.getAdditionalInfoJobBean().getJobTollFee();
                        double loadTime = jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime();
                        int stops = jobInfo.getAdditionalInfoJobBean().getStops();
                        String name = jobInfo.getAdditionalInfoJobBean().getName();
                        String relation = jobInfo.getAdditionalInfoJobBean().getRelation();
                        String signatureBase64 = jobInfo.getAdditionalInfoJobBean().getEscortSignatureBase64();
                        // The cast assumes the stop details list is an ArrayList at runtime. Any
                        // other List type throws ClassCastException here.
                        ArrayList<TargetLocation> data = (ArrayList<TargetLocation>) jobInfo.getAdditionalInfoJobBean().getStopDetails();
                        ActivityUtils.startUpDynamicFareResult(wayPointsFragment, jobInfo.getJobType(), tollFee, loadTime,
                                stops, false, jobInfo.getId(), name, relation, signatureBase64, data);
                    } else {
                        Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The strip starts in the primary style and turns green when any add-on is non-zero.
        // Example: wait 0, toll 3.5 and stops 0 gives green, with only the toll field showing a
        // value.
        holder.add_toll_layout.setBackgroundResource(R.drawable.round_primary);

        // A non-zero wait shows minutes and no icon. Zero clears the text and shows the add icon,
        // which invites the driver to enter a value.
        if (jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime() != 0) {
            holder.add_toll_layout.setBackgroundResource(R.drawable.rounded_green);
            holder.wait_time.setText(String.valueOf(jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime()) + " " + wayPointsFragment.getContext().getString(R.string.mins_2));
            holder.wait_time.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.wait_time.setText("");
            holder.wait_time.setCompoundDrawablesWithIntrinsicBounds(wayPointsFragment.requireActivity().getResources().getDrawable(R.drawable.add_icon_3x), null, null, null);
        }
        // Toll is shown with a "$ " prefix and rounded to two digits through Utils.roundTwoDigits.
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

        // Asks the fragment for a fresh estimate and passes the position so the result can reach
        // this row. Started and charged trips measure to the destination with the flag true. Other
        // statuses measure to the pickup with the flag false.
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

        // The slide-to-start control replaces the status button while the driver is at the pickup
        // (arrived, wait or informed). Its progress, alpha and spinner are reset because a
        // recycled holder may keep a half-finished slide.
        holder.swipe_btn_new.setVisibility(View.GONE);
        holder.job_status_btn.setVisibility(View.VISIBLE);
        if (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("wait")
                || jobInfo.getJobStatus().equalsIgnoreCase("informed")) {
            holder.swipe_btn_new.setVisibility(View.VISIBLE);
            holder.slideProgress.setVisibility(View.GONE);
            holder.seekBar.setProgress(0);
            holder.stsTV.setAlpha(1);
            holder.job_status_btn.setVisibility(View.GONE);
        }

        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Fades the label as the thumb moves, assuming a range of 0 to 100. Example: progress
            // 40 gives alpha (100 - 40) / 100 = 0.6, and a full slide makes it transparent.
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean arg2) {
                // Fade the label out as the slider moves
                holder.stsTV.setAlpha((float) (100.0 - progress) / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // Only a slide to the end starts the trip. Releasing early snaps the thumb back to
                // zero.
                if (seek.getProgress() == seek.getMax()) {
                        User createUser = UserData.getUser(wayPointsFragment.requireContext());

                        if (Utils.isInternetAvailable(wayPointsFragment.requireContext())) {

                            // Surveillance runs only when there is internet, the company has
                            // camera enabled and "started" is one of the snapshot statuses. The
                            // service starts only if it is not already running, overlay, camera
                            // and audio permissions are granted, and the overlay preference is on,
                            // which it is by default. API 26 and above need
                            // startForegroundService.
                            if (createUser != null && createUser.getDriverCompany() != null && createUser.getDriverCompany().isCamera()) {
                                if (MyApplication.statusesForSnapshot.contains("started") && jobInfo != null) {

                                    if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class) &&
                                            Settings.canDrawOverlays(wayPointsFragment.requireContext()) &&
                                            ActivityCompat.checkSelfPermission(wayPointsFragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                            ActivityCompat.checkSelfPermission(wayPointsFragment.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                                            UserData.getProfileInfo(wayPointsFragment.requireContext()) != null &&
                                            UserData.getProfileInfo(wayPointsFragment.requireContext()).getId() != null &&
                                            UserData.getProfileInfo(wayPointsFragment.requireContext()).getDriverCompany() != null &&
                                            UserData.getProfileInfo(wayPointsFragment.requireContext()).getDriverCompany().isCamera() &&
                                            SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {

                                        Intent service = new Intent(wayPointsFragment.requireContext(), CameraViewService.class);
                                        service.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            wayPointsFragment.requireActivity().startForegroundService(service);
                                        } else {
                                            wayPointsFragment.requireActivity().startService(service);
                                        }
                                    }

                                    // The snapshot event is posted even when the service was
                                    // already running or could not be started, so subscribers
                                    // always get the started status for this trip.
                                    EventBus.getDefault().post(new TakeSnapshotForFWAS("started", jobInfo.getId()));
                                }
                            }
                        }
                    holder.slideProgress.setVisibility(View.VISIBLE);

                    // Wheelchair trips (W, WAV or Wheelchair, in any case) go through the
                    // checklist dialog instead of starting here. The fragment reads selectedTrip
                    // and jobId from its fields, so those are set first.
                    if (jobInfo.getTripRequirement() != null &&
                            (jobInfo.getTripRequirement().equalsIgnoreCase("W") || jobInfo.getTripRequirement().equalsIgnoreCase("WAV") || jobInfo.getTripRequirement().equalsIgnoreCase("Wheelchair"))) {
                        wayPointsFragment.selectedTrip = jobInfo;
                        wayPointsFragment.jobId = jobInfo.getId();
                        wayPointsFragment.showWavTripChecklistDialog();
                    } else {
                        SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
                        // With no connection, the trip is flagged offline in the local store, and
                        // the rest of the slide takes the local path.
                        if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                            // Offline mode
                            SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                            isActiveJob[0] = true;
                            notifyDataSetChanged();
                        }
                        // The start is recorded locally before any server call: last status
                        // becomes arrived, status becomes started, started-time parameters go into
                        // the track info, and the JSON is saved. The pending trip alarm is
                        // cancelled first. If the trip is neither offline nor connected, it
                        // returns and leaves the row untouched until the next rebind.
                        if (isActiveJob[0] || (jobInfo != null && WebIO.getInstance().connected())) {
                            wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                            jobInfo.setJobLastStatus("arrived");
                            jobInfo.setJobStatus("started");
                            if (jobInfo.getTrackInfoJobBean() != null) jobInfo.getTrackInfoJobBean().setJobStartedBean(wayPointsFragment.getCurrentJobParamsBean(jobInfo, "started"));
                            SQLiteDatabaseHandler.updateTripToDB(wayPointsFragment.requireContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
                        } else {
                            return;
                        }
                        isFromOnClick[0] = true;
                        // Offline starts update the row right away and play the status tone.
                        // Online starts hand off to the fragment's jobStartFinish, which receives
                        // the "started" status.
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
                } else {
                    seek.setProgress(0);
                }
            }
        });

        // Starts from the Arrived label with the normal background. The status checks below then
        // replace both for later stages.
        holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        holder.job_status_btn.setText(R.string.arrived);

        // Status to label: arrived, wait and informed give Start Trip, started gives End Trip, and
        // charged gives Finish. Completed trips show Take Signature when signature-only, otherwise
        // Take Payment. Other upfront trips show Finish. Later steps may relabel to onboard or
        // drop.
        if (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("wait")
                || jobInfo.getJobStatus().equalsIgnoreCase("informed")) {
            holder.job_status_btn.setText(R.string.start_trip);
        } else if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
            holder.job_status_btn.setText(R.string.end_trip);
            holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));
        } else if (jobInfo.getJobStatus().equalsIgnoreCase("charged")) {
            holder.job_status_btn.setText(R.string.finish_only);
            holder.job_status_btn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_black));
        } else if (jobInfo.getJobStatus().equalsIgnoreCase("completed")) {
            if (jobInfo.isTakeSignaturesOnly()) {
                if (skipSignature || (jobInfo.getCompanyType()!=null && jobInfo.getCompanyType().equals("callthecar"))){
                    holder.job_status_btn.setText(wayPointsFragment.getContext().getString(R.string.take_sig));
                }else{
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

        // Routes on the button's current text rather than the trip status. The text-to-action
        // matching here must therefore stay in step with the labels chosen during bind, and it
        // compares against localized strings.
        holder.job_status_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Offline mode
                if (!Utils.isOnline(holder.itemView.getContext(), WebIO.getInstance().connected())) {
                    SQLiteDatabaseHandler.getHandler(holder.itemView.getContext()).addOfflineToDB(holder.itemView.getContext(), jobInfo.getId(), 1);
                    isActiveJob[0] = true;
                }
                if (isActiveJob[0] || WebIO.getInstance().connected()) {
                    if (holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.arrived)) || holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.onboard))) {

                        me = UserData.getProfileInfo(wayPointsFragment.requireContext());

                        // If the company records time-in at arrival and there is internet, the
                        // fragment fetches timing and finishes the arrival itself. The return
                        // skips every local step below.
                        if (Utils.hasInternet(wayPointsFragment.requireContext()) && me != null && me.getDriverCompany() != null &&
                                me.getDriverCompany().isTime() && me.getDriverCompany().getTimeinAt().equalsIgnoreCase("arrived")) {

                            wayPointsFragment.getCurrentTimingAPIForArrived(pos, jobInfo, isActiveJob[0]);
                            return;
                        }
                        // When the trip needs a DV image, the camera screen opens before arrival
                        // is recorded. Any running surveillance service is stopped first by
                        // setting the application's stopCamera flag and sending ACTION_STOP.
                        isTakeImageBeforeStart[0] = jobInfo.isDvRequired();

                        if (isTakeImageBeforeStart[0]) {
                            wayPointsFragment.selectedTrip = jobInfo;
                            wayPointsFragment.jobId = jobInfo.getId();

                            if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                                MyApplication.getApplication().stopCamera = true;

                                Intent service = new Intent(wayPointsFragment.requireContext(), CameraViewService.class);
                                service.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    wayPointsFragment.requireActivity().startForegroundService(service);
                                } else {
                                    wayPointsFragment.requireActivity().startService(service);
                                }
                            }

                            // Request code 9876 marks this result for the fragment, which gets
                            // selectedTrip and jobId set above.
                            Intent cameraActivity = new Intent(wayPointsFragment.requireActivity(), Camera2View.class);
                            wayPointsFragment.startActivityForResult(cameraActivity, 9876);
                        } else {
                            // On arrival, a snapshot event is posted when there is internet, the
                            // company has camera enabled and "arrived" is a snapshot status. This
                            // path never starts the service.
                            User createUser = UserData.getUser(wayPointsFragment.requireContext());
                            if (Utils.isInternetAvailable(wayPointsFragment.requireContext())) {

                                if (createUser != null && createUser.getDriverCompany() != null && createUser.getDriverCompany().isCamera()) {
                                    if (MyApplication.statusesForSnapshot.contains("arrived") && jobInfo != null) {
                                        EventBus.getDefault().post(new TakeSnapshotForFWAS("arrived", jobInfo.getId()));
                                    }
                                }
                            }
                            // Sets an alarm for the trip. Starting the trip, whether by slide or
                            // autoStartTrip, and the drop or finish actions all call
                            // deleteTripAlarm for the same trip id.
                            wayPointsFragment.scheduleTripAlarm(jobInfo);

                            if (jobInfo.getTripCombineNotes() != null && jobInfo.getTripCombineNotes().length() > 0)
                                wayPointsFragment.showHandsOnAssistanceDialog(false, jobInfo.getTripCombineNotes(), false);

                            // The trip moves from onway to arrived, any earlier DV image is
                            // cleared, and the arrival parameters are stored in the trip's track
                            // info when it has one. All of this is persisted locally before the
                            // offline or online follow-up.
                            jobInfo.setJobLastStatus("onway");
                            jobInfo.setJobStatus("arrived");
                            jobInfo.setDvImage("");

                            if (jobInfo.getTrackInfoJobBean() != null) jobInfo.getTrackInfoJobBean().setJobArrivedBean(wayPointsFragment.getCurrentJobParamsBean(jobInfo, "arrived"));

                            SQLiteDatabaseHandler.getHandler(holder.itemView.getContext());
                            SQLiteDatabaseHandler.updateTripToDB(holder.itemView.getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));

                            isFromOnClick[0] = true;
                            // Offline arrival refreshes the list. If the trip needs an odometer
                            // reading and has no start value, the start-reading screen opens with
                            // request code 176. Its preset reading comes from odometerBegin parsed
                            // as an integer, for example "10234" gives 10234, or from the real
                            // odometer if it is positive. Otherwise only the status tone plays.
                            if (isActiveJob[0]) {
                                notifyDataSetChanged();
                                if (jobInfo.isOdometer() && (jobInfo.getOdometerStart() == null || jobInfo.getOdometerStart().length() == 0)) {
                                    wayPointsFragment.selectedTrip = jobInfo;
                                    wayPointsFragment.jobId = jobInfo.getId();
                                    Intent odometerIntent = new Intent(wayPointsFragment.requireActivity(), ODOMeterReadingActivity.class);
                                    odometerIntent.putExtra("tag", "START");
                                    odometerIntent.putExtra("from_enroute", true);
                                    if (jobInfo.getOdometerBegin() != null && jobInfo.getOdometerBegin().length() > 0) {
                                        // Integer.parseInt throws NumberFormatException if
                                        // odometerBegin holds anything but an integer.
                                        odometerIntent.putExtra("real_odometer", Integer.parseInt(jobInfo.getOdometerBegin()));
                                    } else if (jobInfo.getRealOdometer() > 0) {
                                        odometerIntent.putExtra("real_odometer", jobInfo.getRealOdometer());
                                    }
                                    wayPointsFragment.startActivityForResult(odometerIntent, 176);
                                } else {
                                    Utils.playStatusChangeTone(MyApplication.getApplication());
                                }
                            } else {
                                // Online arrival is reported through the fragment's notifyClient
                                // with the "arrived" status.
                                wayPointsFragment.notifyClient(jobInfo, "arrived", jobInfo.getId(), "");
                            }
                        }
                    } else if (holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.drop)) || holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.end_trip))) {
                        wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                        wayPointsFragment.selectedTrip = jobInfo;
                        wayPointsFragment.jobId = jobInfo.getId();
                        isFromOnClick[0] = true;
                        wayPointsFragment.endSingleTripDialog(jobInfo);
                    } else if (holder.job_status_btn.getText().toString().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.finish_only))) {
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
        // Builds a fresh popup on every tap: 600 pixels wide, wrapping its height, and focusable.
        // Each item dismisses the popup before it acts. Call, notes, the drop item labelled
        // Cancel, and SOS are shown. The upfront, review and exchange items are wired but hidden.
        holder.moreBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) wayPointsFragment.requireContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                View popupView = inflater.inflate(R.layout.layout_trip_popupmenu, null);
                PopupWindow mypopupWindow = new PopupWindow(popupView, 600,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);


                LinearLayout call = (LinearLayout) popupView.findViewById(R.id.call);
                LinearLayout notes = (LinearLayout) popupView.findViewById(R.id.notes);
                LinearLayout drop = (LinearLayout) popupView.findViewById(R.id.drop);
                LinearLayout upfront = (LinearLayout) popupView.findViewById(R.id.upfront);
                LinearLayout review = (LinearLayout) popupView.findViewById(R.id.review);
                LinearLayout exchange = (LinearLayout) popupView.findViewById(R.id.exchange);
                LinearLayout sos = (LinearLayout) popupView.findViewById(R.id.sos);
                TextView drop_tv = (TextView) popupView.findViewById(R.id.drop_tv);
                // The drop entry is relabelled Cancel, and its action is the fragment's
                // cancelTripNew for this trip and position.
                drop_tv.setText(wayPointsFragment.getString(R.string.cancel));


                // With both contact and cell numbers present, the driver chooses in a dialog. With
                // only one, it is dialled directly. With neither, or no client, nothing happens.
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        if (jobInfo != null && jobInfo.getPriorityClientBean() != null) {
                            if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() &&
                                    jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                                wayPointsFragment.showPhoneNosDialog(jobInfo.getPriorityClientBean().getContactNumber(), jobInfo.getPriorityClientBean().getCellNumber());
                            } else if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty()) {
                                Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getContactNumber());
                            } else if (jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                                Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getCellNumber());
                            }
                        }
                    }
                });

                // Shows the combined trip notes. An empty value shows the "no instructions" text,
                // with the first argument true.
                notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        if (jobInfo.getTripCombineNotes() != null && jobInfo.getTripCombineNotes().length() > 0)
                            wayPointsFragment.showHandsOnAssistanceDialog(false, jobInfo.getTripCombineNotes(), false);
                        else
                            wayPointsFragment.showHandsOnAssistanceDialog(true, wayPointsFragment.getContext().getString(R.string.no_ins_), false);
                    }
                });
                drop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        wayPointsFragment.cancelTripNew(jobInfo, pos);
                    }
                });
                // Same flow as the row's upfront button, opened from the menu.
                upfront.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                            // Offline mode
                            SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext()).addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                            isActiveJob[0] = true;
                            isFromOnClick[0] = true;
                            notifyDataSetChanged();
                        }
                        if (isActiveJob[0] || (jobInfo != null && WebIO.getInstance().connected())) {
                            if (!isActiveJob[0]) {
                                double tollFee = jobInfo.getAdditionalInfoJobBean().getJobTollFee();
                                double loadTime = jobInfo.getAdditionalInfoJobBean().getAdditionalWaitTime();
                                int stops = jobInfo.getAdditionalInfoJobBean().getStops();
                                String name = jobInfo.getAdditionalInfoJobBean().getName();
                                String relation = jobInfo.getAdditionalInfoJobBean().getRelation();
                                String signatureBase64 = jobInfo.getAdditionalInfoJobBean().getEscortSignatureBase64();
                                ArrayList<TargetLocation> data = (ArrayList<TargetLocation>) jobInfo.getAdditionalInfoJobBean().getStopDetails();
                                ActivityUtils.startUpDynamicFareResult(wayPointsFragment, jobInfo.getJobType(), tollFee, loadTime,
                                        stops, false, jobInfo.getId(), name, relation, signatureBase64, data);
                            } else {
                                Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });


                // Prefers the contact number even when it is empty, and falls back to the cell
                // number only when the contact number is null. The number is empty when the client
                // has neither.
                review.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        String number = "";
                        if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null)
                            number = jobInfo.getPriorityClientBean().getContactNumber();
                        else if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null)
                            number = jobInfo.getPriorityClientBean().getCellNumber();
                        wayPointsFragment.showCustomerReviewDialog(jobInfo, number);
                    }
                });
                exchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        wayPointsFragment.goToExchangeTripActivity(jobInfo);
                    }
                });
                sos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mypopupWindow != null)
                            mypopupWindow.dismiss();
                        wayPointsFragment.showEmergencyAlertDialog(jobInfo, pos);
                    }
                });

                call.setVisibility(View.VISIBLE);
                notes.setVisibility(View.VISIBLE);

                drop.setVisibility(View.VISIBLE);
                upfront.setVisibility(View.GONE);
                review.setVisibility(View.GONE);
                exchange.setVisibility(View.GONE);

                sos.setVisibility(View.VISIBLE);
                mypopupWindow.showAsDropDown(v);

            }
        });

        // Opens the toll and add-ons editor for this trip through the fragment.
        holder.add_toll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wayPointsFragment.startTollActivity(jobInfo);
            }
        });

        // Reset for the recycled holder: Cancel button visible and signature image hidden. The
        // label is replaced with Call further down, and started trips hide the button there.
        holder.cancel_job_btn.setVisibility(View.VISIBLE);
        holder.signImage.setVisibility(View.GONE);
        holder.cancel_job_btn.setText(wayPointsFragment.requireContext().getResources().getString(R.string.cancel));

        if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
            if (jobInfo.isTakeSignaturesOnly()) {
                // A signature already captured for a signature-only started trip is shown in place
                // of the button.
                if (jobInfo.getSignatureImage() != null && !jobInfo.getSignatureImage().isEmpty()) {
                    holder.signImage.setVisibility(View.VISIBLE);
                    holder.cancel_job_btn.setVisibility(View.GONE);

                    // Decodes the stored Base64 text into a bitmap. Malformed Base64 throws
                    // IllegalArgumentException, and bytes that are not an image make BitmapFactory
                    // return null, which clears the image.
                    byte[] encodeByte = Base64.decode(jobInfo.getSignatureImage().getBytes(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    holder.signImage.setImageBitmap(bitmap);
                } else {
                    // With no signature yet, the button is hidden when the company skips
                    // signatures or the trip has one specific company type. Otherwise it stays
                    // visible.
                    if (skipSignature || (jobInfo.getCompanyType()!=null && jobInfo.getCompanyType().equals("callthecar"))){
                        holder.cancel_job_btn.setVisibility(View.INVISIBLE);
                    }else{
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
        // Whatever label the button shows, a tap calls the client, using the same number-choice
        // rules as the popup's call item.
        holder.cancel_job_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobInfo != null && jobInfo.getPriorityClientBean() != null) {
                    if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() &&
                            jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                        wayPointsFragment.showPhoneNosDialog(jobInfo.getPriorityClientBean().getContactNumber(), jobInfo.getPriorityClientBean().getCellNumber());
                    } else if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty()) {
                        Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getContactNumber());
                    } else if (jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                        Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getCellNumber());
                    }
                }
            }
        });


        // Reports member loading for this trip through the fragment. Once the trip reports
        // loading, the next bind hides these panels.
        holder.markLoadingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wayPointsFragment.selectedTrip = jobInfo;
                wayPointsFragment.jobId = jobInfo.getId();
                wayPointsFragment.memberLoading(jobInfo, true);
            }
        });

        // Reports the member as not visible through the fragment. Once the trip reports it, the
        // next bind hides that option.
        holder.informBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wayPointsFragment.selectedTrip = jobInfo;
                wayPointsFragment.jobId = jobInfo.getId();
                wayPointsFragment.memberNotVisible(jobInfo, true);
            }
        });

        holder.call.setOnClickListener(v -> {
            if (jobInfo != null && jobInfo.getPriorityClientBean() != null) {
                if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() &&
                        jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                    wayPointsFragment.showPhoneNosDialog(jobInfo.getPriorityClientBean().getContactNumber(), jobInfo.getPriorityClientBean().getCellNumber());
                } else if (jobInfo.getPriorityClientBean().getContactNumber() != null && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty()) {
                    Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getContactNumber());
                } else if (jobInfo.getPriorityClientBean().getCellNumber() != null && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty()) {
                    Utils.call(holder.itemView.getContext(), jobInfo.getPriorityClientBean().getCellNumber());
                }
            }
        });
        holder.notes.setOnClickListener(v -> {
            if (jobInfo.getTripCombineNotes() != null && jobInfo.getTripCombineNotes().length() > 0)
                wayPointsFragment.showHandsOnAssistanceDialog(false, jobInfo.getTripCombineNotes(), false);
            else
                wayPointsFragment.showHandsOnAssistanceDialog(true, wayPointsFragment.getContext().getString(R.string.no_ins_), false);
        });
        // Drop handling is passed to a separate listener that gets this adapter and the same flag
        // arrays. Offline marks set by the other handlers of this bind are therefore visible to
        // it.
        holder.drop_trip.setOnClickListener(new InProgressLineTripsClickListener(this, jobInfo, isActiveJob, isFromOnClick, pos));


        holder.get_review_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = "";
                if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null)
                    number = jobInfo.getPriorityClientBean().getContactNumber();
                else if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null)
                    number = jobInfo.getPriorityClientBean().getCellNumber();
                wayPointsFragment.showCustomerReviewDialog(jobInfo, number);
            }
        });

        holder.sos.setOnClickListener(view -> {
            wayPointsFragment.showEmergencyAlertDialog(jobInfo, pos);
        });

        // Informed, wait, started and charged trips navigate to the destination, and others to the
        // pickup. Example: an arrived trip opens navigation to the origin coordinates.
        holder.navigation.setOnClickListener(view -> {
            wayPointsFragment.showNavigationSelectionDialog(
                    hasDestinationAddress(jobInfo.getJobStatus())
                            ? jobInfo.getJobDestinationLatitude()
                            : jobInfo.getJobOriginLatitude(),
                    hasDestinationAddress(jobInfo.getJobStatus())
                            ? jobInfo.getJobDestinationLongitude()
                            : jobInfo.getJobOriginLongitude());
        });

        holder.navigateToDes.setOnClickListener(view -> {
            wayPointsFragment.showNavigationSelectionDialog(jobInfo.getJobDestinationLatitude(), jobInfo.getJobDestinationLongitude());
        });
        holder.navigateToPickup.setOnClickListener(view -> {
            wayPointsFragment.showNavigationSelectionDialog(jobInfo.getJobOriginLatitude(), jobInfo.getJobOriginLongitude());
        });
        holder.exchange_trip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wayPointsFragment.goToExchangeTripActivity(jobInfo);
            }
        });

        // SOS and exchange are reset to visible. Completed trips then hide every action control,
        // leaving only the status button for signature or payment.
        holder.sos.setVisibility(View.VISIBLE);
        holder.exchange_trip.setVisibility(View.VISIBLE);
        if (jobInfo.getJobStatus().equalsIgnoreCase("completed")) {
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
        }

        // Charged trips lose the overflow menu. It is invisible rather than gone, so the layout
        // keeps its space.
        if (jobInfo.getJobStatus().equalsIgnoreCase("charged"))
            holder.moreBtn.setVisibility(View.INVISIBLE);
        else
            holder.moreBtn.setVisibility(View.VISIBLE);


        // The add-ons strip is hidden here for every status, after the earlier checks.
        // Shared-pickup rows also hide the per-row time view, since the first row's header carries
        // the pickup.
        holder.add_toll_layout.setVisibility(View.GONE);
        if (isSamePickups) {
            holder.timerTv.setVisibility(View.GONE);
            holder.time_view.setVisibility(View.GONE);
            holder.trip_type.setVisibility(View.VISIBLE);
        } else {
            holder.time_view.setVisibility(View.VISIBLE);
            holder.trip_type.setVisibility(View.VISIBLE);
        }

        // Except for charged and completed trips, this overrides the labels chosen above: the
        // button ends up reading "onboard", or "drop" for started trips. The click handler routes
        // on this text, so "onboard" leads to the arrival branch and "drop" to the end-trip dialog.
        if (!jobInfo.getJobStatus().equalsIgnoreCase("charged") && !jobInfo.getJobStatus().equalsIgnoreCase("completed"))
            holder.job_status_btn.setText(wayPointsFragment.getString(R.string.onboard));
        // The secondary button always reads Call, which matches its click action.
        holder.cancel_job_btn.setText(wayPointsFragment.getString(R.string.call));

        // Started trips hide Call, and their primary button reads Drop, which the click handler
        // sends to the end-trip dialog.
        if (jobInfo.getJobStatus().equalsIgnoreCase("started")) {
            holder.cancel_job_btn.setVisibility(View.INVISIBLE);
            holder.job_status_btn.setText(wayPointsFragment.getString(R.string.drop));
        }

        // Fills the header pickup and footer drop-off addresses from the current row, and each row
        // draws its own.
        holder.pickupMainfrom.setText(data.get(pos).getJobOriginAddress());
        holder.mainDropoff.setText(data.get(pos).getJobDestinationAddress());

        // The time fields are cleared first. Completed trips show their drop time from the
        // completed track entry. Other trips show a pickup time from the started entry, and only
        // the first row shows a start time based on the creation time. Missing entries or a
        // formatting exception fall back to the N/A strings.
        holder.drop_time_end.setText("");
        holder.pick_date_start.setText("");
        if (jobInfo.getJobStatus().equalsIgnoreCase("completed")) {
            try {
                if (jobInfo.getTrackInfoJobBean() != null && jobInfo.getTrackInfoJobBean().getJobCompletedBean() != null)
                    holder.picked_at_tv.setText(wayPointsFragment.getContext().getString(R.string.dat) + ": " + DateUtils.standardFormatJustTime(jobInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()));
                else
                    holder.picked_at_tv.setText(wayPointsFragment.getContext().getString(R.string.da_na));
            } catch (Exception e) {
                e.printStackTrace();
                holder.picked_at_tv.setText(wayPointsFragment.getContext().getString(R.string.da_na));
            }
        } else {
            try {
                // The start time labels the list as a whole, so only position 0 shows it.
                if (jobInfo != null && jobInfo.getCreated() != null && pos == 0) {
                    holder.pickupMainfrom.setText(jobInfo.getJobOriginAddress());
                    holder.pick_date_start.setText(wayPointsFragment.getContext().getString(R.string.sat) + ": " + DateUtils.standardFormatJustTime(jobInfo.getCreated()));
                }

                if (jobInfo.getTrackInfoJobBean() != null && jobInfo.getTrackInfoJobBean().getJobStartedBean() != null) {
                    holder.picked_at_tv.setText(wayPointsFragment.getContext().getString(R.string.pat) + ": " + DateUtils.standardFormatJustTime(jobInfo.getTrackInfoJobBean().getJobStartedBean().getTime()));
                    if (pos == 0) {
                        holder.pickupMainfrom.setText(jobInfo.getJobOriginAddress());
                    }
                } else {
                    holder.picked_at_tv.setText(wayPointsFragment.getContext().getString(R.string.pa_na));
                    if (pos == 0) {
                        holder.pick_date_start.setText(wayPointsFragment.getContext().getString(R.string.sa_na));
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
                holder.picked_at_tv.setText(wayPointsFragment.getContext().getString(R.string.pa_na));
                if (pos == 0) {
                    holder.pick_date_start.setText(wayPointsFragment.getContext().getString(R.string.sa_na));
                }
            }
        }

        // Onway and arrived trips use the not-yet-picked-up timeline. The first row gets a green
        // dot and connector, and that connector is visible only under shared pickups. Later rows
        // use the primary color and a blue dot. The last row hides line4 only when pickups are
        // shared and there are no assigned trips.
        if (jobInfo.getJobStatus().equalsIgnoreCase("onway") || jobInfo.getJobStatus().equalsIgnoreCase("arrived")) {
            holder.started_view.setVisibility(View.GONE);
            holder.onway_view.setVisibility(View.VISIBLE);
            if (pos == 0) {
                if (isSamePickups) {
                    holder.line3.setVisibility(View.VISIBLE);
                } else {
                    holder.line3.setVisibility(View.INVISIBLE);
                }
                holder.line3.setBackgroundColor(wayPointsFragment.requireContext().getResources().getColor(R.color.green_text, null));
                holder.dot2.setBackground(wayPointsFragment.requireContext().getResources().getDrawable(R.drawable.circle_dot_green, null));
            } else {
                holder.line3.setVisibility(View.VISIBLE);
                holder.line3.setBackgroundColor(wayPointsFragment.requireContext().getResources().getColor(R.color.colorPrimary, null));
                holder.dot2.setBackground(wayPointsFragment.requireContext().getResources().getDrawable(R.drawable.circle_blue, null));
            }
            if (pos == data.size() - 1) {
                if (isSamePickups) {
                    if (hasAssignedTrips) {
                        holder.line4.setVisibility(View.VISIBLE);
                    } else {
                        holder.line4.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.line4.setVisibility(View.VISIBLE);
                }
            } else {
                holder.line4.setVisibility(View.VISIBLE);
            }

        } else {

            // Started trips under shared pickups keep the pickup-style timeline, while every other
            // status uses the started timeline. In this branch isSamePickups is true, so line1
            // shows on every row. In the other branch, line1 is hidden only on the first row of a
            // separate-pickup list.
            if (isSamePickups && jobInfo.getJobStatus().equalsIgnoreCase("started")) {
                holder.started_view.setVisibility(View.GONE);
                holder.onway_view.setVisibility(View.VISIBLE);
                if (pos == 0 && !isSamePickups) {
                    holder.line1.setVisibility(View.GONE);
                } else {
                    holder.line1.setVisibility(View.VISIBLE);
                }
            } else {

                holder.started_view.setVisibility(View.VISIBLE);
                holder.onway_view.setVisibility(View.GONE);
                if (pos == 0 && !isSamePickups) {
                    holder.line1.setVisibility(View.GONE);
                } else {
                    holder.line1.setVisibility(View.VISIBLE);
                }
            }

        }

        holder.pickupMainfrom.setText(data.get(pos).getJobOriginAddress());
        holder.mainDropoff.setText(data.get(pos).getJobDestinationAddress());

        // The shared pickup header belongs to the first row only. The drop-off footer appears only
        // on the last row of a separate-pickup list when there are no assigned trips.
        if (isSamePickups && pos == 0) {
            holder.samePickupView.setVisibility(View.VISIBLE);
        } else {
            holder.samePickupView.setVisibility(View.GONE);
        }

        if (!isSamePickups && pos == data.size() - 1) {
            if (!hasAssignedTrips) {
                holder.sameDropoffView.setVisibility(View.VISIBLE);
            } else {
                holder.sameDropoffView.setVisibility(View.GONE);
            }
        } else {
            holder.sameDropoffView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a trip without a slide, for the same checks and local store updates as the slide
     * handler but with no row changes. When the start goes through or the wheelchair checklist is
     * shown, the fragment moves on to the next assigned trip. When the trip is neither offline nor
     * connected, it returns before that step. The trip must be non-null, because its trip
     * requirement is read unconditionally.
     */
    public void autoStartTrip(TripInfo jobInfo) {
        User createUser = UserData.getUser(wayPointsFragment.requireContext());
        if (Utils.isInternetAvailable(wayPointsFragment.requireContext())) {

            if (createUser != null && createUser.getDriverCompany() != null && createUser.getDriverCompany().isCamera()) {
                if (MyApplication.statusesForSnapshot.contains("started") && jobInfo != null) {
                    if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class) &&
                            Settings.canDrawOverlays(wayPointsFragment.requireContext()) &&
                            ActivityCompat.checkSelfPermission(wayPointsFragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(wayPointsFragment.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                            UserData.getProfileInfo(wayPointsFragment.requireContext()) != null &&
                            UserData.getProfileInfo(wayPointsFragment.requireContext()).getId() != null &&
                            UserData.getProfileInfo(wayPointsFragment.requireContext()).getDriverCompany() != null &&
                            UserData.getProfileInfo(wayPointsFragment.requireContext()).getDriverCompany().isCamera() &&
                            SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                        Intent service = new Intent(wayPointsFragment.requireContext(), CameraViewService.class);
                        service.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            wayPointsFragment.requireActivity().startForegroundService(service);
                        } else {
                            wayPointsFragment.requireActivity().startService(service);
                        }
                    }
                    EventBus.getDefault().post(new TakeSnapshotForFWAS("started", jobInfo.getId()));
                }
            }
        }

        if (jobInfo.getTripRequirement() != null && (jobInfo.getTripRequirement().equalsIgnoreCase("W") || jobInfo.getTripRequirement().equalsIgnoreCase("WAV") || jobInfo.getTripRequirement().equalsIgnoreCase("Wheelchair"))) {
            wayPointsFragment.selectedTrip = jobInfo;
            wayPointsFragment.jobId = jobInfo.getId();
            wayPointsFragment.showWavTripChecklistDialog();
        } else {
            SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
            // Offline mode here depends only on current connectivity, not on a stored offline
            // record, unlike the row binding.
            boolean isActiveJob = false;
            if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
                // Offline mode
                SQLiteDatabaseHandler.addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
                isActiveJob = true;
                notifyDataSetChanged();
            }
            if (isActiveJob || (jobInfo != null && WebIO.getInstance().connected())) {
                wayPointsFragment.deleteTripAlarm(jobInfo.getId());
                jobInfo.setJobLastStatus("arrived");
                jobInfo.setJobStatus("started");
                if (jobInfo.getTrackInfoJobBean() != null) jobInfo.getTrackInfoJobBean().setJobStartedBean(wayPointsFragment.getCurrentJobParamsBean(jobInfo, "started"));
                SQLiteDatabaseHandler.updateTripToDB(wayPointsFragment.requireContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
            } else {
                return;
            }
            if (isActiveJob) {
                notifyDataSetChanged();
                Utils.playStatusChangeTone(MyApplication.getApplication());
            } else {
                wayPointsFragment.selectedTrip = jobInfo;
                wayPointsFragment.jobId = jobInfo.getId();
                wayPointsFragment.jobStartFinish(jobInfo, "started", jobInfo.getId(), "");
            }
        }
        wayPointsFragment.startNextAssignedTrip();
    }

    private void setupOfflineOnline(String tripId) {
        SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext());
        SQLiteDatabaseHandler.getTripFromDB(wayPointsFragment.requireContext(), tripId);
    }

    /**
     * Statuses for which the generic navigation button targets the destination. Comparison ignores
     * case, and a null status throws.
     */
    private boolean hasDestinationAddress(String status) {

        return status.equalsIgnoreCase("informed")
                || status.equalsIgnoreCase("wait")
                || status.equalsIgnoreCase("started")
                || status.equalsIgnoreCase("charged");
    }

    /**
     * Picks one of three timer texts. A ready trip with a ready time shows "waiting since" and the
     * elapsed time on green. Otherwise a future schedule shows "due in" on the primary color, and
     * a past one shows "late by" on red. Example: schedule 15 minutes ahead and not ready gives
     * "due in" with the remaining time. The schedule is parsed first, so a schedule that fails to
     * parse throws even for ready trips, and the caller then hides the timer.
     */
    private void handleDate(ViewHolder holder, boolean readyForPickup, String readableScheduleTime, String readySince) throws Exception {

        DateTime scheduleTime = DateUtils.parseIso(readableScheduleTime);
        if (readyForPickup && readySince != null && readySince.length() > 0) {
            DateTime waitingSince = DateUtils.parseIso(readySince);
            String waitingForText = DateUtils.printDifferenceWithUnits(new Date(waitingSince.getMillis()), new Date());
            // An empty difference is shown as "1" plus the seconds string, so the label never ends
            // with nothing after "waiting since".
            if (waitingForText == null || waitingForText.isEmpty()) {
                waitingForText = "1 " + wayPointsFragment.getContext().getString(R.string.sec);
            }
            holder.timerTv.setText(wayPointsFragment.getContext().getString(R.string.waiting_since) + " " + waitingForText);
            holder.timerTv.setBackgroundResource(R.drawable.rounded_green);

        } else if (scheduleTime.isAfterNow()) {
            String scheduleTimeLeft = DateUtils.printDifferenceWithUnits(new Date(), new Date(scheduleTime.getMillis()));
            holder.timerTv.setText(wayPointsFragment.getContext().getString(R.string.due_in_1) + " " + scheduleTimeLeft);
            holder.timerTv.setBackgroundResource(R.drawable.round_primary);

        } else {
            holder.timerTv.setBackgroundResource(R.drawable.round_red);
            String scheduleTimeLeft = DateUtils.printDifferenceWithUnits(new Date(scheduleTime.getMillis()), new Date());
            holder.timerTv.setText(wayPointsFragment.getContext().getString(R.string.lte_by) + " " + scheduleTimeLeft);
        }
    }



    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Handles a drop request for one row. With no connection, it marks the trip offline, clears
     * the click flag and cancels the alarm, then shows the "unable to complete" toast. Online,
     * assigned and cooperate jobs open the drop dialog with the row position, and priority jobs
     * open the forward dialog. Any other job type shows a toast with the type name appended.
     */
    void dropTripClicked(TripInfo jobInfo, boolean[] isActiveJob, boolean[] isFromOnClick, int pos, View view) {
        if (!Utils.isOnline(wayPointsFragment.requireContext(), WebIO.getInstance().connected())) {
            SQLiteDatabaseHandler.getHandler(wayPointsFragment.requireContext()).addOfflineToDB(wayPointsFragment.requireContext(), jobInfo.getId(), 1);
            isActiveJob[0] = true;
            isFromOnClick[0] = false;
            wayPointsFragment.deleteTripAlarm(jobInfo.getId());
        }

        if (!isActiveJob[0]) {
            if (jobInfo.getJobType().equalsIgnoreCase("assigned") || jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                wayPointsFragment.showDropTripDialog(jobInfo, pos);
            } else if (jobInfo.getJobType().equalsIgnoreCase("priority")) {
                wayPointsFragment.showTripDropFwdDialog(jobInfo.getId());
            } else {
                Toast.makeText(wayPointsFragment.requireContext(),
                        wayPointsFragment.requireContext().getResources().getString(R.string.this_is_not_allow_here) + jobInfo.getJobType(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(wayPointsFragment.requireContext(), wayPointsFragment.requireContext().getResources().getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
        }
    }
}
