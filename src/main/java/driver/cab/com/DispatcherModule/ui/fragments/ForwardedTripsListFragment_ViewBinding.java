/*
 * Fills ForwardedTripsListFragment's four view fields by looking each up by id and expected type
 * in the inflated root. A missing or mismatched view raises an error naming the field. unbind
 * nulls those fields and detaches this binding from the fragment, so a binding can be cleared only
 * once.
 */
package driver.cab.com.DispatcherModule.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ForwardedTripsListFragment_ViewBinding implements Unbinder {
  private ForwardedTripsListFragment target;

  public ForwardedTripsListFragment_ViewBinding(ForwardedTripsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty'", LinearLayout.class);
    target.emptyTextTV = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ForwardedTripsListFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.main = null;
    target.empty = null;
    target.emptyTextTV = null;
  }
}
