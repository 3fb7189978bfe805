/*
 * Runs a scripted tooltip tour over a static mock-up of the dispatcher dashboard, highlighting one
 * item at a time. Each step is a pair of bound views. The anchor's click handler dismisses every
 * open tooltip and shows one new tooltip pointing at itself. The target's click handler sets the
 * visibility of the covered items, reveals the next target and posts a click on that target's
 * anchor. The twelve Tooltip fields are the only state the handlers share, and the chain runs
 * dispatch button, today's trips, active drivers, in-progress, marked ready, B legs, fleet,
 * approaching, future, past, private trips, then create trip. onCreate starts the chain by posting
 * a click on the first anchor, the last target's click dismisses all tooltips and calls
 * onBackPressed, and onDestroy dismisses whatever tooltip is still showing.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

/**
 * Activity whose views come from R.layout.tooltip_tour_dispatcher_dashboard. All of its behaviour
 * lives in the click listeners wired in onCreate, plus the tooltip cleanup in onDestroy.
 */
public class DispatcherDashboardWalkthrough extends CommonActivity {
    /**
     * Target of the first step: tapping it swaps the launch screen (mainView) for the dashboard
     * mock-up (dispatcher_view) and moves the tour on to top_layout.
     */
    @BindView(R.id.dispatch_btn1)
    ImageView dispatchBtn;
    /**
     * Screen shown at launch. The first target hides it, and every later target handler sets it to
     * GONE again.
     */
    @BindView(R.id.main_v)
    RelativeLayout mainView;
    /**
     * Anchor of the first tooltip. onCreate posts a click on it to start the tour, and its handler
     * is the one that shows tooltipDispatchBtn.
     */
    @BindView(R.id.dispatch_btn_view)
    View dispatchBtnView;
    /**
     * Container for the dashboard mock-up. It stays GONE until dispatchBtn is tapped, and every
     * later target handler sets it VISIBLE again.
     */
    @BindView(R.id.dispatcher_view)
    RelativeLayout dispatcher_view;
    /**
     * From here on the fields come in pairs: a target, which the user taps to advance, and its
     * anchor, which a tooltip points at and whose click shows that tooltip. Most anchor names end
     * in _view, but inprog_view pairs with inprogress, and private_trips_view is bound to
     * R.id.private_view.
     */
    @BindView(R.id.top_layout)
    View top_layout;
    @BindView(R.id.top_layout_view)
    View top_layout_view;
    @BindView(R.id.active_drivers_card_view)
    View active_drivers_card_view;
    @BindView(R.id.active_drivers_card)
    View active_drivers_card;
    @BindView(R.id.inprog_view)
    View inprog_view;
    @BindView(R.id.inprogress)
    View inprogress;
    @BindView(R.id.mark_ready)
    View mark_ready;
    @BindView(R.id.mark_ready_view)
    View mark_ready_view;
    @BindView(R.id.b_legs)
    View b_legs;
    @BindView(R.id.b_legs_view)
    View b_legs_view;
    @BindView(R.id.fleet_view)
    View fleet_view;
    @BindView(R.id.fleet)
    View fleet;
    @BindView(R.id.approaching)
    View approaching;
    @BindView(R.id.approaching_view)
    View approaching_view;
    @BindView(R.id.future_view)
    View future_view;
    @BindView(R.id.future)
    View future;
    @BindView(R.id.past)
    View past;
    @BindView(R.id.past_view)
    View past_view;
    @BindView(R.id.private_trips)
    View private_trips;
    @BindView(R.id.private_view)
    View private_trips_view;
    @BindView(R.id.create_nemt_trip1)
    View create_nemt_trip1;
    @BindView(R.id.create_nemt_trip1_view)
    View create_nemt_trip1_view;

    /**
     * Filled once in onCreate. Its widthPixels sets the maxWidth of every tooltip.
     */
    DisplayMetrics metrics;

