/*
 * Butter Knife binding for the payment activity: the constructor looks up each view by id inside a
 * source view, casts it to the expected widget type and stores it in a field of the activity. Six
 * of those views also get a debouncing click listener that forwards to the activity's
 * onViewClicked. unbind reverses all of it, nulling every field and removing every listener.
 * Binding must happen after the layout is in place, and unbind may run only once.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class CompanyDynamicFarePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private CompanyDynamicFarePaymentActivity target;

  /**
   * This and the other five *ClickView fields keep the views that got listeners, so unbind can
   * still reach them after the activity's fields are nulled.
   */
  private View keyInCardDetailsClickView;

  private View personalCardReaderClickView;

  private View cancelClickView;

  private View buttonLayoutTwoClickView;

  private View passengerLeveClickView;

  private View cardPaymentReceivedClickView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * the first required lookup fails.
   */
  public CompanyDynamicFarePaymentActivity_ViewBinding(CompanyDynamicFarePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDynamicFarePaymentActivity_ViewBinding(final CompanyDynamicFarePaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the quoted text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.key_in_card_details, "field 'keyInCardDetails' and method 'onViewClicked'");
    // castView checks the found view really is a FontTextView before the field takes it.
    target.keyInCardDetails = Utils.castView(view, R.id.key_in_card_details, "field 'keyInCardDetails'", FontTextView.class);
    keyInCardDetailsClickView = view;
    // Butter Knife's debouncing listener ignores a click that comes before the main thread has
    // re-enabled clicks after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares this handler; the tapped view is passed so the activity can
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.total_text = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'total_text'", FontTextView.class);
    target.app_free_text = Utils.findRequiredViewAsType(source, R.id.app_free_text, "field 'app_free_text'", FontTextView.class);
    target.your_earning_text = Utils.findRequiredViewAsType(source, R.id.your_earning_text, "field 'your_earning_text'", FontTextView.class);
    target.miles_des_txtt = Utils.findRequiredViewAsType(source, R.id.miles_des_txtt, "field 'miles_des_txtt'", FontTextView.class);
    target.base_faree = Utils.findRequiredViewAsType(source, R.id.base_faree, "field 'base_faree'", FontTextView.class);
    target.surcharge_text = Utils.findRequiredViewAsType(source, R.id.surcharge_text, "field 'surcharge_text'", FontTextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", FontTextView.class);
    target.distance_text = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distance_text'", FontTextView.class);
    target.minus_to_des = Utils.findRequiredViewAsType(source, R.id.minus_to_des, "field 'minus_to_des'", FontTextView.class);
    target.total_fare_text = Utils.findRequiredViewAsType(source, R.id.total_fare_text, "field 'total_fare_text'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.personal_card_reader, "field 'personalCardReader' and method 'onViewClicked'");
    target.personalCardReader = Utils.castView(view, R.id.personal_card_reader, "field 'personalCardReader'", FontTextView.class);
    personalCardReaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", FontTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'myView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_layout_two, "field 'buttonLayoutTwo' and method 'onViewClicked'");
    // Here the listener goes on the whole FrameLayout, so a tap anywhere in it counts.
    target.buttonLayoutTwo = Utils.castView(view, R.id.button_layout_two, "field 'buttonLayoutTwo'", FrameLayout.class);
    buttonLayoutTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.miscellaneousLable = Utils.findRequiredViewAsType(source, R.id.miscellaneous_lable, "field 'miscellaneousLable'", FontTextView.class);
    target.miscellaneousValue = Utils.findRequiredViewAsType(source, R.id.miscellaneous_value, "field 'miscellaneousValue'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.passenger_leve, "field 'passengerLeve' and method 'onViewClicked'");
    target.passengerLeve = Utils.castView(view, R.id.passenger_leve, "field 'passengerLeve'", FontTextView.class);
    passengerLeveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the others, this one calls the no-argument onViewClicked, so the tapped view is
        // not passed on.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_payment_received, "field 'cardPaymentReceived' and method 'onViewClicked'");
    // This click target is a FontButton rather than a FontTextView; the cast fails if the layout
    // uses another type.
    target.cardPaymentReceived = Utils.castView(view, R.id.card_payment_received, "field 'cardPaymentReceived'", FontButton.class);
    cardPaymentReceivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.copay = Utils.findRequiredViewAsType(source, R.id.copay, "field 'copay'", FontTextView.class);
    target.copayValue = Utils.findRequiredViewAsType(source, R.id.copay_value, "field 'copayValue'", FontTextView.class);
    target.labelPassenger = Utils.findRequiredViewAsType(source, R.id.label_passenger, "field 'labelPassenger'", FontTextView.class);
    target.labelToll = Utils.findRequiredViewAsType(source, R.id.label_toll, "field 'labelToll'", FontTextView.class);
    target.labelWaitTime = Utils.findRequiredViewAsType(source, R.id.label_wait_time, "field 'labelWaitTime'", FontTextView.class);
    target.labelStops = Utils.findRequiredViewAsType(source, R.id.label_stops, "field 'labelStops'", FontTextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", FontTextView.class);
    target.stops = Utils.findRequiredViewAsType(source, R.id.stops, "field 'stops'", FontTextView.class);
    // Only the RecyclerView itself is bound here.
    target.fareListRV = Utils.findRequiredViewAsType(source, R.id.fare_list, "field 'fareListRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any other work, so a second call stops at
    // the check below.
    CompanyDynamicFarePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity holds no view from this binding
    // afterwards.
    target.keyInCardDetails = null;
    target.total_text = null;
    target.app_free_text = null;
    target.your_earning_text = null;
    target.miles_des_txtt = null;
    target.base_faree = null;
    target.surcharge_text = null;
    target.time_text = null;
    target.distance_text = null;
    target.minus_to_des = null;
    target.total_fare_text = null;
    target.personalCardReader = null;
    target.cancel = null;
    target.myView = null;
    target.buttonLayoutTwo = null;
    target.miscellaneousLable = null;
    target.miscellaneousValue = null;
    target.passengerLeve = null;
    target.cardPaymentReceived = null;
    target.copay = null;
    target.copayValue = null;
    target.labelPassenger = null;
    target.labelToll = null;
    target.labelWaitTime = null;
    target.labelStops = null;
    target.waitTime = null;
    target.stops = null;
    target.fareListRV = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled; each was set in the constructor, so none is null on the first unbind.
    keyInCardDetailsClickView.setOnClickListener(null);
    keyInCardDetailsClickView = null;
    personalCardReaderClickView.setOnClickListener(null);
    personalCardReaderClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    buttonLayoutTwoClickView.setOnClickListener(null);
    buttonLayoutTwoClickView = null;
    passengerLeveClickView.setOnClickListener(null);
    passengerLeveClickView = null;
    cardPaymentReceivedClickView.setOnClickListener(null);
    cardPaymentReceivedClickView = null;
  }
}
