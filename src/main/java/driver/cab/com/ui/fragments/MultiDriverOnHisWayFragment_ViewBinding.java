/*
 * Binds a fragment's stackView list and stackViewLayout container from its root view, and clears
 * both fields again on unbind.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class MultiDriverOnHisWayFragment_ViewBinding implements Unbinder {
  private MultiDriverOnHisWayFragment target;

  @UiThread
  public MultiDriverOnHisWayFragment_ViewBinding(MultiDriverOnHisWayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another view type, naming the field
    // in the message.
    target.stackView = Utils.findRequiredViewAsType(source, R.id.stack_view, "field 'stackView'", ListView.class);
    target.stackViewLayout = Utils.findRequiredViewAsType(source, R.id.stack_view_layout, "field 'stackViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiDriverOnHisWayFragment target = this.target;
    // Calling unbind twice throws. The binding drops its fragment reference before nulling the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stackView = null;
    target.stackViewLayout = null;
  }
}
