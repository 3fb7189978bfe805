/*
 * Connects DriverOnWayActivity's offlineJobIndicator field to its ImageView in the activity's
 * window, and clears that field again on unbind.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class DriverOnWayActivity_ViewBinding implements Unbinder {
  private DriverOnWayActivity target;

  public DriverOnWayActivity_ViewBinding(DriverOnWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverOnWayActivity_ViewBinding(DriverOnWayActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not an ImageView.
    target.offlineJobIndicator = Utils.findRequiredViewAsType(source, R.id.offline_job_indicator, "field 'offlineJobIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverOnWayActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineJobIndicator = null;
  }
}
