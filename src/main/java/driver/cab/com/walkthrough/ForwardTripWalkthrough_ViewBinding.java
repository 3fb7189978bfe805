/*
 * Connects ForwardTripWalkthrough's view fields to views in its window and clears them again. The
 * one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * missing, and a typed lookup also throws if the view has another class. unbind nulls every field
 * and may run only once per binding.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class ForwardTripWalkthrough_ViewBinding implements Unbinder {
  private ForwardTripWalkthrough target;

  public ForwardTripWalkthrough_ViewBinding(ForwardTripWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForwardTripWalkthrough_ViewBinding(ForwardTripWalkthrough target, View source) {
    this.target = target;

    target.details_view = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'details_view'", RelativeLayout.class);
    target.fwd_btn_view = Utils.findRequiredView(source, R.id.fwd_btn_view, "field 'fwd_btn_view'");
    target.fwd_btn = Utils.findRequiredViewAsType(source, R.id.fwd_btn, "field 'fwd_btn'", FontButton.class);
    target.drivers_list_view = Utils.findRequiredViewAsType(source, R.id.drivers_list_view, "field 'drivers_list_view'", RelativeLayout.class);
    // The ids differ from the field names here: view5 feeds list_item_view and view1c feeds
    // list_item.
    target.list_item_view = Utils.findRequiredView(source, R.id.view5, "field 'list_item_view'");
    target.list_item = Utils.findRequiredViewAsType(source, R.id.view1c, "field 'list_item'", RelativeLayout.class);
    target.fwd_reasons_view = Utils.findRequiredViewAsType(source, R.id.fwd_reasons_view, "field 'fwd_reasons_view'", RelativeLayout.class);
    target.member_now_show_view = Utils.findRequiredView(source, R.id.member_now_show_view, "field 'member_now_show_view'");
    target.member_now_show = Utils.findRequiredViewAsType(source, R.id.member_now_show, "field 'member_now_show'", FontButton.class);
  }

  @Override
  public void unbind() {
    ForwardTripWalkthrough target = this.target;
    // A second unbind throws because target is already null; clearing it before the fields also
    // stops this binding from being reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_view = null;
    target.fwd_btn_view = null;
    target.fwd_btn = null;
    target.drivers_list_view = null;
    target.list_item_view = null;
    target.list_item = null;
    target.fwd_reasons_view = null;
    target.member_now_show_view = null;
    target.member_now_show = null;
  }
}
