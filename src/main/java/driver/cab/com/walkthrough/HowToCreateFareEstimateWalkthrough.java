/*
 * Runs a scripted tour of the fare-estimate screens over a static layout, with no real data behind
 * it. Each step pairs two views. An anchor view's click handler dismisses all eight tooltips and
 * shows a fresh one pointing at itself. An advance view's click handler switches which panels are
 * visible and then posts a click to the next anchor. The chain runs from the calculator icon
 * through the estimate list, addresses, urgent-trip toggle, calculate button and fare tab, up to
 * the proceed button. Clicking proceed_btn dismisses everything and calls onBackPressed. The
 * tooltip fields are shared state that every handler and onDestroy touch.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

/**
 * Tour screen built on CommonActivity; all of its behaviour is wired in onCreate as click
 * listeners that call each other through View.post.
 */
public class HowToCreateFareEstimateWalkthrough extends CommonActivity {

    /**
     * mainView, listView, base_view and estimate_view are the four stacked panels; each advance
     * handler sets exactly one of them VISIBLE and the others GONE, so only one stage of the mock
     * flow shows at a time.
     */
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.list_view)
    RelativeLayout listView;

    /**
     * Advance view for the second step: clicking it swaps the list panel for the base panel and
     * hands off to top_header_view_view.
     */
    @BindView(R.id.new_nob_estimate)
    FontButton createEstimateBtn;
    @BindView(R.id.create_btn_view)
    LinearLayout createEstimateBtnView;
    /**
     * Anchor for the first tooltip; onCreate clicks it programmatically so the tour starts without
     * user input.
     */
    @BindView(R.id.bt_calculate_active_view)
    View btCalculateActiveView;
    /**
     * Advance view for the first step; its click moves from the main panel to the list panel.
     */
    @BindView(R.id.bt_calculate_active)
    ImageView btCalculateActive;
    @BindView(R.id.base_view)
    RelativeLayout base_view;
    @BindView(R.id.estimate_view)
    RelativeLayout estimate_view;
    @BindView(R.id.pick_add_view)
    View pick_add_view;
    @BindView(R.id.pick_address)
    TextView pick_address;
    /**
     * top_header_view is the advance view for the base-fare step, while top_header_view_view is
     * the anchor its tooltip points at.
     */
    @BindView(R.id.top_header_view)
    LinearLayout top_header_view;
    @BindView(R.id.top_header_view_view)
    View top_header_view_view;
    /**
     * urgent_view and calculate_view are anchors only; make_trip_live1 and calculate are the views
     * whose clicks move the tour on.
     */
    @BindView(R.id.urgent_view)
    Button urgent_view;
    @BindView(R.id.make_trip_live1)
    Button make_trip_live1;
    @BindView(R.id.calculate)
    Button calculate;
    @BindView(R.id.calculate_view)
    Button calculate_view;
    @BindView(R.id.tab_layout1)
    LinearLayout tab_layout1;
    @BindView(R.id.right_tab)
    View right_tab;
    /**
     * proceed_btn holds the continue_btn1 view and ends the tour, while proceed_btn_view holds the
     * proceed_btn view and carries the last tooltip; the names cross over the layout ids.
     */
    @BindView(R.id.continue_btn1)
    View proceed_btn;
    @BindView(R.id.proceed_btn)
    RelativeLayout proceed_btn_view;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * One field per step, each null until that step's anchor is first clicked; the null checks in
     * every handler rely on this.
     */
    private Tooltip tooltipBtCalculateActive;
    private Tooltip tooltipCreateEstimateBtn;
    private Tooltip tooltip_top_header_view;
    private Tooltip tooltip_pick_address;
    private Tooltip tooltip_make_trip_live1;
    private Tooltip tooltip_calculate;
    private Tooltip tooltip_right_tab;
    private Tooltip tooltip_proceed_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_create_fare_estimate);
        // Only non-tablets are locked to portrait; tablets keep whatever orientation the system
        // chooses.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding must follow setContentView, since ButterKnife looks the annotated ids up in the
        // inflated layout; every field used below is null before this call.
        ButterKnife.bind(this);
        // Read once here and captured by every tooltip lambda; maxWidth uses half the screen
        // width, so a 1080-pixel-wide screen caps each tooltip at 540 pixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Initial state: only the main panel shows, matching the first tooltip's anchor.
        mainView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        base_view.setVisibility(View.GONE);
        estimate_view.setVisibility(View.GONE);
        // Loaded once from assets and shared by all eight tooltips through lambda capture, rather
        // than reloaded on every step.
        Typeface helvetica = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Anchor handler pattern, repeated for every step: dismiss all eight tooltips so at most
        // one from this tour is up, then build and show this step's tooltip on the clicked view.
        btCalculateActiveView.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            // showDuration of 999999999 milliseconds is about 11.6 days, so the tooltip in
            // practice stays until the close policy or a later step dismisses it.
            tooltipBtCalculateActive = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on calculator icon to start Fare Estimation of trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltipBtCalculateActive.show(view, Tooltip.Gravity.BOTTOM, true);
        });
        // View.post queues the click until the view is attached and on the message queue, so the
        // tooltip is anchored to a laid-out view instead of being shown during onCreate before the
        // window exists.
        btCalculateActiveView.post(() -> btCalculateActiveView.performClick());

        // Advance handler pattern: set the panel visibility for the next stage, then post a click
        // to that stage's anchor so its tooltip appears after the new layout is applied.
        btCalculateActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                base_view.setVisibility(View.GONE);
                estimate_view.setVisibility(View.GONE);
                // Posting instead of calling performClick directly lets the visibility changes
                // above be laid out first, so the next tooltip measures the anchor in its new
                // position.
                createEstimateBtnView.post(() -> createEstimateBtnView.performClick());
            }
        });

        // Second anchor; reached only through the posted click from btCalculateActive, or by the
        // user tapping it again, which rebuilds the same tooltip.
        createEstimateBtnView.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltipCreateEstimateBtn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on button to create trip")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltipCreateEstimateBtn.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Moves from the list panel to the base panel and shows top_header_view, which later steps
        // turn INVISIBLE once the user moves past it.
        createEstimateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                base_view.setVisibility(View.VISIBLE);
                estimate_view.setVisibility(View.GONE);
                top_header_view.setVisibility(View.VISIBLE);
                top_header_view_view.post(() -> top_header_view_view.performClick());
            }
        });

        // Tooltip on the header area pointing the user at the base-fare settings.
        top_header_view_view.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltip_top_header_view = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Adjust base fare form top right settings button")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_top_header_view.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // INVISIBLE rather than GONE keeps the header's space in the layout, so pick_address and
        // the other views below do not shift while the next tooltip is placed.
        top_header_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                base_view.setVisibility(View.VISIBLE);
                estimate_view.setVisibility(View.GONE);
                top_header_view.setVisibility(View.INVISIBLE);
                pick_address.setVisibility(View.VISIBLE);
                // Hands off to the address step's anchor, posted for the same layout reason as the
                // earlier steps.
                pick_add_view.post(() -> pick_add_view.performClick());
            }
        });

        // Address step anchor; its text lists the four inputs the real estimate form asks for.
        pick_add_view.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltip_pick_address = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Set Base Address, Pickup Address, Dropoff Address and No of Passengers")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_pick_address.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // From here the header and address views stay INVISIBLE and bottom_layout becomes visible,
        // so the remaining anchors sit in the lower part of the base panel.
        pick_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                base_view.setVisibility(View.VISIBLE);
                estimate_view.setVisibility(View.GONE);
                top_header_view.setVisibility(View.INVISIBLE);
                pick_address.setVisibility(View.INVISIBLE);
                pick_address.setVisibility(View.INVISIBLE);
                bottom_layout.setVisibility(View.VISIBLE);
                // Chains to the urgent-trip anchor; urgent_view only shows a tooltip and does not
                // itself advance the tour.
                urgent_view.post(() -> urgent_view.performClick());
            }
        });

        // Anchor for the urgent-trip step; the tooltip text refers to making a trip live, and the
        // matching advance view is make_trip_live1.
        urgent_view.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltip_make_trip_live1 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap if you want to make urgent live trip")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_make_trip_live1.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Keeps the same panel state as the previous step and only forwards the tour to
        // calculate_view.
        make_trip_live1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                base_view.setVisibility(View.VISIBLE);
                estimate_view.setVisibility(View.GONE);
                top_header_view.setVisibility(View.INVISIBLE);
                pick_address.setVisibility(View.INVISIBLE);
                pick_address.setVisibility(View.INVISIBLE);
                bottom_layout.setVisibility(View.VISIBLE);
                calculate_view.post(() -> calculate_view.performClick());
            }
        });

        // Calculate step anchor; unlike most steps its tooltip opens above the anchor.
        calculate_view.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltip_calculate = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap to calculate trip estimate")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // Gravity TOP places the tooltip above the view, which suits an anchor sitting low on
            // the screen where a BOTTOM tooltip would have little room.
            tooltip_calculate.show(view, Tooltip.Gravity.TOP, true);
        });

        // Switches from the base panel to the estimate panel and reveals tab_layout1, whose
        // right_tab is the next anchor.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                base_view.setVisibility(View.GONE);
                estimate_view.setVisibility(View.VISIBLE);
                tab_layout1.setVisibility(View.VISIBLE);
                right_tab.post(() -> right_tab.performClick());
            }
        });

        // Fare tab anchor explaining the Base, Pickup and Dropoff breakdown shown on the estimate
        // panel.
        right_tab.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltip_right_tab = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can see estimated fare and miles from Base -> Pickup -> Dropoff")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_right_tab.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // tab_layout1 is hidden with INVISIBLE so the estimate panel keeps its layout while
        // proceed_btn_view appears for the last step.
        tab_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                base_view.setVisibility(View.GONE);
                estimate_view.setVisibility(View.VISIBLE);
                tab_layout1.setVisibility(View.INVISIBLE);
                proceed_btn_view.setVisibility(View.VISIBLE);
                // Posts a click to the final anchor; after this the tour waits for the user to
                // click proceed_btn.
                proceed_btn_view.post(() -> proceed_btn_view.performClick());
            }
        });

        // Final anchor; its tooltip also opens above the view, like the calculate step.
        proceed_btn_view.setOnClickListener((view) -> {
            if (tooltipBtCalculateActive != null)
                tooltipBtCalculateActive.dismiss();
            if (tooltipCreateEstimateBtn != null)
                tooltipCreateEstimateBtn.dismiss();
            if (tooltip_top_header_view != null)
                tooltip_top_header_view.dismiss();
            if (tooltip_pick_address != null)
                tooltip_pick_address.dismiss();
            if (tooltip_make_trip_live1 != null)
                tooltip_make_trip_live1.dismiss();
            if (tooltip_calculate != null)
                tooltip_calculate.dismiss();
            if (tooltip_right_tab != null)
                tooltip_right_tab.dismiss();
            if (tooltip_proceed_btn != null)
                tooltip_proceed_btn.dismiss();
            tooltip_proceed_btn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap to proceed further to Start, Save or to Make Trip Live")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(helvetica)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_proceed_btn.show(view, Tooltip.Gravity.TOP, true);
        });

        // The only handler that shows nothing new: it clears every tooltip and then leaves the
        // tour.
        proceed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tooltipBtCalculateActive != null)
                    tooltipBtCalculateActive.dismiss();
                if (tooltipCreateEstimateBtn != null)
                    tooltipCreateEstimateBtn.dismiss();
                if (tooltip_top_header_view != null)
                    tooltip_top_header_view.dismiss();
                if (tooltip_pick_address != null)
                    tooltip_pick_address.dismiss();
                if (tooltip_make_trip_live1 != null)
                    tooltip_make_trip_live1.dismiss();
                if (tooltip_calculate != null)
                    tooltip_calculate.dismiss();
                if (tooltip_right_tab != null)
                    tooltip_right_tab.dismiss();
                if (tooltip_proceed_btn != null)
                    tooltip_proceed_btn.dismiss();
                // Tooltips are dismissed before leaving so none stays over the screen that comes
                // back into view.
                onBackPressed();
            }
        });
    }

    /**
     * Built fresh for each tooltip: a tap inside the tooltip closes it, a tap outside does not,
     * and consume(false) lets the touch carry on to the views underneath, which the tour needs so
     * taps on its views still reach their click handlers.
     */
    private ClosePolicy getClosePolicy() {
        return new ClosePolicy.Builder()
                .inside(true)
                .outside(false)
                .consume(false)
                .build();
    }

    /**
     * Runs on every return to the foreground, not only after onCreate, so MyApplication is told
     * again about this activity after another screen has been on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    /**
     * Dismisses every tooltip the tour created before super.onDestroy, so no tooltip outlives the
     * activity window it was anchored to; fields still null were never shown and are skipped.
     */
    @Override
    protected void onDestroy() {
        if (tooltipBtCalculateActive != null)
            tooltipBtCalculateActive.dismiss();
        if (tooltipCreateEstimateBtn != null)
            tooltipCreateEstimateBtn.dismiss();
        if (tooltip_top_header_view != null)
            tooltip_top_header_view.dismiss();
        if (tooltip_pick_address != null)
            tooltip_pick_address.dismiss();
        if (tooltip_make_trip_live1 != null)
            tooltip_make_trip_live1.dismiss();
        if (tooltip_calculate != null)
            tooltip_calculate.dismiss();
        if (tooltip_right_tab != null)
            tooltip_right_tab.dismiss();
        if (tooltip_proceed_btn != null)
            tooltip_proceed_btn.dismiss();
        super.onDestroy();
    }
}
