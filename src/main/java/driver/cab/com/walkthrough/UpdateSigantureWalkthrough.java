/*
 * Runs a scripted tour of the profile and signature update screen by chaining tooltips across a
 * mock layout. Each anchor view (the ones ending in _view) shows a tooltip when clicked. The view
 * it points at then switches which panels are visible and posts a click on the next anchor, so the
 * chain goes edit_btn_view, edit_profile, my_qr_code_view, my_qr_code, signature_img_view,
 * signature_img, save_view, save. The four tooltip fields are shared: every anchor handler
 * dismisses all of them before storing its own, so at most one of this activity's tooltips is up
 * at once. Tapping save ends the tour with a completion dialog.
 */
package driver.cab.com.walkthrough;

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

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class UpdateSigantureWalkthrough extends CommonActivity {
    /**
     * Loaded once in onCreate and passed to every tooltip so they all use the same font.
     */
    Typeface typeface;
    @BindView(R.id.drawer_view)
    RelativeLayout drawerView;
    @BindView(R.id.edit_btn_view)
    View edit_btn_view;
    @BindView(R.id.edit_profile)
    View edit_profile;
    @BindView(R.id.user_profile_view)
    RelativeLayout user_profile_view;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.my_qr_code_view)
    View my_qr_code_view;
    @BindView(R.id.my_qr_code)
    View my_qr_code;
    @BindView(R.id.signature_img_view)
    View signature_img_view;
    @BindView(R.id.signature_img)
    View signature_img;
    @BindView(R.id.form_view)
    View form_view;
    @BindView(R.id.bottom_layout)
    View bottom_layout;
    @BindView(R.id.save_view)
    View save_view;
    @BindView(R.id.save)
    View save;
    /**
     * Read in onCreate. Only its width is used, to cap each tooltip at half the screen: a
     * 1080-pixel-wide display gives maxWidth 540.
     */
    DisplayMetrics metrics;
    /**
     * Each tooltip is kept in a field so later steps and onDestroy can dismiss it. Null until its
     * step has run once.
     */
    private Tooltip tooltip_edit;
    private Tooltip tooltip_save;
    private Tooltip tooltip_my_qr_code;
    private Tooltip tooltip_signature_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds both the drawer mock and the profile form mock. The listeners below
        // toggle between them rather than opening real screens.
        setContentView(R.layout.tooltip_tour_update_signature);
        // Binding must run right after setContentView, because every line below dereferences the
        // bound view fields.
        ButterKnife.bind(this);
        metrics = this.getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");
        // Starting state for the first step: the drawer with the edit button is shown and the
        // profile panel is hidden.
        drawerView.setVisibility(View.VISIBLE);
        user_profile_view.setVisibility(View.GONE);

        edit_btn_view.setOnClickListener(view -> {

            if (tooltip_edit != null) {
                tooltip_edit.dismiss();
            }
            if (tooltip_my_qr_code != null) {
                tooltip_my_qr_code.dismiss();
            }
            if (tooltip_signature_img != null) {
                tooltip_signature_img.dismiss();
            }
            if (tooltip_save != null) {
                tooltip_save.dismiss();
            }

            // Anchored at zero offset to the tapped view. The very long showDuration, together
            // with a close policy that ignores outside touches, keeps the tooltip up until the
            // user taps it or the next step dismisses it. overlay(true) draws the library's
            // highlight overlay over the anchor.
            tooltip_edit = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on edit icon to update your profile and signature.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_edit.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Posted rather than called directly, so the first tooltip is created after the layout
        // pass has given edit_btn_view its size and position. Clicking it inside onCreate would
        // anchor to an unmeasured view.
        edit_btn_view.post(() -> {
            edit_btn_view.performClick();
        });

        // Swaps to the profile panel with only the header area visible. INVISIBLE, unlike GONE,
        // keeps the form and bottom bar taking space, so the header views sit where they will in
        // later steps.
        edit_profile.setOnClickListener(view -> {
            drawerView.setVisibility(View.GONE);
            user_profile_view.setVisibility(View.VISIBLE);

            top_view.setVisibility(View.VISIBLE);
            form_view.setVisibility(View.INVISIBLE);
            bottom_layout.setVisibility(View.INVISIBLE);

            // Posted for the same reason as the first step: my_qr_code_view has only just become
            // visible and needs a layout pass before a tooltip can be anchored to it.
            my_qr_code_view.post(() -> {
                my_qr_code_view.performClick();
            });

        });

        my_qr_code_view.setOnClickListener(view -> {
            if (tooltip_edit != null) {
                tooltip_edit.dismiss();
            }
            if (tooltip_my_qr_code != null) {
                tooltip_my_qr_code.dismiss();
            }
            if (tooltip_signature_img != null) {
                tooltip_signature_img.dismiss();
            }
            if (tooltip_save != null) {
                tooltip_save.dismiss();
            }

            tooltip_my_qr_code = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can see your QR code from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_my_qr_code.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Sets the same panel state as edit_profile, so this step also works if reached directly,
        // then advances to the signature anchor.
        my_qr_code.setOnClickListener(view -> {
            drawerView.setVisibility(View.GONE);
            user_profile_view.setVisibility(View.VISIBLE);

            top_view.setVisibility(View.VISIBLE);
            form_view.setVisibility(View.INVISIBLE);
            bottom_layout.setVisibility(View.INVISIBLE);
            signature_img_view.post(() -> {
                signature_img_view.performClick();
            });

        });

        signature_img_view.setOnClickListener(view -> {

            if (tooltip_edit != null) {
                tooltip_edit.dismiss();
            }
            if (tooltip_my_qr_code != null) {
                tooltip_my_qr_code.dismiss();
            }
            if (tooltip_signature_img != null) {
                tooltip_signature_img.dismiss();
            }
            if (tooltip_save != null) {
                tooltip_save.dismiss();
            }

            tooltip_signature_img = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("You can update your signature from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_signature_img.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Hides the header and shows the form and bottom bar, so save_view is on screen before the
        // posted click anchors the last tooltip to it.
        signature_img.setOnClickListener(view -> {
            drawerView.setVisibility(View.GONE);
            user_profile_view.setVisibility(View.VISIBLE);

            top_view.setVisibility(View.INVISIBLE);
            form_view.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            save_view.post(() -> {
                save_view.performClick();
            });

        });

        save_view.setOnClickListener(view -> {

            if (tooltip_edit != null) {
                tooltip_edit.dismiss();
            }
            if (tooltip_my_qr_code != null) {
                tooltip_my_qr_code.dismiss();
            }
            if (tooltip_signature_img != null) {
                tooltip_signature_img.dismiss();
            }
            if (tooltip_save != null) {
                tooltip_save.dismiss();
            }

            tooltip_save = new Tooltip.Builder(this)
                    .anchor(view, 0, 0, false)
                    .text("After editing your profile information. Press update to submit all the changes.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_save.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Final step. Clears any remaining tooltip so it does not sit above the dialog, then shows
        // a completion message. No profile data is sent from here.
        save.setOnClickListener(view -> {

            if (tooltip_edit != null) {
                tooltip_edit.dismiss();
            }
            if (tooltip_my_qr_code != null) {
                tooltip_my_qr_code.dismiss();
            }
            if (tooltip_signature_img != null) {
                tooltip_signature_img.dismiss();
            }
            if (tooltip_save != null) {
                tooltip_save.dismiss();
            }
            AlertDialog.Builder uBuilder = new AlertDialog.Builder(this);
            // Inflated with a null parent because the dialog supplies the container through
            // setView.
            final View dLayout = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            uBuilder.setView(dLayout);
            TextView message = dLayout.findViewById(R.id.message);
            TextView title = dLayout.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Your profile has been updated successfully.");

            Button confirm = dLayout.findViewById(R.id.ok_btn);
            AlertDialog loginAlert = uBuilder.create();
            // Dismisses the dialog before onBackPressed, so the dialog is closed before the
            // activity goes away.
            confirm.setOnClickListener(view1 -> {
                loginAlert.dismiss();
                onBackPressed();

            });
            loginAlert.show();

            // Swaps the dialog window's default background for a transparent colour, so only the
            // inflated layout is drawn.
            loginAlert.getWindow().setBackgroundDrawableResource(R.color.transparent);

        });
    }

    /**
     * A tooltip closes only on a touch inside it; outside touches are ignored, and consume(false)
     * lets the touch carry on to the views underneath. A new policy is built on each call.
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
     * Dismisses whichever tooltips were created before super.onDestroy(), so none stays shown once
     * this activity is destroyed. Null entries are steps that never ran.
     */
    @Override
    protected void onDestroy() {
        for (Tooltip tooltip : new Tooltip[]{tooltip_edit, tooltip_save, tooltip_my_qr_code,
                tooltip_signature_img}) {
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        super.onDestroy();
    }
}
