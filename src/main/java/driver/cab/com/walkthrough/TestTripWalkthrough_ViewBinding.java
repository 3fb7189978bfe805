/*
 * Wires the TestTripWalkthrough screen's views into that object's fields and later detaches them.
 * A constructor takes a root view, by default the decor view of the target's window, looks up each
 * id under it and stores the result in the matching target field. unbind then nulls every one of
 * those fields and drops the reference to the target. The target's layout must already be in place
 * when the binding is built, because every lookup is required, and unbind succeeds only once per
 * binding object.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class TestTripWalkthrough_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind; it becomes null afterwards, which is how a second unbind
   * call is detected.
   */
  private TestTripWalkthrough target;

  /**
   * Searches the whole hierarchy of the target's window, so the content view must be set first;
   * without it every required lookup fails.
   */
  public TestTripWalkthrough_ViewBinding(TestTripWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException naming the field when the id is not
   * found under source. The AsType variant also fails when the found view is not of the given
   * class. Fields are assigned in order, so a failure at one lookup leaves the earlier fields
   * already set. The quoted string only labels the field in that error message.
   */
  public TestTripWalkthrough_ViewBinding(TestTripWalkthrough target, View source) {
    this.target = target;

    target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RelativeLayout.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'detailsView'", RelativeLayout.class);
    // Fields fetched with plain findRequiredView, such as button1View, get no class check, so the
    // layout may use any View subclass for them.
    target.button1View = Utils.findRequiredView(source, R.id.button1_view, "field 'button1View'");
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RelativeLayout.class);
    target.button2View = Utils.findRequiredView(source, R.id.button2_view, "field 'button2View'");
    // Ids and field names do not always match: offeredView comes from offeres_view, so renaming
    // either side means editing this mapping.
    target.offeredView = Utils.findRequiredViewAsType(source, R.id.offeres_view, "field 'offeredView'", RelativeLayout.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", TextView.class);
    target.button3View = Utils.findRequiredView(source, R.id.button3_view, "field 'button3View'");
    target.acceptRejBtn = Utils.findRequiredViewAsType(source, R.id.accept_rej_btn, "field 'acceptRejBtn'", RelativeLayout.class);
    target.button4View = Utils.findRequiredView(source, R.id.button4_view, "field 'button4View'");
    target.upcomingView = Utils.findRequiredViewAsType(source, R.id.upcoming_view, "field 'upcomingView'", RelativeLayout.class);
    target.upcoming = Utils.findRequiredViewAsType(source, R.id.upcoming, "field 'upcoming'", TextView.class);
    target.button5View = Utils.findRequiredView(source, R.id.button5_view, "field 'button5View'");
    // listCardView is read from the id list_card_iew as it stands in the resources.
    target.listCardView = Utils.findRequiredViewAsType(source, R.id.list_card_iew, "field 'listCardView'", LinearLayout.class);
    // The layout must declare a SwipeLayout, or a subclass of it, at this id for the type check to
    // pass.
    target.list_card_swipe_view = Utils.findRequiredViewAsType(source, R.id.list_card_swipe_view, "field 'list_card_swipe_view'", SwipeLayout.class);
    target.details_tab_view = Utils.findRequiredViewAsType(source, R.id.details_tab_view, "field 'details_tab_view'", RelativeLayout.class);
    // det_tp_view is read from det_ttp_view, unlike the map and edit fields whose names match
    // their ids.
    target.det_tp_view = Utils.findRequiredView(source, R.id.det_ttp_view, "field 'det_tp_view'");
    target.det_scroll_view = Utils.findRequiredViewAsType(source, R.id.det_scroll_view, "field 'det_scroll_view'", ScrollView.class);
    target.map_tab_view = Utils.findRequiredViewAsType(source, R.id.map_tab_view, "field 'map_tab_view'", RelativeLayout.class);
    target.map_ttp_view = Utils.findRequiredView(source, R.id.map_ttp_view, "field 'map_ttp_view'");
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", RelativeLayout.class);
    target.edit_toolbar_view = Utils.findRequiredViewAsType(source, R.id.edit_toolbar_view, "field 'edit_toolbar_view'", RelativeLayout.class);
    target.edit_ttp_view = Utils.findRequiredView(source, R.id.edit_ttp_view, "field 'edit_ttp_view'");
    target.tripstart_btn_view = Utils.findRequiredView(source, R.id.tripstart_btn_view, "field 'tripstart_btn_view'");
    // The view at this id must be the app's FontButton widget; a plain Button fails the type
    // check.
    target.tripstart_btn = Utils.findRequiredViewAsType(source, R.id.tripstart_btn, "field 'tripstart_btn'", FontButton.class);
    target.trip_call_view = Utils.findRequiredViewAsType(source, R.id.trip_call_view, "field 'trip_call_view'", RelativeLayout.class);
    // address_view is read from R.id.address, not from an id of its own name.
    target.address_view = Utils.findRequiredView(source, R.id.address, "field 'address_view'");
    target.common = Utils.findRequiredViewAsType(source, R.id.common, "field 'common'", FrameLayout.class);
    target.navigation_view = Utils.findRequiredView(source, R.id.navigation_view, "field 'navigation_view'");
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", ImageView.class);
    target.notes_layout_view = Utils.findRequiredView(source, R.id.notes_layout_view, "field 'notes_layout_view'");
    target.notes_layout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notes_layout'", RelativeLayout.class);
    target.job_status_btn_view = Utils.findRequiredView(source, R.id.job_status_btn_view, "field 'job_status_btn_view'");
    target.button_layout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
    target.job_status_btn = Utils.findRequiredViewAsType(source, R.id.job_status_btn, "field 'job_status_btn'", TextView.class);
    // mainCardView must be an androidx CardView.
    target.mainCardView = Utils.findRequiredViewAsType(source, R.id.main_card_view, "field 'mainCardView'", CardView.class);
    target.swipe_btn_view = Utils.findRequiredView(source, R.id.swipe_btn_view, "field 'swipe_btn_view'");
    // The view at swipe_btn must be a SwipeButton from the com.ebanx.swipebtn library.
    target.swipe_btn = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipe_btn'", SwipeButton.class);
    target.cab = Utils.findRequiredViewAsType(source, R.id.cab, "field 'cab'", TextView.class);
    target.add_toll_layout_view = Utils.findRequiredView(source, R.id.add_toll_layout_view, "field 'add_toll_layout_view'");
    target.add_toll_layout = Utils.findRequiredViewAsType(source, R.id.add_toll_layout, "field 'add_toll_layout'", RelativeLayout.class);
    target.cancel_job_btn_view = Utils.findRequiredView(source, R.id.cancel_job_btn_view, "field 'cancel_job_btn_view'");
    target.cancel_job_btn = Utils.findRequiredViewAsType(source, R.id.cancel_job_btn, "field 'cancel_job_btn'", TextView.class);
    target.signature_view = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signature_view'", RelativeLayout.class);
    target.update_btn_view = Utils.findRequiredView(source, R.id.update_btn_view, "field 'update_btn_view'");
    target.update_btn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'update_btn'", TextView.class);
  }

  /**
   * The target must no longer use these fields after this call, since every later access sees
   * null.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any view field is touched, so a repeated
    // call fails fast with the exception instead of nulling fields twice.
    TestTripWalkthrough target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, in the same order; a field added to
    // the constructor must also be added here, or its view stays referenced by the target.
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
    target.tripstart_btn_view = null;
    target.tripstart_btn = null;
    target.trip_call_view = null;
    target.address_view = null;
    target.common = null;
    target.navigation_view = null;
    target.navigation = null;
    target.notes_layout_view = null;
    target.notes_layout = null;
    target.job_status_btn_view = null;
    target.button_layout = null;
    target.job_status_btn = null;
    target.mainCardView = null;
    target.swipe_btn_view = null;
    target.swipe_btn = null;
    target.cab = null;
    target.add_toll_layout_view = null;
    target.add_toll_layout = null;
    target.cancel_job_btn_view = null;
    target.cancel_job_btn = null;
    target.signature_view = null;
    target.update_btn_view = null;
    target.update_btn = null;
  }
}
