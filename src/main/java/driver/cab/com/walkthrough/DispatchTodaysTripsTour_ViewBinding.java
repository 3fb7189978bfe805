/*
 * Finds the views of the dispatch trips tour screen by resource id, stores them in fields of the
 * target activity, and clears those fields again on unbind. The one-argument constructor passes
 * the activity's window decor view to the two-argument constructor as the root to search from.
 * Every lookup is required, so a missing id, or a view of the wrong class for a typed lookup,
 * stops binding with an exception. Each binding supports a single unbind call.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class DispatchTodaysTripsTour_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DispatchTodaysTripsTour target;

  /**
   * The search starts at the decor view, so the activity's layout must already be inflated when
   * this runs, or the first required lookup throws.
   */
  public DispatchTodaysTripsTour_ViewBinding(DispatchTodaysTripsTour target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored first, then fields are filled in order. If a lookup throws, fields
   * assigned before it keep their values and no binding object is returned. The quoted field text
   * is used only in the exception message.
   */
  public DispatchTodaysTripsTour_ViewBinding(DispatchTodaysTripsTour target, View source) {
    this.target = target;

    // Typed lookups cast to the given class and throw if the found view is another class. Plain
    // findRequiredView calls return a View with no class check.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_v, "field 'mainView'", RelativeLayout.class);
    target.dispatchBtnView = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatchBtnView'");
    // The id name dispatch_btn1 does not match the field name, so renaming one does not rename the
    // other.
    target.dispatchBtn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatchBtn'", ImageView.class);
    target.dispatcher_view = Utils.findRequiredViewAsType(source, R.id.dispatcher_view, "field 'dispatcher_view'", RelativeLayout.class);
    target.top_layout_view = Utils.findRequiredView(source, R.id.top_layout_view, "field 'top_layout_view'");
    target.top_layout = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RelativeLayout.class);
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.pending_view = Utils.findRequiredView(source, R.id.pending_view, "field 'pending_view'");
    target.pending = Utils.findRequiredView(source, R.id.pending, "field 'pending'");
    target.assigned_view = Utils.findRequiredView(source, R.id.assigned_view, "field 'assigned_view'");
    target.assigned = Utils.findRequiredView(source, R.id.assigned, "field 'assigned'");
    target.finished_view = Utils.findRequiredView(source, R.id.finished_view, "field 'finished_view'");
    target.finished = Utils.findRequiredView(source, R.id.finished, "field 'finished'");
    target.swipe_card = Utils.findRequiredView(source, R.id.swipe_card, "field 'swipe_card'");
    target.card_view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.info_card = Utils.findRequiredView(source, R.id.info_card, "field 'info_card'");
    target.cancel_trip_view = Utils.findRequiredView(source, R.id.cancel_trip_view, "field 'cancel_trip_view'");
    target.cancel_trip = Utils.findRequiredView(source, R.id.cancel_trip, "field 'cancel_trip'");
    target.forward_btn_view = Utils.findRequiredView(source, R.id.forward_btn_view, "field 'forward_btn_view'");
    target.forward_btn = Utils.findRequiredView(source, R.id.forward_btn, "field 'forward_btn'");
    target.details_view = Utils.findRequiredView(source, R.id.details_view, "field 'details_view'");
    target.details_tab_view = Utils.findRequiredViewAsType(source, R.id.details_tab_view, "field 'details_tab_view'", RelativeLayout.class);
    // The id det_ttp_view and the field det_tp_view also differ by name.
    target.det_tp_view = Utils.findRequiredView(source, R.id.det_ttp_view, "field 'det_tp_view'");
    // The lookup fails unless this id resolves to a ScrollView.
    target.det_scroll_view = Utils.findRequiredViewAsType(source, R.id.det_scroll_view, "field 'det_scroll_view'", ScrollView.class);
    target.map_tab_view = Utils.findRequiredViewAsType(source, R.id.map_tab_view, "field 'map_tab_view'", RelativeLayout.class);
    target.map_ttp_view = Utils.findRequiredView(source, R.id.map_ttp_view, "field 'map_ttp_view'");
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", RelativeLayout.class);
    target.biller_notes_view = Utils.findRequiredView(source, R.id.biller_notes_view, "field 'biller_notes_view'");
    target.biller_notes = Utils.findRequiredView(source, R.id.biller_notes, "field 'biller_notes'");
    target.okay_view = Utils.findRequiredView(source, R.id.okay_view, "field 'okay_view'");
    target.okay = Utils.findRequiredView(source, R.id.okay, "field 'okay'");
  }

  @Override
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after this.target is reset.
    DispatchTodaysTripsTour target = this.target;
    // A repeated call finds null here and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field only removes the activity's references to these views. No view is
    // detached or changed.
    target.mainView = null;
    target.dispatchBtnView = null;
    target.dispatchBtn = null;
    target.dispatcher_view = null;
    target.top_layout_view = null;
    target.top_layout = null;
    target.list_view = null;
    target.topbar = null;
    target.pending_view = null;
    target.pending = null;
    target.assigned_view = null;
    target.assigned = null;
    target.finished_view = null;
    target.finished = null;
    target.swipe_card = null;
    target.card_view = null;
    target.info_card = null;
    target.cancel_trip_view = null;
    target.cancel_trip = null;
    target.forward_btn_view = null;
    target.forward_btn = null;
    target.details_view = null;
    target.details_tab_view = null;
    target.det_tp_view = null;
    target.det_scroll_view = null;
    target.map_tab_view = null;
    target.map_ttp_view = null;
    target.map_layout = null;
    target.biller_notes_view = null;
    target.biller_notes = null;
    target.okay_view = null;
    target.okay = null;
  }
}
