/*
 * Binds the fragment's buttonLayout field from the inflated view on construction, and unbind()
 * nulls it again; a second unbind() throws because the first one clears the target reference.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class JobCallFragment_ViewBinding implements Unbinder {
  private JobCallFragment target;

  @UiThread
  public JobCallFragment_ViewBinding(JobCallFragment target, View source) {
    this.target = target;

    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
  }
}
