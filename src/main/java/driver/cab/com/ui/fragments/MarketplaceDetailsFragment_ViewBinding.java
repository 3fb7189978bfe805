/*
 * Wires MarketplaceDetailsFragment to its inflated layout using ButterKnife. The constructor looks
 * up each view by its R.id in the source view and checks its type, then stores it in the
 * fragment's matching field. For clickable views it also keeps the View in a private field here
 * and attaches a DebouncingOnClickListener that forwards the click to the fragment's onViewClicked
 * handler. unbind() undoes this in two passes: it clears every fragment field it set, then
 * detaches each listener and drops the held views. Construct the binding once after the layout
 * exists and call unbind() once; a second call throws.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class MarketplaceDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind() sets it to null, and that null marks
   * the binding as already cleared.
   */
  private MarketplaceDetailsFragment target;

  /**
   * Holds the view found under R.id.date, which is also stored as target.date. It is kept here
   * only so unbind() can remove its click listener.
   */
  private View view7f0a032a;

  /**
   * Holds the R.id.phone_container view, also stored as target.phone_container, so its listener
   * can be detached on unbind.
   */
  private View view7f0a08dd;

  /**
   * Holds the R.id.smart_container view, also stored as target.smartContainer, for listener
   * removal on unbind.
   */
  private View view7f0a0a81;

  /**
   * Holds the R.id.okay button, also stored as target.okay, for listener removal on unbind.
   */
  private View view7f0a0875;

  /**
   * Holds the R.id.detals view, also stored as target.detals, for listener removal on unbind.
   */
  private View view7f0a0383;

  /**
   * Holds the R.id.map_btn view, also stored as target.mapBtn, for listener removal on unbind.
   */
  private View view7f0a06ea;

  /**
   * Holds the R.id.my_location button. Unlike the others, its listener calls the no-argument
   * onViewClicked.
   */
  private View view7f0a07b5;

  /**
   * Holds the R.id.get_eta layout, also stored as target.getEta, for listener removal on unbind.
   */
  private View view7f0a0523;

  /**
   * Holds the R.id.biller_notes button, also stored as target.billerNotes.
   */
  private View view7f0a011e;

  /**
   * Holds the R.id.edit_odometer_layout view, also stored as target.edit_odometer_layout.
   */
  private View view7f0a0453;

  /**
   * Holds the R.id.update_sign view, also stored as target.updateSign.
   */
  private View view7f0a0c84;

  /**
   * Holds the R.id.update_associate_image view, also stored as target.updateAssociateImage.
   */
  private View view7f0a0c7d;

  /**
   * Holds the R.id.edit_note view, also stored as target.editNoteBtn.
   */
  private View view7f0a044e;

  /**
   * Holds the R.id.clear_btn view, also stored as target.clearNotesBtn.
   */
  private View view7f0a0252;

  /**
   * Holds the R.id.update_btn button, also stored as target.updateNotesBtn.
   */
  private View view7f0a0c7f;

  /**
   * Holds the R.id.close_edit_btn view, also stored as target.closeEditBtn.
   */
  private View view7f0a0265;

  /**
   * Holds the R.id.notify1 view, also stored as target.notify1.
   */
  private View view7f0a0847;

  /**
   * Holds the R.id.notify2 view, also stored as target.notify2.
   */
  private View view7f0a0849;

  /**
   * Holds the R.id.im1 view, also stored as target.pickupNavigate.
   */
  private View view7f0a059b;

  /**
   * Holds the R.id.im2 view, also stored as target.dropoffNavigate.
   */
  private View view7f0a059d;

  /**
   * Holds the R.id.sendInvoice button, also stored as target.sendInvoice.
   */
  private View view7f0a0a3f;

  /**
   * Holds the R.id.clone_trip layout, also stored as target.cloneTrip.
   */
  private View view7f0a025e;

  /**
   * Holds the R.id.biller_notes_driver button, also stored as target.billerNotesDriver.
   */
  private View view7f0a011f;

  /**
   * Holds the R.id.support_driver button, also stored as target.supportDriver.
   */
  private View view7f0a0ae9;

  /**
   * Holds the R.id.pickup_navigate view. No fragment field receives it, so this reference is the
   * only one the binding keeps.
   */
  private View view7f0a0912;

  /**
   * Holds the R.id.dropoff_layout view. It is bound for clicks only and has no fragment field.
   */
  private View view7f0a0429;

  /**
   * Holds the R.id.begin_layout view. It is bound for clicks only and has no fragment field.
   */
  private View view7f0a0114;

  /**
   * Holds the R.id.start_layout view. It is bound for clicks only and has no fragment field.
   */
  private View view7f0a0ab5;

  /**
   * Holds the R.id.stop_layout view. It is bound for clicks only and has no fragment field.
   */
  private View view7f0a0ad4;

  /**
   * source must contain every id looked up below. If an id is missing or a view has an unexpected
   * class, Utils throws IllegalStateException with the quoted description, such as "field 'date'".
   * The layout and fragment must therefore stay in step. Lookups run in statement order, so a
   * failure part way leaves the earlier fields assigned and the later ones unset.
   */
  public MarketplaceDetailsFragment_ViewBinding(final MarketplaceDetailsFragment target,
      View source) {
    // The field copy is what unbind() reads and clears. The listeners below capture the final
    // parameter instead.
    this.target = target;

    // Scratch variable reused by every view that needs both a field assignment and a listener.
    View view;
    // The untyped findRequiredView is used here because the raw View is needed twice: it is cast
    // for the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", FontTextView.class);
    view7f0a032a = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
    // handling has settled. A double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every forwarded click here passes v, so the fragment's single onViewClicked(View) must
        // tell the sources apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    // From here on, views that take no click listener are fetched with findRequiredViewAsType,
    // which does the lookup and the type check in one call.
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'appointmentTime'", FontTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontTextView.class);
    target.tripId = Utils.findRequiredViewAsType(source, R.id.trip_Id, "field 'tripId'", FontTextView.class);
    target.odomerter_lable = Utils.findRequiredViewAsType(source, R.id.odomerter_lable, "field 'odomerter_lable'", FontTextView.class);
    target.ttv11 = Utils.findRequiredViewAsType(source, R.id.ttv11, "field 'ttv11'", FontTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FontTextView.class);
    target.member_veri_txt = Utils.findRequiredViewAsType(source, R.id.member_veri_txt, "field 'member_veri_txt'", FontTextView.class);
    target.ttv1 = Utils.findRequiredViewAsType(source, R.id.ttv1, "field 'ttv1'", FontTextView.class);
    target.ttv22 = Utils.findRequiredViewAsType(source, R.id.ttv22, "field 'ttv22'", FontTextView.class);
    target.ttv2 = Utils.findRequiredViewAsType(source, R.id.ttv2, "field 'ttv2'", FontTextView.class);
    target.ttv4 = Utils.findRequiredViewAsType(source, R.id.ttv4, "field 'ttv4'", FontTextView.class);
    target.ttv33 = Utils.findRequiredViewAsType(source, R.id.ttv33, "field 'ttv33'", FontTextView.class);
    target.ttv3 = Utils.findRequiredViewAsType(source, R.id.ttv3, "field 'ttv3'", FontTextView.class);
    target.ttv44 = Utils.findRequiredViewAsType(source, R.id.ttv44, "field 'ttv44'", FontTextView.class);
    target.clone_trip_text = Utils.findRequiredViewAsType(source, R.id.clone_trip_text, "field 'clone_trip_text'", FontTextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    // The expected class for this view is TextView, so the cast accepts a TextView or any subclass
    // of it.
    target.distanceTV = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTV'", TextView.class);
    target.typeId = Utils.findRequiredViewAsType(source, R.id.type_id, "field 'typeId'", ImageView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeView'", FontTextView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", FontTextView.class);
    // The container itself, not the phone text inside it, receives the clicks.
    view = Utils.findRequiredView(source, R.id.phone_container, "field 'phone_container' and method 'onViewClicked'");
    target.phone_container = Utils.castView(view, R.id.phone_container, "field 'phone_container'", RelativeLayout.class);
    view7f0a08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_container, "field 'smartContainer' and method 'onViewClicked'");
    target.smartContainer = Utils.castView(view, R.id.smart_container, "field 'smartContainer'", RelativeLayout.class);
    view7f0a0a81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These display views are only assigned. The fragment fills them, and they need no cleanup
    // beyond nulling the fields.
    target.amountCoPay = Utils.findRequiredViewAsType(source, R.id.amount_co_pay, "field 'amountCoPay'", FontTextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", FontTextView.class);
    target.signature_text = Utils.findRequiredViewAsType(source, R.id.signature_text, "field 'signature_text'", FontTextView.class);
    target.associate_image_text = Utils.findRequiredViewAsType(source, R.id.associate_image_text, "field 'associate_image_text'", FontTextView.class);
    // Declared as Button, so a layout change that swaps this view for another class fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.okay, "field 'okay' and method 'onViewClicked'");
    target.okay = Utils.castView(view, R.id.okay, "field 'okay'", Button.class);
    view7f0a0875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FontTextView.class);
    target.smartPhone = Utils.findRequiredViewAsType(source, R.id.smart_phone, "field 'smartPhone'", FontTextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.button_layout1 = Utils.findRequiredViewAsType(source, R.id.button_layout1, "field 'button_layout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detals, "field 'detals' and method 'onViewClicked'");
    target.detals = Utils.castView(view, R.id.detals, "field 'detals'", FontTextView.class);
    view7f0a0383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // map_btn is cast to FontTextView yet is wired like a button. Any view class accepts a click
    // listener.
    view = Utils.findRequiredView(source, R.id.map_btn, "field 'mapBtn' and method 'onViewClicked'");
    target.mapBtn = Utils.castView(view, R.id.map_btn, "field 'mapBtn'", FontTextView.class);
    view7f0a06ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", RelativeLayout.class);
    // my_location is cast to ImageButton and is the one view routed to a different handler.
    view = Utils.findRequiredView(source, R.id.my_location, "field 'myLocation' and method 'onViewClicked'");
    target.myLocation = Utils.castView(view, R.id.my_location, "field 'myLocation'", ImageButton.class);
    view7f0a07b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the no-argument overload of onViewClicked, so the fragment receives no View
        // for this click. Changing that overload changes only this button's behaviour.
        target.onViewClicked();
      }
    });
    // A RelativeLayout serves as the click target here. The eta text and progress bar bound next
    // sit alongside it as separate fields.
    view = Utils.findRequiredView(source, R.id.get_eta, "field 'getEta' and method 'onViewClicked'");
    target.getEta = Utils.castView(view, R.id.get_eta, "field 'getEta'", RelativeLayout.class);
    view7f0a0523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.eta = Utils.findRequiredViewAsType(source, R.id.eta, "field 'eta'", TextView.class);
    target.etaProgress = Utils.findRequiredViewAsType(source, R.id.eta_progress, "field 'etaProgress'", ProgressBar.class);
    // The three odometer readings each have a separate edit icon view bound as a plain ImageView.
    // Only edit_odometer_layout, below, takes clicks.
    target.beginOdomerter = Utils.findRequiredViewAsType(source, R.id.begin_odomerter, "field 'beginOdomerter'", FontTextView.class);
    target.editBeginOdomerterIcon = Utils.findRequiredViewAsType(source, R.id.edit_begin_odomerter_icon, "field 'editBeginOdomerterIcon'", ImageView.class);
    target.startOdomerter = Utils.findRequiredViewAsType(source, R.id.start_odomerter, "field 'startOdomerter'", FontTextView.class);
    target.total_fare = Utils.findRequiredViewAsType(source, R.id.total_fare, "field 'total_fare'", FontTextView.class);
    target.reason_textt = Utils.findRequiredViewAsType(source, R.id.reason_textt, "field 'reason_textt'", FontTextView.class);
    target.job_time = Utils.findRequiredViewAsType(source, R.id.job_time, "field 'job_time'", FontTextView.class);
    target.notes_lable = Utils.findRequiredViewAsType(source, R.id.notes_lable, "field 'notes_lable'", FontTextView.class);
    target.notes_textt = Utils.findRequiredViewAsType(source, R.id.notes_textt, "field 'notes_textt'", FontTextView.class);
    target.editStartOdomerterIcon = Utils.findRequiredViewAsType(source, R.id.edit_start_odomerter_icon, "field 'editStartOdomerterIcon'", ImageView.class);
    target.stopOdomerter = Utils.findRequiredViewAsType(source, R.id.stop_odomerter, "field 'stopOdomerter'", FontTextView.class);
    target.editStopOdomerterIcon = Utils.findRequiredViewAsType(source, R.id.edit_stop_odomerter_icon, "field 'editStopOdomerterIcon'", ImageView.class);
    target.odometerLayout = Utils.findRequiredViewAsType(source, R.id.odometer_layout, "field 'odometerLayout'", LinearLayout.class);
    // The begin_at, onscene_at, start_at, end_at and cencelled_at views are looked up as TextView.
    // The ids are used exactly as the layout spells them.
    target.beginAt = Utils.findRequiredViewAsType(source, R.id.begin_at, "field 'beginAt'", TextView.class);
    target.onSceneAt = Utils.findRequiredViewAsType(source, R.id.onscene_at, "field 'onSceneAt'", TextView.class);
    target.startedAt = Utils.findRequiredViewAsType(source, R.id.start_at, "field 'startedAt'", TextView.class);
    target.endedAt = Utils.findRequiredViewAsType(source, R.id.end_at, "field 'endedAt'", TextView.class);
    target.cancelledAt = Utils.findRequiredViewAsType(source, R.id.cencelled_at, "field 'cancelledAt'", TextView.class);
    target.timesLayout = Utils.findRequiredViewAsType(source, R.id.times_layout, "field 'timesLayout'", LinearLayout.class);
    // biller_notes and biller_notes_driver, bound further down, are distinct views that share the
    // same handler.
    view = Utils.findRequiredView(source, R.id.biller_notes, "field 'billerNotes' and method 'onViewClicked'");
    target.billerNotes = Utils.castView(view, R.id.biller_notes, "field 'billerNotes'", Button.class);
    view7f0a011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jobStatusDate = Utils.findRequiredViewAsType(source, R.id.job_status_date, "field 'jobStatusDate'", TextView.class);
    // Clicks on the whole odometer layout go to onViewClicked. The pencil icon bound later is a
    // plain field with no listener.
    view = Utils.findRequiredView(source, R.id.edit_odometer_layout, "field 'edit_odometer_layout' and method 'onViewClicked'");
    target.edit_odometer_layout = Utils.castView(view, R.id.edit_odometer_layout, "field 'edit_odometer_layout'", RelativeLayout.class);
    view7f0a0453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancelLayout'", LinearLayout.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancelImage, "field 'cancelImage'", ImageView.class);
    // The field name differs from the id here: signature_layout_card fills signatureLayout. Both
    // card views must be androidx CardView instances.
    target.signatureLayout = Utils.findRequiredViewAsType(source, R.id.signature_layout_card, "field 'signatureLayout'", CardView.class);
    target.associateImageLayoutCard = Utils.findRequiredViewAsType(source, R.id.associate_image_layout_card, "field 'associateImageLayoutCard'", CardView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", ImageView.class);
    target.associateImage = Utils.findRequiredViewAsType(source, R.id.associateImage, "field 'associateImage'", ImageView.class);
    // update_sign and update_associate_image are the two click targets for the signature and image
    // cards.
    view = Utils.findRequiredView(source, R.id.update_sign, "field 'updateSign' and method 'onViewClicked'");
    target.updateSign = Utils.castView(view, R.id.update_sign, "field 'updateSign'", TextView.class);
    view7f0a0c84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_associate_image, "field 'updateAssociateImage' and method 'onViewClicked'");
    target.updateAssociateImage = Utils.castView(view, R.id.update_associate_image, "field 'updateAssociateImage'", TextView.class);
    view7f0a0c7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editOdometerIcon = Utils.findRequiredViewAsType(source, R.id.edit_odomerter_icon_pencel, "field 'editOdometerIcon'", ImageView.class);
    // edit_note, clear_btn, update_btn and close_edit_btn are all routed to onViewClicked, and
    // each is bound with a listener.
    view = Utils.findRequiredView(source, R.id.edit_note, "field 'editNoteBtn' and method 'onViewClicked'");
    target.editNoteBtn = Utils.castView(view, R.id.edit_note, "field 'editNoteBtn'", TextView.class);
    view7f0a044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editNotesLayout = Utils.findRequiredViewAsType(source, R.id.edit_notes_layout, "field 'editNotesLayout'", RelativeLayout.class);
    // The notes EditText is bound as a field only. Its text is read or written by fragment code,
    // not by this binding.
    target.companyNotesET = Utils.findRequiredViewAsType(source, R.id.company_notes, "field 'companyNotesET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearNotesBtn' and method 'onViewClicked'");
    target.clearNotesBtn = Utils.castView(view, R.id.clear_btn, "field 'clearNotesBtn'", TextView.class);
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateNotesBtn' and method 'onViewClicked'");
    target.updateNotesBtn = Utils.castView(view, R.id.update_btn, "field 'updateNotesBtn'", Button.class);
    view7f0a0c7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_edit_btn, "field 'closeEditBtn' and method 'onViewClicked'");
    target.closeEditBtn = Utils.castView(view, R.id.close_edit_btn, "field 'closeEditBtn'", ImageView.class);
    view7f0a0265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // notify1 and notify2 are separate views, so each receives its own listener instance.
    view = Utils.findRequiredView(source, R.id.notify1, "field 'notify1' and method 'onViewClicked'");
    target.notify1 = Utils.castView(view, R.id.notify1, "field 'notify1'", TextView.class);
    view7f0a0847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify2, "field 'notify2' and method 'onViewClicked'");
    target.notify2 = Utils.castView(view, R.id.notify2, "field 'notify2'", TextView.class);
    view7f0a0849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cancelledTag = Utils.findRequiredViewAsType(source, R.id.cancelled_tag, "field 'cancelledTag'", ImageView.class);
    // The id im1 fills the field pickupNavigate. The view R.id.pickup_navigate, bound later, is a
    // different view that also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.im1, "field 'pickupNavigate' and method 'onViewClicked'");
    target.pickupNavigate = Utils.castView(view, R.id.im1, "field 'pickupNavigate'", ImageView.class);
    view7f0a059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Likewise, im2 fills dropoffNavigate, while R.id.dropoff_layout is bound separately for
    // clicks.
    view = Utils.findRequiredView(source, R.id.im2, "field 'dropoffNavigate' and method 'onViewClicked'");
    target.dropoffNavigate = Utils.castView(view, R.id.im2, "field 'dropoffNavigate'", ImageView.class);
    view7f0a059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.escortsTV = Utils.findRequiredViewAsType(source, R.id.escorts_tv, "field 'escortsTV'", TextView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendInvoice, "field 'sendInvoice' and method 'onViewClicked'");
    target.sendInvoice = Utils.castView(view, R.id.sendInvoice, "field 'sendInvoice'", Button.class);
    view7f0a0a3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clone_trip_old is bound as a field with no listener. Clicks are wired only on the clone_trip
    // layout that follows.
    target.clone_trip_old = Utils.findRequiredViewAsType(source, R.id.clone_trip_old, "field 'clone_trip_old'", Button.class);
    view = Utils.findRequiredView(source, R.id.clone_trip, "field 'cloneTrip' and method 'onViewClicked'");
    target.cloneTrip = Utils.castView(view, R.id.clone_trip, "field 'cloneTrip'", LinearLayout.class);
    view7f0a025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are looked up with the same required-view check as the rest. A layout lacking
    // any of them fails at bind time.
    target.memberVerificationLayout = Utils.findRequiredViewAsType(source, R.id.memberVerificationLayout, "field 'memberVerificationLayout'", LinearLayout.class);
    target.recyclerViewSnaps = Utils.findRequiredViewAsType(source, R.id.recyclerViewSnaps, "field 'recyclerViewSnaps'", RecyclerView.class);
    target.snapsProgress = Utils.findRequiredViewAsType(source, R.id.snapsProgress, "field 'snapsProgress'", ProgressBar.class);
    target.pdfBtn = Utils.findRequiredViewAsType(source, R.id.pdf_btn, "field 'pdfBtn'", LinearLayout.class);
    target.buttons4driverLayout = Utils.findRequiredViewAsType(source, R.id.buttons4driver_layout, "field 'buttons4driverLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.biller_notes_driver, "field 'billerNotesDriver' and method 'onViewClicked'");
    target.billerNotesDriver = Utils.castView(view, R.id.biller_notes_driver, "field 'billerNotesDriver'", Button.class);
    view7f0a011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_driver, "field 'supportDriver' and method 'onViewClicked'");
    target.supportDriver = Utils.castView(view, R.id.support_driver, "field 'supportDriver'", Button.class);
    view7f0a0ae9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, so the view is looked up solely to attach the
    // listener. Only the binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.pickup_navigate, "method 'onViewClicked'");
    view7f0a0912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dropoff_layout, "method 'onViewClicked'");
    view7f0a0429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // begin_layout, start_layout and stop_layout are bound for clicks only, like pickup_navigate
    // and dropoff_layout above.
    view = Utils.findRequiredView(source, R.id.begin_layout, "method 'onViewClicked'");
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_layout, "method 'onViewClicked'");
    view7f0a0ab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_layout, "method 'onViewClicked'");
    view7f0a0ad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears what the constructor set so the fragment does not keep views that belong to a destroyed
   * layout. It must run after construction and only once.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be nulled after this.target has been cleared.
    MarketplaceDetailsFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field pass means a call that fails part way cannot be
    // repeated.
    this.target = null;

    // Every field the constructor assigned is nulled here, including those that also carry
    // listeners. Fragment code that runs after unbind() will see null in these fields.
    target.date = null;
    target.appointmentTime = null;
    target.name = null;
    target.tripId = null;
    target.odomerter_lable = null;
    target.ttv11 = null;
    target.content = null;
    target.member_veri_txt = null;
    target.ttv1 = null;
    target.ttv22 = null;
    target.ttv2 = null;
    target.ttv4 = null;
    target.ttv33 = null;
    target.ttv3 = null;
    target.ttv44 = null;
    target.clone_trip_text = null;
    target.pickFrom = null;
    target.dropTo = null;
    target.distanceTV = null;
    target.typeId = null;
    target.typeView = null;
    target.con = null;
    target.phone_container = null;
    target.smartContainer = null;
    target.amountCoPay = null;
    target.itemsContainer = null;
    target.note = null;
    target.signature_text = null;
    target.associate_image_text = null;
    target.okay = null;
    target.phone = null;
    target.smartPhone = null;
    target.buttonLayout = null;
    target.button_layout1 = null;
    target.detals = null;
    target.mapBtn = null;
    target.scrollView = null;
    target.mapView = null;
    target.myLocation = null;
    target.getEta = null;
    target.eta = null;
    target.etaProgress = null;
    target.beginOdomerter = null;
    target.editBeginOdomerterIcon = null;
    target.startOdomerter = null;
    target.total_fare = null;
    target.reason_textt = null;
    target.job_time = null;
    target.notes_lable = null;
    target.notes_textt = null;
    target.editStartOdomerterIcon = null;
    target.stopOdomerter = null;
    target.editStopOdomerterIcon = null;
    target.odometerLayout = null;
    target.beginAt = null;
    target.onSceneAt = null;
    target.startedAt = null;
    target.endedAt = null;
    target.cancelledAt = null;
    target.timesLayout = null;
    target.billerNotes = null;
    target.jobStatusDate = null;
    target.edit_odometer_layout = null;
    target.cancelLayout = null;
    target.cancelReason = null;
    target.cancelImage = null;
    target.signatureLayout = null;
    target.associateImageLayoutCard = null;
    target.signature = null;
    target.associateImage = null;
    target.updateSign = null;
    target.updateAssociateImage = null;
    target.editOdometerIcon = null;
    target.editNoteBtn = null;
    target.editNotesLayout = null;
    target.companyNotesET = null;
    target.clearNotesBtn = null;
    target.updateNotesBtn = null;
    target.closeEditBtn = null;
    target.notify1 = null;
    target.notify2 = null;
    target.cancelledTag = null;
    target.pickupNavigate = null;
    target.dropoffNavigate = null;
    target.escortsTV = null;
    target.confirmLayout = null;
    target.sendInvoice = null;
    target.clone_trip_old = null;
    target.cloneTrip = null;
    target.memberVerificationLayout = null;
    target.recyclerViewSnaps = null;
    target.snapsProgress = null;
    target.pdfBtn = null;
    target.buttons4driverLayout = null;
    target.billerNotesDriver = null;
    target.supportDriver = null;

    // Each held view first loses its listener, then the reference to it is dropped. The listeners
    // capture the fragment, so detaching them stops a view that outlives the binding from keeping
    // the fragment reachable.
    view7f0a032a.setOnClickListener(null);
    view7f0a032a = null;
    view7f0a08dd.setOnClickListener(null);
    view7f0a08dd = null;
    view7f0a0a81.setOnClickListener(null);
    view7f0a0a81 = null;
    view7f0a0875.setOnClickListener(null);
    view7f0a0875 = null;
    view7f0a0383.setOnClickListener(null);
    view7f0a0383 = null;
    view7f0a06ea.setOnClickListener(null);
    view7f0a06ea = null;
    view7f0a07b5.setOnClickListener(null);
    view7f0a07b5 = null;
    view7f0a0523.setOnClickListener(null);
    view7f0a0523 = null;
    view7f0a011e.setOnClickListener(null);
    view7f0a011e = null;
    view7f0a0453.setOnClickListener(null);
    view7f0a0453 = null;
    view7f0a0c84.setOnClickListener(null);
    view7f0a0c84 = null;
    view7f0a0c7d.setOnClickListener(null);
    view7f0a0c7d = null;
    view7f0a044e.setOnClickListener(null);
    view7f0a044e = null;
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    view7f0a0c7f.setOnClickListener(null);
    view7f0a0c7f = null;
    view7f0a0265.setOnClickListener(null);
    view7f0a0265 = null;
    view7f0a0847.setOnClickListener(null);
    view7f0a0847 = null;
    view7f0a0849.setOnClickListener(null);
    view7f0a0849 = null;
    view7f0a059b.setOnClickListener(null);
    view7f0a059b = null;
    view7f0a059d.setOnClickListener(null);
    view7f0a059d = null;
    view7f0a0a3f.setOnClickListener(null);
    view7f0a0a3f = null;
    view7f0a025e.setOnClickListener(null);
    view7f0a025e = null;
    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a0ae9.setOnClickListener(null);
    view7f0a0ae9 = null;
    // The five click-only views are released only here, because no fragment field ever pointed at
    // them.
    view7f0a0912.setOnClickListener(null);
    view7f0a0912 = null;
    view7f0a0429.setOnClickListener(null);
    view7f0a0429 = null;
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
    view7f0a0ab5.setOnClickListener(null);
    view7f0a0ab5 = null;
    view7f0a0ad4.setOnClickListener(null);
    view7f0a0ad4 = null;
  }
}
