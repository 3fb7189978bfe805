/*
 * Fills FleetFragment's four view fields from the inflated root and clears them again. The
 * constructor looks up each view by id and type, and unbind nulls those fields and detaches this
 * binding from the fragment.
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

public class FleetFragment_ViewBinding implements Unbinder {
  private FleetFragment target;

  public FleetFragment_ViewBinding(FleetFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has a
    // different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty'", LinearLayout.class);
    target.emptyTextTV = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FleetFragment target = this.target;
    // target is nulled before the fields, so any second unbind fails here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.main = null;
    target.empty = null;
    target.emptyTextTV = null;
  }
}
