/*
 * Connects AppInfoFragment's four view fields to the inflated layout: the constructor looks each
 * view up by id and assigns it, and unbind sets them back to null, so the fragment holds no views
 * after its view is destroyed.
 */
package driver.cab.com.app_settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AppInfoFragment_ViewBinding implements Unbinder {
  private AppInfoFragment target;

  public AppInfoFragment_ViewBinding(AppInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.app_details = Utils.findRequiredViewAsType(source, R.id.app_details, "field 'app_details'", TextView.class);
    target.device_details_txt = Utils.findRequiredViewAsType(source, R.id.device_details_txt, "field 'device_details_txt'", TextView.class);
    target.recyclerviewDevice = Utils.findRequiredViewAsType(source, R.id.recyclerviewDevice, "field 'recyclerviewDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppInfoFragment target = this.target;
    // Clearing target before the fields means any second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.app_details = null;
    target.device_details_txt = null;
    target.recyclerviewDevice = null;
  }
}
