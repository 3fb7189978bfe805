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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

/**
 * Binds the assigned trip's detail views of AssignTripDetailFragment and routes their clicks to its onViewClicked.
 */
public class AssignTripDetailFragment_ViewBinding implements Unbinder {
  private AssignTripDetailFragment target;

  private View viewOkay;
  private View viewCancel;
  private View viewTimeCard;
  private View viewDone;
  private View viewClearBtn;
  private View viewUpdateBtn;
  private View viewPickupCard;
  private View viewDropEditCard;
  private View viewTimeCard5;
  private View viewDetals;
  private View viewMapBtn;
  private View viewCloseEditBtn;
  private View viewReassign;
  private View viewNotify1;
  private View viewDropoffNavigate;
  private View viewIm1;
  private View viewIm2;
  private View viewSmartContainer;
  private View viewPickupNavigate;
  private View viewNotify2;
  private View viewPhoneContainer;
  private View viewGetEta;
  private View view2131362893;
  private View view2131362894;
  private View view2131362947;
  private View viewAssociateImage;
  private View viewUpdateAssociateImage;
  private View viewMyLocationBtn;

  public AssignTripDetailFragment_ViewBinding(final AssignTripDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone_container, "field 'phone_container' and method 'onViewClicked'");
    target.phone_container = Utils.castView(view, R.id.phone_container, "field 'phone_container'", RelativeLayout.class);
    viewPhoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FontTextView.class);
    target.contactNoEditTV = Utils.findRequiredViewAsType(source, R.id.contact_number_et, "field 'contactNoEditTV'", TextView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", FontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.dateEditTV = Utils.findRequiredViewAsType(source, R.id.date_edit, "field 'dateEditTV'", TextView.class);
    target.aptDateEditTV = Utils.findRequiredViewAsType(source, R.id.date_edit_5, "field 'aptDateEditTV'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeView'", FontTextView.class);
    target.typeId = Utils.findRequiredViewAsType(source, R.id.type_id, "field 'typeId'", ImageView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'appointmentTime'", FontTextView.class);
    target.tripId = Utils.findRequiredViewAsType(source, R.id.trip_Id, "field 'tripId'", FontTextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", FontTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.pickFromEditTV = Utils.findRequiredViewAsType(source, R.id.pick_from_edit, "field 'pickFromEditTV'", TextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.dropEditTV = Utils.findRequiredViewAsType(source, R.id.drop_to_edit, "field 'dropEditTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_btn, "field 'mapBtn' and method 'onViewClicked'");
    target.mapBtn = Utils.castView(view, R.id.map_btn, "field 'mapBtn'", FontTextView.class);
    viewMapBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    target.editNoteBtn = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNoteBtn'", TextView.class);
    target.editNotesLayout = Utils.findRequiredViewAsType(source, R.id.edit_notes_layout, "field 'editNotesLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateNotesBtn' and method 'onViewClicked'");
    target.updateNotesBtn = Utils.castView(view, R.id.update_btn, "field 'updateNotesBtn'", Button.class);
    viewUpdateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearNotesBtn' and method 'onViewClicked'");
    target.clearNotesBtn = Utils.castView(view, R.id.clear_btn, "field 'clearNotesBtn'", TextView.class);
    viewClearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_container, "field 'smartContainer' and method 'onViewClicked'");
    target.smartContainer = Utils.castView(view, R.id.smart_container, "field 'smartContainer'", RelativeLayout.class);
    viewSmartContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartPhone = Utils.findRequiredViewAsType(source, R.id.smart_phone, "field 'smartPhone'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.notify1, "field 'notify1' and method 'onViewClicked'");
    target.notify1 = Utils.castView(view, R.id.notify1, "field 'notify1'", FontTextView.class);
    viewNotify1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify2, "field 'notify2' and method 'onViewClicked'");
    target.notify2 = Utils.castView(view, R.id.notify2, "field 'notify2'", FontTextView.class);
    viewNotify2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reassign, "field 'reassign' and method 'onViewClicked'");
    target.reassign = Utils.castView(view, R.id.reassign, "field 'reassign'", Button.class);
    viewReassign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okay, "field 'okay' and method 'onViewClicked'");
    target.okay = Utils.castView(view, R.id.okay, "field 'okay'", Button.class);
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNotes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'editNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", RelativeLayout.class);
    target.ratesLayout = Utils.findRequiredViewAsType(source, R.id.topfields, "field 'ratesLayout'", LinearLayout.class);
    target.escortsTV = Utils.findRequiredViewAsType(source, R.id.escorts_tv, "field 'escortsTV'", TextView.class);
    target.brokerTV = Utils.findRequiredViewAsType(source, R.id.broker_tv, "field 'brokerTV'", FontTextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_edit_btn, "field 'closeEditBtn' and method 'onViewClicked'");
    target.closeEditBtn = Utils.castView(view, R.id.close_edit_btn, "field 'closeEditBtn'", ImageView.class);
    viewCloseEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.distanceTV = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im1, "field 'pickupNavigate' and method 'onViewClicked'");
    target.pickupNavigate = Utils.castView(view, R.id.im1, "field 'pickupNavigate'", ImageView.class);
    viewIm1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im2, "field 'dropoffNavigate' and method 'onViewClicked'");
    target.dropoffNavigate = Utils.castView(view, R.id.im2, "field 'dropoffNavigate'", ImageView.class);
    viewIm2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", FontButton.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_eta, "field 'getEta' and method 'onViewClicked'");
    target.getEta = Utils.castView(view, R.id.get_eta, "field 'getEta'", RelativeLayout.class);
    viewGetEta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
    target.eta = Utils.findRequiredViewAsType(source, R.id.eta, "field 'eta'", TextView.class);
    target.etaProgress = Utils.findRequiredViewAsType(source, R.id.eta_progress, "field 'etaProgress'", ProgressBar.class);
    target.unable_to_load_text = Utils.findRequiredViewAsType(source, R.id.unable_to_load_text, "field 'unable_to_load_text'", FontTextView.class);
    target.contact_no_text = Utils.findRequiredViewAsType(source, R.id.contact_no_text, "field 'contact_no_text'", FontTextView.class);
    target.associateImageLayoutCard = Utils.findRequiredViewAsType(source, R.id.associate_image_layout_card, "field 'associateImageLayoutCard'", CardView.class);
    target.associate_image_text = Utils.findRequiredViewAsType(source, R.id.associate_image_text, "field 'associate_image_text'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.associateImage, "field 'associateImage' and method 'onViewClicked'");
    target.associateImage = Utils.castView(view, R.id.associateImage, "field 'associateImage'", ImageView.class);
    viewAssociateImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.detals, "field 'detals' and method 'onViewClicked'");
    target.detals = Utils.castView(view, R.id.detals, "field 'detals'", FontTextView.class);
    viewDetals = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.driverRate = Utils.findRequiredViewAsType(source, R.id.driver_rate, "field 'driverRate'", FontEditText.class);
    target.driver_rate_text = Utils.findRequiredViewAsType(source, R.id.driver_rate_text, "field 'driver_rate_text'", FontTextView.class);
    target.brokerRate = Utils.findRequiredViewAsType(source, R.id.broker_rate, "field 'brokerRate'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.update_associate_image, "field 'updateAssociateImage' and method 'onViewClicked'");
    target.updateAssociateImage = Utils.castView(view, R.id.update_associate_image, "field 'updateAssociateImage'", TextView.class);
    viewUpdateAssociateImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notes_lable = Utils.findRequiredViewAsType(source, R.id.notes_lable, "field 'notes_lable'", FontTextView.class);
    target.notes_lable2 = Utils.findRequiredViewAsType(source, R.id.notes_lable2, "field 'notes_lable2'", FontTextView.class);
    target.notes_text = Utils.findRequiredViewAsType(source, R.id.notes_text, "field 'notes_text'", FontTextView.class);
    target.companyNotesET = Utils.findRequiredViewAsType(source, R.id.company_notes, "field 'companyNotesET'", EditText.class);
    target.amountCoPay = Utils.findRequiredViewAsType(source, R.id.amount_co_pay, "field 'amountCoPay'", FontTextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'appointmentTime'", FontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", FontTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FontTextView.class);
    target.amountCoPay = Utils.findRequiredViewAsType(source, R.id.amount_co_pay, "field 'amountCoPay'", FontTextView.class);
    target.brokerTV = Utils.findRequiredViewAsType(source, R.id.broker_tv, "field 'brokerTV'", FontTextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeView'", FontTextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'appointmentTime'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.detals = Utils.findRequiredViewAsType(source, R.id.detals, "field 'detals'", FontTextView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.map_btn, "field 'mapBtn'", FontTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontTextView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", FontTextView.class);
    target.tripId = Utils.findRequiredViewAsType(source, R.id.trip_Id, "field 'tripId'", FontTextView.class);
    target.notes_text = Utils.findRequiredViewAsType(source, R.id.notes_text, "field 'notes_text'", FontTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FontTextView.class);
    target.smartPhone = Utils.findRequiredViewAsType(source, R.id.smart_phone, "field 'smartPhone'", FontTextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", FontTextView.class);
    target.notify1 = Utils.findRequiredViewAsType(source, R.id.notify1, "field 'notify1'", FontTextView.class);
    target.notify2 = Utils.findRequiredViewAsType(source, R.id.notify2, "field 'notify2'", FontTextView.class);
    target.brokerRate = Utils.findRequiredViewAsType(source, R.id.broker_rate, "field 'brokerRate'", FontEditText.class);
    target.driverRate = Utils.findRequiredViewAsType(source, R.id.driver_rate, "field 'driverRate'", FontEditText.class);
    target.notes_lable = Utils.findRequiredViewAsType(source, R.id.notes_lable, "field 'notes_lable'", FontTextView.class);
    target.notes_lable2 = Utils.findRequiredViewAsType(source, R.id.notes_lable2, "field 'notes_lable2'", FontTextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", FontButton.class);
    target.contact_no_text = Utils.findRequiredViewAsType(source, R.id.contact_no_text, "field 'contact_no_text'", FontTextView.class);
    target.driver_rate_text = Utils.findRequiredViewAsType(source, R.id.driver_rate_text, "field 'driver_rate_text'", FontTextView.class);
    target.associate_image_text = Utils.findRequiredViewAsType(source, R.id.associate_image_text, "field 'associate_image_text'", FontTextView.class);
    target.unable_to_load_text = Utils.findRequiredViewAsType(source, R.id.unable_to_load_text, "field 'unable_to_load_text'", FontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.brokerRate = Utils.findRequiredViewAsType(source, R.id.broker_rate, "field 'brokerRate'", FontEditText.class);
    target.driverRate = Utils.findRequiredViewAsType(source, R.id.driver_rate, "field 'driverRate'", FontEditText.class);
    target.detals = Utils.findRequiredViewAsType(source, R.id.detals, "field 'detals'", FontTextView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.map_btn, "field 'mapBtn'", FontTextView.class);
    target.detals = Utils.findRequiredViewAsType(source, R.id.detals, "field 'detals'", FontTextView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.map_btn, "field 'mapBtn'", FontTextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'appointmentTime'", FontTextView.class);
    target.smartPhone = Utils.findRequiredViewAsType(source, R.id.smart_phone, "field 'smartPhone'", FontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontTextView.class);
    target.smartPhone = Utils.findRequiredViewAsType(source, R.id.smart_phone, "field 'smartPhone'", FontTextView.class);
    target.amountCoPay = Utils.findRequiredViewAsType(source, R.id.amount_co_pay, "field 'amountCoPay'", FontTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", FontTextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeView'", FontTextView.class);
    target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'appointmentTime'", FontTextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", FontTextView.class);
    target.driverRate = Utils.findRequiredViewAsType(source, R.id.driver_rate, "field 'driverRate'", FontEditText.class);
    target.brokerRate = Utils.findRequiredViewAsType(source, R.id.broker_rate, "field 'brokerRate'", FontEditText.class);
    target.brokerTV = Utils.findRequiredViewAsType(source, R.id.broker_tv, "field 'brokerTV'", FontTextView.class);
    target.tripId = Utils.findRequiredViewAsType(source, R.id.trip_Id, "field 'tripId'", FontTextView.class);
    target.brokerTV = Utils.findRequiredViewAsType(source, R.id.broker_tv, "field 'brokerTV'", FontTextView.class);
    target.brokerRate = Utils.findRequiredViewAsType(source, R.id.broker_rate, "field 'brokerRate'", FontEditText.class);
    target.driverRate = Utils.findRequiredViewAsType(source, R.id.driver_rate, "field 'driverRate'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.time_card, "method 'onViewClicked'");
    viewTimeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_card, "method 'onViewClicked'");
    viewPickupCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_edit_card, "method 'onViewClicked'");
    viewDropEditCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_card_5, "method 'onViewClicked'");
    viewTimeCard5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dropoff_navigate, "method 'onViewClicked'");
    viewDropoffNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_navigate, "method 'onViewClicked'");
    viewPickupNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362893, "method 'onViewClicked'");
    view2131362893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362894, "method 'onViewClicked'");
    view2131362894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362947, "method 'onViewClicked'");
    view2131362947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_location_btn, "method 'onViewClicked'");
    viewMyLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignTripDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_container = null;
    target.name = null;
    target.phone = null;
    target.contactNoEditTV = null;
    target.con = null;
    target.date = null;
    target.dateEditTV = null;
    target.aptDateEditTV = null;
    target.typeView = null;
    target.typeId = null;
    target.appointmentTime = null;
    target.tripId = null;
    target.note = null;
    target.scrollView = null;
    target.pickFrom = null;
    target.pickFromEditTV = null;
    target.dropTo = null;
    target.dropEditTV = null;
    target.mapBtn = null;
    target.editLayout = null;
    target.editNoteBtn = null;
    target.editNotesLayout = null;
    target.updateNotesBtn = null;
    target.clearNotesBtn = null;
    target.smartContainer = null;
    target.smartPhone = null;
    target.notify1 = null;
    target.notify2 = null;
    target.reassign = null;
    target.okay = null;
    target.editNotes = null;
    target.cancel = null;
    target.mapView = null;
    target.ratesLayout = null;
    target.escortsTV = null;
    target.brokerTV = null;
    target.itemsContainer = null;
    target.closeEditBtn = null;
    target.distanceTV = null;
    target.pickupNavigate = null;
    target.dropoffNavigate = null;
    target.myLocation = null;
    target.done = null;
    target.confirmLayout = null;
    target.buttonLayout = null;
    target.errorView = null;
    target.getEta = null;
    target.layout_1 = null;
    target.layout_2 = null;
    target.eta = null;
    target.etaProgress = null;
    target.unable_to_load_text = null;
    target.contact_no_text = null;
    target.associateImageLayoutCard = null;
    target.associate_image_text = null;
    target.associateImage = null;
    target.time_layout = null;
    target.detals = null;
    target.driverRate = null;
    target.driver_rate_text = null;
    target.brokerRate = null;
    target.updateAssociateImage = null;
    target.notes_lable = null;
    target.notes_lable2 = null;
    target.notes_text = null;
    target.companyNotesET = null;
    target.amountCoPay = null;
    target.appointmentTime = null;
    target.date = null;
    target.note = null;
    target.phone = null;
    target.amountCoPay = null;
    target.brokerTV = null;
    target.typeView = null;
    target.appointmentTime = null;
    target.dropTo = null;
    target.pickFrom = null;
    target.date = null;
    target.detals = null;
    target.mapBtn = null;
    target.name = null;
    target.con = null;
    target.tripId = null;
    target.notes_text = null;
    target.phone = null;
    target.smartPhone = null;
    target.note = null;
    target.notify1 = null;
    target.notify2 = null;
    target.brokerRate = null;
    target.driverRate = null;
    target.notes_lable = null;
    target.notes_lable2 = null;
    target.done = null;
    target.contact_no_text = null;
    target.driver_rate_text = null;
    target.associate_image_text = null;
    target.unable_to_load_text = null;
    target.date = null;
    target.brokerRate = null;
    target.driverRate = null;
    target.detals = null;
    target.mapBtn = null;
    target.detals = null;
    target.mapBtn = null;
    target.appointmentTime = null;
    target.smartPhone = null;
    target.date = null;
    target.pickFrom = null;
    target.dropTo = null;
    target.date = null;
    target.pickFrom = null;
    target.dropTo = null;
    target.name = null;
    target.smartPhone = null;
    target.amountCoPay = null;
    target.phone = null;
    target.typeView = null;
    target.appointmentTime = null;
    target.note = null;
    target.driverRate = null;
    target.brokerRate = null;
    target.brokerTV = null;
    target.tripId = null;
    target.brokerTV = null;
    target.brokerRate = null;
    target.driverRate = null;

    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewTimeCard.setOnClickListener(null);
    viewTimeCard = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
    viewPickupCard.setOnClickListener(null);
    viewPickupCard = null;
    viewDropEditCard.setOnClickListener(null);
    viewDropEditCard = null;
    viewTimeCard5.setOnClickListener(null);
    viewTimeCard5 = null;
    viewDetals.setOnClickListener(null);
    viewDetals = null;
    viewMapBtn.setOnClickListener(null);
    viewMapBtn = null;
    viewCloseEditBtn.setOnClickListener(null);
    viewCloseEditBtn = null;
    viewReassign.setOnClickListener(null);
    viewReassign = null;
    viewNotify1.setOnClickListener(null);
    viewNotify1 = null;
    viewDropoffNavigate.setOnClickListener(null);
    viewDropoffNavigate = null;
    viewIm1.setOnClickListener(null);
    viewIm1 = null;
    viewIm2.setOnClickListener(null);
    viewIm2 = null;
    viewSmartContainer.setOnClickListener(null);
    viewSmartContainer = null;
    viewPickupNavigate.setOnClickListener(null);
    viewPickupNavigate = null;
    viewNotify2.setOnClickListener(null);
    viewNotify2 = null;
    viewPhoneContainer.setOnClickListener(null);
    viewPhoneContainer = null;
    viewGetEta.setOnClickListener(null);
    viewGetEta = null;
    view2131362893.setOnClickListener(null);
    view2131362893 = null;
    view2131362894.setOnClickListener(null);
    view2131362894 = null;
    view2131362947.setOnClickListener(null);
    view2131362947 = null;
    viewAssociateImage.setOnClickListener(null);
    viewAssociateImage = null;
    viewUpdateAssociateImage.setOnClickListener(null);
    viewUpdateAssociateImage = null;
    viewMyLocationBtn.setOnClickListener(null);
    viewMyLocationBtn = null;
  }
}
