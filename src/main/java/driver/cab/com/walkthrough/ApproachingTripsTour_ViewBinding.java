/*
 * Finds each view of the ApproachingTripsTour screen by resource id and stores it in the matching
 * field of that screen, then clears those fields again on unbind. The constructor does all the
 * binding at once, and unbind may run only once per instance, since it empties the stored target.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ApproachingTripsTour_ViewBinding implements Unbinder {
  private ApproachingTripsTour target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the window when this runs, or the lookups below fail.
   */
  public ApproachingTripsTour_ViewBinding(ApproachingTripsTour target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApproachingTripsTour_ViewBinding(ApproachingTripsTour target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message Butter Knife throws when the id is
    // missing or the view is not a RelativeLayout.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_v, "field 'mainView'", RelativeLayout.class);
    // Unlike the typed lookups, this returns a plain View without a cast, so the target field only
    // needs a type that accepts View.
    target.dispatchBtnView = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatchBtnView'");
    target.dispatchBtn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatchBtn'", ImageView.class);
    target.dispatcher_view = Utils.findRequiredViewAsType(source, R.id.dispatcher_view, "field 'dispatcher_view'", RelativeLayout.class);
    target.approaching_view = Utils.findRequiredView(source, R.id.approaching_view, "field 'approaching_view'");
    target.approaching = Utils.findRequiredView(source, R.id.approaching, "field 'approaching'");
    target.map_view = Utils.findRequiredView(source, R.id.map_view, "field 'map_view'");
    target.tab_view = Utils.findRequiredView(source, R.id.tab_view, "field 'tab_view'");
    target.hr_1_view = Utils.findRequiredView(source, R.id.hr_1_view, "field 'hr_1_view'");
    target.hr_1 = Utils.findRequiredView(source, R.id.hr_1, "field 'hr_1'");
    target.hr_2_view = Utils.findRequiredView(source, R.id.hr_2_view, "field 'hr_2_view'");
    target.hr_2 = Utils.findRequiredView(source, R.id.hr_2, "field 'hr_2'");
    target.hr_3_view = Utils.findRequiredView(source, R.id.hr_3_view, "field 'hr_3_view'");
    target.hr_3 = Utils.findRequiredView(source, R.id.hr_3, "field 'hr_3'");
    target.pin1 = Utils.findRequiredView(source, R.id.pin1, "field 'pin1'");
    target.pin2 = Utils.findRequiredView(source, R.id.pin2, "field 'pin2'");
    target.pin3 = Utils.findRequiredView(source, R.id.pin3, "field 'pin3'");
    target.pin4 = Utils.findRequiredView(source, R.id.pin4, "field 'pin4'");
    target.pin4_view = Utils.findRequiredView(source, R.id.pin4_view, "field 'pin4_view'");
    target.dialog_view = Utils.findRequiredView(source, R.id.dialog_view, "field 'dialog_view'");
    target.dialog = Utils.findRequiredView(source, R.id.dialog, "field 'dialog'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the views can still be
    // cleared below while a second unbind call sees null and throws.
    ApproachingTripsTour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the screen's references to its views, so after unbind none of
    // these fields may be read without binding again.
    target.mainView = null;
    target.dispatchBtnView = null;
    target.dispatchBtn = null;
    target.dispatcher_view = null;
    target.approaching_view = null;
    target.approaching = null;
    target.map_view = null;
    target.tab_view = null;
    target.hr_1_view = null;
    target.hr_1 = null;
    target.hr_2_view = null;
    target.hr_2 = null;
    target.hr_3_view = null;
    target.hr_3 = null;
    target.pin1 = null;
    target.pin2 = null;
    target.pin3 = null;
    target.pin4 = null;
    target.pin4_view = null;
    target.dialog_view = null;
    target.dialog = null;
  }
}
