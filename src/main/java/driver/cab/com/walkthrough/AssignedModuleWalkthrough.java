/*
 * Runs a scripted tour of a mock assigned-trips screen: the layout holds static copies of the
 * drawer, trip list, trip card, details and map views, and click handlers toggle which of them is
 * visible. Each step hides and shows panels, then posts a click on a small marker view, and that
 * marker's handler shows a tooltip that explains the step. The chain runs from the drawer entry,
 * to the offered tab, to the accept/reject button, to the upcoming tab, to the trip card, to the
 * details tab, and ends on the map tab, which closes the screen. The eight tooltip fields are
 * shared by all handlers, and every marker handler dismisses any of them that exist before it
 * builds a new one.
 */
package driver.cab.com.walkthrough;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Walkthrough screen with no real data: every view here is a fixed part of the tutorial layout,
 * and the only state is which panels are visible and which tooltips are showing.
 */
public class AssignedModuleWalkthrough extends CommonActivity {
    @BindView(R.id.accept_rej_btn)
    RelativeLayout acceptRejBtn;

    /**
     * Mock drawer entry; tapping it moves the tour from the drawer to the offered-trips list.
     */
    @BindView(R.id.button1)
    RelativeLayout button1;
    /**
     * Marker views such as this one exist only to anchor a tooltip; their click handlers are
     * started from code with performClick rather than by the user.
     */
    @BindView(R.id.button1_view)
    View button1View;
    @BindView(R.id.button2_view)
    View button2View;
    @BindView(R.id.button3_view)
    View button3View;
    @BindView(R.id.button4_view)
    View button4View;
    @BindView(R.id.button5_view)
    View button5View;
    @BindView(R.id.det_scroll_view)
    ScrollView det_scroll_view;
    /**
     * Marker for the details-tab tooltip, clicked once the trip card has opened the details panel.
     */
    @BindView(R.id.det_ttp_view)
    View det_tp_view;
    @BindView(R.id.details_view)
    RelativeLayout detailsView;
    @BindView(R.id.details_tab_view)
    RelativeLayout details_tab_view;
    @BindView(R.id.drawer_view)
    RelativeLayout drawerView;
    @BindView(R.id.edit_toolbar_view)
    RelativeLayout edit_toolbar_view;
    /**
     * Marker for the trip-editing tooltip, which is laid out differently from the other seven.
     */
    @BindView(R.id.edit_ttp_view)
    View edit_ttp_view;
    @BindView(R.id.list_card_iew)
    LinearLayout listCardView;
    @BindView(R.id.list_view)
    RelativeLayout listView;
    /**
     * Mock trip card; tapping it opens the details panel.
     */
    @BindView(R.id.list_card_swipe_view)
    SwipeLayout list_card_swipe_view;

