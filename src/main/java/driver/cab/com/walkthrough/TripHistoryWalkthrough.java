/*
 * Runs a tap-driven tour of the trip-history screen, showing one tooltip at a time. onCreate wires
 * each step as a pair of listeners. The first is an anchor view whose click shows that step's
 * tooltip. The second is the real element, whose click switches which panels are visible and then
 * posts a click on the next step's anchor. The chain runs from the drawer button to the trip card,
 * member info, time stamps, signature, support button and invoice button, and the invoice button
 * closes the screen. Seven tooltip fields are shared by every handler, and each anchor handler
 * dismisses all of them first so only one stays on screen.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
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
import it.sephiroth.android.library.xtooltip.Tooltip.Animation;

public class TripHistoryWalkthrough extends CommonActivity {
    /**
     * One slot per tour step, filled when that step's anchor is clicked and never reset to null.
     * Every anchor handler, the final invoice handler and onDestroy dismiss whichever slots are
     * non-null, so a slot may still refer to a tooltip that was already dismissed.
     */
    private Tooltip tooltip1,tooltip_card_view,tooltip_info_view,tooltip_times_view,tooltip_signature_layout_card_view,tooltip_my_trip_conect_support,tooltip_my_trip_email_invoice;

    @BindView(R.id.drawer_view)
    RelativeLayout drawerView;
    @BindView(R.id.button1_view)
    View button1View;
    @BindView(R.id.button1)
    RelativeLayout button1;
    @BindView(R.id.main_view)
    RelativeLayout main_view;
    @BindView(R.id.trip_card)
    CardView trip_card;
    @BindView(R.id.card_view)
    View card_view;
    @BindView(R.id.details_view)
    RelativeLayout details_view;
    @BindView(R.id.info)
    CardView info;
    @BindView(R.id.info_view)
    View info_view;
    @BindView(R.id.times)
    CardView times;
    @BindView(R.id.times_view)
    View times_view;
    @BindView(R.id.signature_layout_card)
    CardView signature_layout_card;
    @BindView(R.id.signature_layout_card_view)
    View signature_layout_card_view;
    @BindView(R.id.button_layout)
    RelativeLayout button_layout;
    @BindView(R.id.my_trip_conect_support_view)
    View my_trip_conect_support_view;
    @BindView(R.id.my_trip_conect_support)
    Button my_trip_conect_support;
    @BindView(R.id.my_trip_email_invoice_view)
    View my_trip_email_invoice_view;
    @BindView(R.id.my_trip_email_invoice)
    Button my_trip_email_invoice;

    /**
     * Read once in onCreate and only widthPixels is used, to cap each tooltip at half the screen
     * width; for example, a screen 1080 px wide gives a 540 px maximum.
     */
    DisplayMetrics metrics;
    /**
     * Loaded once from the app's assets and passed to every tooltip so all steps share one font;
     * createFromAsset throws at startup if the font asset cannot be found.
     */
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_trip_history);

        // Phones are locked to portrait, while tablets keep whatever orientation the system gives,
        // so on tablets the tour can also run in landscape.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding must come after setContentView so the ids resolve against this layout; a missing
        // required id throws here rather than later inside a listener.
        ButterKnife.bind(this);

        metrics=getResources().getDisplayMetrics();
        typeface= Typeface.createFromAsset(getAssets(),"fonts/helviteca.otf");

        // Initial tour state: only the drawer panel shows, and the main and details panels stay
        // GONE until their step is reached.
        drawerView.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.GONE);
        details_view.setVisibility(View.GONE);

        // Step 1 anchor. Like every anchor handler, it first dismisses all seven tooltips, because
        // the field is about to be overwritten and a tooltip still showing would lose its only
        // reference and could not be dismissed later.
        button1View.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            // Every step builds its tooltip the same way: anchored to the clicked view with no
            // offset, width capped at half the screen, arrow and overlay on. The show duration of
            // 999999999 ms is about 11.6 days, so in practice the tooltip stays until code or the
            // close policy dismisses it.
            tooltip1 = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("Tap to open Trip History")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            // Gravity is chosen per step: TOP here and for the signature card and the two buttons,
            // BOTTOM for the trip card, info and times anchors.
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });
        // Starts the tour by posting the click, so it runs after onCreate returns instead of
        // anchoring a tooltip while the activity is still being created.
        button1View.post(() -> button1View.performClick());

        // Step 1 target: tapping the drawer button hides the drawer panel, reveals the main panel
        // and triggers step 2's anchor.
        button1.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            details_view.setVisibility(View.GONE);

            // Posted rather than called directly, so the step 2 tooltip is created after this
            // handler has finished changing visibility.
            card_view.post(() -> card_view.performClick());

        });



        // Step 2 anchor: shows the trip-card tooltip below the card after clearing every other
        // tooltip.
        card_view.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            tooltip_card_view = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("See trip details by tapping on the trip card. You can also see finished/cancelled trips from previous dates using calendar")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_card_view.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Step 2 target: opens the details panel with only the info card shown. The other cards
        // are INVISIBLE rather than GONE so they keep their space and the shown card stays at its
        // usual place in the layout.
        trip_card.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.GONE);
            details_view.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
            times.setVisibility(View.INVISIBLE);
            signature_layout_card.setVisibility(View.INVISIBLE);
            button_layout.setVisibility(View.INVISIBLE);
            info_view.post(() -> info_view.performClick());
        });



        // Step 3 anchor for the member info card, bubble below it.
        info_view.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            tooltip_info_view = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("You will see details of member here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_info_view.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 3 target: moves the shown card from info to times. Each target handler sets all
        // four detail children explicitly, so the resulting state does not depend on which step
        // ran before.
        info.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.GONE);
            details_view.setVisibility(View.VISIBLE);
            info.setVisibility(View.INVISIBLE);
            times.setVisibility(View.VISIBLE);
            signature_layout_card.setVisibility(View.INVISIBLE);
            button_layout.setVisibility(View.INVISIBLE);
            times_view.post(() -> times_view.performClick());
        });



        // Step 4 anchor for the time-stamps card, bubble below it.
        times_view.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            tooltip_times_view = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("All the time stamps of the trip are listed here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_times_view.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 4 target: only the signature card is left shown, then step 5's anchor is triggered.
        times.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.GONE);
            details_view.setVisibility(View.VISIBLE);
            info.setVisibility(View.INVISIBLE);
            times.setVisibility(View.INVISIBLE);
            signature_layout_card.setVisibility(View.VISIBLE);
            button_layout.setVisibility(View.INVISIBLE);
            signature_layout_card_view.post(() -> signature_layout_card_view.performClick());
        });

        // Step 5 anchor; the bubble goes above the signature card.
        signature_layout_card_view.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            tooltip_signature_layout_card_view = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("Member’s signature that was taken at the end of the trip")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_signature_layout_card_view.show(v, Tooltip.Gravity.TOP, true);
        });

        // Step 5 target: hides all three cards, reveals the button row and starts the
        // support-button step.
        signature_layout_card.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.GONE);
            details_view.setVisibility(View.VISIBLE);
            info.setVisibility(View.INVISIBLE);
            times.setVisibility(View.INVISIBLE);
            signature_layout_card.setVisibility(View.INVISIBLE);
            button_layout.setVisibility(View.VISIBLE);
            my_trip_conect_support_view.post(() -> my_trip_conect_support_view.performClick());
        });

        // Step 6 anchor, shown above the support button.
        my_trip_conect_support_view.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            tooltip_my_trip_conect_support = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("You can contact to support in case if any query regarding trip")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_my_trip_conect_support.show(v, Tooltip.Gravity.TOP, true);
        });

        // Step 6 target: reapplies the same visibility as the step 5 target, so the button row
        // stays, and moves on to the invoice anchor.
        my_trip_conect_support.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.GONE);
            details_view.setVisibility(View.VISIBLE);
            info.setVisibility(View.INVISIBLE);
            times.setVisibility(View.INVISIBLE);
            signature_layout_card.setVisibility(View.INVISIBLE);
            button_layout.setVisibility(View.VISIBLE);

            my_trip_email_invoice_view.post(() -> my_trip_email_invoice_view.performClick());
        });

        // Step 7 anchor: the last tooltip of the tour, shown above the invoice button.
        my_trip_email_invoice_view.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            tooltip_my_trip_email_invoice = new Tooltip.Builder(TripHistoryWalkthrough.this)
                    .anchor(v,0, 0, false)
                    .text("Send invoice of this trip to your email account")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_my_trip_email_invoice.show(v, Tooltip.Gravity.TOP, true);
        });

        // Step 7 target ends the tour: every tooltip is dismissed before onBackPressed so none is
        // left on screen while the activity closes.
        my_trip_email_invoice.setOnClickListener(v -> {
            if(tooltip1!=null)
                tooltip1.dismiss();
            if(tooltip_card_view!=null)
                tooltip_card_view.dismiss();
            if(tooltip_info_view!=null)
                tooltip_info_view.dismiss();
            if(tooltip_times_view!=null)
                tooltip_times_view.dismiss();
            if(tooltip_signature_layout_card_view!=null)
                tooltip_signature_layout_card_view.dismiss();
            if(tooltip_my_trip_conect_support!=null)
                tooltip_my_trip_conect_support.dismiss();
            if(tooltip_my_trip_email_invoice!=null)
                tooltip_my_trip_email_invoice.dismiss();

            onBackPressed();

        });

    }

    /**
     * Shared by every step: a tap inside the tooltip closes it, a tap outside does not, and the
     * touch is not marked as consumed. A new policy object is built for each tooltip.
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
        // Registers this activity with MyApplication as the current one each time it returns to
        // the foreground.
        MyApplication.setCurrentActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Dismisses whichever tooltips exist before teardown, so no tooltip popup stays attached
        // to this activity's window; null slots belong to steps that were never reached.
        for (Tooltip tooltip : new Tooltip[]{tooltip1, tooltip_card_view, tooltip_info_view,
                tooltip_times_view, tooltip_signature_layout_card_view,
                tooltip_my_trip_conect_support, tooltip_my_trip_email_invoice}) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        super.onDestroy();
    }
}