    /**
     * One tooltip per step, each null until its anchor has been clicked once. Every anchor handler
     * and onDestroy dismiss all the non-null ones, so each new tooltip replaces whatever the
     * earlier step showed.
     */
    private Tooltip tooltipDispatchBtn;
    private Tooltip tooltip_top_layout;
    private Tooltip tooltip_mark_ready;
    private Tooltip tooltip_b_legs;
    private Tooltip tooltip_fleet;
    private Tooltip tooltip_approaching;
    private Tooltip tooltip_future;
    private Tooltip tooltip_past;
    private Tooltip tooltip_private_trips;
    private Tooltip tooltip_create_nemt_trip1;
    private Tooltip tooltip_inprogress;
    private Tooltip tooltip_active_drivers_card;

    /**
     * Loaded once from assets in onCreate and reused by every tooltip builder.
     */
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_dispatcher_dashboard);
        // Phones, as judged by Utils.isTablet, are locked to portrait. Tablets keep whatever
        // orientation the system chooses.
        if (!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fills the @BindView fields. It must follow setContentView, because the views are looked
        // up in the layout just set, and it must come before any use of those fields below.
        ButterKnife.bind(this);
        // Read once here. The tooltip builders later divide widthPixels by 2, so a screen 1080
        // pixels wide gives tooltips at most 540 pixels wide.
        metrics = getResources().getDisplayMetrics();
        // Typeface.createFromAsset throws if the asset cannot be read. That would abort onCreate
        // before any listener is wired.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Initial state: only the launch screen shows, and the dashboard mock-up stays hidden
        // until the first target is tapped.
        mainView.setVisibility(View.VISIBLE);
        dispatcher_view.setVisibility(View.GONE);

        // Step 1 anchor. Like every anchor handler below, it first dismisses every tooltip that
        // exists. It then builds a new one anchored to the clicked view and keeps it in its own
        // field, so later steps and onDestroy can dismiss it.
        dispatchBtnView.setOnClickListener(v -> {
            // A field is null until its step has run, hence the checks. Dismissing all twelve, and
            // not just the previous one, also closes this step's own tooltip when the anchor is
            // clicked again, before the field is overwritten.
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            // The text comes from a string resource here, while all later steps use literal text.
            // anchor(v, 0, 0, false) places the tooltip on the clicked view with no x or y offset.
            // The close policy lets a tap inside the tooltip close it, while taps outside do not.
            tooltipDispatchBtn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(getString(R.string.home_dispatch_emoji))
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            // Shown below the anchor. Every step except the last uses BOTTOM.
            tooltipDispatchBtn.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Starts the tour without user input. View.post puts the click on the main thread queue,
        // and because the view is not yet attached during onCreate, it runs only after the view
        // has been attached to the window.
        dispatchBtnView.post(() -> dispatchBtnView.performClick());
        // Step 1 target: leaves the launch screen for the dashboard mock-up, reveals top_layout as
        // the next target and triggers its anchor.
        dispatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 mainView.setVisibility(View.GONE);
                 dispatcher_view.setVisibility(View.VISIBLE);
                 top_layout.setVisibility(View.VISIBLE);
                 // Posting, rather than calling performClick directly, lets this handler return
                 // first. The next step's tooltip is then built in a later main-thread message,
                 // not inside this click.
                 top_layout_view.post(() -> top_layout_view.performClick());
            }
        });

        // Step 2 anchor: the same dismiss-all-then-show pattern, pointing at top_layout_view with
        // the hint about today's trips.
        top_layout_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }

            // Same builder settings as step 1 except for the literal text. The shared settings
            // (style, typeface, half-screen max width, arrow, animation, close policy, overlay)
            // are repeated in every step, so changing one of them means editing all twelve
            // builders.
            tooltip_top_layout = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Click here to see today's trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_top_layout.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 2 target. Each target handler sets the whole visibility state from scratch: launch
        // screen GONE, dashboard VISIBLE, earlier targets INVISIBLE. The result therefore does not
        // depend on which earlier handlers ran.
        top_layout.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the finished item's space in the layout, so the items
            // still to come do not shift position.
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.VISIBLE);
            // Hands over to step 3 by posting a click on the active drivers anchor.
            active_drivers_card_view.post(() -> active_drivers_card_view.performClick());
        });

        // Step 3 anchor, for the hint about active drivers and adding a driver.
        active_drivers_card_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }

            // The field is reassigned only after the dismiss checks above, so the tooltip it held
            // before has already been closed.
            tooltip_active_drivers_card = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Click here to see active drivers and also add new driver")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_active_drivers_card.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 3 target: hides top_layout and itself, reveals inprogress and posts the click on
        // inprog_view.
        active_drivers_card.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.VISIBLE);
            inprog_view.post(() -> inprog_view.performClick());
        });

        // Step 4 anchor. inprog_view, not a field named after inprogress, is this step's anchor.
        inprog_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }

            tooltip_inprogress = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Click here to see the trips that are in-progress.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // As in the other steps, show is called on the newly created tooltip with the clicked
            // anchor again, using BOTTOM gravity.
            tooltip_inprogress.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 4 target. The list of INVISIBLE targets grows by one at each step: here inprogress
        // joins it and mark_ready becomes visible.
        inprogress.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.VISIBLE);
            mark_ready_view.post(() -> mark_ready_view.performClick());
        });

        // Step 5 anchor, for the hint about trips marked as ready.
        mark_ready_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_mark_ready = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Click here to see the trips that are marked as ready.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_mark_ready.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 5 target: hides mark_ready, reveals b_legs and chains to b_legs_view.
        mark_ready.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.VISIBLE);
            b_legs_view.post(() -> b_legs_view.performClick());
        });

        // Step 6 anchor, for the B legs hint.
        b_legs_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_b_legs = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Click here to see the B legs of trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

                tooltip_b_legs.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 6 target: hides b_legs, reveals fleet and posts the click on fleet_view.
        b_legs.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.INVISIBLE);
            fleet.setVisibility(View.VISIBLE);
            fleet_view.post(() -> fleet_view.performClick());
        });

        // Step 7 anchor, for the fleet hint, which also mentions adding a vehicle.
        fleet_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_fleet = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap here to see whole fleet. You can also add new vehicle in your fleet from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_fleet.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 7 target: hides fleet, reveals approaching and chains to approaching_view.
        fleet.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.INVISIBLE);
            fleet.setVisibility(View.INVISIBLE);
            approaching.setVisibility(View.VISIBLE);
            approaching_view.post(() -> approaching_view.performClick());
        });

        // Step 8 anchor, for the hint about approaching trips.
        approaching_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_approaching = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Click here to see approaching trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_approaching.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 8 target: hides approaching, reveals future and chains to future_view.
        approaching.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.INVISIBLE);
            fleet.setVisibility(View.INVISIBLE);
            approaching.setVisibility(View.INVISIBLE);
            future.setVisibility(View.VISIBLE);
            future_view.post(() -> future_view.performClick());
        });

        // Step 9 anchor, for the hint about trips in the coming days.
        future_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_future = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap here to see your trips for the coming days")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_future.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 9 target: hides future, reveals past and chains to past_view.
        future.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.INVISIBLE);
            fleet.setVisibility(View.INVISIBLE);
            approaching.setVisibility(View.INVISIBLE);
            future.setVisibility(View.INVISIBLE);
            past.setVisibility(View.VISIBLE);
            past_view.post(() -> past_view.performClick());
        });

        // Step 10 anchor, for the hint about past trips.
        past_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_past = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap here to see all the past trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_past.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 10 target: hides past, reveals private_trips and chains to private_trips_view, the
        // field bound to R.id.private_view.
        past.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.INVISIBLE);
            fleet.setVisibility(View.INVISIBLE);
            approaching.setVisibility(View.INVISIBLE);
            future.setVisibility(View.INVISIBLE);
            past.setVisibility(View.INVISIBLE);
            private_trips.setVisibility(View.VISIBLE);
            private_trips_view.post(() -> private_trips_view.performClick());
        });

        // Step 11 anchor, for the hint about private trips.
        private_trips_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_private_trips = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap here to see your private/personal trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_private_trips.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 11 target and the last handler that advances the chain. It hides all ten dashboard
        // targets shown so far, from top_layout to private_trips, then reveals create_nemt_trip1
        // and posts the click on its anchor.
        private_trips.setOnClickListener(v -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.INVISIBLE);
            active_drivers_card.setVisibility(View.INVISIBLE);
            inprogress.setVisibility(View.INVISIBLE);
            mark_ready.setVisibility(View.INVISIBLE);
            b_legs.setVisibility(View.INVISIBLE);
            fleet.setVisibility(View.INVISIBLE);
            approaching.setVisibility(View.INVISIBLE);
            future.setVisibility(View.INVISIBLE);
            past.setVisibility(View.INVISIBLE);
            private_trips.setVisibility(View.INVISIBLE);
            create_nemt_trip1.setVisibility(View.VISIBLE);
            create_nemt_trip1_view.post(() -> create_nemt_trip1_view.performClick());
        });

        // Step 12 anchor: builds the final tooltip of the tour.
        create_nemt_trip1_view.setOnClickListener(v -> {
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            tooltip_create_nemt_trip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap here to create new trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            // The only tooltip shown above its anchor (TOP). All the other steps use BOTTOM.
            tooltip_create_nemt_trip1.show(v, Tooltip.Gravity.TOP, true);
        });

        // Final target: unlike the other targets it reveals nothing. It closes any tooltip still
        // open, then calls onBackPressed.
        create_nemt_trip1.setOnClickListener(v -> {
            // The same twelve dismiss checks as in the anchor handlers run here. onDestroy repeats
            // them for any tooltip still open when the activity is torn down by another route.
            if (tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltip_top_layout != null) {
                tooltip_top_layout.dismiss();
            }
            if (tooltip_active_drivers_card != null) {
                tooltip_active_drivers_card.dismiss();
            }
            if (tooltip_inprogress != null) {
                tooltip_inprogress.dismiss();
            }
            if (tooltip_mark_ready != null) {
                tooltip_mark_ready.dismiss();
            }
            if (tooltip_b_legs != null) {
                tooltip_b_legs.dismiss();
            }
            if (tooltip_fleet != null) {
                tooltip_fleet.dismiss();
            }
            if (tooltip_approaching != null) {
                tooltip_approaching.dismiss();
            }
            if (tooltip_future != null) {
                tooltip_future.dismiss();
            }
            if (tooltip_past != null) {
                tooltip_past.dismiss();
            }
            if (tooltip_private_trips != null) {
                tooltip_private_trips.dismiss();
            }
            if (tooltip_create_nemt_trip1 != null) {
                tooltip_create_nemt_trip1.dismiss();
            }
            onBackPressed();
        });
    }

    /**
     * Builds a fresh policy for each tooltip. inside(true) lets a tap on the tooltip close it,
     * outside(false) keeps taps elsewhere from closing it, and consume(false) leaves the closing
     * touch unconsumed.
     */
    private ClosePolicy getClosePolicy() {
        return new ClosePolicy.Builder()
                .inside(true)
                .outside(false)
                .consume(false)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with MyApplication every time it comes back to the foreground,
        // not only when it is created.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closes any tooltip still showing before the activity is torn down. The array is built
        // from the current field values, so steps that never ran contribute null entries, which
        // the check below skips.
        for (Tooltip tooltip : new Tooltip[]{tooltipDispatchBtn, tooltip_top_layout,
                tooltip_active_drivers_card, tooltip_inprogress, tooltip_mark_ready, tooltip_b_legs,
                tooltip_fleet, tooltip_approaching, tooltip_future, tooltip_past,
                tooltip_private_trips, tooltip_create_nemt_trip1}) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        // super.onDestroy runs last, after every tooltip has been dismissed.
        super.onDestroy();
    }
}
