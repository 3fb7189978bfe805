/*
 * Plays a three-screen tour of taking a new vehicle from the fleet: a home screen with a QR
 * button, a scan screen and an odometer screen. All three live in one layout and are switched by
 * visibility. On each screen, a posted click on a hidden anchor view shows a tooltip, and tapping
 * that screen's real button swaps to the next screen and posts the next anchor's click. The three
 * Tooltip fields are shared so that every step can dismiss whatever is showing. Tapping continue
 * on the last screen shows a confirmation dialog whose OK button leaves the activity.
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
import driver.cab.com.widgets.FontButton;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class SelectNewVehicleWalkthrough extends CommonActivity {

    @BindView(R.id.main_view)
    RelativeLayout mainView;

    @BindView(R.id.qr_home_view)
    View qr_home_view;

    @BindView(R.id.qr_home_btn)
    ImageView qr_home_btn;

    @BindView(R.id.scan_view)
    RelativeLayout scan_view;

    @BindView(R.id.done_view)
    View done_view;

    @BindView(R.id.done_btn)
    FontButton done_btn;

    @BindView(R.id.odometer_view)
    RelativeLayout odometer_view;

    @BindView(R.id.save_view)
    View save_view;

    @BindView(R.id.continue_btn)
    FontButton continue_btn;

    /**
     * One tooltip per screen, each null until its step runs. Every anchor step and the continue
     * button dismiss all three before acting.
     */
    private Tooltip tooltipQRHomeBtn;
    private Tooltip tooltipDoneBtn;
    private Tooltip tooltipSaveOdoBtn;



    /**
     * Read in onCreate and used only to cap tooltip width at half the screen width.
     */
    DisplayMetrics metrics;
    Typeface typeface;


    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closes any tooltip still showing before the activity is torn down.
        if (tooltipQRHomeBtn != null) {
            tooltipQRHomeBtn.dismiss();
        }
        if (tooltipDoneBtn != null) {
            tooltipDoneBtn.dismiss();
        }
        if (tooltipSaveOdoBtn != null) {
            tooltipSaveOdoBtn.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_select_vehicle);

        if(Utils.isTablet(this)){
        }else{
            // Tablets keep their orientation, and any other device is locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ButterKnife.bind(this);

        metrics = SelectNewVehicleWalkthrough.this.getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/helviteca.otf");

        // The tour starts on the home screen. Each button below sets all three containers, so only
        // one screen is visible at a time.
        mainView.setVisibility(View.VISIBLE);
        scan_view.setVisibility(View.GONE);
        odometer_view.setVisibility(View.GONE);
        qr_home_view.setOnClickListener(v -> {
            if (tooltipQRHomeBtn!= null) {
                tooltipQRHomeBtn.dismiss();
            }
            if (tooltipDoneBtn != null) {
                tooltipDoneBtn.dismiss();
            }
            if (tooltipSaveOdoBtn != null) {
                tooltipSaveOdoBtn.dismiss();
            }

            // Zero offsets anchor the tooltip to the anchor view itself, and show with BOTTOM
            // gravity places it below that view.
            tooltipQRHomeBtn = new Tooltip.Builder(SelectNewVehicleWalkthrough.this)
                    .anchor(v, 0, 0, false)
                    .text(" From here driver can scan and get new vehicle from the fleet.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltipQRHomeBtn.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Posted after the listener is set, so the first tooltip appears on a later pass of the
        // main thread and starts the tour.
        qr_home_view.post(() -> qr_home_view.performClick());

        // Switches to the scan screen and posts its anchor's click. This handler does not dismiss
        // the home tooltip; the done_view step does that before showing its own.
        qr_home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainView.setVisibility(View.GONE);
                odometer_view.setVisibility(View.GONE);
                scan_view.setVisibility(View.VISIBLE);

                done_view.post(() -> done_view.performClick());
            }
        });

        done_view.setOnClickListener(v -> {
            if (tooltipQRHomeBtn != null) {
                tooltipQRHomeBtn.dismiss();
            }
            if (tooltipDoneBtn != null) {
                tooltipDoneBtn.dismiss();
            }
            if (tooltipSaveOdoBtn != null) {
                tooltipSaveOdoBtn.dismiss();
            }

            tooltipDoneBtn = new Tooltip.Builder(SelectNewVehicleWalkthrough.this)
                    .anchor(v, 0, 0, false)
                    .text("Scan QR code pasted on the vehicle or enter a tracking number of the vehicle")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltipDoneBtn.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Switches to the odometer screen and posts the save anchor's click. That step clears the
        // scan tooltip.
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainView.setVisibility(View.GONE);
                scan_view.setVisibility(View.GONE);
                odometer_view.setVisibility(View.VISIBLE);

                save_view.post(() -> save_view.performClick());
            }
        });

        save_view.setOnClickListener(v -> {
            if (tooltipQRHomeBtn != null) {
                tooltipQRHomeBtn.dismiss();
            }
            if (tooltipDoneBtn != null) {
                tooltipDoneBtn.dismiss();
            }
            if (tooltipSaveOdoBtn != null) {
                tooltipSaveOdoBtn.dismiss();
            }

            tooltipSaveOdoBtn = new Tooltip.Builder(SelectNewVehicleWalkthrough.this)
                    .anchor(v, 0, 0, false)
                    .text("Enter selected vehicle odometer value and save it.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();

            tooltipSaveOdoBtn.show(v, Tooltip.Gravity.BOTTOM, true);
        });

        // Last step: clears all tooltips and confirms the fleet update in a dialog.
        continue_btn.setOnClickListener(v -> {
            if (tooltipQRHomeBtn != null) {
                tooltipQRHomeBtn.dismiss();
            }
            if (tooltipDoneBtn != null) {
                tooltipDoneBtn.dismiss();
            }
            if (tooltipSaveOdoBtn != null) {
                tooltipSaveOdoBtn.dismiss();
            }


            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SelectNewVehicleWalkthrough.this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the dialog supplies its container through setView.
            View dialogView = inflater.inflate(R.layout.dialog_layout, null);
            alertDialog.setView(dialogView);

            final TextView message = (TextView) dialogView.findViewById(R.id.message);
            final TextView title = (TextView) dialogView.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Fleet has been updated successfully.");

            final Button ok_btn = (Button) dialogView.findViewById(R.id.ok_btn);

            // The dialog is created before the OK listener so that the lambda can capture it. OK
            // dismisses it and then leaves through onBackPressed.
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

    }

    /**
     * Close rule shared by all three tooltips: a tap inside closes the tooltip, a tap outside does
     * not, and the tap is not consumed.
     */
    private ClosePolicy getClosePolicy() {

        ClosePolicy.Builder closePolicyBuilder = new ClosePolicy.Builder();
        closePolicyBuilder.inside(true).outside(false).consume(false);
        return closePolicyBuilder.build();
    }

}
