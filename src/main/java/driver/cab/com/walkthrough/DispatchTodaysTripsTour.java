/*
 * Runs a scripted, tap-driven walkthrough of the dispatcher's today's-trips screens over a mock
 * layout, showing one explanatory tooltip at a time. Each anchor view's click handler dismisses
 * every tooltip held in the twelve Tooltip fields and then shows a new one on itself. When the
 * user taps the matching control, its handler changes which mock panels are visible and posts a
 * click on the next anchor. The chain runs from the dispatcher icon through the pending, assigned
 * and finished filters, the trip card with its cancel and forward controls, the details and map
 * tabs, and biller notes, to an okay control that leaves the screen. The showDetails flag is the
 * only branching state: the card is passed twice, first leading to cancel and forward, then into
 * the details tabs.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

/**
 * Its only state is the bound views, the metrics and typeface read once in onCreate, the tooltip
 * handles and showDetails; all of it is read and written from click handlers on the main thread.
 */
public class DispatchTodaysTripsTour extends CommonActivity {

    // Dispatcher Dashboard
    @BindView(R.id.main_v) RelativeLayout mainView;
    /**
     * Dispatcher screen panels. The step handlers switch these between VISIBLE, INVISIBLE and GONE
     * to imitate moving between screens, and most handlers set every panel explicitly so the
     * result does not depend on the step that ran before.
     */
    @BindView(R.id.dispatcher_view) RelativeLayout dispatcher_view;
    @BindView(R.id.list_view) RelativeLayout list_view;
    @BindView(R.id.details_view) View details_view;
    @BindView(R.id.map_layout) RelativeLayout map_layout;

    // Dispatcher Details Layout
    @BindView(R.id.details_tab_view) RelativeLayout details_tab_view;
    /**
     * Scrollable content of the details tab; made visible only on the second card pass and set
     * GONE again once the details tab is tapped.
     */
    @BindView(R.id.det_scroll_view) ScrollView det_scroll_view;
    /**
     * Map tab header; held INVISIBLE rather than GONE on the details step, so its space in the
     * layout is kept until the details tab tap makes it VISIBLE.
     */
    @BindView(R.id.map_tab_view) RelativeLayout map_tab_view;

    // ToolTips
    @BindView(R.id.det_ttp_view) View det_tp_view;
    /**
     * det_tp_view and map_ttp_view only anchor the details-tab and map-tab tooltips; they receive
     * posted clicks from info_card and details_tab_view.
     */
    @BindView(R.id.map_ttp_view) View map_ttp_view;
    /**
     * biller_notes and okay are the last two tappable controls; biller_notes_view and okay_view
     * only anchor their tooltips.
     */
    @BindView(R.id.biller_notes) View biller_notes;
    @BindView(R.id.biller_notes_view) View biller_notes_view;
    @BindView(R.id.okay) View okay;
    @BindView(R.id.okay_view) View okay_view;

    /**
     * Read once in onCreate; widthPixels caps every tooltip at half the screen width, e.g. 1080 px
     * wide gives a 540 px maximum.
     */
    DisplayMetrics metrics;
    /**
     * Loaded from the app's assets in onCreate and applied to the text of every tooltip.
     */
    Typeface typeface;

    /**
     * Each real control below is paired with an anchor view: clicking the anchor shows a tooltip,
     * and tapping the control advances the tour.
     */
    @BindView(R.id.dispatch_btn1) ImageView dispatchBtn;
    @BindView(R.id.dispatch_btn_view) View dispatchBtnView;
    /**
     * top_layout is the tap target on the dispatcher view that opens the trip list;
     * top_layout_view only anchors its tooltip.
     */
    @BindView(R.id.top_layout) View top_layout;
    @BindView(R.id.top_layout_view) View top_layout_view;
    /**
     * topbar is shown on the filter steps and made INVISIBLE from the finished step on, so it
     * keeps its space while the card controls are shown.
     */
    @BindView(R.id.topbar) View topbar;
    /**
     * pending, assigned and finished each advance to the next filter anchor; their paired fields
     * ending in _view only anchor tooltips.
     */
    @BindView(R.id.pending_view) View pending_view;
    @BindView(R.id.pending) View pending;
    @BindView(R.id.assigned_view) View assigned_view;
    @BindView(R.id.assigned) View assigned;
    @BindView(R.id.finished_view) View finished_view;
    @BindView(R.id.finished) View finished;
    /**
     * card_view anchors the trip card tooltip, info_card is the tap target whose handler branches
     * on showDetails, and swipe_card is only made visible.
     */
    @BindView(R.id.swipe_card) View swipe_card;
    @BindView(R.id.card_view) View card_view;
    @BindView(R.id.info_card) View info_card;
    @BindView(R.id.cancel_trip_view) View cancel_trip_view;
    @BindView(R.id.cancel_trip) View cancel_trip;
    /**
     * The cancel and forward controls become VISIBLE at the finished step and are set VISIBLE
     * again by each later card-screen handler.
     */
    @BindView(R.id.forward_btn_view) View forward_btn_view;
    @BindView(R.id.forward_btn) View forward_btn;


