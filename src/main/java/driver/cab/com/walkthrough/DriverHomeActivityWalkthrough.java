/*
 * Runs a one-pass guided tour over a copy of the driver home screen, showing one tooltip at a
 * time. onCreate binds the views, sets a click listener on each of thirteen of them, and posts a
 * click on the current-location view to start. Each listener first dismisses every open tooltip.
 * On its first click it shows its own tooltip and sets its flag; on the next click it hides its
 * view, reveals the next view in the chain and posts a click on that view. The chain runs
 * location, time-in, active, assigned, completed, calendar, map view, manifest, marketplace,
 * calculator, language, next trip and drawer, whose second click opens TestTripWalkthrough and
 * finishes this activity; the tooltip fields and flags are the state all listeners share.
 */
package driver.cab.com.walkthrough;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

/**
 * Keeps every tour view, tooltip and flag in fields so that any listener can close any other
 * step's tooltip. All of this work runs on the main thread, through click listeners and View.post,
 * so the listeners never touch the fields at the same time.
 */
public class DriverHomeActivityWalkthrough extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from the ids in the walkthrough layout, so no bound
     * field may be read before bind runs; the map view card is the seventh stop.
     */
    @BindView(R.id.mapViewCard2)
    CardView mapview_trips_card;
    /**
     * First stop of the tour; onCreate posts a click on it to open the first tooltip.
     */
    @BindView(R.id.current_loc)
    LinearLayout locationView;

    /**
     * Last stop; its second click leaves this activity.
     */
    @BindView(R.id.drawer_button2)
    ImageView drawerBtn;
    @BindView(R.id.my_qr_code2)
    ImageView qrBtn;

    /**
     * Second stop, revealed when the location view is clicked a second time.
     */
    @BindView(R.id.checkin_checkout_btn2)
    LinearLayout timeInBtn;
    /**
     * Trip cards, each one a stop: the listeners chain them as active, assigned, completed,
     * calendar, map view, manifest, marketplace, and the next-trip card is reached later from the
     * language step.
     */
    @BindView(R.id.remainingCard2)
    CardView assigned_trips_card;
    @BindView(R.id.futureCard2)
    CardView calendar_trips_card;
    @BindView(R.id.completedCard2)
    CardView completed_trips_card;
    @BindView(R.id.activeCard2)
    CardView active_trips_card;
    @BindView(R.id.manifestViewCard2)
    CardView manifest_trips_card;
    @BindView(R.id.marketplace_card2)
    CardView marketplace_trips_card;
    @BindView(R.id.next_trip_card2)
    CardView next_trips_card;

    /**
     * Tenth and eleventh stops. The language control is a checkbox, so each performClick on it,
     * posted or from a real tap, also toggles its checked state.
     */
    @BindView(R.id.bt_calculate2)
    ImageView calculator_btn;
    @BindView(R.id.bt_Language2)
    AppCompatCheckBox language_btn;
    /**
     * Read once in onCreate; only widthPixels is used, to cap each tooltip at half the screen
     * width, e.g. a 1080 px wide screen gives a 540 px maximum.
     */
    DisplayMetrics metrics;
    /**
     * Loaded once from the app assets and passed to every tooltip builder, so every step draws its
     * text in the same font from one Typeface instance.
     */
    Typeface typeface;

    /**
     * One slot per tour step, null until that step first shows its tooltip. A slot is assigned in
     * the same branch that sets its step's flag, so it is assigned at most once and then stays
     * non-null; later sweeps and onDestroy dismiss it again.
     */
    private Tooltip tooltipCurrentLocation,tooltipDrawerBtn,tooltipQRBtn,tooltipTimeInBtn,tooltipAssignedTrips,tooltipCalendarViewTrips,tooltipCompletedTrips,
    tooltipActiveTrips,tooltipMapViewTrips,tooltipManifestTrips,tooltipMarketPlaceTripsTrips,tooltipNextTripCard,tooltipCalculatoreBtn,tooltipLanguageBtn;

    /**
     * One flag per step: false means the next click on that view shows its tooltip, true means the
     * next click advances the tour. They only ever change from false to true, so each tooltip
     * appears once and a repeated tap never restarts a step. They are boxed Booleans, but each is
     * initialised here, so the unboxing in the if tests never meets null.
     */
    Boolean isUserlocclick=false,isUsertimeInBtn=false,isUseractive_trips_cardClick=false,
            isUserClickassigned_trips_card=false,isUserClickcompleted_trips_card=false,isUserClickCalendar_trips_card=false,
            isUserClickMapview_trips_card=false,isUserClickManifest_trips_card=false,isUserMarketplace_trips_card=false,isUserClickNext_trips_card=false,
            isUserClickCalculator_btn=false,isUserClicklanguage_btn =false,isUserClickTooltipDrawerBtn=false;

    /**
     * Sets up the whole tour in order: layout, orientation, bindings, shared metrics and font, the
     * thirteen listeners, and finally the posted first click. The listeners read one another's
     * views only when they run, so their registration order does not matter, but bind must come
     * before any view field is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_home_walkthrough);
        // The orientation is pinned to portrait only when Utils.isTablet reports false; otherwise
        // the requested orientation is left as it is.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must follow setContentView, because ButterKnife looks the bound ids up in the inflated
        // layout; a required id missing from that layout makes bind throw before any listener is
        // set.
        ButterKnife.bind(this);
        metrics = getResources().getDisplayMetrics();

        // Read from fonts/helviteca.otf in the assets; if that file is absent createFromAsset
        // throws and onCreate stops here.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");
        //------------------------------current_loc click button start-----------------------------------------------
        locationView.setOnClickListener(v->{
            // Every listener opens with this sweep: it dismisses each tooltip that exists, its own
            // included, so at most one tooltip is on screen after any click. Null slots belong to
            // steps not reached yet and are skipped.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Second click: move on to the time-in step. The posted click runs only after this
            // handler returns, and by then the two visibility changes below have taken effect, so
            // the time-in button is already visible when its listener anchors a tooltip to it.
            if(isUserlocclick){
                timeInBtn.post(() -> timeInBtn.performClick());
                timeInBtn.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the view's space in the layout, so the layout
                // does not reflow around the views that later tooltips anchor to.
                locationView.setVisibility(View.INVISIBLE);
            }else{
                // First click, normally the one posted from onCreate: build the location tooltip
                // anchored to the clicked view with zero offset. A show duration of 999999999 ms
                // is about 11.6 days, so in practice the tooltip stays until a tap inside it or
                // the next sweep dismisses it.
                tooltipCurrentLocation = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.tool_tip_location_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                // Shown below the anchor view, with the overlay set in the builder.
                tooltipCurrentLocation.show(v, Tooltip.Gravity.BOTTOM, true);
                // Set only after the tooltip is shown. From now on a click on this view advances
                // the tour, which gives the two-click pattern that every step repeats.
                isUserlocclick=true;

            }


        });
        // Starts the tour. View.post does not run the click inside onCreate; the click waits until
        // the view is attached to a window and the main thread's queue reaches it.
        locationView.post(() -> locationView.performClick());
        //------------------------------current_loc click button end-------------------------------------------------

        //-----------------timeInBtn click button start----------------------------------------------------------------------------------------
        timeInBtn.setOnClickListener(v->{
            // The same full sweep. When this runs from the location step's posted click, every
            // slot has already been dismissed; it matters for taps that arrive while another
            // tooltip is still open.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the active trips card, the third stop. This branch also sets the
            // location view to INVISIBLE again, the state the previous step already left it in.
            if(isUsertimeInBtn){
                active_trips_card.post(() -> active_trips_card.performClick());
                timeInBtn.setVisibility(View.INVISIBLE);
                locationView.setVisibility(View.INVISIBLE);
                active_trips_card.setVisibility(View.VISIBLE);
            }else{
                // Built like every other step's tooltip (style, font, half-width cap, arrow,
                // floating animation and close policy); only the text resource and the anchor
                // differ.
                tooltipTimeInBtn = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.time_in_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipTimeInBtn.show(v, Tooltip.Gravity.BOTTOM, true);
                // The next tap on the time-in button now moves the tour to active trips.
                isUsertimeInBtn=true;

            }


        });

        //---------------------timeInBtn click button end-----------------------------------------------------------------

        //-----------------------------active_trips_card click button start-------------------------------------------------
        active_trips_card.setOnClickListener(v->{
            // Sweep as above; after the time-in step's own sweep, only a direct tap can find a
            // tooltip still open here.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Second click hides the active trips card and hands over to the assigned trips card,
            // the fourth stop.
            if(isUseractive_trips_cardClick){
                assigned_trips_card.post(() -> assigned_trips_card.performClick());
                active_trips_card.setVisibility(View.INVISIBLE);
                assigned_trips_card.setVisibility(View.VISIBLE);
            }else{
                // First click, normally the one the time-in step posted: shows the active-trips
                // text below the card.
                tooltipActiveTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.active_trps_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipActiveTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUseractive_trips_cardClick=true;

            }

        });
        //-------------------------active_trips_card click button end----------------------------------------------

        //--------------------------assigned_trips_card click button start--------------------------------------------
        assigned_trips_card.setOnClickListener(v->{
            // Sweep as above, run before this step decides whether to show or to advance.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the completed trips card, the fifth stop.
            if(isUserClickassigned_trips_card){
                completed_trips_card.post(() -> completed_trips_card.performClick());
                assigned_trips_card.setVisibility(View.INVISIBLE);
                completed_trips_card.setVisibility(View.VISIBLE);
            }else{
                // Example trace: the user taps active trips a second time, that listener posts a
                // click here, this flag is still false, so this tooltip is built and the flag set;
                // only the user's next tap on this card takes the branch above.
                tooltipAssignedTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.assigned_trips_tooltip)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipAssignedTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickassigned_trips_card=true;

            }

        });
        //---------------------------assigned_trips_card click button end----------------------------------------------
        //--------------------------completed_trips_card click button start----------------------------------------------
        completed_trips_card.setOnClickListener(v->{
            // Sweep as above.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the calendar card, the sixth stop.
            if(isUserClickcompleted_trips_card){
                calendar_trips_card.post(() -> calendar_trips_card.performClick());
                completed_trips_card.setVisibility(View.INVISIBLE);
                calendar_trips_card.setVisibility(View.VISIBLE);
            }else{
                // First click on the completed card: show its tooltip and wait for the user's tap.
                tooltipCompletedTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.completed_trips_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipCompletedTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickcompleted_trips_card=true;

            }

        });
        //-------------------------completed_trips_card click button end------------------------------------------------
        //----------------------------------calendar_trips_card click button start---------------------------------------------
        calendar_trips_card.setOnClickListener(v->{
            // Sweep as above.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the map view card, the seventh stop.
            if(isUserClickCalendar_trips_card){
                mapview_trips_card.post(() -> mapview_trips_card.performClick());
                calendar_trips_card.setVisibility(View.INVISIBLE);
                mapview_trips_card.setVisibility(View.VISIBLE);
            }else{
                // First click on the calendar card, usually posted by the completed step.
                tooltipCalendarViewTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.calendar_view_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipCalendarViewTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickCalendar_trips_card=true;

            }

        });
        //-------------------------------calendar_trips_card click button end-------------------------------------------
        //------------------------------------mapview_trips_card click button start-------------------------------
        mapview_trips_card.setOnClickListener(v->{
            // Sweep as above.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the manifest card, the eighth stop.
            if(isUserClickMapview_trips_card){
                manifest_trips_card.post(() -> manifest_trips_card.performClick());
                mapview_trips_card.setVisibility(View.INVISIBLE);
                manifest_trips_card.setVisibility(View.VISIBLE);
            }else{
                // First click on the map view card: show its tooltip below the card.
                tooltipMapViewTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.maps_view_tootip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipMapViewTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickMapview_trips_card=true;

            }

        });

        //---------------------------mapview_trips_card click button end---------------------------------------------------

        //--------------------------------manifest_trips_card click buttons start---------------------------------------

        manifest_trips_card.setOnClickListener(v->{
            // Sweep as above.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the marketplace card, the ninth stop.
            if(isUserClickManifest_trips_card){
                marketplace_trips_card.post(() -> marketplace_trips_card.performClick());
                manifest_trips_card.setVisibility(View.INVISIBLE);
                marketplace_trips_card.setVisibility(View.VISIBLE);
            }else{
                // First click on the manifest card, usually posted by the map view step.
                tooltipManifestTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.manifest_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipManifestTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickManifest_trips_card=true;

            }

        });
        //---------------------------------manifest_trips_card click button end--------------------------------------------
        //---------------------------marketplace_trips_card click button start---------------------------------------
        marketplace_trips_card.setOnClickListener(v->{
            // Sweep as above.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Leaves the card sequence for the calculator button, the tenth stop. Here the reveal
            // comes before the hide; the order has no effect, because both run before the posted
            // click.
            if(isUserMarketplace_trips_card){
                calculator_btn.post(() -> calculator_btn.performClick());
                calculator_btn.setVisibility(View.VISIBLE);
                marketplace_trips_card.setVisibility(View.INVISIBLE);
            }else{
                // First click on the marketplace card: show its tooltip and wait for a second tap.
                tooltipMarketPlaceTripsTrips = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.marketplace_trip_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipMarketPlaceTripsTrips.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserMarketplace_trips_card=true;

            }

        });
        //-----------------------------------marketplace_trips_card click button end------------------------------
        //------------------------------------next_trips_card click button start----------------------------------------------
        next_trips_card.setOnClickListener(v->{
            // Sweep as above; this listener is registered before the calculator and language
            // listeners, but in the tour it runs after them.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the drawer button, the last stop. The next-trip card is reached from the
            // language step, not from marketplace, so it comes twelfth in the tour.
            if(isUserClickNext_trips_card){
                drawerBtn.post(() -> drawerBtn.performClick());
                next_trips_card.setVisibility(View.INVISIBLE);
                drawerBtn.setVisibility(View.VISIBLE);
            }else{
                // First click on the next-trip card, usually posted by the language step.
                tooltipNextTripCard = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.next_pickup_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipNextTripCard.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickNext_trips_card=true;

            }


        });
        //----------------------------------next_trips_card click button end-------------------------------------------------------
        //---------------------------------------- calculator_btn click button start--------------------------------------
        calculator_btn.setOnClickListener(v->{
            // Sweep as above.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the language checkbox, the eleventh stop.
            if(isUserClickCalculator_btn){
                language_btn.post(() -> language_btn.performClick());
                calculator_btn.setVisibility(View.INVISIBLE);
                language_btn.setVisibility(View.VISIBLE);
            }else{
                // First click on the calculator button, usually posted by the marketplace step.
                tooltipCalculatoreBtn = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.calculatore_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipCalculatoreBtn.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickCalculator_btn=true;

            }
        });
        //------------------------ calculator_btn click button end-----------------------------------------

        //-------------------------- language_btn click button start------------------------------------------
        language_btn.setOnClickListener(v->{
            // Sweep as above. The posted click and the user's tap each toggle the checkbox, so
            // after this step's two clicks its checked state is back where it started.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Advances to the next-trip card, the twelfth stop.
            if(isUserClicklanguage_btn){
                next_trips_card.post(() -> next_trips_card.performClick());
                language_btn.setVisibility(View.INVISIBLE);
                next_trips_card.setVisibility(View.VISIBLE);
            }else{
                // First click on the language checkbox: show its tooltip below it.
                tooltipLanguageBtn = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.language_tooltip_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipLanguageBtn.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClicklanguage_btn=true;

            }
        });


        //------------------------language_btn click button end--------------------------------------------------

        //------------------------drawer_btn click button start--------------------------------------------------
        drawerBtn.setOnClickListener(v->{
            // Sweep as above; on the final click it closes the drawer tooltip before the next
            // activity starts.
            if(tooltipCurrentLocation!=null){
                tooltipCurrentLocation.dismiss();
            }
            if(tooltipTimeInBtn!=null){
                tooltipTimeInBtn.dismiss();
            }
            if(tooltipActiveTrips!=null){
                tooltipActiveTrips.dismiss();
            }
            if(tooltipAssignedTrips!=null){
                tooltipAssignedTrips.dismiss();
            }
            if(tooltipCalendarViewTrips!=null){
                tooltipCalendarViewTrips.dismiss();
            }
            if(tooltipCompletedTrips!=null){
                tooltipCompletedTrips.dismiss();
            }
            if(tooltipMapViewTrips!=null){
                tooltipMapViewTrips.dismiss();
            }
            if(tooltipManifestTrips!=null){
                tooltipManifestTrips.dismiss();
            }
            if(tooltipMarketPlaceTripsTrips!=null){
                tooltipMarketPlaceTripsTrips.dismiss();
            }
            if(tooltipNextTripCard!=null){
                tooltipNextTripCard.dismiss();
            }
            if(tooltipCalculatoreBtn!=null){
                tooltipCalculatoreBtn.dismiss();
            }
            if(tooltipLanguageBtn!=null){
                tooltipLanguageBtn.dismiss();
            }
            if(tooltipDrawerBtn!=null){
                tooltipDrawerBtn.dismiss();
            }

            // Second click ends the tour: it starts TestTripWalkthrough and finishes this
            // activity, so Back from that screen does not return here.
            if(isUserClickTooltipDrawerBtn){
                startActivity(new Intent(this, TestTripWalkthrough.class));
                finish();
            }else{
                // First click on the drawer button shows the last tooltip; the tour then waits for
                // one more tap.
                tooltipDrawerBtn = new Tooltip.Builder(this)
                        .anchor(v, 0, 0, false)
                        .text(R.string.open_drawer_tooltips_msg)
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels/2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999L)
                        .overlay(true)
                        .create();
                tooltipDrawerBtn.show(v, Tooltip.Gravity.BOTTOM, true);
                isUserClickTooltipDrawerBtn=true;

            }

        });
        //--------------------------drawer_btn click button end--------------------------------------------------

    }


    /**
     * Hands this activity to MyApplication.setCurrentActivity each time it comes to the
     * foreground, including the first start right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    /**
     * Closes any tooltip still on screen, so its popup window and timer end with this activity.
     */
    @Override
    protected void onDestroy() {
        // Lists all fourteen slots so that one null-checked loop covers them; slots whose steps
        // were never reached are still null and are skipped.
        Tooltip[] tooltips = {tooltipCurrentLocation, tooltipDrawerBtn, tooltipQRBtn, tooltipTimeInBtn,
                tooltipAssignedTrips, tooltipCalendarViewTrips, tooltipCompletedTrips, tooltipActiveTrips,
                tooltipMapViewTrips, tooltipManifestTrips, tooltipMarketPlaceTripsTrips, tooltipNextTripCard,
                tooltipCalculatoreBtn, tooltipLanguageBtn};
        for (Tooltip tooltip : tooltips) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Builds a new policy for each tooltip: a touch inside the tooltip closes it, a touch outside
     * does not, and consume(false) leaves the touch event unconsumed. Because outside touches do
     * not close it, the tooltip stays up until the user taps it or a listener's sweep dismisses
     * it.
     */
    private ClosePolicy getClosePolicy() {
        return new ClosePolicy.Builder()
                .inside(true)
                .outside(false)
                .consume(false)
                .build();

    }
}
