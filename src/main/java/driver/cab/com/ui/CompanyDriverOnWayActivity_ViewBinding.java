/*
 * Connects CompanyDriverOnWayActivity to ButterKnife. The constructor looks up the offline
 * indicator in the given view, defaulting to the window's decor view, and unbind clears it again;
 * unbind may run only once.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class CompanyDriverOnWayActivity_ViewBinding implements Unbinder {
  private CompanyDriverOnWayActivity target;

  public CompanyDriverOnWayActivity_ViewBinding(CompanyDriverOnWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDriverOnWayActivity_ViewBinding(CompanyDriverOnWayActivity target, View source) {
    this.target = target;

    // Throws if the layout has no offline_job_indicator or if that view is not an ImageView.
    target.offlineJobIndicator = Utils.findRequiredViewAsType(source, R.id.offline_job_indicator, "field 'offlineJobIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyDriverOnWayActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineJobIndicator = null;
  }
}
