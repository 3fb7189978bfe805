/*
 * Binds the three view fields of TripsInProgressFragment from its inflated layout by id and nulls
 * them on unbind; ButterKnife locates this class by the fragment's name when ButterKnife.bind is
 * called.
 */
package driver.cab.com.DispatcherModule.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class TripsInProgressFragment_ViewBinding implements Unbinder {
  private TripsInProgressFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent or of the wrong type, and the quoted field
   * name goes into that message.
   */
  public TripsInProgressFragment_ViewBinding(TripsInProgressFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripsInProgressFragment target = this.target;
    // A second unbind throws, so each bind allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.main = null;
    target.empty = null;
  }
}
