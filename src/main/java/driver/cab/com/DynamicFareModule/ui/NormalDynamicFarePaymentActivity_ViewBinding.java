/*
 * Wires a NormalDynamicFarePaymentActivity to its views. The constructor finds each view by id
 * under a root view, stores it in the activity's fields, and sends clicks on six of those views to
 * the activity's onViewClicked handlers. The single-argument constructor uses the window's decor
 * view as that root, so it must run after the activity's content view is set. unbind clears every
 * field and listener and throws if it is called a second time.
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
import driver.cab.com.widgets.FontTextView;

public class NormalDynamicFarePaymentActivity_ViewBinding implements Unbinder {
  private NormalDynamicFarePaymentActivity target;

  /**
   * Clickable views are kept separately so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View chargeSaveCardView;

  private View keyInCardDetailsView;

  private View personalCardReaderView;

  private View cancelView;

  private View buttonLayoutTwoView;

  private View passengerLeveView;

  public NormalDynamicFarePaymentActivity_ViewBinding(NormalDynamicFarePaymentActivity target) {
    // The decor view spans the whole window, so ids are searched across the full activity layout.
    // If this runs before the content is set, the required lookups fail with
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and Utils throws on a missing or wrongly typed view, so an error partway
   * leaves the earlier fields bound and their listeners set. target is final because the listeners
   * capture this parameter.
   */
  public NormalDynamicFarePaymentActivity_ViewBinding(final NormalDynamicFarePaymentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.charge_save_card, "field 'chargeSaveCard' and method 'onViewClicked'");
    target.chargeSaveCard = Utils.castView(view, R.id.charge_save_card, "field 'chargeSaveCard'", FontTextView.class);
    chargeSaveCardView = view;
    // The listener is debounced, so a click arriving before the main thread runs the re-enable
    // step of an earlier debounced click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key_in_card_details, "field 'keyInCardDetails' and method 'onViewClicked'");
    target.keyInCardDetails = Utils.castView(view, R.id.key_in_card_details, "field 'keyInCardDetails'", FontTextView.class);
    keyInCardDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_card_reader, "field 'personalCardReader' and method 'onViewClicked'");
    target.personalCardReader = Utils.castView(view, R.id.personal_card_reader, "field 'personalCardReader'", FontTextView.class);
    personalCardReaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", FontTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_view has no click binding, so it is looked up and cast in one call and is not kept for
    // unbind.
    target.myView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'myView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_layout_two, "field 'buttonLayoutTwo' and method 'onViewClicked'");
    target.buttonLayoutTwo = Utils.castView(view, R.id.button_layout_two, "field 'buttonLayoutTwo'", FrameLayout.class);
    buttonLayoutTwoView = view;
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
    passengerLeveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other five, this listener calls the no-argument onViewClicked, so that
        // handler receives no view telling it which element was tapped.
        target.onViewClicked();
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
    // The field name and the id differ here: fareListRV is bound to R.id.fare_list.
    target.fareListRV = Utils.findRequiredViewAsType(source, R.id.fare_list, "field 'fareListRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NormalDynamicFarePaymentActivity target = this.target;
    // A second unbind throws here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views; later reads of these fields
    // return null.
    target.chargeSaveCard = null;
    target.keyInCardDetails = null;
    target.personalCardReader = null;
    target.cancel = null;
    target.myView = null;
    target.buttonLayoutTwo = null;
    target.miscellaneousLable = null;
    target.miscellaneousValue = null;
    target.passengerLeve = null;
    target.copay = null;
    target.copayValue = null;
    target.labelPassenger = null;
    target.labelToll = null;
    target.labelWaitTime = null;
    target.labelStops = null;
    target.waitTime = null;
    target.stops = null;
    target.fareListRV = null;

    // The stored view references are used here because the activity's matching fields were nulled
    // above. Removing each listener also drops the path from the view to the activity through the
    // captured target.
    chargeSaveCardView.setOnClickListener(null);
    chargeSaveCardView = null;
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
  }
}
