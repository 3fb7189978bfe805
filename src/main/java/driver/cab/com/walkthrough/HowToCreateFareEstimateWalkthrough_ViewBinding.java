/*
 * Wires HowToCreateFareEstimateWalkthrough's view fields to views in its window and releases them
 * on unbind. Several fields read ids whose names differ from the field: createEstimateBtn from
 * new_nob_estimate, createEstimateBtnView from create_btn_view, proceed_btn_view from proceed_btn
 * and proceed_btn from continue_btn1. A typed lookup fails when the found view has another class.
 * Changing a widget in the layout, for example the Button under calculate, therefore needs the
 * matching field type changed too.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class HowToCreateFareEstimateWalkthrough_ViewBinding implements Unbinder {
  private HowToCreateFareEstimateWalkthrough target;

  /**
   * The one-argument form searches the whole decor view of the activity's window.
   */
  public HowToCreateFareEstimateWalkthrough_ViewBinding(HowToCreateFareEstimateWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  public HowToCreateFareEstimateWalkthrough_ViewBinding(HowToCreateFareEstimateWalkthrough target,
      View source) {
    this.target = target;

    // mainView uses camel case while its id is main_view; these lookups go by id, not by field
    // name.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.btCalculateActiveView = Utils.findRequiredView(source, R.id.bt_calculate_active_view, "field 'btCalculateActiveView'");
    target.btCalculateActive = Utils.findRequiredViewAsType(source, R.id.bt_calculate_active, "field 'btCalculateActive'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RelativeLayout.class);
    target.createEstimateBtnView = Utils.findRequiredViewAsType(source, R.id.create_btn_view, "field 'createEstimateBtnView'", LinearLayout.class);
    target.createEstimateBtn = Utils.findRequiredViewAsType(source, R.id.new_nob_estimate, "field 'createEstimateBtn'", FontButton.class);
    target.base_view = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'base_view'", RelativeLayout.class);
    target.top_header_view_view = Utils.findRequiredView(source, R.id.top_header_view_view, "field 'top_header_view_view'");
    target.top_header_view = Utils.findRequiredViewAsType(source, R.id.top_header_view, "field 'top_header_view'", LinearLayout.class);
    target.pick_add_view = Utils.findRequiredView(source, R.id.pick_add_view, "field 'pick_add_view'");
    target.pick_address = Utils.findRequiredViewAsType(source, R.id.pick_address, "field 'pick_address'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // urgent_view and calculate_view are typed as Button, unlike the untyped _view anchors in
    // other bindings, so the layout must hold Buttons under those ids.
    target.urgent_view = Utils.findRequiredViewAsType(source, R.id.urgent_view, "field 'urgent_view'", Button.class);
    target.make_trip_live1 = Utils.findRequiredViewAsType(source, R.id.make_trip_live1, "field 'make_trip_live1'", Button.class);
    target.calculate_view = Utils.findRequiredViewAsType(source, R.id.calculate_view, "field 'calculate_view'", Button.class);
    target.calculate = Utils.findRequiredViewAsType(source, R.id.calculate, "field 'calculate'", Button.class);
    target.estimate_view = Utils.findRequiredViewAsType(source, R.id.estimate_view, "field 'estimate_view'", RelativeLayout.class);
    target.tab_layout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tab_layout1'", LinearLayout.class);
    target.right_tab = Utils.findRequiredView(source, R.id.right_tab, "field 'right_tab'");
    // The names cross over here: proceed_btn_view is the RelativeLayout with id proceed_btn, while
    // proceed_btn is an untyped View found under continue_btn1.
    target.proceed_btn_view = Utils.findRequiredViewAsType(source, R.id.proceed_btn, "field 'proceed_btn_view'", RelativeLayout.class);
    target.proceed_btn = Utils.findRequiredView(source, R.id.continue_btn1, "field 'proceed_btn'");
  }

  @Override
  public void unbind() {
    HowToCreateFareEstimateWalkthrough target = this.target;
    // Guards against a double unbind; after this point the binding holds no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.btCalculateActiveView = null;
    target.btCalculateActive = null;
    target.listView = null;
    target.createEstimateBtnView = null;
    target.createEstimateBtn = null;
    target.base_view = null;
    target.top_header_view_view = null;
    target.top_header_view = null;
    target.pick_add_view = null;
    target.pick_address = null;
    target.bottom_layout = null;
    target.urgent_view = null;
    target.make_trip_live1 = null;
    target.calculate_view = null;
    target.calculate = null;
    target.estimate_view = null;
    target.tab_layout1 = null;
    target.right_tab = null;
    target.proceed_btn_view = null;
    target.proceed_btn = null;
  }
}
