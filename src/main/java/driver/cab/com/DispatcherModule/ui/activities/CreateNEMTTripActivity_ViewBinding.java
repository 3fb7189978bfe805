package driver.cab.com.DispatcherModule.ui.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

/**
 * Binds the trip form views of CreateNEMTTripActivity and routes their clicks to it.
 */
public class CreateNEMTTripActivity_ViewBinding implements Unbinder {
  private CreateNEMTTripActivity target;

  private View viewPickupTime;
  private View viewPickAddress;
  private View viewDesAddress;
  private View viewCreateTrip;
  private View viewIncrease;
  private View viewDecrease;
  private View viewApptTime;
  private View viewBrokerTrip;
  private View viewCorporateTrip;
  private View viewCabDispatch;
  private View viewGetFareBtn;
  private View viewPickupTimeLeg1;
  private View viewPickupTimeLeg2;
  private View viewPickAddressLeg1;
  private View viewPickAddressLeg2;
  private View viewDesAddressLeg1;
  private View viewDesAddressLeg2;

  public CreateNEMTTripActivity_ViewBinding(CreateNEMTTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateNEMTTripActivity_ViewBinding(final CreateNEMTTripActivity target, View source) {
    this.target = target;

    View view;
    target.membersProgress = Utils.findRequiredViewAsType(source, R.id.membersProgress, "field 'membersProgress'", ProgressBar.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'onViewClicked'");
    target.pickupTime = Utils.castView(view, R.id.pickup_time, "field 'pickupTime'", FontTextView.class);
    viewPickupTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_address, "field 'pickAddress' and method 'onViewClicked'");
    target.pickAddress = Utils.castView(view, R.id.pick_address, "field 'pickAddress'", FontTextView.class);
    viewPickAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_address, "field 'desAddress' and method 'onViewClicked'");
    target.desAddress = Utils.castView(view, R.id.des_address, "field 'desAddress'", FontTextView.class);
    viewDesAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appt_time, "field 'apptTime' and method 'onViewClicked'");
    target.apptTime = Utils.castView(view, R.id.appt_time, "field 'apptTime'", FontTextView.class);
    viewApptTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.legId = Utils.findRequiredViewAsType(source, R.id.leg_id, "field 'legId'", FontEditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", FontEditText.class);
    target.notesEt = Utils.findRequiredViewAsType(source, R.id.notes_et, "field 'notesEt'", FontEditText.class);
    target.numberOfPassenger = Utils.findRequiredViewAsType(source, R.id.number_of_passenger, "field 'numberOfPassenger'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.increase, "field 'increase' and method 'onViewClicked'");
    target.increase = Utils.castView(view, R.id.increase, "field 'increase'", FontButton.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease, "field 'decrease' and method 'onViewClicked'");
    target.decrease = Utils.castView(view, R.id.decrease, "field 'decrease'", FontButton.class);
    viewDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_trip, "field 'createTrip' and method 'onViewClicked'");
    target.createTrip = Utils.castView(view, R.id.create_trip, "field 'createTrip'", FontButton.class);
    viewCreateTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicleType'", Spinner.class);
    target.dataLoadingProgress = Utils.findRequiredViewAsType(source, R.id.dataLoadingProgress, "field 'dataLoadingProgress'", ProgressBar.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.corporate_trip, "field 'corporateTrip' and method 'onViewClicked'");
    target.corporateTrip = Utils.castView(view, R.id.corporate_trip, "field 'corporateTrip'", TextView.class);
    viewCorporateTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.broker_trip, "field 'brokerTrip' and method 'onViewClicked'");
    target.brokerTrip = Utils.castView(view, R.id.broker_trip, "field 'brokerTrip'", TextView.class);
    viewBrokerTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cab_dispatch, "field 'cabDispatch' and method 'onViewClicked'");
    target.cabDispatch = Utils.castView(view, R.id.cab_dispatch, "field 'cabDispatch'", TextView.class);
    viewCabDispatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.corporateUsersView = Utils.findRequiredViewAsType(source, R.id.corporate_users_view, "field 'corporateUsersView'", LinearLayout.class);
    target.brokersView = Utils.findRequiredViewAsType(source, R.id.brokers_view, "field 'brokersView'", LinearLayout.class);
    target.corporateUsers = Utils.findRequiredViewAsType(source, R.id.corporate_users, "field 'corporateUsers'", Spinner.class);
    target.clenderIc = Utils.findRequiredViewAsType(source, R.id.clender_ic, "field 'clenderIc'", AppCompatCheckBox.class);
    target.escortsSpinner = Utils.findRequiredViewAsType(source, R.id.escorts_spinner, "field 'escortsSpinner'", Spinner.class);
    target.escortsTitleTV = Utils.findRequiredViewAsType(source, R.id.escorts_title_tv, "field 'escortsTitleTV'", TextView.class);
    target.escortsFrame = Utils.findRequiredViewAsType(source, R.id.escorts_frame, "field 'escortsFrame'", FrameLayout.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'companyType'", Spinner.class);
    target.fareTV = Utils.findRequiredViewAsType(source, R.id.fare_tv, "field 'fareTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_fare_btn, "field 'getFareView' and method 'onViewClicked'");
    target.getFareView = Utils.castView(view, R.id.get_fare_btn, "field 'getFareView'", RelativeLayout.class);
    viewGetFareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icFareProgress = Utils.findRequiredViewAsType(source, R.id.fare_progress, "field 'icFareProgress'", ProgressBar.class);
    target.icSync = Utils.findRequiredViewAsType(source, R.id.ic_sync, "field 'icSync'", ImageView.class);
    target.passengersView = Utils.findRequiredViewAsType(source, R.id.passengers_view, "field 'passengersView'", LinearLayout.class);
    target.leg1View = Utils.findRequiredViewAsType(source, R.id.legBView, "field 'leg1View'", LinearLayout.class);
    target.leg2View = Utils.findRequiredViewAsType(source, R.id.legCView, "field 'leg2View'", LinearLayout.class);
    target.addLegBtn = Utils.findRequiredViewAsType(source, R.id.addLegBtn, "field 'addLegBtn'", Button.class);
    target.removeLeg1Btn = Utils.findRequiredViewAsType(source, R.id.removeLeg1Btn, "field 'removeLeg1Btn'", Button.class);
    target.removeLeg2Btn = Utils.findRequiredViewAsType(source, R.id.removeLeg2Btn, "field 'removeLeg2Btn'", Button.class);
    target.leg1NameTV = Utils.findRequiredViewAsType(source, R.id.leg1NameTV, "field 'leg1NameTV'", TextView.class);
    target.leg2NameTV = Utils.findRequiredViewAsType(source, R.id.leg2NameTV, "field 'leg2NameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pick_address_leg1, "field 'pickAddressLeg1' and method 'onViewClicked'");
    target.pickAddressLeg1 = Utils.castView(view, R.id.pick_address_leg1, "field 'pickAddressLeg1'", TextView.class);
    viewPickAddressLeg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_address_leg1, "field 'destinationAddressLeg1' and method 'onViewClicked'");
    target.destinationAddressLeg1 = Utils.castView(view, R.id.des_address_leg1, "field 'destinationAddressLeg1'", TextView.class);
    viewDesAddressLeg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_address_leg2, "field 'pickAddressLeg2' and method 'onViewClicked'");
    target.pickAddressLeg2 = Utils.castView(view, R.id.pick_address_leg2, "field 'pickAddressLeg2'", TextView.class);
    viewPickAddressLeg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_address_leg2, "field 'destinationAddressLeg2' and method 'onViewClicked'");
    target.destinationAddressLeg2 = Utils.castView(view, R.id.des_address_leg2, "field 'destinationAddressLeg2'", TextView.class);
    viewDesAddressLeg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_time_leg1, "field 'pickupTimeLeg1' and method 'onViewClicked'");
    target.pickupTimeLeg1 = Utils.castView(view, R.id.pickup_time_leg1, "field 'pickupTimeLeg1'", TextView.class);
    viewPickupTimeLeg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_time_leg2, "field 'pickupTimeLeg2' and method 'onViewClicked'");
    target.pickupTimeLeg2 = Utils.castView(view, R.id.pickup_time_leg2, "field 'pickupTimeLeg2'", TextView.class);
    viewPickupTimeLeg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.willCallCheckboxLeg1 = Utils.findRequiredViewAsType(source, R.id.willCallCheckboxLeg1, "field 'willCallCheckboxLeg1'", CheckBox.class);
    target.willCallCheckboxLeg2 = Utils.findRequiredViewAsType(source, R.id.willCallCheckboxLeg2, "field 'willCallCheckboxLeg2'", CheckBox.class);
    target.customerSpecialRateET = Utils.findRequiredViewAsType(source, R.id.customer_special_rate, "field 'customerSpecialRateET'", FontEditText.class);
    target.customerSpecialRateTitleTV = Utils.findRequiredViewAsType(source, R.id.customer_special_rate_title, "field 'customerSpecialRateTitleTV'", TextView.class);
    target.customerSpecialRateView = Utils.findRequiredViewAsType(source, R.id.customer_special_rate_view, "field 'customerSpecialRateView'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", ConstraintLayout.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", TextView.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", EditText.class);
    target.membersRecyclerView = Utils.findRequiredViewAsType(source, R.id.membersRecyclerView, "field 'membersRecyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.actv = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'actv'", AutoCompleteTextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateNEMTTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membersProgress = null;
    target.main = null;
    target.scrollView = null;
    target.pickupTime = null;
    target.pickAddress = null;
    target.desAddress = null;
    target.apptTime = null;
    target.name = null;
    target.legId = null;
    target.contact = null;
    target.notesEt = null;
    target.numberOfPassenger = null;
    target.increase = null;
    target.decrease = null;
    target.createTrip = null;
    target.vehicleType = null;
    target.dataLoadingProgress = null;
    target.stateSpinner = null;
    target.corporateTrip = null;
    target.brokerTrip = null;
    target.cabDispatch = null;
    target.corporateUsersView = null;
    target.brokersView = null;
    target.corporateUsers = null;
    target.clenderIc = null;
    target.escortsSpinner = null;
    target.escortsTitleTV = null;
    target.escortsFrame = null;
    target.companyType = null;
    target.fareTV = null;
    target.getFareView = null;
    target.icFareProgress = null;
    target.icSync = null;
    target.passengersView = null;
    target.leg1View = null;
    target.leg2View = null;
    target.addLegBtn = null;
    target.removeLeg1Btn = null;
    target.removeLeg2Btn = null;
    target.leg1NameTV = null;
    target.leg2NameTV = null;
    target.pickAddressLeg1 = null;
    target.destinationAddressLeg1 = null;
    target.pickAddressLeg2 = null;
    target.destinationAddressLeg2 = null;
    target.pickupTimeLeg1 = null;
    target.pickupTimeLeg2 = null;
    target.willCallCheckboxLeg1 = null;
    target.willCallCheckboxLeg2 = null;
    target.customerSpecialRateET = null;
    target.customerSpecialRateTitleTV = null;
    target.customerSpecialRateView = null;
    target.bottomSheet = null;
    target.closeBtn = null;
    target.doneBtn = null;
    target.searchField = null;
    target.membersRecyclerView = null;
    target.empty = null;
    target.actv = null;
    target.buttonLayout = null;

    viewPickupTime.setOnClickListener(null);
    viewPickupTime = null;
    viewPickAddress.setOnClickListener(null);
    viewPickAddress = null;
    viewDesAddress.setOnClickListener(null);
    viewDesAddress = null;
    viewCreateTrip.setOnClickListener(null);
    viewCreateTrip = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
    viewDecrease.setOnClickListener(null);
    viewDecrease = null;
    viewApptTime.setOnClickListener(null);
    viewApptTime = null;
    viewBrokerTrip.setOnClickListener(null);
    viewBrokerTrip = null;
    viewCorporateTrip.setOnClickListener(null);
    viewCorporateTrip = null;
    viewCabDispatch.setOnClickListener(null);
    viewCabDispatch = null;
    viewGetFareBtn.setOnClickListener(null);
    viewGetFareBtn = null;
    viewPickupTimeLeg1.setOnClickListener(null);
    viewPickupTimeLeg1 = null;
    viewPickupTimeLeg2.setOnClickListener(null);
    viewPickupTimeLeg2 = null;
    viewPickAddressLeg1.setOnClickListener(null);
    viewPickAddressLeg1 = null;
    viewPickAddressLeg2.setOnClickListener(null);
    viewPickAddressLeg2 = null;
    viewDesAddressLeg1.setOnClickListener(null);
    viewDesAddressLeg1 = null;
    viewDesAddressLeg2.setOnClickListener(null);
    viewDesAddressLeg2 = null;
  }
}
