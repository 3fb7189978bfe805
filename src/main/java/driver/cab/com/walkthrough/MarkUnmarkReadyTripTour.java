/*
 * Runs a scripted tour of the mark-ready and un-mark-ready gestures on one sample trip card, using
 * tooltips anchored to hidden target views. Each step is a click listener that dismisses whatever
 * tooltip is showing, then builds and shows the next one. Steps hand off to each other by posting
 * performClick on the next anchor, and the SwipeLayout clamp callback turns a finished swipe into
 * the matching step. The four Tooltip fields are the state all steps share. Tapping the un-mark
 * control ends the tour with a dialog whose OK button leaves the activity.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class MarkUnmarkReadyTripTour extends CommonActivity {

    @BindView(R.id.list_view)
    RelativeLayout list_view;


    @BindView(R.id.swipe_card)
    SwipeLayout swipe_card;

    @BindView(R.id.card_view)
    View card_view;

    @BindView(R.id.right_swipe_view)
    View right_swipe_view;

    @BindView(R.id.right_swipe)
    View right_swipe;

    @BindView(R.id.bar_view)
    View bar_view;

    @BindView(R.id.bar)
    View bar;

    @BindView(R.id.left_swipe_view)
    View left_swipe_view;

    @BindView(R.id.left_swipe)
    View left_swipe;

    @BindView(R.id.arrow)
    ImageView arrow;


    /**
     * Tooltip shown by each step, null until that step first runs. Every step that builds a
     * tooltip dismisses all four first, so these references are how a visible tooltip gets closed.
     * The bar step also stores its tooltip in tooltip_card_view.
     */
    private Tooltip tooltip_card_view;
    private Tooltip tooltip_right_swipe;
    private Tooltip tooltip_bar;
    private Tooltip tooltip_left_swipe;


    /**
     * Read once in onCreate and used only to cap tooltip width at half the screen. On a
     * 1080-pixel-wide display, maxWidth(metrics.widthPixels / 2) gives 540 pixels.
     */
    DisplayMetrics metrics;
    /**
     * Loaded from assets once and applied to every tooltip's text.
     */
    Typeface typeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_mark_unmark_ready_trip);
        // Tablets keep whatever orientation the system allows, and any other device is locked to
        // portrait.
        if (Utils.isTablet(this)) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come after setContentView, because binding looks the annotated views up in the
        // inflated layout. Every listener below reads those fields.
        ButterKnife.bind(this);
        metrics = MarkUnmarkReadyTripTour.this.getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/helviteca.otf");
        list_view.setVisibility(View.VISIBLE);
        // The click is posted rather than made directly, so it runs on a later pass of the main
        // thread, after the listener on the next line is attached. This is what starts the tour.
        card_view.post(() -> card_view.performClick());

        // First step: points at the card and asks the user to swipe it left.
        card_view.setOnClickListener(v -> {
            if (tooltip_card_view != null) {
                tooltip_card_view.dismiss();
            }
            if (tooltip_right_swipe != null) {
                tooltip_right_swipe.dismiss();
            }
            if (tooltip_bar != null) {
                tooltip_bar.dismiss();
            }
            if (tooltip_left_swipe != null) {
                tooltip_left_swipe.dismiss();
            }

            // Zero offsets anchor the tooltip to the tapped view itself. BOTTOM gravity in show
            // then places it below that view.
            tooltip_card_view = new Tooltip.Builder(MarkUnmarkReadyTripTour.this)
                    .anchor(v, 0, 0, false)
                    .text("If the member is ready for a pickup. Swipe the trip card left to mark this trip ready")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltip_card_view.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Reached from the swipe listener when a left swipe clamps. It points at the mark-ready
        // control the swipe revealed.
        right_swipe_view.setOnClickListener(v -> {
            if (tooltip_card_view != null) {
                tooltip_card_view.dismiss();
            }
            if (tooltip_right_swipe != null) {
                tooltip_right_swipe.dismiss();
            }
            if (tooltip_bar != null) {
                tooltip_bar.dismiss();
            }
            if (tooltip_left_swipe != null) {
                tooltip_left_swipe.dismiss();
            }

            tooltip_right_swipe = new Tooltip.Builder(MarkUnmarkReadyTripTour.this)
                    .anchor(v, 0, 0, false)
                    .text("Tap to mark trip as ready")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltip_right_swipe.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        bar_view.setOnClickListener(v -> {
            if (tooltip_card_view != null) {
                tooltip_card_view.dismiss();
            }
            if (tooltip_right_swipe != null) {
                tooltip_right_swipe.dismiss();
            }
            if (tooltip_bar != null) {
                tooltip_bar.dismiss();
            }
            if (tooltip_left_swipe != null) {
                tooltip_left_swipe.dismiss();
            }

            // Turns the sample bar green so that it matches the tooltip text about the green bar.
            bar.setBackgroundColor(getResources().getColor(R.color.green_ready));

            tooltip_bar = new Tooltip.Builder(MarkUnmarkReadyTripTour.this)
                    .anchor(v, 0, 0, false)
                    .text("Green bar indicates that trip is ready, Red bar will indicate that member is ready more than 30 minutes")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltip_bar.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Closes the swiped card and moves on to the bar step. It dismisses no tooltips itself,
        // because the bar_view handler it posts clears all four before showing its own.
        right_swipe.setOnClickListener(v -> {

            swipe_card.animateReset();
            bar_view.post(() -> bar_view.performClick());

        });

        // Reached only by a tap on the bar. It flips the arrow image half a turn and explains
        // un-marking by a right swipe. Its tooltip is kept in tooltip_card_view, so later steps
        // and onDestroy dismiss it through that field.
        bar.setOnClickListener(v -> {
            arrow.setRotation(180);

            if (tooltip_card_view != null) {
                tooltip_card_view.dismiss();
            }
            if (tooltip_right_swipe != null) {
                tooltip_right_swipe.dismiss();
            }
            if (tooltip_bar != null) {
                tooltip_bar.dismiss();
            }
            if (tooltip_left_swipe != null) {
                tooltip_left_swipe.dismiss();
            }

            tooltip_card_view = new Tooltip.Builder(MarkUnmarkReadyTripTour.this)
                    .anchor(v, 0, 0, false)
                    .text("In case the member is not ready again. You can un-mark trip from the ready status by swiping it right")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltip_card_view.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Reached from the swipe listener when a right swipe clamps. It points at the un-mark
        // control the swipe revealed.
        left_swipe_view.setOnClickListener(v -> {
            if (tooltip_card_view != null) {
                tooltip_card_view.dismiss();
            }
            if (tooltip_right_swipe != null) {
                tooltip_right_swipe.dismiss();
            }
            if (tooltip_bar != null) {
                tooltip_bar.dismiss();
            }
            if (tooltip_left_swipe != null) {
                tooltip_left_swipe.dismiss();
            }

            tooltip_left_swipe = new Tooltip.Builder(MarkUnmarkReadyTripTour.this)
                    .anchor(v, 0, 0, false)
                    .text("Tap to un-mark trip as ready")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltip_left_swipe.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Final step: clears every tooltip, closes the card and confirms the un-mark in a dialog.
        left_swipe.setOnClickListener(v -> {
            if (tooltip_card_view != null) {
                tooltip_card_view.dismiss();
            }
            if (tooltip_right_swipe != null) {
                tooltip_right_swipe.dismiss();
            }
            if (tooltip_bar != null) {
                tooltip_bar.dismiss();
            }
            if (tooltip_left_swipe != null) {
                tooltip_left_swipe.dismiss();
            }

            swipe_card.animateReset();


            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MarkUnmarkReadyTripTour.this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the dialog supplies its own container through
            // setView.
            View dialogView = inflater.inflate(R.layout.dialog_layout, null);
            alertDialog.setView(dialogView);

            final TextView message = (TextView) dialogView.findViewById(R.id.message);
            final TextView title = (TextView) dialogView.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Trip has been unmarked ready successfully.");

            final Button ok_btn = (Button) dialogView.findViewById(R.id.ok_btn);

            // The dialog is created before the OK listener so that the lambda can capture and
            // dismiss it. OK then leaves the tour through onBackPressed.
            AlertDialog alertDialogNoti = alertDialog.create();
            ok_btn.setOnClickListener(v1 -> {
                alertDialogNoti.dismiss();
                onBackPressed();
            });
            alertDialogNoti.show();
            // The transparent colour replaces the dialog window's default background, so only
            // dialog_layout's own views are drawn.
            alertDialogNoti.getWindow().setBackgroundDrawableResource(R.color.transparent);

        });


        // Turns a swipe held to its clamp into a tour step: a left swipe shows the mark-ready hint
        // and a right swipe shows the un-mark hint. Both clicks are posted, so they run after this
        // callback returns. The other three callbacks do nothing.
        swipe_card.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipeClampReached(final SwipeLayout swipeLayout, final boolean isLeftSwipe) {
                if (isLeftSwipe) {
                    right_swipe_view.post(() -> right_swipe_view.performClick());
                } else {
                    left_swipe_view.post(() -> left_swipe_view.performClick());
                }
            }

            @Override
            public void onBeginSwipe(final SwipeLayout swipeLayout, final boolean isLeftSwipe) {
            }

            @Override
            public void onLeftStickyEdge(final SwipeLayout swipeLayout, final boolean isLeftSwipe) {
            }

            @Override
            public void onRightStickyEdge(final SwipeLayout swipeLayout, final boolean isLeftSwipe) {
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the application each time it comes to the front.
        MyApplication.setCurrentActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Each tooltip that was ever created is dismissed before the activity is torn down, so
        // that none stays shown after the screen is gone.
        if (tooltip_card_view != null) {
            tooltip_card_view.dismiss();
        }
        if (tooltip_right_swipe != null) {
            tooltip_right_swipe.dismiss();
        }
        if (tooltip_bar != null) {
            tooltip_bar.dismiss();
        }
        if (tooltip_left_swipe != null) {
            tooltip_left_swipe.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Builds the close rule shared by every tooltip: a tap inside the tooltip closes it and a tap
     * outside does not. The tap is not consumed, so it can still reach the views beneath.
     */
    private ClosePolicy getClosePolicy() {

        ClosePolicy.Builder closePolicyBuilder = new ClosePolicy.Builder();
        closePolicyBuilder.inside(true).outside(false).consume(false);
        return closePolicyBuilder.build();
    }

}
