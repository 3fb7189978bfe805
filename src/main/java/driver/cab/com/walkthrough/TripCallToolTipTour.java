/*
 * Runs a scripted walkthrough of a trip screen, showing one tooltip at a time over sample views
 * and never touching real trip data. Each step has an anchor view whose click handler closes every
 * open tooltip and shows a new one on itself. Each step also has a control whose click changes
 * which layouts are visible, then posts a click on the next step's anchor. The steps run in this
 * order: trip bar, address, navigation, notes, job status, swipe, add toll, end trip, update. A
 * finish dialog then closes the screen. The nine tooltip fields, typeface and metrics are shared
 * by all handlers, and onCreate must set typeface and metrics before the first posted click runs.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ebanx.swipebtn.OnActiveListener;
import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class TripCallToolTipTour extends CommonActivity {

    /**
     * Fields named *_view (plus address_view) are tooltip anchors: clicking one shows that step's
     * tooltip. The plain-named controls (trip_bar, common, navigation, notes_layout,
     * job_status_btn, swipe_btn, add_toll_layout, cancel_job_btn, update_btn) move the tour to its
     * next step.
     */
    @BindView(R.id.common)
    FrameLayout common;
    @BindView(R.id.trip_call_view)
    RelativeLayout trip_call_view;
    @BindView(R.id.notes_layout_view)
    View notes_layout_view;
    @BindView(R.id.notes_layout)
    RelativeLayout notes_layout;
    @BindView(R.id.navigation_view)
    View navigation_view;
    @BindView(R.id.navigation)
    ImageView navigation;
    @BindView(R.id.address)
    View address_view;
    @BindView(R.id.swipe_btn_view)
    View swipe_btn_view;
    @BindView(R.id.swipe_btn)
    SwipeButton swipe_btn;
    @BindView(R.id.job_status_btn_view)
    View job_status_btn_view;
    @BindView(R.id.button_layout)
    LinearLayout button_layout;
    @BindView(R.id.cancel_job_btn_view)
    View cancel_job_btn_view;
    @BindView(R.id.update_btn_view)
    View update_btn_view;
    @BindView(R.id.add_toll_layout_view)
    View add_toll_layout_view;
    @BindView(R.id.cancel_job_btn)
    TextView cancel_job_btn;
    @BindView(R.id.update_btn)
    TextView update_btn;
    @BindView(R.id.signature_view)
    RelativeLayout signature_view;
    @BindView(R.id.add_toll_layout)
    RelativeLayout add_toll_layout;
    @BindView(R.id.job_status_btn)
    TextView job_status_btn;
    @BindView(R.id.trip_bar_view)
    View trip_bar_view;
    @BindView(R.id.trip_bar)
    TextView trip_bar;
    @BindView(R.id.cab)
    TextView cab;
    @BindView(R.id.main_view)
    RelativeLayout main_view;

    /**
     * One tooltip per step. Each field stays null until its step first runs, which is why every
     * dismissal below checks for null.
     */
    private Tooltip tooltip_trip_bar, tooltip_common_view, tooltip_navigation, tooltip_notes_layout, tooltip_swipe_btn, tooltip_job_status_btn,
    tooltip_cancel_job_btn, tooltip_update_btn, tooltip_add_toll_layout;
    /**
     * Loaded once in onCreate and passed to every Tooltip.Builder, so all tooltips share one font.
     */
    Typeface typeface;
    /**
     * Read by every builder to cap tooltip width at half the screen width in pixels.
     */
    DisplayMetrics metrics;

    /**
     * Sets up the whole tour. Every step handler is registered here, and the first tooltip is
     * triggered by a posted click rather than a direct call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_trip_call);

        // Only handsets are locked to portrait; when Utils.isTablet returns true, the device
        // orientation is left as it is.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout; before this they are all null.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        // Throws if the font asset cannot be found, which would stop the activity before any
        // tooltip is shown.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // The tour starts on the main screen: the trip screen and the signature screen stay hidden
        // until later steps reveal them.
        main_view.setVisibility(View.VISIBLE);
        trip_call_view.setVisibility(View.GONE);
        signature_view.setVisibility(View.GONE);

        // Step one. Every step handler first closes all nine tooltips, including the one for its
        // own step, so that tapping an anchor twice replaces its tooltip instead of stacking a
        // second one.
        trip_bar_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            // maxWidth is half the screen width, for example 540 px on a 1080 px wide display.
            // showDuration is in milliseconds, so 999999999 is about 11.6 days, meaning the
            // tooltip stays until something closes it. The close policy comes from getClosePolicy.
            tooltip_trip_bar = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap to open active trip")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // Only this first tooltip opens below its anchor; every later step uses Gravity.TOP.
            tooltip_trip_bar.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // View.post defers the click until the view is attached and the message queue runs, so the
        // first tooltip is anchored to a laid-out view rather than one still being built in
        // onCreate.
        trip_bar_view.post(() -> {
            trip_bar_view.performClick();
        });
        // Tapping the trip bar switches from the main screen to the trip screen, then starts the
        // address step.
        trip_bar.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            // The click is posted instead of made directly, so it runs after this handler returns
            // and the views just made visible can take their places before the tooltip anchors to
            // them.
            address_view.post(() -> {
                address_view.performClick();
            });
        });
        // Address step. The tooltip object is stored in tooltip_common_view, which is the field
        // later steps dismiss.
        address_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_common_view = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can see member pickup & dropoff details")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_common_view.show(v, Tooltip.Gravity.TOP, true);
        });
        // Repeats the same visibility settings as the trip_bar step. Setting them again changes
        // nothing if they already hold, and it keeps the tour consistent if common is tapped out
        // of order.
        common.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            navigation_view.post(() -> {
                navigation_view.performClick();
            });
        });
        // Navigation step. It has the same dismiss-then-build pattern as the other anchors; only
        // the text and the stored field differ.
        navigation_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_navigation = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can navigate the trip locations via 3rd party apps like GoogleMap, Sygic, Waze etc")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_navigation.show(v, Tooltip.Gravity.TOP, true);
        });
        // Advancing from the navigation icon leads to the notes step.
        navigation.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            notes_layout_view.post(() -> {
                notes_layout_view.performClick();
            });
        });
        // Notes step. Its anchor is notes_layout_view, while the control that advances past it is
        // notes_layout.
        notes_layout_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_notes_layout = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can see trip notes, make call to member or drop the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_notes_layout.show(v, Tooltip.Gravity.TOP, true);
        });
        // Besides the trip-screen settings, this also reveals button_layout, which holds the job
        // status button that the next step anchors to.
        notes_layout.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            trip_call_view.setVisibility(View.VISIBLE);
            signature_view.setVisibility(View.GONE);
            common.setVisibility(View.VISIBLE);
            button_layout.setVisibility(View.VISIBLE);
            job_status_btn_view.post(() -> {
                job_status_btn_view.performClick();
            });
        });
        // Job status step. Its anchor is only clickable while job_status_btn_view is visible, and
        // the handler on job_status_btn hides it later.
        job_status_btn_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_job_status_btn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("When you reach at pickup point, press On Scene button. It will notify your company and member via an SMS that you are here.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_job_status_btn.show(v, Tooltip.Gravity.TOP, true);
        });
        // Swaps the job status button for the swipe button, hiding both the button and its anchor.
        // This means the job status step cannot be shown again after this point.
        job_status_btn.setOnClickListener(v -> {
            job_status_btn.setVisibility(View.GONE);
            job_status_btn_view.setVisibility(View.GONE);

            swipe_btn.setVisibility(View.VISIBLE);
            swipe_btn_view.setVisibility(View.VISIBLE);
            swipe_btn_view.post(() -> {
                swipe_btn_view.performClick();
            });
        });
        // Swipe step, anchored to swipe_btn_view, which the previous handler has just made
        // visible.
        swipe_btn_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_swipe_btn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Once you Picked the member, slide the red button right to start the trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_swipe_btn.show(v, Tooltip.Gravity.TOP, true);
        });

        // The next step is reached by completing a swipe on swipe_btn, not by a click. onActive is
        // the library callback for that swipe.
        swipe_btn.setOnActiveListener(new OnActiveListener() {
            @Override
            public void onActive() {
                // Turns the trip screen into its in-trip state: notes are hidden and the add-toll
                // area and end-trip button are shown in their place.
                notes_layout.setVisibility(View.GONE);
                add_toll_layout.setVisibility(View.VISIBLE);
                swipe_btn.setVisibility(View.GONE);
                job_status_btn.setVisibility(View.GONE);

                cancel_job_btn_view.setVisibility(View.VISIBLE);
                cancel_job_btn.setVisibility(View.VISIBLE);

                add_toll_layout_view.setVisibility(View.VISIBLE);

                // The same cancel_job_btn control is relabelled and reused as the end-trip button.
                // The cab label gets a sample appointment line.
                cancel_job_btn.setText("End Trip");
                cab.setText("Appt: 03/23/2020 0600");

                // Posted for the same reason as the earlier steps, so the add-toll anchor made
                // visible just above is laid out before its tooltip attaches.
                add_toll_layout_view.post(() -> {
                    add_toll_layout_view.performClick();
                });
            }
        });
        // Add-toll step. Its anchor only becomes visible after onActive runs, so it cannot be
        // reached before the swipe.
        add_toll_layout_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_add_toll_layout = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can add toll, stops or wait time during trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_add_toll_layout.show(v, Tooltip.Gravity.TOP, true);
        });
        // No visibility changes are needed here, because onActive already showed the end-trip
        // button and its anchor. This handler only moves on to that step.
        add_toll_layout.setOnClickListener(v -> {
            cancel_job_btn_view.post(() -> {
                cancel_job_btn_view.performClick();
            });
        });
        // End-trip step. The tooltip is anchored to cancel_job_btn_view, even though the button's
        // visible label now reads End Trip.
        cancel_job_btn_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_cancel_job_btn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("End your trip once you reach at the <b>Drop Off</b> point.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_cancel_job_btn.show(v, Tooltip.Gravity.TOP, true);
        });
        // Ending the trip hides the trip screen and shows the signature screen, where the update
        // button lives.
        cancel_job_btn.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            trip_call_view.setVisibility(View.GONE);
            signature_view.setVisibility(View.VISIBLE);
            update_btn_view.post(() -> {
                update_btn_view.performClick();
            });
        });
        // Last tooltip step, anchored to update_btn_view on the signature screen.
        update_btn_view.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            tooltip_update_btn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Take signature from member and complete trip.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_update_btn.show(v, Tooltip.Gravity.TOP, true);
        });

        // Finishes the tour. It closes every tooltip without opening a new one, then shows a
        // completion dialog built from the shared dialog layout.
        update_btn.setOnClickListener(v -> {
            if (tooltip_trip_bar != null) {
                tooltip_trip_bar.dismiss();
            }
            if (tooltip_common_view != null) {
                tooltip_common_view.dismiss();
            }
            if (tooltip_navigation != null) {
                tooltip_navigation.dismiss();
            }
            if (tooltip_notes_layout != null) {
                tooltip_notes_layout.dismiss();
            }
            if (tooltip_job_status_btn != null) {
                tooltip_job_status_btn.dismiss();
            }
            if (tooltip_swipe_btn != null) {
                tooltip_swipe_btn.dismiss();
            }
            if (tooltip_add_toll_layout != null) {
                tooltip_add_toll_layout.dismiss();
            }
            if (tooltip_cancel_job_btn != null) {
                tooltip_cancel_job_btn.dismiss();
            }
            if (tooltip_update_btn != null) {
                tooltip_update_btn.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The layout is inflated with a null parent because the dialog's window gives it its
            // parent once setView and show run.
            View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            builder.setView(view);
            TextView message = view.findViewById(R.id.message);
            TextView title = view.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Trip has been finished successfully.");
            Button ok_btn = view.findViewById(R.id.ok_btn);

            final AlertDialog dialog = builder.create();
            // Dismisses the dialog before calling onBackPressed, so the dialog is not left
            // attached to the activity's window as the activity closes.
            ok_btn.setOnClickListener(view1 -> {
                dialog.dismiss();
                onBackPressed();
            });
            dialog.show();
            // Called after show so it acts on the dialog's live window. Clearing the window
            // background leaves only the inflated layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        });
    }

    /**
     * A touch inside the tooltip closes it, but a touch outside does not. consume(false) lets the
     * touch pass through instead of being swallowed by the tooltip. A new policy object is built
     * on every call, one for each tooltip.
     */
    private ClosePolicy getClosePolicy() {
        return new ClosePolicy.Builder().inside(true).outside(false).consume(false).build();
    }

    /**
     * Registers this activity with the application object every time it returns to the foreground,
     * not only when it is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.setCurrentActivity(this);
    }

    /**
     * Closes any tooltip still showing before the activity is torn down, so no tooltip popup stays
     * tied to the window of a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (tooltip_trip_bar != null) {
            tooltip_trip_bar.dismiss();
        }
        if (tooltip_common_view != null) {
            tooltip_common_view.dismiss();
        }
        if (tooltip_navigation != null) {
            tooltip_navigation.dismiss();
        }
        if (tooltip_notes_layout != null) {
            tooltip_notes_layout.dismiss();
        }
        if (tooltip_job_status_btn != null) {
            tooltip_job_status_btn.dismiss();
        }
        if (tooltip_swipe_btn != null) {
            tooltip_swipe_btn.dismiss();
        }
        if (tooltip_add_toll_layout != null) {
            tooltip_add_toll_layout.dismiss();
        }
        if (tooltip_cancel_job_btn != null) {
            tooltip_cancel_job_btn.dismiss();
        }
        if (tooltip_update_btn != null) {
            tooltip_update_btn.dismiss();
        }
        // super.onDestroy runs last, after all tooltips have been dismissed while the window still
        // exists.
        super.onDestroy();
    }
}
