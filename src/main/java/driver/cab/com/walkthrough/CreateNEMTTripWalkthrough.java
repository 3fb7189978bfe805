/*
 * Runs a scripted, tap-by-tap tutorial for creating a trip: a mock start screen, then a dispatcher
 * panel, then a form whose fields are filled with fixed sample text instead of user input. Each
 * step uses two views. An anchor view's click handler dismisses every open tooltip and shows a new
 * one pointing at itself. The matching control's click handler fills in sample text, reveals the
 * next field and posts a click on the next anchor. The thirteen Tooltip fields are the shared
 * state: each holds the last tooltip shown for its step, is null until that step first runs, and
 * is dismissed by every anchor handler and again in onDestroy. The chain starts itself from
 * onCreate and ends when the create button opens a confirmation dialog whose OK button leaves the
 * activity.
 */
package driver.cab.com.walkthrough;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

/**
 * All step logic lives in listeners registered in onCreate. The order of the tour comes from which
 * anchor each handler posts a click to, not from the order in which the listeners are registered.
 */
public class CreateNEMTTripWalkthrough extends CommonActivity {

    /**
     * Screen metrics, read once in onCreate; only widthPixels is used, to cap each tooltip at half
     * the screen width.
     */
    DisplayMetrics metrics;
    /**
     * Font loaded once from the app's assets and shared by every tooltip, so the file is not
     * reopened at each step.
     */
    Typeface typeface;

    /**
     * One field per tour step. Each is overwritten with a fresh tooltip every time its anchor is
     * clicked. Keeping the reference is what lets later steps, and onDestroy, dismiss it.
     */
    private Tooltip tooltipDispatchBtn;
    private Tooltip tooltipCreateNemtTrip;
    private Tooltip tooltip_company_type;
    private Tooltip tooltip_name;
    private Tooltip tooltip_leg_id;
    private Tooltip tooltip_contact;
    private Tooltip tooltip_pick_address;
    private Tooltip tooltip_des_address;
    private Tooltip tooltip_vehicle_type;
    private Tooltip tooltip_pickup_time;
    private Tooltip tooltip_appt_time;
    private Tooltip tooltip_notes_et;
    private Tooltip tooltip_create_trip;


    /**
     * These three panels act as screens. Each transition sets exactly one of them VISIBLE and the
     * other two GONE.
     */
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    @BindView(R.id.dispatcher_view)
    RelativeLayout dispatcher_view;

    @BindView(R.id.form_view)
    RelativeLayout form_view;

    @BindView(R.id.scrollView1)
    ScrollView scrollView1;

    @BindView(R.id.scrollView2)
    ScrollView scrollView2;

    /**
     * The icon the user taps to move on. Its tooltip is anchored to the separate dispatchBtnView
     * below, not to this image.
     */
    @BindView(R.id.dispatch_btn1)
    ImageView dispatchBtn;

    /**
     * Anchor only. Its click handler shows the first tooltip and is triggered in code from
     * onCreate.
     */
    @BindView(R.id.dispatch_btn_view)
    View dispatchBtnView;

    @BindView(R.id.create_nemt_trip)
    FontButton create_nemt_trip;

    @BindView(R.id.create_nemt_trip_view)
    View create_nemt_trip_view;

    /**
     * Every form step is bound as a triple: the value field the user taps (company_type), its
     * label (company_type_tv), which is recolored when the step becomes active, and an anchor view
     * (company_type_view) that carries the tooltip.
     */
    @BindView(R.id.company_type)
    TextView company_type;

    @BindView(R.id.company_type_tv)
    TextView company_type_tv;

