/*
 * Finds the two views this fragment needs in its inflated layout, assigns them to its fields, and
 * clears those fields again on unbind.
 */
package driver.cab.com.ui.appConfiguration;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class NavigationAppsConfigFragment_ViewBinding implements Unbinder {
  private NavigationAppsConfigFragment target;

  public NavigationAppsConfigFragment_ViewBinding(NavigationAppsConfigFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.apps_msg = Utils.findRequiredViewAsType(source, R.id.apps_msg, "field 'apps_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationAppsConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.apps_msg = null;
  }
}
