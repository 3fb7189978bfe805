/*
 * Finds each view of a DriverFareEstimation layout by id under a given root and assigns it to the
 * fragment's matching field. Six of the views also get debounced click listeners that forward to
 * onViewClicked. Those six views are kept in fields so unbind can remove their listeners. unbind
 * also nulls every bound field and may run only once. Each lookup throws when an id is missing or
 * has the wrong type, so the layout and the annotated fields must match.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class DriverFareEstimation_ViewBinding implements Unbinder {
  private DriverFareEstimation target;

  /**
   * This field and the five below hold the clickable current, source, destination, calculate,
   * decrease and increase views, so unbind can remove their listeners.
   */
  private View view7f0a0308;

  private View view7f0a0a8e;

  private View view7f0a037d;

  private View view7f0a016b;

  private View view7f0a0359;

  private View view7f0a0604;

  /**
   * There is no target-only constructor, so the root must be the fragment's inflated view, as
   * supplied by ButterKnife.bind(this, view) in onCreateView.
   */
  public DriverFareEstimation_ViewBinding(final DriverFareEstimation target, View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.timeThree = Utils.findRequiredViewAsType(source, R.id.time_three, "field 'timeThree'", FontTextView.class);
    target.mileThree = Utils.findRequiredViewAsType(source, R.id.mile_three, "field 'mileThree'", FontTextView.class);
    target.currentAddress = Utils.findRequiredViewAsType(source, R.id.current_address, "field 'currentAddress'", FontTextView.class);
    // A clickable id is found once untyped, cast into its field, then given a listener; the
    // message names both the field and the method for error reporting.
    view = Utils.findRequiredView(source, R.id.current, "field 'currentLayout' and method 'onViewClicked'");
    target.currentLayout = Utils.castView(view, R.id.current, "field 'currentLayout'", LinearLayout.class);
    view7f0a0308 = view;
    // All six listeners call the single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.pick_address, "field 'pickAddress'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.source, "field 'sourceLayout' and method 'onViewClicked'");
    target.sourceLayout = Utils.castView(view, R.id.source, "field 'sourceLayout'", LinearLayout.class);
    view7f0a0a8e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.desAddress = Utils.findRequiredViewAsType(source, R.id.des_address, "field 'desAddress'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.destination, "field 'destinationLayout' and method 'onViewClicked'");
    target.destinationLayout = Utils.castView(view, R.id.destination, "field 'destinationLayout'", LinearLayout.class);
    view7f0a037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeOne = Utils.findRequiredViewAsType(source, R.id.time_one, "field 'timeOne'", FontTextView.class);
    target.mileOne = Utils.findRequiredViewAsType(source, R.id.mile_one, "field 'mileOne'", FontTextView.class);
    target.timeTwo = Utils.findRequiredViewAsType(source, R.id.time_two, "field 'timeTwo'", FontTextView.class);
    target.mileTwo = Utils.findRequiredViewAsType(source, R.id.mile_two, "field 'mileTwo'", FontTextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", FontTextView.class);
    // The calculate button; its click sends the fare request only when all three locations are
    // set.
    view = Utils.findRequiredView(source, R.id.bt_calculate, "field 'btCalculate' and method 'onViewClicked'");
    target.btCalculate = Utils.castView(view, R.id.bt_calculate, "field 'btCalculate'", FontButton.class);
    view7f0a016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Decrease and increase both reach onViewClicked, which clamps the passenger counter to 1..4.
    view = Utils.findRequiredView(source, R.id.decrease, "field 'decrease' and method 'onViewClicked'");
    target.decrease = Utils.castView(view, R.id.decrease, "field 'decrease'", FontTextView.class);
    view7f0a0359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase, "field 'increase' and method 'onViewClicked'");
    target.increase = Utils.castView(view, R.id.increase, "field 'increase'", FontTextView.class);
    view7f0a0604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; onViewClicked writes the passenger count here.
    target.numberOfPassenger = Utils.findRequiredViewAsType(source, R.id.number_of_passenger, "field 'numberOfPassenger'", FontTextView.class);
  }

  @Override
  public void unbind() {
    DriverFareEstimation target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.cardView = null;
    target.timeThree = null;
    target.mileThree = null;
    target.currentAddress = null;
    target.currentLayout = null;
    target.pickAddress = null;
    target.sourceLayout = null;
    target.desAddress = null;
    target.destinationLayout = null;
    target.timeOne = null;
    target.mileOne = null;
    target.timeTwo = null;
    target.mileTwo = null;
    target.total = null;
    target.btCalculate = null;
    target.decrease = null;
    target.increase = null;
    target.numberOfPassenger = null;

    // Removing the listeners stops the retained views from calling into the fragment after
    // unbinding.
    view7f0a0308.setOnClickListener(null);
    view7f0a0308 = null;
    view7f0a0a8e.setOnClickListener(null);
    view7f0a0a8e = null;
    view7f0a037d.setOnClickListener(null);
    view7f0a037d = null;
    view7f0a016b.setOnClickListener(null);
    view7f0a016b = null;
    view7f0a0359.setOnClickListener(null);
    view7f0a0359 = null;
    view7f0a0604.setOnClickListener(null);
    view7f0a0604 = null;
  }
}
