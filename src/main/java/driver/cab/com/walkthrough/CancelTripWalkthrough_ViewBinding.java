/*
 * Binds the six CancelTripWalkthrough fields to their views by id under a root view, and unbind()
 * nulls them again. The binding holds the activity between the two calls and allows only one
 * unbind().
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class CancelTripWalkthrough_ViewBinding implements Unbinder {
  private CancelTripWalkthrough target;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set.
   */
  @UiThread
  public CancelTripWalkthrough_ViewBinding(CancelTripWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelTripWalkthrough_ViewBinding(CancelTripWalkthrough target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing. Typed ones also fail when the view is not the named
    // class; e.g. cancel_btn must be a FontButton.
    target.details_view = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'details_view'", RelativeLayout.class);
    target.cancel_btn_view = Utils.findRequiredView(source, R.id.cancel_btn_view, "field 'cancel_btn_view'");
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", FontButton.class);
    target.cancel_reasons_view = Utils.findRequiredViewAsType(source, R.id.cancel_reasons_view, "field 'cancel_reasons_view'", RelativeLayout.class);
    target.member_now_show_view = Utils.findRequiredView(source, R.id.member_now_show_view, "field 'member_now_show_view'");
    target.member_now_show = Utils.findRequiredViewAsType(source, R.id.member_now_show, "field 'member_now_show'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelTripWalkthrough target = this.target;
    // Thrown on any call after the first, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_view = null;
    target.cancel_btn_view = null;
    target.cancel_btn = null;
    target.cancel_reasons_view = null;
    target.member_now_show_view = null;
    target.member_now_show = null;
  }
}
