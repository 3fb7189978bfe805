/*
 * Binds VehicleCameraFragment's four view fields from its inflated layout by id and nulls them on
 * unbind; ButterKnife locates this class by the fragment's name when ButterKnife.bind is called.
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

public class VehicleCameraFragment_ViewBinding implements Unbinder {
  private VehicleCameraFragment target;

  public VehicleCameraFragment_ViewBinding(VehicleCameraFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty'", LinearLayout.class);
    // Each lookup throws if the id is missing or the view is not the expected type, naming the
    // field in the message.
    target.emptyTextTV = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextTV'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleCameraFragment target = this.target;
    // Throws on a second unbind, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.main = null;
    target.empty = null;
    target.emptyTextTV = null;
  }
}
