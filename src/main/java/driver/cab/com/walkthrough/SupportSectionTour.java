/*
 * Runs a guided tour of the support section with the same step chain as the settings tour, using
 * four tooltips: drawer entry, chat, call and dispute chat. onCreate shows the drawer mock and
 * posts a click on button1View. Each card tap reveals the next card in main_view and posts a click
 * on its anchor view, whose handler dismisses every tooltip in the shared fields before showing a
 * new one. Tapping the dispute card, the last step, closes all tooltips and calls onBackPressed;
 * no other exit handler is set here.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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

public class SupportSectionTour extends CommonActivity {

    @BindView(R.id.drawer_view)
    RelativeLayout drawerView;
    @BindView(R.id.button1_view)
    View button1View;
    @BindView(R.id.button1)
    RelativeLayout button1;
    @BindView(R.id.main_view)
    RelativeLayout main_view;
    @BindView(R.id.chat_view)
    View chat_view;
    @BindView(R.id.chat)
    CardView chat;
    @BindView(R.id.call_view)
    View call_view;
    @BindView(R.id.call)
    CardView call;
    @BindView(R.id.dispute_view)
    View dispute_view;
    @BindView(R.id.dispute_chat)
    CardView dispute_chat;

    /**
     * Each field keeps the last tooltip of its step and is never cleared, so the dismiss calls
     * below may reach tooltips that are already closed.
     */
    private Tooltip tooltip1, tooltipChat, tooltipCall, tooltipDisputeChat;

    DisplayMetrics metrics;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_support_section);
        // Locks to portrait only when Utils.isTablet returns false.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        drawerView.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.GONE);
        // Dismissing all four first keeps a single tooltip on screen. Each handler assigns just
        // its own field, so a tooltip from another step, or one replaced by a repeat tap, would
        // otherwise remain.
        button1View.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltipChat != null) {
                tooltipChat.dismiss();
            }
            if (tooltipCall != null) {
                tooltipCall.dismiss();
            }
            if (tooltipDisputeChat != null) {
                tooltipDisputeChat.dismiss();
            }
            // The message wraps the section name in bold tags and is joined from literals only, so
            // it is one constant string. Width is capped at half the screen, e.g. 720 px on a 1440
            // px display.
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("To get support open <b>" + "Support" + "</b> section from the side menu.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });
        // post delays the click until the view is attached and laid out, so the first tooltip
        // anchors to a measured view.
        button1View.post(() -> button1View.performClick());
        // Step two: main_view replaces the drawer mock with only the chat card visible. INVISIBLE
        // keeps the hidden cards' space, so the chat card stays in its usual place.
        button1.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
            call.setVisibility(View.INVISIBLE);
            dispute_chat.setVisibility(View.INVISIBLE);

            // Posted so the new visibility is laid out before chat_view anchors the tooltip.
            chat_view.post(() -> chat_view.performClick());
        });
        chat_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltipChat != null) {
                tooltipChat.dismiss();
            }
            if (tooltipCall != null) {
                tooltipCall.dismiss();
            }
            if (tooltipDisputeChat != null) {
                tooltipDisputeChat.dismiss();
            }
            tooltipChat = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap to chat with dispatch team")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltipChat.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Sets every view's visibility again instead of relying on the previous step, leaving only
        // the call card shown.
        chat.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            chat.setVisibility(View.INVISIBLE);
            call.setVisibility(View.VISIBLE);
            dispute_chat.setVisibility(View.INVISIBLE);

            call_view.post(() -> call_view.performClick());
        });
        call_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltipChat != null) {
                tooltipChat.dismiss();
            }
            if (tooltipCall != null) {
                tooltipCall.dismiss();
            }
            if (tooltipDisputeChat != null) {
                tooltipDisputeChat.dismiss();
            }
            tooltipCall = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap to call support team")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltipCall.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Only the dispute card remains visible; its tooltip is the last one the tour creates.
        call.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            chat.setVisibility(View.INVISIBLE);
            call.setVisibility(View.INVISIBLE);
            dispute_chat.setVisibility(View.VISIBLE);

            dispute_view.post(() -> dispute_view.performClick());
        });
        dispute_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltipChat != null) {
                tooltipChat.dismiss();
            }
            if (tooltipCall != null) {
                tooltipCall.dismiss();
            }
            if (tooltipDisputeChat != null) {
                tooltipDisputeChat.dismiss();
            }
            tooltipDisputeChat = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("In case of dispute in any trip use this")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltipDisputeChat.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Closes any tooltip still open before leaving through onBackPressed.
        dispute_chat.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltipChat != null) {
                tooltipChat.dismiss();
            }
            if (tooltipCall != null) {
                tooltipCall.dismiss();
            }
            if (tooltipDisputeChat != null) {
                tooltipDisputeChat.dismiss();
            }
            onBackPressed();
        });
    }

    /**
     * Same policy as the settings tour: it closes on a touch inside the tooltip, ignores touches
     * outside, and does not consume the touch.
     */
    private ClosePolicy getClosePolicy() {
        return new ClosePolicy.Builder().inside(true).outside(false).consume(false).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    /**
     * Dismisses leftover tooltips before super.onDestroy(); null fields belong to steps that were
     * never reached.
     */
    @Override
    protected void onDestroy() {
        if (tooltip1 != null) {
            tooltip1.dismiss();
        }
        if (tooltipChat != null) {
            tooltipChat.dismiss();
        }
        if (tooltipCall != null) {
            tooltipCall.dismiss();
        }
        if (tooltipDisputeChat != null) {
            tooltipDisputeChat.dismiss();
        }
        super.onDestroy();
    }
}
