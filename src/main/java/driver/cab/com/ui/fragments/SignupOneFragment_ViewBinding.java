/*
 * Sets and clears SignupOneFragment's scrollView field; the constructor looks the view up by id
 * and fails if it is missing or of the wrong type.
 */
package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class SignupOneFragment_ViewBinding implements Unbinder {
  private SignupOneFragment target;

  public SignupOneFragment_ViewBinding(SignupOneFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SignupOneFragment target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
  }
}