    /**
     * One handle per tour step, kept so any tooltip still shown can be dismissed before the next
     * appears and again in onDestroy; each stays null until its step first runs.
     */
    private Tooltip tooltipDispatchBtn;
    private Tooltip tooltip_top_layout;
    private Tooltip tooltip_pending;
    private Tooltip tooltip_assigned;
    private Tooltip tooltip_finished;
    private Tooltip tooltip_info_card;
    private Tooltip tooltip_cancel_trip;
    private Tooltip tooltip_forward_btn;
    /**
     * tooltip6 is the details-tab tooltip and tooltip7 the map-tab tooltip.
     */
    private Tooltip tooltip6;
    private Tooltip tooltip7;
    private Tooltip tooltip_biller_notes;
    private Tooltip tooltip_okay;

    /**
     * False on the first pass over the trip card, so card_view shows the generic text and
     * info_card leads to the cancel and forward steps. Only forward_btn sets it true and nothing
     * resets it, so later card taps open the details tabs.
     */
    boolean showDetails = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tour layout holds every mock screen at once; the visibility changes below decide
        // which one the user sees.
        setContentView(R.layout.tooltip_tour_dispatcher_todays_trip);

        // Phones are locked to portrait; tablets, as judged by Utils.isTablet, are left unlocked.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Has to run after setContentView so the bound fields resolve against the inflated layout;
        // every handler below relies on them.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Start state: only the main dashboard is visible and every other panel is GONE.
        mainView.setVisibility(View.VISIBLE);
        dispatcher_view.setVisibility(View.GONE);
        list_view.setVisibility(View.GONE);
        details_view.setVisibility(View.GONE);
        details_tab_view.setVisibility(View.GONE);
        det_scroll_view.setVisibility(View.GONE);
        map_tab_view.setVisibility(View.GONE);
        map_layout.setVisibility(View.GONE);


        // Step 1 anchor: tooltip on the dispatcher icon. The dismiss block recurs in every anchor
        // handler so that at most one of these tooltips is on screen and no field is overwritten
        // while its old tooltip is still shown, including when the same anchor is clicked twice.
        dispatchBtnView.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            // The tooltip is tied to the clicked view with zero x and y offsets and capped at half
            // the screen width. Its close policy lets a tap on it close it, and the very large
            // show duration keeps it up until it is tapped or the next step dismisses it.
            tooltipDispatchBtn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on dispatcher icon to start with")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // BOTTOM places the tooltip below its anchor; later steps reuse this setup and change
            // only the anchor, the text and, for the last two, the gravity.
            tooltipDispatchBtn.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Start the tour once the layout has been attached
        dispatchBtnView.post(() -> dispatchBtnView.performClick());

        // Step 1 action: a tap on the dispatcher icon replaces the dashboard with the dispatcher
        // view and its top layout, then queues the step 2 anchor.
        dispatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All eight panels are set, so this screen looks the same whichever state came
                // before.
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
                details_view.setVisibility(View.GONE);
                details_tab_view.setVisibility(View.GONE);
                det_scroll_view.setVisibility(View.GONE);
                map_tab_view.setVisibility(View.GONE);
                map_layout.setVisibility(View.GONE);
                top_layout.setVisibility(View.VISIBLE);

