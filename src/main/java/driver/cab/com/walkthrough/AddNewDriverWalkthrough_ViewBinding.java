/*
 * Looks up each view the AddNewDriverWalkthrough screen needs from a root view by resource id,
 * stores them in that screen's fields, and clears those fields again in unbind. The one-argument
 * constructor searches the activity window's decor view, so the screen's layout must already be
 * set before it runs. Every lookup goes through ButterKnife's Utils, which throws with the quoted
 * field description when an id is absent; the typed lookups also cast the found view to the given
 * class.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class AddNewDriverWalkthrough_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private AddNewDriverWalkthrough target;

  public AddNewDriverWalkthrough_ViewBinding(AddNewDriverWalkthrough target) {
    // The decor view is the root of the whole window, so each id below may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewDriverWalkthrough_ViewBinding(AddNewDriverWalkthrough target, View source) {
    this.target = target;

    // A required lookup throws instead of leaving the field null; the quoted string names the
    // field in that error message.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.dispatchBtnView = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatchBtnView'");
    target.dispatchBtn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatchBtn'", ImageView.class);
    target.dispatcher_view = Utils.findRequiredViewAsType(source, R.id.dispatcher_view, "field 'dispatcher_view'", RelativeLayout.class);
    target.active_drivers_view = Utils.findRequiredView(source, R.id.active_drivers_view, "field 'active_drivers_view'");
    target.active_drivers_card = Utils.findRequiredViewAsType(source, R.id.active_drivers_card, "field 'active_drivers_card'", CardView.class);
    target.drivers_list = Utils.findRequiredViewAsType(source, R.id.drivers_list, "field 'drivers_list'", RelativeLayout.class);
    target.add_view = Utils.findRequiredView(source, R.id.add_view, "field 'add_view'");
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", FontButton.class);
    target.add_driver_layout = Utils.findRequiredViewAsType(source, R.id.add_driver_layout, "field 'add_driver_layout'", RelativeLayout.class);
    target.add_form_layout = Utils.findRequiredViewAsType(source, R.id.add_form_layout, "field 'add_form_layout'", LinearLayout.class);
    target.bottom_lauout = Utils.findRequiredViewAsType(source, R.id.bottom_lauout, "field 'bottom_lauout'", LinearLayout.class);
    target.add_form_view = Utils.findRequiredView(source, R.id.add_form_view, "field 'add_form_view'");
    target.addBtn_view = Utils.findRequiredView(source, R.id.addBtn_view, "field 'addBtn_view'");
    // addDriverBtn is bound to R.id.addBtn, while the addBtn field above is bound to R.id.add_btn,
    // so the two fields refer to different views.
    target.addDriverBtn = Utils.findRequiredView(source, R.id.addBtn, "field 'addDriverBtn'");
  }

  @Override
  public void unbind() {
    AddNewDriverWalkthrough target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the screen reads null, so code that still touches
    // these views after unbind gets a NullPointerException.
    target.mainView = null;
    target.dispatchBtnView = null;
    target.dispatchBtn = null;
    target.dispatcher_view = null;
    target.active_drivers_view = null;
    target.active_drivers_card = null;
    target.drivers_list = null;
    target.add_view = null;
    target.addBtn = null;
    target.add_driver_layout = null;
    target.add_form_layout = null;
    target.bottom_lauout = null;
    target.add_form_view = null;
    target.addBtn_view = null;
    target.addDriverBtn = null;
  }
}
