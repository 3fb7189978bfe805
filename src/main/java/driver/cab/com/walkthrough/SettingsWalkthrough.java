/*
 * Runs a guided tour of the settings screen as a chain of tooltips shown over a mock of the real
 * screen. onCreate shows the drawer mock and starts the first step by posting a click on
 * button1View. Tapping a highlighted item reveals the next card inside main_view and posts a click
 * on that card's anchor view, which shows its tooltip. The steps run in order: drawer entry,
 * date/time format, password, documents, version. Each anchor handler first dismisses every
 * tooltip in the five shared fields, so only one is on screen, and tapping bottom_layout closes
 * them all and calls onBackPressed.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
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

public class SettingsWalkthrough extends CommonActivity {

    @BindView(R.id.drawer_view)
    RelativeLayout drawerView;
    @BindView(R.id.button1_view)
    View button1View;
    @BindView(R.id.button1)
    RelativeLayout button1;
    @BindView(R.id.main_view)
    RelativeLayout main_view;
    @BindView(R.id.datetime_formate_view)
    View datetime_formate_view;
    @BindView(R.id.datetime_formate)
    CardView datetime_formate;
    @BindView(R.id.change_password_view)
    View change_password_view;
    @BindView(R.id.password)
    CardView password;
    @BindView(R.id.doc_view)
    View doc_view;
    @BindView(R.id.documents)
    CardView documents;
    @BindView(R.id.versionCode_view)
    View versionCode_view;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * Each field holds the latest tooltip for its step and is never reset to null, so later
     * handlers and onDestroy call dismiss() on tooltips that may already be closed.
     */
    private Tooltip tooltip1, tooltip_datetime_formate, tooltip_password, tooltip_documents, tooltip_versionCode;

    /**
     * Read once in onCreate. Only widthPixels is used, to cap every tooltip at half the screen
     * width, e.g. 540 px on a 1080 px wide display.
     */
    DisplayMetrics metrics;
    /**
     * Loaded once and shared by all tooltips. Typeface.createFromAsset throws a RuntimeException
     * if the font file is not among the assets, which would stop onCreate.
     */
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_tour_settings);
        // The activity is locked to portrait only when Utils.isTablet returns false; otherwise the
        // orientation request is skipped.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; every BindView field is null before this call.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        // Start state: the drawer mock is visible and main_view is GONE, so the first anchor is on
        // screen and the settings cards take no space yet.
        drawerView.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.GONE);
        // Step one. All five tooltips are dismissed first because each handler replaces only its
        // own field. Without this, the previous step's tooltip would stay on screen, and an
        // instance of this step replaced by a second tap could no longer be reached at all.
        button1View.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip_datetime_formate != null) {
                tooltip_datetime_formate.dismiss();
            }
            if (tooltip_password != null) {
                tooltip_password.dismiss();
            }
            if (tooltip_documents != null) {
                tooltip_documents.dismiss();
            }
            if (tooltip_versionCode != null) {
                tooltip_versionCode.dismiss();
            }
            // Every step repeats this setup: anchored to the tapped view with no offset,
            // half-width cap, arrow, floating animation, the shared close policy and an overlay.
            // The show duration of 999999999 ms is about 11.6 days, so in practice the tooltip
            // stays until it is dismissed.
            tooltip1 = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap to open app settings from the side menu.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            // TOP places the first tooltip above the drawer entry; the card steps use BOTTOM, and
            // the version step uses TOP again.
            tooltip1.show(v, Tooltip.Gravity.TOP, true);
        });
        // post defers the click to the view's message queue, so the tooltip is built once the
        // layout is attached and measured rather than during onCreate, when the anchor has no
        // position yet.
        button1View.post(() -> button1View.performClick());
        // Step two swaps the drawer mock for main_view and shows only the date/time card. The
        // other cards are INVISIBLE, not GONE, so they keep their space and the visible card stays
        // where it sits when all cards are shown.
        button1.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            datetime_formate.setVisibility(View.VISIBLE);
            password.setVisibility(View.INVISIBLE);
            documents.setVisibility(View.INVISIBLE);

            // Posted so the visibility change is laid out before the next tooltip anchors to
            // datetime_formate_view.
            datetime_formate_view.post(() -> datetime_formate_view.performClick());
        });
        datetime_formate_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip_datetime_formate != null) {
                tooltip_datetime_formate.dismiss();
            }
            if (tooltip_password != null) {
                tooltip_password.dismiss();
            }
            if (tooltip_documents != null) {
                tooltip_documents.dismiss();
            }
            if (tooltip_versionCode != null) {
                tooltip_versionCode.dismiss();
            }
            tooltip_datetime_formate = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Change app date/time formate")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_datetime_formate.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Step three sets every visibility again rather than relying on the previous step, so only
        // the password card is shown whatever state the views were in.
        datetime_formate.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            datetime_formate.setVisibility(View.INVISIBLE);
            password.setVisibility(View.VISIBLE);
            documents.setVisibility(View.INVISIBLE);

            change_password_view.post(() -> change_password_view.performClick());
        });
        change_password_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip_datetime_formate != null) {
                tooltip_datetime_formate.dismiss();
            }
            if (tooltip_password != null) {
                tooltip_password.dismiss();
            }
            if (tooltip_documents != null) {
                tooltip_documents.dismiss();
            }
            if (tooltip_versionCode != null) {
                tooltip_versionCode.dismiss();
            }
            tooltip_password = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can change password from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_password.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Step four follows the same pattern: only the documents card stays visible, and the tour
        // moves on to doc_view.
        password.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            datetime_formate.setVisibility(View.INVISIBLE);
            password.setVisibility(View.INVISIBLE);
            documents.setVisibility(View.VISIBLE);

            doc_view.post(() -> doc_view.performClick());
        });
        doc_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip_datetime_formate != null) {
                tooltip_datetime_formate.dismiss();
            }
            if (tooltip_password != null) {
                tooltip_password.dismiss();
            }
            if (tooltip_documents != null) {
                tooltip_documents.dismiss();
            }
            if (tooltip_versionCode != null) {
                tooltip_versionCode.dismiss();
            }
            tooltip_documents = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can upload your necessary documents from here")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_documents.show(v, Tooltip.Gravity.BOTTOM, true);
        });
        // Final step: all three cards are hidden before the version tooltip is shown.
        documents.setOnClickListener(v -> {
            drawerView.setVisibility(View.GONE);
            main_view.setVisibility(View.VISIBLE);
            datetime_formate.setVisibility(View.INVISIBLE);
            password.setVisibility(View.INVISIBLE);
            documents.setVisibility(View.INVISIBLE);

            versionCode_view.post(() -> versionCode_view.performClick());
        });
        versionCode_view.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip_datetime_formate != null) {
                tooltip_datetime_formate.dismiss();
            }
            if (tooltip_password != null) {
                tooltip_password.dismiss();
            }
            if (tooltip_documents != null) {
                tooltip_documents.dismiss();
            }
            if (tooltip_versionCode != null) {
                tooltip_versionCode.dismiss();
            }
            tooltip_versionCode = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can see current app version from here.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999L)
                    .overlay(true)
                    .create();
            tooltip_versionCode.show(v, Tooltip.Gravity.TOP, true);
        });
        // Exit path: closes every open tooltip before calling onBackPressed.
        bottom_layout.setOnClickListener(v -> {
            if (tooltip1 != null) {
                tooltip1.dismiss();
            }
            if (tooltip_datetime_formate != null) {
                tooltip_datetime_formate.dismiss();
            }
            if (tooltip_password != null) {
                tooltip_password.dismiss();
            }
            if (tooltip_documents != null) {
                tooltip_documents.dismiss();
            }
            if (tooltip_versionCode != null) {
                tooltip_versionCode.dismiss();
            }
            onBackPressed();
        });
    }

    /**
     * Builds a new policy on each call. A touch inside the tooltip closes it, a touch outside does
     * not, and consume(false) lets the touch pass on instead of the tooltip swallowing it.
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
     * Dismisses each tooltip the tour created before super.onDestroy(), so none stays attached
     * once the activity is torn down; fields of steps never reached are null and skipped.
     */
    @Override
    protected void onDestroy() {
        if (tooltip1 != null) {
            tooltip1.dismiss();
        }
        if (tooltip_datetime_formate != null) {
            tooltip_datetime_formate.dismiss();
        }
        if (tooltip_password != null) {
            tooltip_password.dismiss();
        }
        if (tooltip_documents != null) {
            tooltip_documents.dismiss();
        }
        if (tooltip_versionCode != null) {
            tooltip_versionCode.dismiss();
        }
        super.onDestroy();
    }
}