                // post defers the click to a later main-thread message, after this handler returns
                // and the visibility changes above are applied, so the tooltip is anchored to a
                // view that is already shown.
                top_layout_view.post(() -> top_layout_view.performClick());

            }
        });


        // HOME MAIN DASHBOARD
        top_layout_view.setOnClickListener(view -> {
            // Step 2 anchor, top_layout_view: today's-trips hint with the same dismiss-all pattern
            // as step 1.
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_top_layout = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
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
            tooltip_top_layout.show(view, Tooltip.Gravity.BOTTOM, true);
        });


        // Step 2 action: opens the trip list with the top bar visible and queues the
        // pending-filter anchor.
        top_layout.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            details_view.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            pending_view.post(() -> pending_view.performClick());
        });


        // Step 3 anchor: tooltip on the pending filter.
        pending_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_pending = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Filter remaining trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_pending.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 3 action: applies the same list-screen visibility as step 2, so the panels stay as
        // they are, and only moves on to the assigned-filter anchor.
        pending.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            details_view.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            assigned_view.post(() -> assigned_view.performClick());
        });


        // Step 4 anchor: tooltip on the assigned filter.
        assigned_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_assigned = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Filter assigned trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_assigned.show(view, Tooltip.Gravity.BOTTOM, true);
        });


        // Step 4 action: same list state again; queues the finished-filter anchor.
        assigned.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            details_view.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            finished_view.post(() -> finished_view.performClick());
        });

        // Step 5 anchor: tooltip on the finished filter.
        finished_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_finished = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Filter finished trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_finished.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 5 action: keeps the list but hides the top bar and shows the trip card with its
        // cancel and forward controls, then starts the card step.
        finished.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            details_view.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            // INVISIBLE keeps the top bar's space in the layout while hiding it.
            topbar.setVisibility(View.INVISIBLE);
            swipe_card.setVisibility(View.VISIBLE);
            cancel_trip.setVisibility(View.VISIBLE);
            forward_btn.setVisibility(View.VISIBLE);
            card_view.post(() -> card_view.performClick());
        });


        // Card anchor, reached twice: from the finished step with showDetails false and from
        // forward_btn with it true.
        card_view.setOnClickListener(view -> {
            // The text is picked before the dismiss block runs: the first pass shows the generic
            // trip-info text, the second the hint to tap the card for details.
            String text="Trip info here";
            if (showDetails)
              text="See trip details by tapping on the trip card.";
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_info_card = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text(text)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_info_card.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Card tap: the showDetails branch decides where the tour goes next, so this single
        // control leads to two different steps.
        info_card.setOnClickListener(view -> {
            // Second pass, after forward: switch to the details screen with its tab and scroll
            // content, keep the map tab INVISIBLE, and queue the details-tab anchor.
            if (showDetails) {
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.GONE);
                list_view.setVisibility(View.GONE);
                details_view.setVisibility(View.VISIBLE);
                details_tab_view.setVisibility(View.VISIBLE);
                det_scroll_view.setVisibility(View.VISIBLE);
                map_tab_view.setVisibility(View.INVISIBLE);
                map_layout.setVisibility(View.GONE);
                det_tp_view.post(() -> det_tp_view.performClick());
            } else {
                // First pass: stay on the card screen in the state the finished step left and go
                // on to the cancel-trip anchor.
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.GONE);
                details_view.setVisibility(View.GONE);
                details_tab_view.setVisibility(View.GONE);
                det_scroll_view.setVisibility(View.GONE);
                map_tab_view.setVisibility(View.GONE);
                map_layout.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
                topbar.setVisibility(View.INVISIBLE);
                swipe_card.setVisibility(View.VISIBLE);
                cancel_trip.setVisibility(View.VISIBLE);
                forward_btn.setVisibility(View.VISIBLE);
                cancel_trip_view.post(() -> cancel_trip_view.performClick());
            }
        });

        // Cancel anchor: tooltip on the cancel control.
        cancel_trip_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_cancel_trip = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can cancel trip from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_cancel_trip.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Cancel action: only re-applies the card-screen visibility and queues the forward anchor;
        // no trip data is touched.
        cancel_trip.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            details_view.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            topbar.setVisibility(View.INVISIBLE);
            swipe_card.setVisibility(View.VISIBLE);
            cancel_trip.setVisibility(View.VISIBLE);
            forward_btn.setVisibility(View.VISIBLE);
            forward_btn_view.post(() -> forward_btn_view.performClick());

        });

        // Forward anchor: tooltip on the forward control.
        forward_btn_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_forward_btn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can forward trip from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_forward_btn.show(view, Tooltip.Gravity.BOTTOM, true);
        });


        // Forward action: restores the card screen, turns on the second pass and clicks the card
        // anchor again, so the card hint changes and the next info_card tap opens details.
        forward_btn.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            details_view.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            topbar.setVisibility(View.INVISIBLE);
            swipe_card.setVisibility(View.VISIBLE);
            cancel_trip.setVisibility(View.VISIBLE);
            forward_btn.setVisibility(View.VISIBLE);
            // Set before the card_view click is posted, because that handler reads the flag to
            // choose its text.
            showDetails = true;
            card_view.post(() -> card_view.performClick());
        });

        // DETAILS LAYOUT TAB
        det_tp_view.setOnClickListener(view -> {
            // Details tab anchor, handle tooltip6; reached only from the second-pass branch of
            // info_card.
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip6 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Press the details tab to see all the information of the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip6.show(view, Tooltip.Gravity.BOTTOM, true);
        });


        // Map tab anchor, handle tooltip7; clicked after details_tab_view switches to the map.
        map_ttp_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip7 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Press the map tab to see the route of the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip7.show(view, Tooltip.Gravity.BOTTOM, true);
        });


        // Details tab tap: hides the details header and content, shows the map tab and the map,
        // then queues the map anchor; the header stays INVISIBLE to hold its place.
        details_tab_view.setOnClickListener(view -> {
            details_tab_view.setVisibility(View.INVISIBLE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.VISIBLE);
            map_layout.setVisibility(View.VISIBLE);
            map_ttp_view.post(() -> map_ttp_view.performClick());
        });

        // MAP LAYOUT TAB
        map_tab_view.setOnClickListener(view -> {
            // Map tab tap: hides both tabs and the map, shows biller_notes with okay still
            // INVISIBLE, and queues the biller-notes anchor.
            details_tab_view.setVisibility(View.INVISIBLE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.INVISIBLE);
            map_layout.setVisibility(View.GONE);
            biller_notes.setVisibility(View.VISIBLE);
            okay.setVisibility(View.INVISIBLE);
            biller_notes_view.post(() -> biller_notes_view.performClick());
        });


        // Biller-notes anchor. Like the okay anchor, it shows its tooltip with TOP gravity, so
        // these two sit above their anchors rather than below.
        biller_notes_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_biller_notes = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can archive trip from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_biller_notes.show(view, Tooltip.Gravity.TOP, true);
        });

        // Swaps biller_notes for okay and queues the last anchor.
        biller_notes.setOnClickListener(view -> {
            biller_notes.setVisibility(View.INVISIBLE);
            okay.setVisibility(View.VISIBLE);
            okay_view.post(() -> okay_view.performClick());


        });


        // Okay anchor: last tooltip of the tour.
        okay_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            tooltip_okay = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can send message to driver from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_okay.show(view, Tooltip.Gravity.TOP, true);
        });

        // Final step: every tooltip is dismissed before calling onBackPressed, so none is left on
        // screen as the tour is left.
        okay.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
            if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
            if (tooltip_pending != null) tooltip_pending.dismiss();
            if (tooltip_assigned != null) tooltip_assigned.dismiss();
            if (tooltip_finished != null) tooltip_finished.dismiss();
            if (tooltip_info_card != null) tooltip_info_card.dismiss();
            if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
            if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
            if (tooltip6 != null) tooltip6.dismiss();
            if (tooltip7 != null) tooltip7.dismiss();
            if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
            if (tooltip_okay != null) tooltip_okay.dismiss();
            onBackPressed();
        });


    }

    /**
     * Built fresh for each tooltip. inside(true) with outside(false) lets a tap on the tooltip
     * close it while taps elsewhere leave it up, and consume(false) leaves the touch unconsumed.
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
        // Registers this activity with MyApplication each time it returns to the foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any tooltip still shown before teardown so none stays attached to this window;
        // handles still null belong to steps never reached.
        if (tooltipDispatchBtn != null) tooltipDispatchBtn.dismiss();
        if (tooltip_top_layout != null) tooltip_top_layout.dismiss();
        if (tooltip_pending != null) tooltip_pending.dismiss();
        if (tooltip_assigned != null) tooltip_assigned.dismiss();
        if (tooltip_finished != null) tooltip_finished.dismiss();
        if (tooltip_info_card != null) tooltip_info_card.dismiss();
        if (tooltip_cancel_trip != null) tooltip_cancel_trip.dismiss();
        if (tooltip_forward_btn != null) tooltip_forward_btn.dismiss();
        if (tooltip6 != null) tooltip6.dismiss();
        if (tooltip7 != null) tooltip7.dismiss();
        if (tooltip_biller_notes != null) tooltip_biller_notes.dismiss();
        if (tooltip_okay != null) tooltip_okay.dismiss();
        super.onDestroy();
    }
}
