/*
 * Fills ActiveDriversWalkthrough's bound view fields by looking up IDs in a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so it must run after the content view has been set.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ActiveDriversWalkthrough_ViewBinding implements Unbinder {
  private ActiveDriversWalkthrough target;

  public ActiveDriversWalkthrough_ViewBinding(ActiveDriversWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, when the ID is absent from source, and the AsType calls
   * also check the view's class. A layout that lacks any of these eleven views therefore fails
   * here instead of leaving a null field.
   */
  public ActiveDriversWalkthrough_ViewBinding(ActiveDriversWalkthrough target, View source) {
    this.target = target;

    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.dispatchBtnView = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatchBtnView'");
    target.dispatchBtn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatchBtn'", ImageView.class);
    target.dispatcher_view = Utils.findRequiredViewAsType(source, R.id.dispatcher_view, "field 'dispatcher_view'", RelativeLayout.class);
    target.active_drivers_view = Utils.findRequiredView(source, R.id.active_drivers_view, "field 'active_drivers_view'");
    target.active_drivers_card = Utils.findRequiredViewAsType(source, R.id.active_drivers_card, "field 'active_drivers_card'", CardView.class);
    target.drivers_list = Utils.findRequiredViewAsType(source, R.id.drivers_list, "field 'drivers_list'", RelativeLayout.class);
    target.info_view = Utils.findRequiredView(source, R.id.info_view, "field 'info_view'");
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.view5c, "field 'infoBtn'", LinearLayout.class);
    target.actions_view = Utils.findRequiredView(source, R.id.actions_view, "field 'actions_view'");
    target.actionsBtns = Utils.findRequiredViewAsType(source, R.id.frame1c, "field 'actionsBtns'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActiveDriversWalkthrough target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected with the layout. The activity must not
    // use these fields after unbind.
    target.mainView = null;
    target.dispatchBtnView = null;
    target.dispatchBtn = null;
    target.dispatcher_view = null;
    target.active_drivers_view = null;
    target.active_drivers_card = null;
    target.drivers_list = null;
    target.info_view = null;
    target.infoBtn = null;
    target.actions_view = null;
    target.actionsBtns = null;
  }
}
