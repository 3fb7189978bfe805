/*
 * Connects AppNavigationOptionFragment's list and message fields to the inflated layout by id, and
 * sets them to null on unbind so the fragment holds no views after its view is destroyed. A lookup
 * fails if its view is missing or has the wrong type.
 */
package driver.cab.com.app_settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AppNavigationOptionFragment_ViewBinding implements Unbinder {
  private AppNavigationOptionFragment target;

  public AppNavigationOptionFragment_ViewBinding(AppNavigationOptionFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.apps_msg = Utils.findRequiredViewAsType(source, R.id.apps_msg, "field 'apps_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    AppNavigationOptionFragment target = this.target;
    // Setting target to null first makes a repeat unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.apps_msg = null;
  }
}
