/*
 * Wires WaitTimeDialog's eleven annotated fields. The constructor looks up each id in the inflated
 * view and casts it to the field's declared type, and unbind sets them all back to null.
 * WaitTimeDialog creates it through ButterKnife.bind in onCreateView.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class WaitTimeDialog_ViewBinding implements Unbinder {
  private WaitTimeDialog target;

  public WaitTimeDialog_ViewBinding(WaitTimeDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout missing any of these ids therefore fails at bind time rather than on first click.
    target.min30Btn = Utils.findRequiredViewAsType(source, R.id.min30, "field 'min30Btn'", RelativeLayout.class);
    target.min45Btn = Utils.findRequiredViewAsType(source, R.id.min45, "field 'min45Btn'", RelativeLayout.class);
    target.hour1Btn = Utils.findRequiredViewAsType(source, R.id.hour1, "field 'hour1Btn'", RelativeLayout.class);
    target.hourPlusBtn = Utils.findRequiredViewAsType(source, R.id.hour_plus, "field 'hourPlusBtn'", RelativeLayout.class);
    target.min30Check = Utils.findRequiredViewAsType(source, R.id.check_min30, "field 'min30Check'", AppCompatCheckBox.class);
    target.min45Check = Utils.findRequiredViewAsType(source, R.id.check_min45, "field 'min45Check'", AppCompatCheckBox.class);
    target.hour1Check = Utils.findRequiredViewAsType(source, R.id.check_hour1, "field 'hour1Check'", AppCompatCheckBox.class);
    target.hourPlusCheck = Utils.findRequiredViewAsType(source, R.id.check_hour_plus, "field 'hourPlusCheck'", AppCompatCheckBox.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'resetBtn'", TextView.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitTimeDialog target = this.target;
    // Unbinding works once. Clearing target first makes a second call throw instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.min30Btn = null;
    target.min45Btn = null;
    target.hour1Btn = null;
    target.hourPlusBtn = null;
    target.min30Check = null;
    target.min45Check = null;
    target.hour1Check = null;
    target.hourPlusCheck = null;
    target.closeBtn = null;
    target.resetBtn = null;
    target.doneBtn = null;
  }
}
