/*
 * Runs a scripted three-step tour of forwarding a trip. It swaps between three panels and points
 * at one control per step with a tooltip. Each step's tooltip is shown by the click handler of a
 * separate anchor view, and that click is fired in code through post once the step's panel is
 * visible. Pressing fwd_btn moves from the details panel to the drivers list, pressing list_item
 * moves to the reasons panel, and pressing member_now_show ends the tour with a dialog that leaves
 * the screen. At most one tooltip shows at a time, because every handler dismisses all three
 * before building a new one.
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

public class ForwardTripWalkthrough extends CommonActivity {
    /**
     * These bound fields must not be private, because ForwardTripWalkthrough_ViewBinding assigns
     * them directly. Note the ids: list_item comes from R.id.view1c and list_item_view from
     * R.id.view5.
     */
    @BindView(R.id.fwd_btn_view)
    View fwd_btn_view;
    @BindView(R.id.fwd_btn)
    FontButton fwd_btn;
    @BindView(R.id.view1c)
    RelativeLayout list_item;
    @BindView(R.id.view5)
    View list_item_view;

    @BindView(R.id.member_now_show_view)
    View member_now_show_view;
    @BindView(R.id.member_now_show)
    FontButton member_now_show;

    @BindView(R.id.details_view)
    RelativeLayout details_view;
    @BindView(R.id.drivers_list_view)
    RelativeLayout drivers_list_view;
    @BindView(R.id.fwd_reasons_view)
    RelativeLayout fwd_reasons_view;

    /**
     * Each stays null until its step first shows a tooltip, so every use checks for null before
     * dismissing.
     */
    private Tooltip tooltipNoShowBtn, tooltip_fwd_btn, tooltip_list_item;
    DisplayMetrics metrics;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_fwd_trip);
        // Phones are locked to portrait, while tablets keep the orientation the system picks.
        if (!Utils.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding must follow setContentView so the views exist to be found; every bound field
        // used below is null before this call.
        ButterKnife.bind(this);
        metrics = getResources().getDisplayMetrics();
        // The font is loaded once and shared by all three tooltips.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Start state for step one: only the trip details panel is visible.
        details_view.setVisibility(View.VISIBLE);
        drivers_list_view.setVisibility(View.GONE);
        fwd_reasons_view.setVisibility(View.GONE);

        fwd_btn_view.setOnClickListener(view -> {
            // All three are dismissed before the field is reassigned; otherwise an earlier tooltip
            // would stay on screen with no reference left to close it.
            if (tooltip_fwd_btn != null) {
                tooltip_fwd_btn.dismiss();
            }
            if (tooltip_list_item != null) {
                tooltip_list_item.dismiss();
            }
            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss();
            }
            // maxWidth is half the screen width, for example 540 px on a 1080 px wide display. A
            // showDuration of 999,999,999 ms is over eleven days, so in practice the tooltip stays
            // until a touch inside it closes it under getClosePolicy.
            tooltip_fwd_btn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Press forward button in the trip details screen")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_fwd_btn.show(view, Tooltip.Gravity.TOP, true);
        });

        // Posting defers the click until after onCreate, when the anchor view is attached and laid
        // out, so the first tooltip has a measured view to position against.
        fwd_btn_view.post(() -> {
            fwd_btn_view.performClick();
        });

        fwd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step two swaps to the drivers list, then posts a click on list_item_view so its
                // tooltip appears after the newly visible panel is laid out.
                details_view.setVisibility(View.GONE);
                drivers_list_view.setVisibility(View.VISIBLE);
                fwd_reasons_view.setVisibility(View.GONE);

                list_item_view.post(() -> {
                    list_item_view.performClick();
                });
            }
        });
        list_item_view.setOnClickListener(view -> {
            if (tooltip_fwd_btn != null) {
                tooltip_fwd_btn.dismiss();
            }
            if (tooltip_list_item != null) {
                tooltip_list_item.dismiss();
            }
            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss();
            }
            tooltip_list_item = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Select the required driver and press arrow button to forward this trip or Forward it to the market place from bottom")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_list_item.show(view, Tooltip.Gravity.BOTTOM, true);
        });
        list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step three replaces the list with the reasons panel, and the posted click shows
                // the reason tooltip below member_now_show_view.
                details_view.setVisibility(View.GONE);
                drivers_list_view.setVisibility(View.GONE);
                fwd_reasons_view.setVisibility(View.VISIBLE);

                member_now_show_view.post(() -> {
                    member_now_show_view.performClick();
                });
            }
        });
        member_now_show_view.setOnClickListener(view -> {
            if (tooltip_fwd_btn != null) {
                tooltip_fwd_btn.dismiss();
            }
            if (tooltip_list_item != null) {
                tooltip_list_item.dismiss();
            }
            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss();
            }
            tooltipNoShowBtn = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Choose reason of trip forwarding")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltipNoShowBtn.show(view, Tooltip.Gravity.BOTTOM, true);
        });
        member_now_show.setOnClickListener(view -> {
            if (tooltip_fwd_btn != null) {
                tooltip_fwd_btn.dismiss();
            }
            if (tooltip_list_item != null) {
                tooltip_list_item.dismiss();
            }
            if (tooltipNoShowBtn != null) {
                tooltipNoShowBtn.dismiss();
            }
            // In the final step, with every tooltip dismissed, a dialog using a custom layout
            // reports success. Its OK button closes the dialog first and then leaves this screen
            // through onBackPressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater()
                    .inflate(R.layout.dialog_layout, null);
            builder.setView(dialogView);

            TextView message = dialogView.findViewById(R.id.message);
            TextView title = dialogView.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Trip has been forwarded successfully.");
            Button ok_btn = dialogView.findViewById(R.id.ok_btn);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            dialog.show();
            // The dialog's window is set up by show, and the transparent background lets the
            // inflated layout supply the visible shape.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        });
    }

    /**
     * Builds a fresh policy for each tooltip. A touch inside the tooltip closes it, a touch
     * outside leaves it open, and the closing touch is not consumed.
     */
    private ClosePolicy getClosePolicy() {
        ClosePolicy.Builder builder = new ClosePolicy.Builder();
        builder.inside(true);
        builder.outside(false);
        builder.consume(false);
        return builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity as the current one in MyApplication each time it returns to the
        // foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Any tooltip still showing is dismissed before the activity is torn down; entries still
        // null were never created and are skipped.
        for (Tooltip tooltip : new Tooltip[]{tooltipNoShowBtn, tooltip_fwd_btn, tooltip_list_item}) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        super.onDestroy();
    }
}
