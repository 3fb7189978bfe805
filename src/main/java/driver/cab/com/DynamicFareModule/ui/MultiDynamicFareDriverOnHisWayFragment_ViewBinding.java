/*
 * Binds the list view and its container layout for a MultiDynamicFareDriverOnHisWayFragment from
 * the given root, throwing if either id is absent or mistyped, and clears both fields in a single
 * allowed unbind call.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class MultiDynamicFareDriverOnHisWayFragment_ViewBinding implements Unbinder {
  private MultiDynamicFareDriverOnHisWayFragment target;

  public MultiDynamicFareDriverOnHisWayFragment_ViewBinding(MultiDynamicFareDriverOnHisWayFragment target,
      View source) {
    this.target = target;

    target.stackView = Utils.findRequiredViewAsType(source, R.id.stack_view, "field 'stackView'", ListView.class);
    target.stackViewLayout = Utils.findRequiredViewAsType(source, R.id.stack_view_layout, "field 'stackViewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiDynamicFareDriverOnHisWayFragment target = this.target;
    // A repeated unbind throws here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stackView = null;
    target.stackViewLayout = null;
  }
}
