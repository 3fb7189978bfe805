/*
 * Binds HangingDeliveryDialog's one annotated field, timerLayout, to the timer_layout view and
 * clears it on unbind; the lookup throws if the id is absent, and a second unbind throws because
 * the target is already null.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class HangingDeliveryDialog_ViewBinding implements Unbinder {
  private HangingDeliveryDialog target;

  public HangingDeliveryDialog_ViewBinding(HangingDeliveryDialog target, View source) {
    this.target = target;

    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HangingDeliveryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerLayout = null;
  }
}
