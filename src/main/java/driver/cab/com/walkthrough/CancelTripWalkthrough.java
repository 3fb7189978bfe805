/*
 * Runs a scripted two-screen demo of cancelling a trip. On start, the details panel shows and a
 * tooltip is placed above the cancel area. Pressing the cancel button swaps to the reasons panel
 * and places a second tooltip below the reason area. Pressing the reason button shows a success
 * dialog, whose OK button dismisses it and goes back. All handlers share the two tooltip fields,
 * and each handler dismisses both before acting, so at most one tooltip is open at a time.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class CancelTripWalkthrough extends CommonActivity {

    @BindView(R.id.details_view)
    RelativeLayout details_view;
    @BindView(R.id.cancel_btn_view)
    View cancel_btn_view;
    @BindView(R.id.cancel_btn)
    FontButton cancel_btn;
    @BindView(R.id.cancel_reasons_view)
    RelativeLayout cancel_reasons_view;
    @BindView(R.id.member_now_show_view)
    View member_now_show_view;
    @BindView(R.id.member_now_show)
    FontButton member_now_show;

    private Tooltip tooltipCancelBtn;
    private Tooltip tooltipNoShowBtn;
    Typeface typeface;
    DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_cancel_atrip);
        // Phones are locked to portrait; tablets keep whatever orientation the system gives.
        if(!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must follow setContentView, since the views it looks up come from that layout.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Start state: the details panel is visible and the reasons panel is gone; the cancel
        // button handler flips the two.
        details_view.setVisibility(View.VISIBLE);
        cancel_reasons_view.setVisibility(View.GONE);

        cancel_btn_view.setOnClickListener(view -> {
            if (tooltipCancelBtn != null) {
                tooltipCancelBtn.dismiss(); // cleaning up
            }

            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss(); // cleaning up
            }

            // Max width is half the screen, e.g. 540 px on a 1080 px wide display. The very long
            // show duration keeps the tip up until a touch inside it or a dismiss() call closes
            // it.
            tooltipCancelBtn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Press cancel button in the trip details screen")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltipCancelBtn.show(view, Tooltip.Gravity.TOP, true);
        });

        // Posting queues the click to run after onCreate returns, so the first tooltip appears
        // with no user action and its anchor is already attached to the window.
        cancel_btn_view.post(()-> cancel_btn_view.performClick());

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                details_view.setVisibility(View.GONE);
                cancel_reasons_view.setVisibility(View.VISIBLE);

                // The same deferred click as on start, so the second tooltip is anchored only
                // after the reasons panel has been made visible.
                member_now_show_view.post(()-> member_now_show_view.performClick());
            }
        });


        member_now_show_view.setOnClickListener(view -> {
            if (tooltipCancelBtn != null) {
                tooltipCancelBtn.dismiss(); // cleaning up
            }

            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss(); // cleaning up
            }

            tooltipNoShowBtn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Choose reason of trip cancellation")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            // BOTTOM here, versus TOP for the first tip, places this one below its anchor.
            tooltipNoShowBtn.show(view, Tooltip.Gravity.BOTTOM, true);
        });


        member_now_show.setOnClickListener(view -> {
            if (tooltipCancelBtn != null) {
                tooltipCancelBtn.dismiss(); // cleaning up
            }

            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss(); // cleaning up
            }
            AlertDialog.Builder alertDialogBuilderComment = new AlertDialog.Builder(this);
            View view1 = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            alertDialogBuilderComment.setView(view1);

            TextView message = view1.findViewById(R.id.message);
            TextView title = view1.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Trip has been cancelled successfully.");
            Button Ok_Btn = view1.findViewById(R.id.ok_btn);

            final AlertDialog alert = alertDialogBuilderComment.create();
            Ok_Btn.setOnClickListener(view2 -> {
                alert.dismiss();
                // After OK the handler calls onBackPressed; the success text is fixed, and no trip
                // data is touched in this class.
                onBackPressed();
            });

            alert.show();
            // The window background is cleared to transparent so only the inflated dialog_layout's
            // own drawing shows.
            alert.getWindow().setBackgroundDrawableResource(R.color.transparent);
        });
    }

    /**
     * Tooltips close on a touch inside them and ignore touches outside. They do not consume the
     * touch, so it still reaches the view underneath.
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
        // Hands this activity to MyApplication on every resume, not only the first.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy() keeps the tooltip windows from outliving the
        // activity they are attached to.
        if (tooltipCancelBtn != null) {
            tooltipCancelBtn.dismiss();
        }
        if (tooltipNoShowBtn != null) {
            tooltipNoShowBtn.dismiss();
        }
        super.onDestroy();
    }
}
