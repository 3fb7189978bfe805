/*
 * Runs a tap-through tour of the home dashboard layout that shows one tooltip at a time over the
 * layout's controls. onCreate binds the views and reads the saved profile, which decides whether
 * the dispatcher-only steps appear. It then wires two listeners per step. A click on a *_view
 * anchor dismisses every tooltip and shows that step's text. A click on the matching visible
 * control changes which controls are shown and posts a click on the next anchor. The chain starts
 * on its own with a posted click on the drawer anchor and ends when the bottom counters are
 * tapped, which closes the screen. The ten tooltip fields are the only state the handlers share,
 * and onDestroy dismisses any still open.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

public class HomeScreenWalkthrough extends CommonActivity {

    /**
     * Views bound from tooltip_tour_home_dashboard by ButterKnife.bind in onCreate, and null until
     * then. Tapping one of these plain controls advances the tour: it hides itself or earlier
     * controls, reveals the next one and triggers that one's anchor.
     */
    @BindView(R.id.my_qr_code)
    ImageView my_qr_code;

    @BindView(R.id.home_btn)
    RelativeLayout home_btn;

    @BindView(R.id.edit_profile)
    RelativeLayout edit_profile;

    /**
     * Only one of the drawer panel and the main panel is visible at a time; the step handlers
     * toggle them between VISIBLE and GONE.
     */
    @BindView(R.id.drawer_view)
    RelativeLayout drawer_view;

    @BindView(R.id.main_view)
    RelativeLayout main_view;

    @BindView(R.id.drawer_button)
    ImageView drawer_button;

    @BindView(R.id.bt_filter)
    ImageView bt_filter;

    @BindView(R.id.bt_support)
    ImageView bt_support;

    @BindView(R.id.bt_calculate)
    ImageView bt_calculate;

    @BindView(R.id.naviagtion_checkbox)
    ImageView naviagtion_checkbox;

    /**
     * The *_view views are tooltip anchors. Their listeners only dismiss and show tooltips, and
     * the previous step reaches them through a posted performClick.
     */
    @BindView(R.id.bt_support_view)
    View bt_support_view;

    @BindView(R.id.naviagtion_checkbox_view)
    View naviagtion_checkbox_view;

    @BindView(R.id.bottom_counters_view)
    View bottom_counters_view;

    @BindView(R.id.bt_calculate_view)
    View bt_calculate_view;

    @BindView(R.id.bt_filter_view)
    View bt_filter_view;

    @BindView(R.id.home_btn_view)
    View home_btn_view;

    @BindView(R.id.edit_profile_view)
    View edit_profile_view;

    @BindView(R.id.drawer_button_view)
    View drawer_button_view;

    @BindView(R.id.my_qr_code_view)
    View my_qr_code_view;

    @BindView(R.id.bottom_counters)
    LinearLayout bottom_counters;

    @BindView(R.id.dispatch_btn)
    ImageView dispatch_btn;

    /**
     * Shown only for a dispatcher profile. Their visibility is set once in onCreate and no step
     * handler changes it afterwards.
     */
    @BindView(R.id.dispatch_btn1)
    ImageView dispatch_btn_backend;

    @BindView(R.id.bt_filter1)
    ImageView bt_filter_backend;

    @BindView(R.id.bt_support1)
    ImageView bt_support_backend;

    @BindView(R.id.dispatch_btn_view)
    View dispatch_btn_view;

    /**
     * Current tooltip of each step, null until that step first runs. Every anchor handler
     * dismisses all non-null ones before building a new instance and overwriting its own field, so
     * at most one tooltip is on screen.
     */
    private Tooltip tooltip_drawer_button,tooltip_my_qr_code,tooltip_edit_profile,tooltip_home_btn,tooltip_dispatch_btn
            ,tooltip_bt_filter,tooltip_bt_support,tooltip_bt_calculate,tooltip_bt_naviagtion_checkbox,tooltip_bottom_counters;
    /**
     * Font loaded once in onCreate and applied to every tooltip.
     */
    Typeface typeface;

    /**
     * Screen metrics used to cap each tooltip at half the screen width; for example, a 1080 px
     * wide screen gives a 540 px maximum.
     */
    DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, since the bindings look up ids in this inflated
        // layout.
        setContentView(R.layout.tooltip_tour_home_dashboard);

        // Tablets keep their current orientation; only non-tablets are locked to portrait.
        if (Utils.isTablet(this)) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // From here on the bound fields are non-null; any use of them above this line would hit
        // null.
        ButterKnife.bind(this);
        metrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");
        // The profile may be null. The check below and the QR code step treat a null user or a
        // null role as a non-dispatcher.
        this.user = UserData.getProfileInfo(HomeScreenWalkthrough.this);

        // The role is matched ignoring case, so "Dispatcher" or "DISPATCHER" both count. INVISIBLE
        // rather than GONE keeps their layout space, so the other views do not shift.
        if (user == null || user.getProfileRole() == null || !user.getProfileRole().equalsIgnoreCase("dispatcher")){
            dispatch_btn_backend.setVisibility(View.INVISIBLE);
            bt_filter_backend.setVisibility(View.INVISIBLE);
        } else {
            dispatch_btn_backend.setVisibility(View.VISIBLE);
            bt_filter_backend.setVisibility(View.VISIBLE);

        }

        // Starting state: the main panel is shown, the drawer is hidden and the drawer button is
        // visible for the first step.
        main_view.setVisibility(View.VISIBLE);
        drawer_view.setVisibility(View.GONE);
        drawer_button.setVisibility(View.VISIBLE);

        // First step's anchor. The null checks in this and every other dismiss-all block are
        // needed because tooltips of steps not reached yet are still null.
        drawer_button_view.setOnClickListener(v -> {
            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();


            // Settings shared by every step: anchored to the tapped view with no offset, the alt
            // style and loaded font, half the screen width, an arrow, the default floating
            // animation, the close policy from getClosePolicy and an overlay. 999999999 ms is
            // about 11.6 days, so in practice the tooltip stays until a tap inside it or the next
            // step dismisses it.
            tooltip_drawer_button = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("App Menu")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            // BOTTOM places the tooltip below its anchor; only the last two steps use TOP.
            tooltip_drawer_button.show(v, Tooltip.Gravity.BOTTOM, true);
        });





        // Starts the tour without user input. post queues the click on the UI thread, so it runs
        // after onCreate returns rather than inside it.
        drawer_button_view.post(() -> {
            drawer_button_view.performClick();
        });

        // Step from the drawer button to edit profile: switches to the drawer panel, shows
        // edit_profile and hides home_btn, then queues a click on the edit profile anchor. The
        // queued click lets the visibility changes apply before the tooltip is anchored.
        drawer_button.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            drawer_view.setVisibility(View.VISIBLE);
            edit_profile.setVisibility(View.VISIBLE);
            home_btn.setVisibility(View.INVISIBLE);

            edit_profile_view.post(() -> {
                edit_profile_view.performClick();
            });

        });

        // Edit profile anchor; it uses the same dismiss-all-then-show pattern as the drawer
        // anchor.
        edit_profile_view.setOnClickListener(v -> {
            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_edit_profile = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can see driver info here, and can edit profile")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_edit_profile.show(v, Tooltip.Gravity.BOTTOM, true);

        });


        // Step from edit profile to home: stays on the drawer panel, swaps edit_profile for
        // home_btn and moves on to the home anchor.
        edit_profile.setOnClickListener(v -> {
            main_view.setVisibility(View.GONE);
            drawer_view.setVisibility(View.VISIBLE);
            edit_profile.setVisibility(View.INVISIBLE);
            home_btn.setVisibility(View.VISIBLE);


            home_btn_view.post(() -> {
                home_btn_view.performClick();
            });

        });

        // Home anchor.
        home_btn_view.setOnClickListener(v -> {
            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();


            tooltip_home_btn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Home screen of the app. From here you can access different features of the app. ")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_home_btn.show(v, Tooltip.Gravity.BOTTOM, true);

        });


        // Step from home to the QR code: returns to the main panel, hides the drawer button,
        // reveals the QR code and moves on to its anchor.
        home_btn.setOnClickListener(v -> {
            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);
            drawer_button.setVisibility(View.INVISIBLE);
            my_qr_code.setVisibility(View.VISIBLE);

            my_qr_code_view.post(() -> {
                my_qr_code_view.performClick();
            });


        });

        // QR code anchor.
        my_qr_code_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_my_qr_code = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("From here driver can scan and get new vehicle from the fleet.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_my_qr_code.show(v, Tooltip.Gravity.BOTTOM, true);

        });




        // Branch point. A dispatcher profile goes to the dispatch step, which leads on through the
        // filter step. Any other profile, including a null user or role, skips both and goes
        // straight to support. For example, role "DISPATCHER" leads to dispatch, and a null role
        // leads to support.
        my_qr_code.setOnClickListener(v -> {
            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);

            if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")){
                dispatch_btn.setVisibility(View.VISIBLE);

                dispatch_btn_view.post(() -> {
                    dispatch_btn_view.performClick();
                });

            }else {
                bt_support.setVisibility(View.VISIBLE);
                bt_support_view.post(() -> {
                    bt_support_view.performClick();
                });
            }

        });




        // Dispatch anchor, reached only through the dispatcher branch of the QR code handler.
        dispatch_btn_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_dispatch_btn = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Virtual dispatch center is a hub of NEMT pro app. From here dispatcher can manage all his operations.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_dispatch_btn.show(v, Tooltip.Gravity.BOTTOM, true);

        });



        // Dispatcher path: hides the dispatch button, reveals the filter button and moves on to
        // its anchor.
        dispatch_btn.setOnClickListener(v -> {

            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);
            dispatch_btn.setVisibility(View.INVISIBLE);
            bt_filter.setVisibility(View.VISIBLE);
            bt_filter_view.post(() -> {
                bt_filter_view.performClick();
            });

        });


        // Filter anchor, reached only on the dispatcher path.
        bt_filter_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_bt_filter = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("From this emoji you can hide and show your map markers from the map.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_bt_filter.show(v, Tooltip.Gravity.BOTTOM, true);

        });

        // Filter to support: also keeps dispatch INVISIBLE. Both paths join at the support step
        // from here.
        bt_filter.setOnClickListener(v -> {

            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);
            dispatch_btn.setVisibility(View.INVISIBLE);
            bt_filter.setVisibility(View.INVISIBLE);
            bt_support.setVisibility(View.VISIBLE);
            bt_support_view.post(() -> {
                bt_support_view.performClick();
            });


        });

        // Support anchor, reached either from the filter step for dispatchers or directly from the
        // QR code step for everyone else.
        bt_support_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_bt_support = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("For support")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_bt_support.show(v, Tooltip.Gravity.BOTTOM, true);

        });

        // Support to calculator: hides every earlier main-panel control, including ones a
        // non-dispatcher never saw, so one handler serves both paths.
        bt_support.setOnClickListener(v -> {

            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);
            dispatch_btn.setVisibility(View.INVISIBLE);
            bt_filter.setVisibility(View.INVISIBLE);
            bt_support.setVisibility(View.INVISIBLE);
            bt_calculate.setVisibility(View.VISIBLE);

            bt_calculate_view.post(() -> {
                bt_calculate_view.performClick();
            });

        });

        // Calculator anchor.
        bt_calculate_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_bt_calculate = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Fare calculator for drivers to estimate cost of their personal trips.")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_bt_calculate.show(v, Tooltip.Gravity.BOTTOM, true);

        });

        // Calculator to navigation checkbox: every optional control before it ends up INVISIBLE
        // and only the checkbox is revealed.
        bt_calculate.setOnClickListener(v -> {

            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);
            dispatch_btn.setVisibility(View.INVISIBLE);
            bt_filter.setVisibility(View.INVISIBLE);
            bt_support.setVisibility(View.INVISIBLE);
            bt_calculate.setVisibility(View.INVISIBLE);
            naviagtion_checkbox.setVisibility(View.VISIBLE);

            naviagtion_checkbox_view.post(() -> {
                naviagtion_checkbox_view.performClick();
            });

        });

        // Navigation checkbox anchor; TOP gravity places this tooltip above the anchor.
        naviagtion_checkbox_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_bt_naviagtion_checkbox = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("Tap here to Enable/Disable your current location")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_bt_naviagtion_checkbox.show(v, Tooltip.Gravity.TOP, true);

        });

        // Moves on to the bottom counters, the last step, leaving every earlier optional control
        // INVISIBLE.
        naviagtion_checkbox.setOnClickListener(v -> {

            main_view.setVisibility(View.VISIBLE);
            drawer_view.setVisibility(View.GONE);
            dispatch_btn.setVisibility(View.INVISIBLE);
            bt_filter.setVisibility(View.INVISIBLE);
            bt_support.setVisibility(View.INVISIBLE);
            bt_calculate.setVisibility(View.INVISIBLE);
            naviagtion_checkbox.setVisibility(View.INVISIBLE);
            bottom_counters.setVisibility(View.VISIBLE);

            bottom_counters_view.post(() -> {
                bottom_counters_view.performClick();
            });

        });
        // Final anchor; its tooltip is shown above the counters.
        bottom_counters_view.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            tooltip_bottom_counters = new Tooltip.Builder(this)
                    .anchor(v, 0, 0, false)
                    .text("You can see count of your assigned, upcoming, completed and marketplace trips")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels/2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();

            tooltip_bottom_counters.show(v, Tooltip.Gravity.TOP, true);

        });

        // Tapping the counters ends the tour. All tooltips are dismissed first, then onBackPressed
        // leaves the screen through normal back handling.
        bottom_counters.setOnClickListener(v -> {

            if (tooltip_drawer_button != null)
                tooltip_drawer_button.dismiss();
            if (tooltip_my_qr_code != null)
                tooltip_my_qr_code.dismiss();
            if (tooltip_edit_profile != null)
                tooltip_edit_profile.dismiss();
            if (tooltip_home_btn != null)
                tooltip_home_btn.dismiss();
            if (tooltip_dispatch_btn != null)
                tooltip_dispatch_btn.dismiss();
            if (tooltip_bt_filter != null)
                tooltip_bt_filter.dismiss();
            if (tooltip_bt_support != null)
                tooltip_bt_support.dismiss();
            if (tooltip_bt_calculate != null)
                tooltip_bt_calculate.dismiss();
            if (tooltip_bt_naviagtion_checkbox != null)
                tooltip_bt_naviagtion_checkbox.dismiss();
            if (tooltip_bottom_counters != null)
                tooltip_bottom_counters.dismiss();

            onBackPressed();

        });



    }
    /**
     * Built fresh for each tooltip: a tap inside closes it, a tap outside does not, and
     * consume(false) leaves the touch unconsumed by the tooltip.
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
        // Registers this activity as the application's current one each time it comes to the
        // foreground.
        MyApplication.setCurrentActivity(this);

    }

    @Override
    protected void onDestroy() {
        // Dismisses every open tooltip before super.onDestroy, so none stays shown after the
        // activity goes away. This also covers leaving with back in the middle of the tour, when
        // the last tooltip shown is still open.
        if (tooltip_drawer_button != null)
            tooltip_drawer_button.dismiss();
        if (tooltip_my_qr_code != null)
            tooltip_my_qr_code.dismiss();
        if (tooltip_edit_profile != null)
            tooltip_edit_profile.dismiss();
        if (tooltip_home_btn != null)
            tooltip_home_btn.dismiss();
        if (tooltip_dispatch_btn != null)
            tooltip_dispatch_btn.dismiss();
        if (tooltip_bt_filter != null)
            tooltip_bt_filter.dismiss();
        if (tooltip_bt_support != null)
            tooltip_bt_support.dismiss();
        if (tooltip_bt_calculate != null)
            tooltip_bt_calculate.dismiss();
        if (tooltip_bt_naviagtion_checkbox != null)
            tooltip_bt_naviagtion_checkbox.dismiss();
        if (tooltip_bottom_counters != null)
            tooltip_bottom_counters.dismiss();
        super.onDestroy();
    }

    /**
     * Profile read in onCreate, null when none is saved. Only onCreate and the QR code step's
     * handler read it.
     */
    private User user;
}