    @BindView(R.id.map_layout)
    RelativeLayout map_layout;
    @BindView(R.id.map_tab_view)
    RelativeLayout map_tab_view;
    @BindView(R.id.map_ttp_view)
    View map_ttp_view;
    /**
     * Offered tab in the mock list; tapping it shows the accept/reject button.
     */
    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.offeres_view)
    RelativeLayout offeredView;
    /**
     * One slot per tour step, from tooltip1 on the drawer to tooltip8 on the edit toolbar. Each
     * slot stays null until its marker is first clicked, and it is replaced, not reused, on later
     * clicks.
     */
    private Tooltip tooltip1, tooltip2, tooltip3, tooltip4, tooltip5, tooltip6, tooltip7, tooltip8;
    @BindView(R.id.upcoming)
    TextView upcoming;
    @BindView(R.id.upcoming_view)
    RelativeLayout upcomingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_assigned_section);
        // Phones are locked to portrait so the tooltip positions stay consistent, while tablets
        // keep whatever orientation the device allows.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding has to come before any field access, or every view field would still be null.
        ButterKnife.bind(this);
        // The screen metrics are read once; every tooltip caps its width at half the screen width,
        // e.g. 540 px on a 1080 px wide display.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // One font instance is loaded from assets and shared by all eight tooltip builders.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");
        // Starting state: only the drawer mock is visible. INVISIBLE panels keep their layout
        // space and GONE panels give it up, so each step sets all twelve panels explicitly to
        // avoid depending on the previous state.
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
        // Every marker handler first dismisses all eight possible tooltips, so at most one tooltip
        // from these handlers is on screen, whichever order the steps run in.
        button1View.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            // The anchor has no offset, an arrow points at the marker, and the overlay is on. The
            // show duration of 999999999 ms (about 11.6 days) keeps the tooltip up until the close
            // policy removes it.
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text(R.string.to_accept_and_satrt_your_assigned_trips_open_assigned_trips_section_from_the_side_menu)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            // The tooltip is placed below the marker. The last argument is passed as true, as it
            // is for every step.
            tooltip1.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Second step: explains the offered tab once the list view has replaced the drawer.
        button2View.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            // Like tooltip1, but with the offered-tab text.
            tooltip2 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text(R.string.select_offered_tab_to_see_all_the_assigned_offered_trips)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip2.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Third step: explains accepting or rejecting the offered trips, shown while the
        // accept/reject button is visible.
        button3View.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            tooltip3 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text(R.string.accept_or_reject_offered_trips_rejected_trips_will_be_sent_back_so_dispatcher_may_assign_it_to_other_driver)
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip3.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Fourth step: explains the upcoming tab. Unlike the first three steps, its text is a
        // literal string rather than a string resource.
        button4View.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            tooltip4 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("See all the accepted and upcoming trips in this section")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip4.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Fifth step: points at the trip card, which the upcoming tab makes visible.
        button5View.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            tooltip5 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on the trip card to see the details of the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip5.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Sixth step: points at the details tab after the card has opened the details panel.
        det_tp_view.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            tooltip6 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Press the details tab to see all the information of the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip6.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Seventh step: points at the map tab once the map layout is showing.
        map_ttp_view.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            tooltip7 = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Press the map tab to see the route of the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip7.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Eighth step: explains trip editing and is anchored near the edit toolbar.
        edit_ttp_view.setOnClickListener(view -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            // This step uses a horizontal anchor offset of 300 with the last anchor flag set to
            // true, and no arrow. All the other steps use offset 0, the flag false and an arrow.
            tooltip8 = new Tooltip.Builder(this)
                    .anchor(view, 300, 0, true)
                    .text("Driver is allowed to update trip information. E.g. Member has changed PU Time, Appt. Time, PU / DO Locations etc.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(false)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip8.show(view, Tooltip.Gravity.BOTTOM, true);
        });
        // The first click is posted to the marker's message queue rather than made directly, so it
        // runs after onCreate has returned and the view is attached, leaving the tooltip a placed
        // anchor.
        button1View.post(() -> {
            button1View.performClick();
        });
        // Step 1 to 2: hides the drawer, shows the list with the offered overlay, then posts a
        // click on the offered-tab marker to show tooltip2.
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
            // The marker click is posted so it runs after this visibility change has been handled,
            // and the tooltip then anchors to the newly shown view.
            button2View.post(() -> {
                button2View.performClick();
            });
        });

        // Step 2 to 3: hides the offered overlay and shows the accept/reject button, then triggers
        // tooltip3.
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
            button3View.post(() -> {
                button3View.performClick();
            });
        });

        // Step 3 to 4: the accept/reject button hides itself and the upcoming overlay appears,
        // then tooltip4 is triggered.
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
            button4View.post(() -> {
                button4View.performClick();
            });
        });

        // Step 4 to 5: shows the trip card list under the upcoming tab, then triggers tooltip5 on
        // the card marker.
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
            button5View.post(() -> {
                button5View.performClick();
            });
        });

        // Step 5 to 6: the list is hidden and the details panel appears with its tab bar and
        // scroll content. The map tab stays INVISIBLE so it holds its space until the next step.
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
            det_tp_view.post(() -> {
                det_tp_view.performClick();
            });
        });

        // Step 6 to 7: the details tab hides itself, its scroll content is removed, and the map
        // tab and map layout are shown before tooltip7 is triggered.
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
            map_ttp_view.post(() -> {
                map_ttp_view.performClick();
            });
        });

        // Final step: clears every tooltip before leaving, so none stays on screen once the
        // activity finishes through onBackPressed.
        map_tab_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip2 != null) {
                tooltip2.dismiss();
            }
            if (tooltip3 != null) {
                tooltip3.dismiss();
            }
            if (tooltip4 != null) {
                tooltip4.dismiss();
            }
            if (tooltip5 != null) {
                tooltip5.dismiss();
            }
            if (tooltip6 != null) {
                tooltip6.dismiss();
            }
            if (tooltip7 != null) {
                tooltip7.dismiss();
            }
            if (tooltip8 != null) {
                tooltip8.dismiss();
            }
            onBackPressed();
        });
    }

    /**
     * Marks the offered tab as selected and the upcoming tab as not selected, for selector-based
     * styling of the two mock tabs.
     */
    private void setUpAssignedListView() {
        offer.setSelected(true);
        upcoming.setSelected(false);
    }

    /**
     * A new policy is built for each tooltip. A tap inside the tooltip closes it, a tap outside
     * leaves it open, and consume(false) lets the touch reach the views underneath. This way a tap
     * on a mock control still runs that control's handler and moves the tour forward.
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
        // Registers this screen with the application as the current activity each time it returns
        // to the foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The fields are collected into a temporary array so one loop can dismiss whichever
        // tooltips were created. A null entry means that step never ran.
        for (Tooltip tooltip : new Tooltip[]{tooltip1, tooltip2, tooltip3, tooltip4, tooltip5, tooltip6, tooltip7, tooltip8}) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        // The tooltips are dismissed before the superclass teardown, so none is still showing when
        // the activity goes away.
        super.onDestroy();
    }
}
