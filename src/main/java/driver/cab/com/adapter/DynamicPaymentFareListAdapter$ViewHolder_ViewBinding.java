/*
 * Connects the label and value TextViews and a separator view of
 * DynamicPaymentFareListAdapter.ViewHolder to views in the item layout found by id. unbind sets
 * all three to null. It is created by ButterKnife.bind in that holder's constructor.
 */
package driver.cab.com.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class DynamicPaymentFareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicPaymentFareListAdapter.ViewHolder target;

  public DynamicPaymentFareListAdapter$ViewHolder_ViewBinding(
      DynamicPaymentFareListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // findRequiredView returns a plain View with no type cast, because the field is declared as
    // View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    DynamicPaymentFareListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
    target.view = null;
  }
}
