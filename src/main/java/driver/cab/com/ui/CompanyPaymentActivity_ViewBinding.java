/*
 * Binds the views of CompanyPaymentActivity. The constructor looks up each required view in the
 * source view, casts it to its declared type and stores it on the activity. Six clickable views
 * also get a debounced listener that forwards to onViewClicked. Those six views are kept in
 * private fields so that unbind can detach their listeners. unbind nulls every bound field and
 * removes every listener, and may be called only once.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class CompanyPaymentActivity_ViewBinding implements Unbinder {
  private CompanyPaymentActivity target;

  /**
   * The six views that received click listeners, held only so unbind can clear them.
   */
  private View keyInCardDetailsView;
  private View personalCardReaderView;
  private View cancelView;
  private View buttonLayoutTwoView;
  private View passengerLeveView;
  private View cardPaymentReceivedView;

  /**
   * Uses the activity's decor view as the search root, so setContentView must already have run.
   */
  public CompanyPaymentActivity_ViewBinding(CompanyPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyPaymentActivity_ViewBinding(final CompanyPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, and castView throws
    // when the view is not a FontTextView, so a layout mismatch fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.key_in_card_details, "field 'keyInCardDetails' and method 'onViewClicked'");
    target.keyInCardDetails = Utils.castView(view, R.id.key_in_card_details, "field 'keyInCardDetails'", FontTextView.class);
    keyInCardDetailsView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along, so the single handler can tell the buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_card_reader, "field 'personalCardReader' and method 'onViewClicked'");
    target.personalCardReader = Utils.castView(view, R.id.personal_card_reader, "field 'personalCardReader'", FontTextView.class);
    personalCardReaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", FontTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // myView, the miscellaneous fields and the labels further down are only looked up and stored,
    // with no listener.
    target.myView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'myView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_layout_two, "field 'buttonLayoutTwo' and method 'onViewClicked'");
    target.buttonLayoutTwo = Utils.castView(view, R.id.button_layout_two, "field 'buttonLayoutTwo'", FrameLayout.class);
    buttonLayoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.miscellaneousLable = Utils.findRequiredViewAsType(source, R.id.miscellaneous_lable, "field 'miscellaneousLable'", FontTextView.class);
    target.miscellaneousValue = Utils.findRequiredViewAsType(source, R.id.miscellaneous_value, "field 'miscellaneousValue'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.passenger_leve, "field 'passengerLeve' and method 'onViewClicked'");
    target.passengerLeve = Utils.castView(view, R.id.passenger_leve, "field 'passengerLeve'", FontTextView.class);
    passengerLeveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked overload, so this handler does not receive the view,
        // unlike the other five.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_payment_received, "field 'cardPaymentReceived' and method 'onViewClicked'");
    target.cardPaymentReceived = Utils.castView(view, R.id.card_payment_received, "field 'cardPaymentReceived'", FontTextView.class);
    cardPaymentReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These display-only fields are assigned and nulled in unbind but get no listener.
    target.copay = Utils.findRequiredViewAsType(source, R.id.copay, "field 'copay'", FontTextView.class);
    target.copayValue = Utils.findRequiredViewAsType(source, R.id.copay_value, "field 'copayValue'", FontTextView.class);
    target.labelPassenger = Utils.findRequiredViewAsType(source, R.id.label_passenger, "field 'labelPassenger'", FontTextView.class);
    target.labelToll = Utils.findRequiredViewAsType(source, R.id.label_toll, "field 'labelToll'", FontTextView.class);
    target.labelWaitTime = Utils.findRequiredViewAsType(source, R.id.label_wait_time, "field 'labelWaitTime'", FontTextView.class);
    target.labelStops = Utils.findRequiredViewAsType(source, R.id.label_stops, "field 'labelStops'", FontTextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", FontTextView.class);
    target.stops = Utils.findRequiredViewAsType(source, R.id.stops, "field 'stops'", FontTextView.class);
  }

  @Override
  public void unbind() {
    CompanyPaymentActivity target = this.target;
    // Once-only contract: target is cleared first, so a repeated call fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view references after
    // unbinding.
    target.keyInCardDetails = null;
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

    // Removing each listener drops the reference from the view back to the activity held by the
    // anonymous class, and then the stored view reference is cleared too.
    keyInCardDetailsView.setOnClickListener(null);
    keyInCardDetailsView = null;
    personalCardReaderView.setOnClickListener(null);
    personalCardReaderView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    buttonLayoutTwoView.setOnClickListener(null);
    buttonLayoutTwoView = null;
    passengerLeveView.setOnClickListener(null);
    passengerLeveView = null;
    cardPaymentReceivedView.setOnClickListener(null);
    cardPaymentReceivedView = null;
  }
}
