/*
 * Connects an AssignedModuleWalkthrough activity to the views of its layout. The constructor looks
 * up twenty-four ids under a root view and writes each found view into a matching field of the
 * activity. unbind() later sets every one of those fields back to null. The binding keeps the
 * activity in its own target field between the two calls, and unbind() may run only once, because
 * it empties that field and throws if called again.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Construct it only after the activity's content view is set, because every lookup is required and
 * fails on a missing id.
 */
public class AssignedModuleWalkthrough_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is what marks the bindings as cleared.
   */
  private AssignedModuleWalkthrough target;

  /**
   * Searches from the window's decor view, so any view in the whole window can satisfy an id, not
   * only the content layout.
   */
  @UiThread
  public AssignedModuleWalkthrough_ViewBinding(AssignedModuleWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same fields can be bound from any view tree that holds these
   * ids.
   */
  @UiThread
  public AssignedModuleWalkthrough_ViewBinding(AssignedModuleWalkthrough target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent, quoting the field text passed in. It also
    // fails when the found view is not of the given class, so a layout change surfaces here at
    // bind time rather than as a later null dereference.
    target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RelativeLayout.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'detailsView'", RelativeLayout.class);
    // Untyped lookups return a plain View and do no cast, so any widget class under that id is
    // accepted.
    target.button1View = Utils.findRequiredView(source, R.id.button1_view, "field 'button1View'");
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RelativeLayout.class);
    target.button2View = Utils.findRequiredView(source, R.id.button2_view, "field 'button2View'");
    target.offeredView = Utils.findRequiredViewAsType(source, R.id.offeres_view, "field 'offeredView'", RelativeLayout.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", TextView.class);
    target.button3View = Utils.findRequiredView(source, R.id.button3_view, "field 'button3View'");
    target.acceptRejBtn = Utils.findRequiredViewAsType(source, R.id.accept_rej_btn, "field 'acceptRejBtn'", RelativeLayout.class);
    target.button4View = Utils.findRequiredView(source, R.id.button4_view, "field 'button4View'");
    target.upcomingView = Utils.findRequiredViewAsType(source, R.id.upcoming_view, "field 'upcomingView'", RelativeLayout.class);
    target.upcoming = Utils.findRequiredViewAsType(source, R.id.upcoming, "field 'upcoming'", TextView.class);
    target.button5View = Utils.findRequiredView(source, R.id.button5_view, "field 'button5View'");
    target.listCardView = Utils.findRequiredViewAsType(source, R.id.list_card_iew, "field 'listCardView'", LinearLayout.class);
    // Requires the view under this id to be the imported SwipeLayout or a subclass of it.
    target.list_card_swipe_view = Utils.findRequiredViewAsType(source, R.id.list_card_swipe_view, "field 'list_card_swipe_view'", SwipeLayout.class);
    target.details_tab_view = Utils.findRequiredViewAsType(source, R.id.details_tab_view, "field 'details_tab_view'", RelativeLayout.class);
    target.det_tp_view = Utils.findRequiredView(source, R.id.det_ttp_view, "field 'det_tp_view'");
    target.det_scroll_view = Utils.findRequiredViewAsType(source, R.id.det_scroll_view, "field 'det_scroll_view'", ScrollView.class);
    target.map_tab_view = Utils.findRequiredViewAsType(source, R.id.map_tab_view, "field 'map_tab_view'", RelativeLayout.class);
    target.map_ttp_view = Utils.findRequiredView(source, R.id.map_ttp_view, "field 'map_ttp_view'");
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", RelativeLayout.class);
    target.edit_toolbar_view = Utils.findRequiredViewAsType(source, R.id.edit_toolbar_view, "field 'edit_toolbar_view'", RelativeLayout.class);
    target.edit_ttp_view = Utils.findRequiredView(source, R.id.edit_ttp_view, "field 'edit_ttp_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedModuleWalkthrough target = this.target;
    // A second unbind() ends up here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released even while the activity object
    // itself is still reachable.
    target.drawerView = null;
    target.listView = null;
    target.detailsView = null;
    target.button1View = null;
    target.button1 = null;
    target.button2View = null;
    target.offeredView = null;
    target.offer = null;
    target.button3View = null;
    target.acceptRejBtn = null;
    target.button4View = null;
    target.upcomingView = null;
    target.upcoming = null;
    target.button5View = null;
    target.listCardView = null;
    target.list_card_swipe_view = null;
    target.details_tab_view = null;
    target.det_tp_view = null;
    target.det_scroll_view = null;
    target.map_tab_view = null;
    target.map_ttp_view = null;
    target.map_layout = null;
    target.edit_toolbar_view = null;
    target.edit_ttp_view = null;
  }
}
