/*
 * Fills HomeScreenWalkthrough's view fields from its window's view tree and empties them on
 * unbind. Most controls come in pairs: a plain View whose name ends in _view, looked up with no
 * class check, and a typed control such as an ImageView or RelativeLayout with the same base name.
 * The three _backend fields read ids ending in 1 rather than ids matching their names. Every
 * lookup is required, so binding fails at once if the layout lacks any of these ids or holds a
 * view of another class under a typed id; no field is left silently null.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class HomeScreenWalkthrough_ViewBinding implements Unbinder {
  private HomeScreenWalkthrough target;

  /**
   * Searches from the decor view, so a view anywhere in the activity's window can be found.
   */
  public HomeScreenWalkthrough_ViewBinding(HomeScreenWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeScreenWalkthrough_ViewBinding(HomeScreenWalkthrough target, View source) {
    this.target = target;

    // Assignments go straight into the activity's fields, so those fields must be reachable from
    // this package and not private.
    target.drawer_view = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawer_view'", RelativeLayout.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.dispatch_btn_backend = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatch_btn_backend'", ImageView.class);
    target.bt_filter_backend = Utils.findRequiredViewAsType(source, R.id.bt_filter1, "field 'bt_filter_backend'", ImageView.class);
    target.bt_support_backend = Utils.findRequiredViewAsType(source, R.id.bt_support1, "field 'bt_support_backend'", ImageView.class);
    // findRequiredView returns a plain View with no class check, so any widget type may sit under
    // R.id.drawer_button_view.
    target.drawer_button_view = Utils.findRequiredView(source, R.id.drawer_button_view, "field 'drawer_button_view'");
    target.drawer_button = Utils.findRequiredViewAsType(source, R.id.drawer_button, "field 'drawer_button'", ImageView.class);
    target.my_qr_code_view = Utils.findRequiredView(source, R.id.my_qr_code_view, "field 'my_qr_code_view'");
    target.my_qr_code = Utils.findRequiredViewAsType(source, R.id.my_qr_code, "field 'my_qr_code'", ImageView.class);
    target.edit_profile_view = Utils.findRequiredView(source, R.id.edit_profile_view, "field 'edit_profile_view'");
    target.edit_profile = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'edit_profile'", RelativeLayout.class);
    target.home_btn_view = Utils.findRequiredView(source, R.id.home_btn_view, "field 'home_btn_view'");
    target.home_btn = Utils.findRequiredViewAsType(source, R.id.home_btn, "field 'home_btn'", RelativeLayout.class);
    target.dispatch_btn_view = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatch_btn_view'");
    target.dispatch_btn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn, "field 'dispatch_btn'", ImageView.class);
    target.bt_filter_view = Utils.findRequiredView(source, R.id.bt_filter_view, "field 'bt_filter_view'");
    target.bt_filter = Utils.findRequiredViewAsType(source, R.id.bt_filter, "field 'bt_filter'", ImageView.class);
    target.bt_support_view = Utils.findRequiredView(source, R.id.bt_support_view, "field 'bt_support_view'");
    target.bt_support = Utils.findRequiredViewAsType(source, R.id.bt_support, "field 'bt_support'", ImageView.class);
    target.bt_calculate_view = Utils.findRequiredView(source, R.id.bt_calculate_view, "field 'bt_calculate_view'");
    target.bt_calculate = Utils.findRequiredViewAsType(source, R.id.bt_calculate, "field 'bt_calculate'", ImageView.class);
    // The field and the id share the spelling naviagtion, so a rename must change the layout id,
    // this line and the activity field together.
    target.naviagtion_checkbox_view = Utils.findRequiredView(source, R.id.naviagtion_checkbox_view, "field 'naviagtion_checkbox_view'");
    target.naviagtion_checkbox = Utils.findRequiredViewAsType(source, R.id.naviagtion_checkbox, "field 'naviagtion_checkbox'", ImageView.class);
    target.bottom_counters_view = Utils.findRequiredView(source, R.id.bottom_counters_view, "field 'bottom_counters_view'");
    target.bottom_counters = Utils.findRequiredViewAsType(source, R.id.bottom_counters, "field 'bottom_counters'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeScreenWalkthrough target = this.target;
    // Throws on a second call. Because target is cleared before the fields, a repeated unbind
    // never reaches the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_view = null;
    target.main_view = null;
    target.dispatch_btn_backend = null;
    target.bt_filter_backend = null;
    target.bt_support_backend = null;
    target.drawer_button_view = null;
    target.drawer_button = null;
    target.my_qr_code_view = null;
    target.my_qr_code = null;
    target.edit_profile_view = null;
    target.edit_profile = null;
    target.home_btn_view = null;
    target.home_btn = null;
    target.dispatch_btn_view = null;
    target.dispatch_btn = null;
    target.bt_filter_view = null;
    target.bt_filter = null;
    target.bt_support_view = null;
    target.bt_support = null;
    target.bt_calculate_view = null;
    target.bt_calculate = null;
    target.naviagtion_checkbox_view = null;
    target.naviagtion_checkbox = null;
    target.bottom_counters_view = null;
    target.bottom_counters = null;
  }
}
