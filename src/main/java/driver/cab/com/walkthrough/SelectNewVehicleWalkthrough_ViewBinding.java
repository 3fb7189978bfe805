/*
 * Connects SelectNewVehicleWalkthrough's annotated fields to the views of its three screens and
 * later clears them. ButterKnife.bind in the activity finds this class by name and calls the
 * one-argument constructor. If an id is missing or has the wrong type, the lookup fails at once
 * and names the quoted field in the error.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class SelectNewVehicleWalkthrough_ViewBinding implements Unbinder {
  private SelectNewVehicleWalkthrough target;

  @UiThread
  public SelectNewVehicleWalkthrough_ViewBinding(SelectNewVehicleWalkthrough target) {
    // Searches from the window's decor view, so views in every screen container are found,
    // including the ones hidden with GONE.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectNewVehicleWalkthrough_ViewBinding(SelectNewVehicleWalkthrough target, View source) {
    this.target = target;

    // Containers and buttons use typed lookups that also check the class, while the plain anchor
    // views only need to exist.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.qr_home_view = Utils.findRequiredView(source, R.id.qr_home_view, "field 'qr_home_view'");
    target.qr_home_btn = Utils.findRequiredViewAsType(source, R.id.qr_home_btn, "field 'qr_home_btn'", ImageView.class);
    target.scan_view = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scan_view'", RelativeLayout.class);
    target.done_view = Utils.findRequiredView(source, R.id.done_view, "field 'done_view'");
    target.done_btn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'done_btn'", FontButton.class);
    target.odometer_view = Utils.findRequiredViewAsType(source, R.id.odometer_view, "field 'odometer_view'", RelativeLayout.class);
    target.save_view = Utils.findRequiredView(source, R.id.save_view, "field 'save_view'");
    target.continue_btn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'continue_btn'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNewVehicleWalkthrough target = this.target;
    // Calling unbind twice throws. The target is cleared before the fields are nulled, so this
    // instance is marked used first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed even if the activity object outlives its
    // layout.
    target.mainView = null;
    target.qr_home_view = null;
    target.qr_home_btn = null;
    target.scan_view = null;
    target.done_view = null;
    target.done_btn = null;
    target.odometer_view = null;
    target.save_view = null;
    target.continue_btn = null;
  }
}
