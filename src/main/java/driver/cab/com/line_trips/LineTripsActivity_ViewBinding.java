/*
 * Finds the activity's offline job indicator and assigns it, then clears it on unbind. The
 * one-argument constructor searches from the window's decor view.
 */
package driver.cab.com.line_trips;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class LineTripsActivity_ViewBinding implements Unbinder {
  private LineTripsActivity target;

  public LineTripsActivity_ViewBinding(LineTripsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineTripsActivity_ViewBinding(LineTripsActivity target, View source) {
    this.target = target;

    target.offlineJobIndicator = Utils.findRequiredViewAsType(source, R.id.offline_job_indicator, "field 'offlineJobIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    LineTripsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineJobIndicator = null;
  }
}
