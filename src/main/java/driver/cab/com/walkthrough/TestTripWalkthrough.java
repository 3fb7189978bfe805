/*
 * Runs a scripted tap-through tour of a driver's trip screen, using one layout that holds every
 * stage of a trip and showing or hiding its panels on demand. Two kinds of click handlers take
 * turns. A handler on an anchor view shows a hint bubble next to it. A handler on the real control
 * hides and reveals panels to set up the next stage, then posts a click on the next anchor. All
 * hints share the tooltip1 field, which each anchor handler dismisses before building the next
 * one, so the tour moves from the side menu through the trip lists, details, start, pickup swipe,
 * tolls and end of trip to a closing dialog.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ebanx.swipebtn.OnActiveListener;
import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Holds no trip data: the tour's whole state is which panels are visible and which hint is open.
 */
public class TestTripWalkthrough extends CommonActivity {

    /**
     * The hint now on screen, or null before the first one. Every anchor handler replaces it, and
     * onDestroy closes it.
     */
    private Tooltip tooltip1;

    /**
     * The fields below are filled by ButterKnife.bind in onCreate, so they stay null until that
     * call, and any use before it would throw a NullPointerException.
     */
    @BindView(R.id.list_card_swipe_view)
    SwipeLayout list_card_swipe_view;
    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.upcoming)
    TextView upcoming;
    @BindView(R.id.list_card_iew)
    LinearLayout listCardView;
    @BindView(R.id.details_view)
    RelativeLayout detailsView;
    @BindView(R.id.navigation)
    ImageView navigation;
    /**
     * Each field declared as a plain View is a hint anchor: its click handler only shows a hint,
     * while a control's handler sets up the next stage and then clicks the next anchor.
     */
    @BindView(R.id.navigation_view)
    View navigation_view;
    @BindView(R.id.accept_rej_btn)
    RelativeLayout acceptRejBtn;
    @BindView(R.id.update_btn)
    TextView update_btn;
    @BindView(R.id.update_btn_view)
    View update_btn_view;
    @BindView(R.id.button1_view)
    View button1View;
    @BindView(R.id.cab)
    TextView cab;
    @BindView(R.id.button1)
    RelativeLayout button1;

    @BindView(R.id.button2_view)
    View button2View;
    @BindView(R.id.offeres_view)
    RelativeLayout offeredView;

    @BindView(R.id.button3_view)
    View button3View;
    @BindView(R.id.upcoming_view)
    RelativeLayout upcomingView;

    @BindView(R.id.button4_view)
    View button4View;
    @BindView(R.id.button5_view)
    View button5View;
    @BindView(R.id.main_card_view)
    CardView mainCardView;
    @BindView(R.id.swipe_btn)
    SwipeButton swipe_btn;
    @BindView(R.id.swipe_btn_view)
    View swipe_btn_view;
    @BindView(R.id.notes_layout_view)
    View notes_layout_view;
    @BindView(R.id.job_status_btn)
    TextView job_status_btn;
    @BindView(R.id.job_status_btn_view)
    View job_status_btn_view;
    @BindView(R.id.cancel_job_btn)
    TextView cancel_job_btn;
    @BindView(R.id.drawer_view)
    RelativeLayout drawerView;
    @BindView(R.id.add_toll_layout)
    RelativeLayout add_toll_layout;
    @BindView(R.id.add_toll_layout_view)
    View add_toll_layout_view;
    @BindView(R.id.edit_ttp_view)
    View edit_ttp_view;
    @BindView(R.id.list_view)
    RelativeLayout listView;
    @BindView(R.id.det_ttp_view)
    View det_tp_view;
    @BindView(R.id.map_ttp_view)
    View map_ttp_view;
    @BindView(R.id.det_scroll_view)
    ScrollView det_scroll_view;
    @BindView(R.id.map_layout)
    RelativeLayout map_layout;
    @BindView(R.id.details_tab_view)
    RelativeLayout details_tab_view;
    @BindView(R.id.map_tab_view)
    RelativeLayout map_tab_view;
    @BindView(R.id.edit_toolbar_view)
    RelativeLayout edit_toolbar_view;
    @BindView(R.id.tripstart_btn)
    FontButton tripstart_btn;

    @BindView(R.id.tripstart_btn_view)
    View tripstart_btn_view;

    @BindView(R.id.trip_call_view)
    RelativeLayout trip_call_view;

    @BindView(R.id.button_layout)
    LinearLayout button_layout;

    @BindView(R.id.common)
    FrameLayout common;

    @BindView(R.id.signature_view)
    RelativeLayout signature_view;

    /**
     * Bound to the address id but used here only as the anchor for the pickup and drop-off hint.
     */
    @BindView(R.id.address)
    View address_view;

    @BindView(R.id.cancel_job_btn_view)
    View cancel_job_btn_view;

    @BindView(R.id.notes_layout)
    RelativeLayout notes_layout;


    /**
     * Registers every handler of the tour; the first hint is the only step queued directly from
     * here, and every later step is queued by the handler before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up each id
        // in this view hierarchy.
        setContentView(R.layout.tooltip_tour_test_trip);
        // Phone-sized devices are locked to portrait; when Utils.isTablet reports a tablet, the
        // orientation is left to the system.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ButterKnife.bind(this);

        // Captured by every hint lambda and used to cap each bubble at half the screen width, for
        // example 540 px on a display 1080 px wide.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Loaded once and shared by every hint rather than reloaded per bubble; createFromAsset
        // fails here if the font asset is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Starting stage: only the side menu is shown. INVISIBLE keeps a view's space in the
        // layout and GONE removes it, so the two tab rows and the edit toolbar keep their places
        // while hidden.
        drawerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        offeredView.setVisibility(View.INVISIBLE);
        upcomingView.setVisibility(View.INVISIBLE);
        acceptRejBtn.setVisibility(View.GONE);
        listCardView.setVisibility(View.GONE);
        detailsView.setVisibility(View.GONE);
        details_tab_view.setVisibility(View.GONE);
        det_scroll_view.setVisibility(View.GONE);
        map_tab_view.setVisibility(View.GONE);
        map_layout.setVisibility(View.GONE);
        edit_toolbar_view.setVisibility(View.INVISIBLE);
        trip_call_view.setVisibility(View.GONE);
        signature_view.setVisibility(View.GONE);


        // Hint for the side-menu entry, the first step of the tour; the post further down triggers
        // it once the view is attached.
        button1View.setOnClickListener(v -> {
            // Closing the old hint first keeps one bubble and one overlay on screen; otherwise the
            // field would be overwritten and the old bubble left open with no reference to close
            // it.
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            // Every hint follows this recipe: anchored with no offset, an arrow, the shared style
            // and font, an overlay, and a show duration of 999999999 ms (about 11.6 days), so in
            // practice it stays until the close policy closes it.
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.to_accept_and_satrt_your_assigned_trips_open_assigned_trips_section_from_the_side_menu)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // Gravity BOTTOM puts the bubble under its anchor; from the trip-start step onward,
            // hints use TOP instead.
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });


        // Second step, queued by the side-menu entry's handler once the offered tab is visible.
        button2View.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.select_offered_tab_to_see_all_the_assigned_offered_trips)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Third step, queued by the offered tab's handler after the accept and reject buttons
        // appear.
        button3View.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.accept_or_reject_offered_trips_rejected_trips_will_be_sent_back_so_dispatcher_may_assign_it_to_other_driver)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Fourth step, queued after accept or reject, when the upcoming tab has just been made
        // visible.
        button4View.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.select_upcomming_tag_to_all_accepted_trps_tooltipmsg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Fifth step, queued by the upcoming tab's handler once the trip card list is shown.
        button5View.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.tap_on_the_trip_card_see_details_tooltip_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Queued when the trip card is tapped and the details screen is open.
        det_tp_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.press_the_details_tab_tosee_all_inf_tooltip_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Queued by the details tab's handler after the map tab and map layout are revealed.
        map_ttp_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.pres_the_map_tooltip_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Unlike the other hints, this one is shifted 300 px along x from its anchor and has no
        // arrow, and the true argument makes it follow the anchor if the anchor moves.
        edit_ttp_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 300, 0, true)
                    .text(R.string.tooltips_msgg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(false)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Queued rather than clicked directly: a runnable posted to a view that has no window yet
        // waits until the view is attached, so the first bubble gets a laid-out anchor.
        button1View.post(() -> button1View.performClick());
        // Side-menu entry: replaces the menu with the list and the offered tab. This handler and
        // the stage handlers up to the map tab set the same full group of panels, so a stage looks
        // the same whatever was showing before.
        button1.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            offeredView.setVisibility(View.VISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            edit_toolbar_view.setVisibility(View.INVISIBLE);
            // Posted instead of called so this handler finishes its visibility changes before the
            // next hint is built against the new layout.
            button2View.post(() -> button2View.performClick());
        });


        // Offered tab: hides the tab itself and reveals the accept and reject buttons before
        // queuing their hint.
        offer.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.VISIBLE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            edit_toolbar_view.setVisibility(View.INVISIBLE);
            button3View.post(() -> button3View.performClick());
        });

        // Accept or reject only changes visibility here: the buttons go away and the upcoming tab
        // appears. No trip is changed.
        acceptRejBtn.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.VISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            edit_toolbar_view.setVisibility(View.INVISIBLE);
            button4View.post(() -> button4View.performClick());
        });

        // Upcoming tab: reveals the sample trip card list and queues the hint that points at the
        // card.
        upcoming.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.VISIBLE);
            detailsView.setVisibility(View.GONE);
            details_tab_view.setVisibility(View.GONE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.GONE);
            map_layout.setVisibility(View.GONE);
            edit_toolbar_view.setVisibility(View.INVISIBLE);
            button5View.post(() -> button5View.performClick());
        });

        // Tapping the card swaps the list for the details screen with its tab and scroll area; the
        // map tab is INVISIBLE, so its slot stays reserved.
        list_card_swipe_view.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.VISIBLE);
            details_tab_view.setVisibility(View.VISIBLE);
            det_scroll_view.setVisibility(View.VISIBLE);
            map_tab_view.setVisibility(View.INVISIBLE);
            map_layout.setVisibility(View.GONE);
            edit_toolbar_view.setVisibility(View.INVISIBLE);
            det_tp_view.post(() -> det_tp_view.performClick());
        });


        // This handler hides the details tab and scroll area and shows the map tab and map layout,
        // then queues the map-tab hint.
        details_tab_view.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.VISIBLE);
            details_tab_view.setVisibility(View.INVISIBLE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.VISIBLE);
            map_layout.setVisibility(View.VISIBLE);
            edit_toolbar_view.setVisibility(View.INVISIBLE);
            map_ttp_view.post(() -> map_ttp_view.performClick());
        });

        // Map tab: clears both tabs and the map and reveals the trip start button, then queues the
        // start hint.
        map_tab_view.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.VISIBLE);
            details_tab_view.setVisibility(View.INVISIBLE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.INVISIBLE);
            map_layout.setVisibility(View.GONE);
            // tripstart_btn is not in onCreate's starting reset, so until this line its visibility
            // comes from the layout file.
            tripstart_btn.setVisibility(View.VISIBLE);
            tripstart_btn_view.post(() -> tripstart_btn_view.performClick());
        });

        // Queued by the map tab's handler once the start button is visible.
        tripstart_btn_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.click_to_start_tooltip_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // The first hint placed above its anchor; every hint after this one uses TOP as well.
            tooltip1.show(v, Tooltip.Gravity.TOP, true);

        });


        // Starting the trip hides the start button, shows the in-trip panel and the common frame
        // with the signature panel hidden, then queues the address hint.
        tripstart_btn.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            offeredView.setVisibility(View.INVISIBLE);
            upcomingView.setVisibility(View.INVISIBLE);
            acceptRejBtn.setVisibility(View.GONE);
            listCardView.setVisibility(View.GONE);
            detailsView.setVisibility(View.VISIBLE);
            details_tab_view.setVisibility(View.INVISIBLE);
            det_scroll_view.setVisibility(View.GONE);
            map_tab_view.setVisibility(View.INVISIBLE);
            map_layout.setVisibility(View.GONE);
            tripstart_btn.setVisibility(View.INVISIBLE);
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            address_view.post(() -> address_view.performClick());
        });

        // Queued after the trip starts; points at the pickup and drop-off address area.
        address_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.you_can_see_member_pickup_and_dropp_off_tool_tp_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });

        // Tapping the common frame sets only these three views again and queues the navigation
        // hint, so panels hidden earlier stay as they are.
        common.setOnClickListener(v -> {
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            navigation_view.post(() -> navigation_view.performClick());
        });

        // Queued by the common frame's handler; points at the navigation control.
        navigation_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.you_can_navigate_tool_tipmsg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });

        // Navigation icon: sets the same three views as the common frame and moves on to the notes
        // hint.
        navigation.setOnClickListener(v -> {
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            notes_layout_view.post(() -> notes_layout_view.performClick());
        });

        // Queued by the navigation icon's handler; points at the notes area.
        notes_layout_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.you_can_see_trips_notes_make_call_tooltip_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });

        // Notes area: also reveals the button row before queuing the job status hint.
        notes_layout.setOnClickListener(v -> {
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            button_layout.setVisibility(View.VISIBLE);
            job_status_btn_view.post(() -> job_status_btn_view.performClick());
        });

        // Queued by the notes handler once the button row is visible.
        job_status_btn_view.setOnClickListener(v -> {

            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.tooltip_msgss)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);

        });

        // Job status tap swaps the button and its anchor for the swipe button and its anchor. The
        // anchor is made VISIBLE before its click is posted, because that click builds the next
        // hint on it.
        job_status_btn.setOnClickListener(v -> {
            job_status_btn.setVisibility(View.GONE);
            job_status_btn_view.setVisibility(View.GONE);
            swipe_btn.setVisibility(View.VISIBLE);
            swipe_btn_view.setVisibility(View.VISIBLE);
            swipe_btn_view.post(() -> swipe_btn_view.performClick());
        });

        // Queued by the job status handler; points at the swipe button.
        swipe_btn_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.once_you_picked_member_tooltips_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });

        // Runs when the swipe gesture completes, not on a tap; this is the only step in the tour
        // moved forward by a swipe.
        swipe_btn.setOnActiveListener(new OnActiveListener() {
            @Override
            public void onActive() {
                // Sets up the trip in progress: notes and the main card are hidden, the toll panel
                // is shown, and the cancel button gets the end-trip label.
                notes_layout.setVisibility(View.GONE);
                mainCardView.setVisibility(View.INVISIBLE);
                add_toll_layout.setVisibility(View.VISIBLE);
                swipe_btn.setVisibility(View.GONE);
                job_status_btn.setVisibility(View.GONE);
                cancel_job_btn_view.setVisibility(View.VISIBLE);
                cancel_job_btn.setVisibility(View.VISIBLE);
                add_toll_layout_view.setVisibility(View.VISIBLE);
                cancel_job_btn.setText(R.string.end_trip);
                // Puts a fixed sample appointment label on the cab line.
                cab.setText("Appt: 03/23/2020 0600");
                // Queued after the toll panel and its anchor become visible, so the hint has
                // something on screen to point at.
                add_toll_layout_view.post(() -> add_toll_layout_view.performClick());
            }
        });
        // Queued by the swipe listener; points at the toll panel.
        add_toll_layout_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.you_can_add_toll_tips)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });
        // The toll panel sets up no stage of its own and goes straight to the end-trip hint.
        add_toll_layout.setOnClickListener(v -> {
            cancel_job_btn_view.post(() -> cancel_job_btn_view.performClick());
        });
        // Queued by the toll panel's handler; points at the button that now carries the end-trip
        // label.
        cancel_job_btn_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }

            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.end_your_trip_tooltips_msg)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });


        // Ending the trip replaces the in-trip panel with the signature panel and queues the
        // signature hint.
        cancel_job_btn.setOnClickListener(v -> {
            trip_call_view.setVisibility(View.GONE);
            signature_view.setVisibility(View.VISIBLE);
            update_btn_view.post(() -> update_btn_view.performClick());
        });

        // Queued by the end-trip handler once the signature panel is visible.
        update_btn_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text(R.string.take_signature_tool_tip_signature)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);

        });

        // Final step: closes the last hint and shows a completion dialog instead of queuing
        // another hint.
        update_btn.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with a null parent because setView hands the view to the dialog, which
            // supplies its container.
            View dialogView = inflater.inflate(R.layout.dialog_layout, null);
            builder.setView(dialogView);
            TextView message = dialogView.findViewById(R.id.message);
            TextView title = dialogView.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText(R.string.trip_has_finished_successfully);
            Button okBtn = dialogView.findViewById(R.id.ok_btn);
            // The dialog is created before the OK listener so the lambda can capture it as an
            // effectively final local.
            final AlertDialog dialog = builder.create();
            okBtn.setOnClickListener(v1 -> {
                dialog.dismiss();
                // Leaves the tour through the normal back path once the dialog is closed.
                onBackPressed();
            });
            dialog.show();
            // The window background is set to the transparent color, so only the inflated layout's
            // own drawing shows around the message.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        });
    }

    /**
     * Sets the selected state of the two tabs: offered on, upcoming off.
     */
    private void setUpAssignedListView() {
        offer.setSelected(true);
        upcoming.setSelected(false);
    }

    /**
     * Builds a new policy for each hint: a touch inside the bubble closes it, touches outside
     * leave it open, and the tooltip does not consume the touch.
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
        // Registers this activity with MyApplication every time it returns to the foreground, not
        // only when it is created.
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The current hint's window belongs to this activity, so it is closed before the
        // activity goes away.
        if (tooltip1 != null) {
            tooltip1.dismiss();
        }
        super.onDestroy();
    }
}
