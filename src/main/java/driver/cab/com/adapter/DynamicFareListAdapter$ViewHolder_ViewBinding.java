/*
 * Connects the label and value TextViews of DynamicFareListAdapter.ViewHolder to views in the item
 * layout found by id, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * creates it.
 */
package driver.cab.com.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class DynamicFareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicFareListAdapter.ViewHolder target;

  public DynamicFareListAdapter$ViewHolder_ViewBinding(DynamicFareListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, with a message naming the field.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicFareListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
  }
}
