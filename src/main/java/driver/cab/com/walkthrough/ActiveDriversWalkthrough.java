/*
 * Runs a scripted tour of the dispatcher's active-drivers screen on a mock layout, and each real
 * tap moves it forward one step. Every step uses a pair of listeners. A tap on a control swaps
 * which of mainView, dispatcher_view and drivers_list is visible, then posts a click on the next
 * hint view, whose listener replaces the current tooltip with one anchored to itself. All steps
 * share the single tooltip field, so each hint dismisses the old one first, and onDestroy
 * dismisses whatever is left. The last tap closes the hint and leaves through onBackPressed.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class ActiveDriversWalkthrough extends CommonActivity {

    @BindView(R.id.main_view)
    RelativeLayout mainView;

    @BindView(R.id.dispatch_btn_view)
    View dispatchBtnView;

    @BindView(R.id.dispatch_btn1)
    ImageView dispatchBtn;

    @BindView(R.id.dispatcher_view)
    RelativeLayout dispatcher_view;

    @BindView(R.id.active_drivers_view)
    View active_drivers_view;

    @BindView(R.id.active_drivers_card)
    CardView active_drivers_card;

    @BindView(R.id.drivers_list)
    RelativeLayout drivers_list;

    @BindView(R.id.info_view)
    View info_view;

    @BindView(R.id.view5c)
    LinearLayout infoBtn;

    @BindView(R.id.actions_view)
    View actions_view;

    @BindView(R.id.frame1c)
    FrameLayout actionsBtns;

    /**
     * The hint currently on screen, or null before the first step has run; each step overwrites it
     * after dismissing the previous one.
     */
    private Tooltip tooltip;
    /**
     * Read once in onCreate. Every tooltip is capped at half the screen width in pixels, for
     * example 540 on a display 1080 pixels wide.
     */
    DisplayMetrics metrics;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_active_drivers);

        // Phones are locked to portrait, while tablets keep the orientation the system picks.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and it has to precede every listener setup below that reads these fields.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Starting state: only the main panel shows, and the later panels are revealed step by
        // step.
        mainView.setVisibility(View.VISIBLE);
        dispatcher_view.setVisibility(View.GONE);
        drivers_list.setVisibility(View.GONE);

        // First hint. Dismissing any open tooltip first means a repeated tap never stacks two
        // bubbles.
        dispatchBtnView.setOnClickListener(view -> {
            if (tooltip != null) {
                tooltip.dismiss();
            }
            // The policy closes the bubble only on a touch inside it and ignores outside touches.
            // The very large show duration keeps it up until that touch or the next step dismisses
            // it.
            tooltip = new Tooltip.Builder(ActiveDriversWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on Virtual Dispatch Center emoji")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(new ClosePolicy.Builder()
                            .inside(true)
                            .outside(false)
                            .consume(false)
                            .build())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Starts the tour without user input. Posting makes the click wait until the view is
        // attached to the window, so the tooltip has a laid-out anchor, which a direct call inside
        // onCreate would not have.
        dispatchBtnView.post(new Runnable() {
            @Override
            public void run() {
                dispatchBtnView.performClick();
            }
        });

        // Step 2: the dispatch button switches to the dispatcher panel. The posted click lets this
        // visibility change be processed before the next hint is anchored.
        dispatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.VISIBLE);
                drivers_list.setVisibility(View.GONE);

                active_drivers_view.post(new Runnable() {
                    @Override
                    public void run() {
                        active_drivers_view.performClick();
                    }
                });
            }
        });

        // Hint for step 2. It matches step 1 except that the close policy comes from
        // getClosePolicy().
        active_drivers_view.setOnClickListener(view -> {
            if (tooltip != null) {
                tooltip.dismiss();
            }
            tooltip = new Tooltip.Builder(ActiveDriversWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Open active drivers module")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 3: opening the active drivers card shows the driver list and queues the info hint.
        active_drivers_card.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            drivers_list.setVisibility(View.VISIBLE);

            info_view.post(new Runnable() {
                @Override
                public void run() {
                    info_view.performClick();
                }
            });
        });

        info_view.setOnClickListener(view -> {
            if (tooltip != null) {
                tooltip.dismiss();
            }
            tooltip = new Tooltip.Builder(ActiveDriversWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Now you can see list of active drivers with their short details")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 4 leaves the panels as step 3 set them, with the list still visible, and only moves
        // the hint on to actions_view.
        infoBtn.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            drivers_list.setVisibility(View.VISIBLE);

            actions_view.post(new Runnable() {
                @Override
                public void run() {
                    actions_view.performClick();
                }
            });
        });

        actions_view.setOnClickListener(view -> {
            if (tooltip != null) {
                tooltip.dismiss();
            }
            tooltip = new Tooltip.Builder(ActiveDriversWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Dispatcher can Call or SMS driver directly from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Final tap. The hint is dismissed before onBackPressed so it does not stay over the
        // screen while the screen closes.
        actionsBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tooltip != null) {
                    tooltip.dismiss();
                }
                onBackPressed();
            }
        });
    }

    /**
     * Builds a new policy for each tooltip with the same settings as the inline one in step 1:
     * close on an inside touch only, without consuming that touch.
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
        // Records this screen through MyApplication each time it returns to the foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A tooltip that is still showing is dismissed before teardown so its window is not left
        // attached to a destroyed activity.
        if (tooltip != null) {
            tooltip.dismiss();
        }
        super.onDestroy();
    }
}