    @BindView(R.id.company_type_view)
    View company_type_view;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.name_view)
    View name_view;

    @BindView(R.id.contact)
    TextView contact;

    @BindView(R.id.contact_tv)
    TextView contact_tv;

    @BindView(R.id.contact_view)
    View contact_view;

    @BindView(R.id.pickup_time)
    TextView pickup_time;

    @BindView(R.id.pickup_time_tv)
    TextView pickup_time_tv;

    @BindView(R.id.pickup_time_view)
    View pickup_time_view;

    @BindView(R.id.pick_address)
    TextView pick_address;

    @BindView(R.id.pick_add_tv)
    TextView pick_add_tv;

    @BindView(R.id.pick_address_view)
    View pick_address_view;

    @BindView(R.id.leg_id)
    TextView leg_id;

    @BindView(R.id.leg_id_tv)
    TextView leg_id_tv;

    @BindView(R.id.leg_id_view)
    View leg_id_view;

    @BindView(R.id.vehicle_type)
    TextView vehicle_type;

    @BindView(R.id.vehicle_tv)
    TextView vehicle_tv;

    @BindView(R.id.vehicle_type_view)
    View vehicle_type_view;

    @BindView(R.id.des_address)
    TextView des_address;

    @BindView(R.id.des_address_tv)
    TextView des_address_tv;

    @BindView(R.id.des_address_view)
    View des_address_view;

    @BindView(R.id.appt_time)
    TextView appt_time;

    @BindView(R.id.appt_time_tv)
    TextView appt_time_tv;

    @BindView(R.id.appt_time_view)
    View appt_time_view;

    /**
     * The notes step has no label, so appt_time's handler only reveals this field and does not
     * recolor anything.
     */
    @BindView(R.id.notes_et)
    TextView notes_et;

    @BindView(R.id.notes_et_view)
    View notes_et_view;

    /**
     * Anchor for the final tooltip. It points at the create button area once button_layout is
     * shown.
     */
    @BindView(R.id.create_btn_view)
    View create_btn_view;

    /**
     * Holds the create button and is revealed only after the notes step, so the button cannot be
     * reached earlier in the tour.
     */
    @BindView(R.id.button_layout)
    LinearLayout button_layout;

    @BindView(R.id.create_trip)
    FontButton create_trip;

    /**
     * Builds the whole tour. It sets the layout, locks orientation on phones, binds views, caches
     * metrics and font, shows the start panel, wires every step handler and finally queues the
     * first step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind: the bind call looks each @BindView id up in this
        // content view.
        setContentView(R.layout.tooltip_tour_create_nemt_trip);

        // Phones are held in portrait. Tablets keep their default orientation handling.
        if(!Utils.isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Fills every @BindView field from the inflated layout. No listener below can be attached
        // before this call.
        ButterKnife.bind(this);

        metrics = getResources().getDisplayMetrics();

        // Typeface.createFromAsset throws if the asset path does not exist, so a missing font file
        // fails here at startup rather than at the first tooltip.
        typeface = Typeface.createFromAsset(getAssets(),"fonts/helviteca.otf");

        // Start state: only the mock main screen is shown. The dispatcher and form panels stay
        // GONE until their steps switch them on.
        mainView.setVisibility(View.VISIBLE);
        dispatcher_view.setVisibility(View.GONE);
        form_view.setVisibility(View.GONE);

       // Step 1. Like every anchor handler below, it first dismisses all thirteen tooltips, then
       // builds and shows one anchored to the clicked view. As a result, at most one tooltip from
       // this activity is on screen after any anchor click.
       dispatchBtnView.setOnClickListener(view -> {


            // Null checks are required because a step's field stays null until that step has run
            // once. On this first click, all thirteen are normally still null.
            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            // Every tooltip is built with the same settings. maxWidth is half the screen width, so
            // a 1080 px wide display gives 540 px. showDuration is 999999999 ms, about 11.6 days,
            // so the tip in practice stays until it is dismissed in code or by a touch allowed by
            // getClosePolicy.
            tooltipDispatchBtn = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Tap on Virtual Dispatch Center emoji")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            // Placed below the anchor with an arrow pointing up at it. A fresh Tooltip is created
            // on every click instead of reusing the old one.
            tooltipDispatchBtn.show(view, Tooltip.Gravity.BOTTOM, true);


        });

       // Starts the tour on its own. The click is posted to the main thread's queue rather than
       // performed inline, so it runs after onCreate returns, once the anchor view has been
       // attached and laid out.
       dispatchBtnView.post(() -> dispatchBtnView.performClick());

        // Tapping the icon ends step 1. It moves to the dispatcher panel and hands off to step 2.
        dispatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches panels. The still-visible step 1 tooltip is dismissed by the
                // create_nemt_trip_view handler that is queued next.
                mainView.setVisibility(View.GONE);
                dispatcher_view.setVisibility(View.VISIBLE);
                form_view.setVisibility(View.GONE);

                // Posted so that create_nemt_trip_view, which has only just become visible, gets a
                // layout pass before a tooltip is anchored to it.
                create_nemt_trip_view.post(() -> create_nemt_trip_view.performClick());
            }
        });


        // Step 2 anchor. It shows the hint pointing at the create-trip control on the dispatcher
        // panel, after clearing every earlier tooltip.
        create_nemt_trip_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            tooltipCreateNemtTrip = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Press Create NEMT Trip button in the bottom of the screen")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltipCreateNemtTrip.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Tapping the create-trip button switches to the form panel and activates the first field.
        create_nemt_trip.setOnClickListener(view -> {

            mainView.setVisibility(View.GONE);
            dispatcher_view.setVisibility(View.GONE);
            form_view.setVisibility(View.VISIBLE);

            // Recolors the broker label to the text_color resource to mark the field as the
            // current step. Each value handler below does the same for the label of the next
            // field.
            company_type_tv.setTextColor(getResources().getColor(R.color.text_color));

            // The value field is revealed here; it has nothing to show until this step.
            company_type.setVisibility(View.VISIBLE);

            // Queues the broker tooltip for after the form panel has been laid out.
            company_type_view.post(() -> company_type_view.performClick());
        });


        // Form step 1 anchor: the broker hint.
        company_type_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }

            System.out.println("==click1==");

            tooltip_company_type = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Choose broker of the trip")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_company_type.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // This handler calls dismiss on tooltip_company_type without a null check. It depends on
        // the company_type_view handler, which create_nemt_trip queues right after revealing this
        // field, having assigned it first.
        company_type.setOnClickListener(view -> {

            tooltip_company_type.dismiss();

            // Fixed sample value. No real choice list is opened; any tap on the field sets the
            // same text.
            company_type.setText("Access2Care");

            name_tv.setTextColor(getResources().getColor(R.color.text_color));

            name.setVisibility(View.VISIBLE);

            tooltip_company_type.dismiss();

            // Hands off to the member-name step, whose anchor handler also dismisses the broker
            // tooltip.
            name_view.post(() -> name_view.performClick());

        });


        // Form step 2 anchor: the member-name hint, shown once the broker field has been filled.
        name_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }

            tooltip_name = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter member name")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_name.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // Value handlers after the broker step dismiss nothing themselves. The queued click on
        // leg_id_view clears the name tooltip together with all the others before showing its own.
        name.setOnClickListener(view -> {


            // Sample name text in place of keyboard input. Repeated taps just set the same string
            // again and queue the next step again.
            name.setText("Sam Example");

            leg_id_tv.setTextColor(getResources().getColor(R.color.text_color));

            leg_id.setVisibility(View.VISIBLE);

            leg_id_view.post(() -> leg_id_view.performClick());
        });

        // Form step 3 anchor: the trip-ID hint.
        leg_id_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }

            tooltip_leg_id = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter trip ID")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_leg_id.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Fills the trip ID, then activates the contact field. This follows the same fill,
        // recolor, reveal, post-next sequence as every value step.
        leg_id.setOnClickListener(view -> {
            leg_id.setText("380245-A");

            contact_tv.setTextColor(getResources().getColor(R.color.text_color));

            contact.setVisibility(View.VISIBLE);

            contact_view.post(() -> contact_view.performClick());
        });


        // Form step 4 anchor: the contact-number hint.
        contact_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            tooltip_contact = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter member contact no")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_contact.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // A fixed sample number stands in for input. The pickup address is the next field
        // revealed.
        contact.setOnClickListener(view -> {

            contact.setText("+15550100000");

            pick_add_tv.setTextColor(getResources().getColor(R.color.text_color));

            pick_address.setVisibility(View.VISIBLE);

            pick_address_view.post(() -> pick_address_view.performClick());
        });


        // Form step 5 anchor: the pickup-address hint.
        pick_address_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            tooltip_pick_address = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter pickup address")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_pick_address.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Fills the pickup field and opens the drop-off step.
        pick_address.setOnClickListener(view -> {
            pick_address.setText("100 Sample Street, Springfield, ST 00000");

            des_address_tv.setTextColor(getResources().getColor(R.color.text_color));

            des_address.setVisibility(View.VISIBLE);

            des_address_view.post(() -> des_address_view.performClick());
        });


        // Form step 6 anchor. It is the only anchor that scrolls the form before showing its tip.
        des_address_view.setOnClickListener(view -> {


            // Scrolls the form so its top sits at the bottom edge of the pickup field, bringing
            // the drop-off field into view. getBottom is in pickup_address's parent coordinates,
            // so this lines up only while that parent is the scroll content's top level. The
            // scroll is posted, so it starts after this handler has already shown the new tooltip.
            scrollView2.post(() -> scrollView2.smoothScrollTo(0, pick_address.getBottom()));

            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            tooltip_des_address = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter drop-off address")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_des_address.show(view, Tooltip.Gravity.BOTTOM, true);

        });

        // Fills the drop-off field with sample text and hands off to the vehicle step.
        des_address.setOnClickListener(view -> {
            des_address.setText("100 Sample Street, Springfield, ST 00000");

            vehicle_tv.setTextColor(getResources().getColor(R.color.text_color));

            vehicle_type.setVisibility(View.VISIBLE);

            vehicle_type_view.post(() -> vehicle_type_view.performClick());
        });



        // Form step 7 anchor: the vehicle-type hint.
        vehicle_type_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            tooltip_vehicle_type = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Choose vehicle/MOT")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_vehicle_type.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // Fills a fixed vehicle code instead of opening a picker, then activates the pickup-time
        // field.
        vehicle_type.setOnClickListener(view -> {
            vehicle_type.setText("WAV");

            pickup_time_tv.setTextColor(getResources().getColor(R.color.text_color));

            pickup_time.setVisibility(View.VISIBLE);

            pickup_time_view.post(() -> pickup_time_view.performClick());
        });


        // Form step 8 anchor: the pickup-time hint.
        pickup_time_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }

            tooltip_pickup_time = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Schedule pickup time")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_pickup_time.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // Sets a fixed pickup time string and moves on to the appointment time. No date or time
        // picker is involved.
        pickup_time.setOnClickListener(view -> {
            pickup_time.setText("10/05/2018 06:30 AM");

            appt_time_tv.setTextColor(getResources().getColor(R.color.text_color));

            appt_time.setVisibility(View.VISIBLE);

            appt_time_view.post(() -> appt_time_view.performClick());
        });


        // Form step 9 anchor: the appointment-time hint.
        appt_time_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }

            tooltip_appt_time = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter appointment time")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_appt_time.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // Fills the appointment time. The notes field has no label, so it is only made visible.
        appt_time.setOnClickListener(view -> {
            appt_time.setText("10/05/2018 07:30 AM");

            notes_et.setVisibility(View.VISIBLE);

            notes_et_view.post(() -> notes_et_view.performClick());

        });


        // Form step 10 anchor: the notes hint.
        notes_et_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }

            tooltip_notes_et = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Enter additional notes if required")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_notes_et.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // Final form field. Filling it reveals the button row instead of another input.
        notes_et.setOnClickListener(view -> {

            notes_et.setText("Please bring wheel chair");

            // The create button becomes visible only at this point. Before this, the final anchor
            // would point at a hidden area.
            button_layout.setVisibility(View.VISIBLE);

            create_btn_view.post(() -> create_btn_view.performClick());

        });


        // Last anchor. Its tooltip points the user at the create button.
        create_btn_view.setOnClickListener(view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }


            tooltip_create_trip = new Tooltip.Builder(CreateNEMTTripWalkthrough.this)
                    .anchor(view, 0, 0, false)
                    .text("Click here to make trip live now")
                    .styleId(R.style.ToolTipAltStyle)
                    .typeface(typeface)
                    .maxWidth(metrics.widthPixels / 2)
                    .arrow(true)
                    .floatingAnimation(Tooltip.Animation.Companion.getDEFAULT())
                    .closePolicy(getClosePolicy())
                    .showDuration(999999999)
                    .overlay(true)
                    .create();
            tooltip_create_trip.show(view, Tooltip.Gravity.BOTTOM, true);

        });


        // Ends the tour. All tooltips are dismissed before the dialog opens, so none stay layered
        // over it.
        create_trip.setOnClickListener( view -> {


            if(tooltipDispatchBtn != null) {
                tooltipDispatchBtn.dismiss();
            }

            if(tooltipCreateNemtTrip != null) {
                tooltipCreateNemtTrip.dismiss();
            }

            if(tooltip_company_type != null) {
                tooltip_company_type.dismiss();
            }

            if(tooltip_name != null) {
                tooltip_name.dismiss();
            }

            if(tooltip_leg_id != null) {
                tooltip_leg_id.dismiss();
            }

            if(tooltip_contact != null) {
                tooltip_contact.dismiss();
            }

            if(tooltip_pick_address != null) {
                tooltip_pick_address.dismiss();
            }

            if(tooltip_des_address != null) {
                tooltip_des_address.dismiss();
            }

            if(tooltip_vehicle_type != null) {
                tooltip_vehicle_type.dismiss();
            }

            if(tooltip_pickup_time != null) {
                tooltip_pickup_time.dismiss();
            }

            if(tooltip_appt_time != null) {
                tooltip_appt_time.dismiss();
            }

            if(tooltip_notes_et != null) {
                tooltip_notes_et.dismiss();
            }

            if(tooltip_create_trip != null) {
                tooltip_create_trip.dismiss();
            }



            // Inside a lambda, this is the activity itself, since lambdas do not rebind it. The
            // dialog is therefore tied to this activity's window.
            final AlertDialog.Builder builder = new  AlertDialog.Builder(this);
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied. The dialog window sizes the view instead.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            builder.setView(dialogView);

            // The title, message and button are looked up in the inflated dialog view, not in the
            // activity layout, because ButterKnife bound only the activity's views.
            TextView message = dialogView.findViewById(R.id.message);
            TextView title = dialogView.findViewById(R.id.title);
            title.setText(getString(R.string.alert));
            message.setText("Trip has been created");

            Button ok_btn = dialogView.findViewById(R.id.ok_btn);

            // Created before the OK listener is attached because the listener needs this instance
            // in order to dismiss it.
            final AlertDialog alertDialog = builder.create();

            // Dismisses the dialog first, then leaves the walkthrough through the normal back
            // handling. The activity is then finished, which triggers onDestroy's tooltip cleanup.
            ok_btn.setOnClickListener(view1 -> {
                alertDialog.dismiss();
                onBackPressed();
            });

            alertDialog.show();
            // Makes the window background transparent so that only what the custom layout draws is
            // visible, not the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        });


    }
    /**
     * Runs each time the activity comes to the foreground, including the first start and every
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity with MyApplication on every resume, so the record matches
        // whichever activity most recently came to the front.
        MyApplication.setCurrentActivity(this);
    }

    /**
     * Builds a new policy on each call. Touches inside a tooltip close it, touches outside do not,
     * and consume(false) lets the touch continue to the view underneath. This is why tapping a
     * highlighted field can both close its tip and run that field's click handler.
     */
    private ClosePolicy getClosePolicy() {
        return new ClosePolicy.Builder()
                .inside(true)
                .outside(false)
                .consume(false)
                .build();
    }

    /**
     * Tear-down counterpart to onCreate's tooltips. Any tour step may still have a tooltip open
     * when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        // Same set of thirteen fields as every anchor handler's dismissal block. A tooltip field
        // added later has to be listed here too, or it can outlive the activity.
        for (Tooltip tooltip : new Tooltip[]{tooltipDispatchBtn, tooltipCreateNemtTrip,
                tooltip_company_type, tooltip_name, tooltip_leg_id, tooltip_contact,
                tooltip_pick_address, tooltip_des_address, tooltip_vehicle_type,
                tooltip_pickup_time, tooltip_appt_time, tooltip_notes_et, tooltip_create_trip}) {
            // Steps that never ran leave their field null, so each entry is checked before
            // dismiss.
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
        // Called last, after every tooltip has been dismissed, so no tooltip remains attached to
        // the activity's window when the base class tears it down.
        super.onDestroy();
    }
}
