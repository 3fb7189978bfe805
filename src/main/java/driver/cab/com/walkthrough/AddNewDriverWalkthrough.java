/*
 * Walks the user through adding a driver on a mock dispatcher layout, showing one hint tooltip per
 * step, and each real tap moves the tour forward. The steps run through the dispatch button, the
 * active drivers entry, the add action in the driver list, the add form and the form's submit
 * control, and end in a success dialog whose OK leaves the screen. Each trigger toggles visibility
 * among mainView, dispatcher_view, drivers_list and add_driver_layout, plus add_form_layout and
 * bottom_lauout inside the add step, then posts a click on the next hint view. The listeners share
 * five tooltip fields, one per hint, and every hint listener dismisses all five before showing its
 * own.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class AddNewDriverWalkthrough extends CommonActivity
{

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

    @BindView(R.id.addBtn_view)
    View addBtn_view;

    @BindView(R.id.add_btn)
    FontButton addBtn;

    @BindView(R.id.addBtn)
    View addDriverBtn;

    @BindView(R.id.add_view)
    View add_view;

    @BindView(R.id.add_form_view)
    View add_form_view;

    @BindView(R.id.add_form_layout)
    LinearLayout add_form_layout;

    @BindView(R.id.bottom_lauout)
    LinearLayout bottom_lauout;

    @BindView(R.id.add_driver_layout)
    RelativeLayout add_driver_layout;

    /**
     * One field per hint. Each step dismisses all five before building its own, so a repeated or
     * out-of-order tap cannot leave an older bubble on screen.
     */
    private Tooltip tooltipActiveDrivers, tooltipDispatchBtn, tooltipAddBtn, tooltipAddFrom, tooltipAddDriver;
    /**
     * Read once in onCreate and used to cap each bubble at half the screen width, for example 540
     * pixels on a 1080-pixel-wide display.
     */
    DisplayMetrics metrics;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_add_new_driver);

        // Phones are locked to portrait, while tablets may rotate.
        if(!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must run after setContentView and before any listener below touches a bound field.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Starting state: only the main panel shows, and add_driver_layout, the fourth panel, is
        // hidden along with the other two.
        mainView.setVisibility(View.VISIBLE);
        dispatcher_view.setVisibility(View.GONE);
        drivers_list.setVisibility(View.GONE);
        add_driver_layout.setVisibility(View.GONE);

        // First hint, anchored below the dispatch emoji. Its close policy closes on an inside
        // touch only, and the very large show duration keeps it up until that touch or a later
        // dismiss.
        dispatchBtnView.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltipActiveDrivers != null)
            {
                tooltipActiveDrivers.dismiss();
            }
            if (tooltipAddBtn != null)
            {
                tooltipAddBtn.dismiss();
            }
            if (tooltipAddFrom != null)
            {
                tooltipAddFrom.dismiss();
            }
            if (tooltipAddDriver != null)
            {
                tooltipAddDriver.dismiss();
            }
                tooltipDispatchBtn = new Tooltip.Builder(AddNewDriverWalkthrough.this)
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
                tooltipDispatchBtn.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Opens the first hint on its own. Posting delays the click until the view is attached and
        // laid out, which the tooltip anchor needs.
        dispatchBtnView.post(new Runnable() {
            @Override
            public void run()
            {
                dispatchBtnView.performClick();
            }
        });

        // Step 2 trigger: shows only the dispatcher panel. It also re-hides add_driver_layout, so
        // the panels stay consistent if this button is tapped again later in the tour.
        dispatchBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.VISIBLE);
                drivers_list.setVisibility(View.GONE);
                add_driver_layout.setVisibility(View.GONE);

                // Posting lets the visibility change be processed before the active drivers hint
                // is anchored.
                active_drivers_view.post(new Runnable()
                {
                    @Override
                    public void run() {
                        active_drivers_view.performClick();
                    }
                });
            }
        });

        // Hint for step 2, using the shared close policy.
        active_drivers_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltipActiveDrivers != null)
            {
                tooltipActiveDrivers.dismiss();
            }
            if (tooltipAddBtn != null)
            {
                tooltipAddBtn.dismiss();
            }
            if (tooltipAddFrom != null)
            {
                tooltipAddFrom.dismiss();
            }
            if (tooltipAddDriver != null)
            {
                tooltipAddDriver.dismiss();
            }

                tooltipActiveDrivers = new Tooltip.Builder(AddNewDriverWalkthrough.this)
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
                tooltipActiveDrivers.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // Step 3 trigger: shows the driver list and queues the hint for the add action.
        active_drivers_card.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            drivers_list.setVisibility(View.VISIBLE);
            add_driver_layout.setVisibility(View.GONE);

            add_view.post(new Runnable()
            {
                @Override
                public void run() {
                    add_view.performClick();
                }
            });
        });

        add_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltipActiveDrivers != null)
            {
                tooltipActiveDrivers.dismiss();
            }
            if (tooltipAddBtn != null)
            {
                tooltipAddBtn.dismiss();
            }
            if (tooltipAddFrom != null)
            {
                tooltipAddFrom.dismiss();
            }
            if (tooltipAddDriver != null)
            {
                tooltipAddDriver.dismiss();
            }
                tooltipAddBtn = new Tooltip.Builder(AddNewDriverWalkthrough.this)
                        .anchor(view, 0, 0, false)
                        .text("Click here to add new driver")
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels / 2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999)
                        .overlay(true)
                        .create();
                // Shown above the anchor, unlike the first two hints, which sit below theirs.
                tooltipAddBtn.show(view, Tooltip.Gravity.TOP, true);
        });

        // Step 4 trigger: opens the add screen with the form visible and the bottom section
        // hidden, so the submit control appears only after the form step.
        addBtn.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            drivers_list.setVisibility(View.GONE);
            add_driver_layout.setVisibility(View.VISIBLE);
            add_form_layout.setVisibility(View.VISIBLE);
            bottom_lauout.setVisibility(View.GONE);

            add_form_view.post(new Runnable() {
                @Override
                public void run() {
                    add_form_view.performClick();
                }
            });
        });

        // Hint for the form, anchored below add_form_view.
        add_form_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltipActiveDrivers != null)
            {
                tooltipActiveDrivers.dismiss();
            }
            if (tooltipAddBtn != null)
            {
                tooltipAddBtn.dismiss();
            }
            if (tooltipAddFrom != null)
            {
                tooltipAddFrom.dismiss();
            }
            if (tooltipAddDriver != null)
            {
                tooltipAddDriver.dismiss();
            }

                tooltipAddFrom = new Tooltip.Builder(AddNewDriverWalkthrough.this)
                        .anchor(view, 0, 0, false)
                        .text("Fill driver required info")
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels / 2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999)
                        .overlay(true)
                        .create();
                tooltipAddFrom.show(view, Tooltip.Gravity.BOTTOM, true);
        });

        // A tap anywhere on the form layout counts as finishing it. The form is hidden, the bottom
        // section with the submit control is shown, and the submit hint is queued.
        add_form_layout.setOnClickListener(view -> {
            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            drivers_list.setVisibility(View.GONE);
            add_driver_layout.setVisibility(View.VISIBLE);
            add_form_layout.setVisibility(View.GONE);
            bottom_lauout.setVisibility(View.VISIBLE);

            addBtn_view.post(new Runnable() {
                @Override
                public void run() {
                    addBtn_view.performClick();
                }
            });
        });

        addBtn_view.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltipActiveDrivers != null)
            {
                tooltipActiveDrivers.dismiss();
            }
            if (tooltipAddBtn != null)
            {
                tooltipAddBtn.dismiss();
            }
            if (tooltipAddFrom != null)
            {
                tooltipAddFrom.dismiss();
            }
            if (tooltipAddDriver != null)
            {
                tooltipAddDriver.dismiss();
            }

                tooltipAddDriver = new Tooltip.Builder(AddNewDriverWalkthrough.this)
                        .anchor(view, 0, 0, false)
                        .text("Press Add driver to save driver information")
                        .styleId(R.style.ToolTipAltStyle)
                        .typeface(typeface)
                        .maxWidth(metrics.widthPixels / 2)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                        .closePolicy(getClosePolicy())
                        .showDuration(999999999)
                        .overlay(true)
                        .create();
                // Placed above the anchor.
                tooltipAddDriver.show(view, Tooltip.Gravity.TOP, true);
        });

        // Last step. Every hint is dismissed before the dialog opens, so no bubble is left above
        // it.
        addDriverBtn.setOnClickListener(view -> {
            if (tooltipDispatchBtn != null)
            {
                tooltipDispatchBtn.dismiss();
            }
            if (tooltipActiveDrivers != null)
            {
                tooltipActiveDrivers.dismiss();
            }
            if (tooltipAddBtn != null)
            {
                tooltipAddBtn.dismiss();
            }
            if (tooltipAddFrom != null)
            {
                tooltipAddFrom.dismiss();
            }
            if (tooltipAddDriver != null)
            {
                tooltipAddDriver.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(AddNewDriverWalkthrough.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
            builder.setView(dialogLayout);
            // Title, message and OK button are looked up in dialogLayout, not in the activity,
            // because they belong to the inflated dialog layout.
            TextView textview = (TextView)dialogLayout.findViewById(R.id.message);
            TextView title = (TextView)dialogLayout.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            textview.setText("New driver has been added successfully.");
            Button ok = (Button) dialogLayout.findViewById(R.id.ok_btn);
            // Assigned exactly once, which keeps it effectively final so the OK lambda can capture
            // it.
            AlertDialog dialog;
            dialog = builder.create();
            // OK closes the dialog and then leaves the tour screen.
            ok.setOnClickListener(view1 -> {
                dialog.dismiss();
                onBackPressed();
            });
            dialog.show();
            // Called after show, when the dialog window exists. The transparent window background
            // leaves only the inflated layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        });
    }

    /**
     * Builds a new close policy for each hint: close on a touch inside the bubble, ignore outside
     * touches, and do not consume the touch.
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
        // Records this screen through MyApplication each time it comes to the foreground.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Gathering the five fields into a temporary array lets one null-checked loop dismiss
        // every hint still open, whichever step the user reached, before teardown.
        for (Tooltip tooltip : new Tooltip[]{tooltipActiveDrivers, tooltipDispatchBtn,
                tooltipAddBtn, tooltipAddFrom, tooltipAddDriver}) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        super.onDestroy();
    }
}
