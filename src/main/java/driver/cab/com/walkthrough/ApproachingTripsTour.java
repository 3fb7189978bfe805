/*
 * Runs a scripted tooltip tour over a mock dispatcher screen, moving through seven steps: dispatch
 * button, approaching trips, three time-range buttons, map pins and trip dialog. For each step, a
 * companion view carries a listener that dismisses every tooltip and shows that step's tooltip. A
 * separate target view carries a listener that changes which parts of the layout are visible and
 * then posts a click on the next step's companion view. Control is therefore a chain: onCreate
 * triggers the first tooltip, and each tap on the current target advances one step. The last tap
 * dismisses everything and leaves through onBackPressed. The seven Tooltip fields are state shared
 * by all listeners, and onDestroy also reads them.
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

public class ApproachingTripsTour extends CommonActivity {

    @BindView(R.id.map_view)
    View map_view;

    @BindView(R.id.main_v)
    RelativeLayout mainView;

    @BindView(R.id.dispatch_btn1)
    ImageView dispatchBtn;

    @BindView(R.id.dispatch_btn_view)
    View dispatchBtnView;

    @BindView(R.id.dispatcher_view)
    RelativeLayout dispatcher_view;

    /**
     * approaching is the view the user taps to advance, and approaching_view only carries the
     * tooltip listener and is clicked from code; the same split holds for
     * dispatchBtn/dispatchBtnView, hr_N/hr_N_view, pin4/pin4_view and dialog/dialog_view.
     */
    @BindView(R.id.approaching)
    View approaching;

    @BindView(R.id.approaching_view)
    View approaching_view;

    @BindView(R.id.tab_view)
    View tab_view;

    /**
     * Both are assigned in onCreate before the first tooltip is posted, and every tooltip builder
     * reads them.
     */
    Typeface typeface;
    DisplayMetrics metrics;

    /**
     * One tooltip per step; each stays null until its step first runs and keeps its last reference
     * after being dismissed.
     */
    private Tooltip tooltipDispatchBtn, tooltip_approaching, tooltip_hr_1, tooltip_hr_2, tooltip_hr_3, tooltip_pin4, tooltip_dialog;

    @BindView(R.id.hr_1)
    View hr_1;

    @BindView(R.id.hr_1_view)
    View hr_1_view;

    @BindView(R.id.hr_2)
    View hr_2;

    @BindView(R.id.hr_2_view)
    View hr_2_view;

    @BindView(R.id.hr_3)
    View hr_3;

    @BindView(R.id.hr_3_view)
    View hr_3_view;

    @BindView(R.id.pin1)
    View pin1;

    @BindView(R.id.pin2)
    View pin2;

    @BindView(R.id.pin3)
    View pin3;

    @BindView(R.id.pin4)
    View pin4;

    @BindView(R.id.pin4_view)
    View pin4_view;

    @BindView(R.id.dialog)
    View dialog;

    @BindView(R.id.dialog_view)
    View dialog_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_approaching_trip);
        // The orientation is locked to portrait only when Utils.isTablet returns false; tablets
        // keep the default orientation handling.
        if (!Utils.isTablet(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Binding must follow setContentView, because the bound ids are looked up in that layout.
        ButterKnife.bind(this);

        // The tooltips use widthPixels for their maximum width; for example, a 1080 px wide screen
        // gives tooltips at most 540 px.
        metrics=  getResources().getDisplayMetrics();

        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Starting state: only mainView is on screen, and the dispatcher panel, map and dialog are
        // hidden until their steps are reached.
        mainView.setVisibility(View.VISIBLE);
        dispatcher_view.setVisibility(View.GONE);

        map_view.setVisibility(View.GONE);
        // The pins are INVISIBLE rather than GONE, so they keep their place in the layout while
        // the dialog takes no space.
        pin1.setVisibility(View.INVISIBLE);
        pin2.setVisibility(View.INVISIBLE);
        pin3.setVisibility(View.INVISIBLE);
        pin4.setVisibility(View.INVISIBLE);
        dialog.setVisibility(View.GONE);

        //dispatch btn

        dispatchBtnView.setOnClickListener(dispatchBtnListener);
        // The click is posted instead of called directly, so the first tooltip is shown from a
        // later message on the UI thread and not from inside onCreate.
        dispatchBtnView.post(() -> dispatchBtnView.performClick());


        //dispatch btn press
        dispatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Step two: tapping the dispatch image swaps mainView for the dispatcher panel and
                // reveals the approaching button before its tooltip is requested.
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.VISIBLE);
                approaching.setVisibility(View.VISIBLE);
                map_view.setVisibility(View.GONE);
                // Posting lets the visibility changes above run first, so the tooltip anchors to a
                // view that is now shown.
                approaching_view.post(() -> approaching_view.performClick());
            }
        });

        //approaching btn
        approaching_view.setOnClickListener(approaching_listener);

        approaching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step three: the dispatcher panel gives way to the map and its tab bar, which
                // hold the hour buttons used next.
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.GONE);
                map_view.setVisibility(View.VISIBLE);
                tab_view.setVisibility(View.VISIBLE);

                // The first hour-range tooltip is triggered here, not by the user, and that
                // continues the chain.
                hr_1_view.post(() -> hr_1_view.performClick());
            }
        });


        hr_1_view.setOnClickListener(hr_1_listener);

        // The hour buttons change no visibility; each tap only moves the tooltip to the next range
        // on the same tab bar, from hr_1 to hr_2 to hr_3.
        hr_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hr_2_view.post(() -> hr_2_view.performClick());
            }
        });

        hr_2_view.setOnClickListener(hr_2_listener);

        hr_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hr_3_view.post(() -> hr_3_view.performClick());
            }
        });

        hr_3_view.setOnClickListener(hr_3_listener);

        hr_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // After the last range, the tab bar is hidden but still takes its space, and all
                // four pins appear so that the legend tooltip has markers to describe.
                tab_view.setVisibility(View.INVISIBLE);
                pin1.setVisibility(View.VISIBLE);
                pin2.setVisibility(View.VISIBLE);
                pin3.setVisibility(View.VISIBLE);
                pin4.setVisibility(View.VISIBLE);

                // The legend tooltip anchors to pin4_view only; pins 1 to 3 are shown but carry no
                // tooltip.
                pin4_view.post(() -> pin4_view.performClick());
            }
        });

        pin4_view.setOnClickListener(pin4_listener);

        pin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tapping pin4 hides the pins and shows the trip dialog, which is the final step.
                tab_view.setVisibility(View.INVISIBLE);
                pin1.setVisibility(View.INVISIBLE);
                pin2.setVisibility(View.INVISIBLE);
                pin3.setVisibility(View.INVISIBLE);
                pin4.setVisibility(View.INVISIBLE);
                dialog.setVisibility(View.VISIBLE);

                // Triggers the final tooltip, on the dialog's companion view.
                dialog_view.post(() -> dialog_view.performClick());
            }
        });


        dialog_view.setOnClickListener(dialog_listener);

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The closing tap dismisses every tooltip that was created, so none is left
                // showing before the screen is left.
                if(tooltipDispatchBtn != null)
                {
                    tooltipDispatchBtn.dismiss();
                }

                if(tooltip_approaching != null)
                {
                    tooltip_approaching.dismiss();
                }

                if(tooltip_hr_1 != null)
                {
                    tooltip_hr_1.dismiss();
                }

                if(tooltip_hr_2 != null)
                {
                    tooltip_hr_2.dismiss();
                }

                if(tooltip_hr_3 != null)
                {
                    tooltip_hr_3.dismiss();
                }

                if(tooltip_pin4 != null)
                {
                    tooltip_pin4.dismiss();
                }

                if(tooltip_dialog != null)
                {
                    tooltip_dialog.dismiss();
                }

                // This ends the tour by the activity's back handling and does not start another
                // screen.
                onBackPressed();
            }
        });

    }



    /**
     * This field initializer runs when the activity is constructed, before onCreate, so the
     * listener already exists when onCreate registers it.
     */
    private View.OnClickListener dispatchBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Every step listener starts by dismissing all seven tooltips, so at most one tooltip
            // of the tour is shown at a time; null checks cover steps that have not run yet.
            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }

            // The tooltip is anchored to the clicked view with no offset and is held to half the
            // screen width. Its showDuration of 999,999,999 ms, about 11.6 days, means it in
            // effect stays until it is dismissed, and it uses the close policy built by
            // getClosePolicy.
            tooltipDispatchBtn = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on Virtual Dispatch Center emoji")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            // Gravity BOTTOM places the tooltip below its anchor, which is the companion view that
            // was clicked in code.
            tooltipDispatchBtn.show(view, Tooltip.Gravity.BOTTOM, true);

        }
    };

    /**
     * Step two tooltip, anchored to approaching_view, which is clicked from the dispatch image's
     * handler after the dispatcher panel is shown.
     */
    private View.OnClickListener approaching_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }

            // The new instance replaces the field's previous reference, which was dismissed just
            // above if it existed.
            tooltip_approaching = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("Tap here to see approaching trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_approaching.show(view, Tooltip.Gravity.BOTTOM, true);
        }
    };

    /**
     * First hour-range tooltip, clicked from the approaching button's handler once the map and tab
     * bar are visible.
     */
    private View.OnClickListener hr_1_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }


            tooltip_hr_1 = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("Click here to see less than 1 hour approaching trips markers on map")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_hr_1.show(view, Tooltip.Gravity.BOTTOM, true);

        }
    };

    /**
     * Second hour-range tooltip, reached only through a tap on hr_1.
     */
    private View.OnClickListener hr_2_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }

            tooltip_hr_2 = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("Click here to see approaching trips markers on map that are greater than 1 hour and less than 2 hours")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_hr_2.show(view, Tooltip.Gravity.BOTTOM, true);

        }
    };

    /**
     * Third hour-range tooltip, reached only through a tap on hr_2; tapping hr_3 next switches the
     * layout to the pins.
     */
    private View.OnClickListener hr_3_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }

            tooltip_hr_3 = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("Click here to see approaching trips markers on map that are greater than 2 hours")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_hr_3.show(view, Tooltip.Gravity.BOTTOM, true);
        }
    };

    /**
     * Legend tooltip for the pin colors, anchored to pin4_view after the hr_3 handler has made the
     * pins visible.
     */
    private View.OnClickListener pin4_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }

            // The text uses newline characters so that each pin color is on its own line within
            // the half-width limit.
            tooltip_pin4 = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("You will see different colored markers on map.\nBlue PINs: Trips whose pickup time is greater than 2 hours.\nGreen PINs: Trips whose pickup time is greater than 1 hour and less than 2 hours.\nYellow PINs: Trips whose pickup time is less than 2 hour.\nRed PINs: Trips whose pickup time is less than 15 minutes.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_pin4.show(view, Tooltip.Gravity.BOTTOM, true);
        }
    };

    /**
     * Final tooltip, on the trip dialog; tapping the dialog afterwards dismisses all tooltips and
     * leaves the screen.
     */
    private View.OnClickListener dialog_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltip_approaching != null)
            {
                tooltip_approaching.dismiss();
            }

            if(tooltip_hr_1 != null)
            {
                tooltip_hr_1.dismiss();
            }

            if(tooltip_hr_2 != null)
            {
                tooltip_hr_2.dismiss();
            }

            if(tooltip_hr_3 != null)
            {
                tooltip_hr_3.dismiss();
            }

            if(tooltip_pin4 != null)
            {
                tooltip_pin4.dismiss();
            }

            if(tooltip_dialog != null)
            {
                tooltip_dialog.dismiss();
            }

            tooltip_dialog = new Tooltip.Builder(ApproachingTripsTour.this)
                    .anchor(view, 0, 0, false)
                    .text("See the details of approaching trip, here you can also forward and cancel that specific trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_dialog.show(view, Tooltip.Gravity.BOTTOM, true);

        }
    };


    /**
     * Each call builds a new policy: a touch inside a tooltip closes it, a touch outside does not,
     * and consume(false) lets the touch continue to the views beneath.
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
        // Called on every resume, including the first one after onCreate, so MyApplication is
        // given this screen again whenever it returns to the foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Any tooltip still shown here is anchored to this activity's views, so all of them are
        // dismissed before the activity is torn down.
        if(tooltipDispatchBtn != null)
        {
            tooltipDispatchBtn.dismiss();
        }

        if(tooltip_approaching != null)
        {
            tooltip_approaching.dismiss();
        }

        if(tooltip_hr_1 != null)
        {
            tooltip_hr_1.dismiss();
        }

        if(tooltip_hr_2 != null)
        {
            tooltip_hr_2.dismiss();
        }

        if(tooltip_hr_3 != null)
        {
            tooltip_hr_3.dismiss();
        }

        if(tooltip_pin4 != null)
        {
            tooltip_pin4.dismiss();
        }

        if(tooltip_dialog != null)
        {
            tooltip_dialog.dismiss();
        }
        // The base class's onDestroy is called only after all tooltips have been dismissed.
        super.onDestroy();
    }
}
