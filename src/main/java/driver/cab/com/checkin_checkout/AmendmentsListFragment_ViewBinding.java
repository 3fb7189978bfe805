/*
 * Assigns AmendmentsListFragment's recycler, send-request text and empty-state layout from the
 * inflated view by id, and clears those fields again on unbind.
 */
package driver.cab.com.checkin_checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AmendmentsListFragment_ViewBinding implements Unbinder {
  private AmendmentsListFragment target;

  public AmendmentsListFragment_ViewBinding(AmendmentsListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
    target.sendRequest = Utils.findRequiredViewAsType(source, R.id.sendRequest, "field 'sendRequest'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AmendmentsListFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sendRequest = null;
    target.emptyView = null;
  }
}
