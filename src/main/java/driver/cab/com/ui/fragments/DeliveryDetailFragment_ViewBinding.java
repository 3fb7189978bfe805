/*
 * Wires the two @BindView fields of DeliveryDetailFragment to their views in the inflated layout
 * and clears them again on unbind, each id being required with its type.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class DeliveryDetailFragment_ViewBinding implements Unbinder {
  private DeliveryDetailFragment target;

  public DeliveryDetailFragment_ViewBinding(DeliveryDetailFragment target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", FontTextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.statusLayout = null;
  }
}
