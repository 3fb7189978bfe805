/*
 * Finds each view field of a LineTripsFragment inside a given root view and assigns it. unbind
 * nulls each of those same fields. Every lookup is required, so a missing id or a view of another
 * type makes construction throw with a message naming the field. A field added to the fragment
 * needs a line both in the constructor and in unbind.
 */
package driver.cab.com.line_trips;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.R;

public class LineTripsFragment_ViewBinding implements Unbinder {
  private LineTripsFragment target;

  /**
   * source must be the fragment's inflated layout root, because every id is searched for within
   * its subtree.
   */
  public LineTripsFragment_ViewBinding(LineTripsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.remainingRecyclerView = Utils.findRequiredViewAsType(source, R.id.remainingRecyclerView, "field 'remainingRecyclerView'", RecyclerView.class);
    target.sortIcon = Utils.findRequiredViewAsType(source, R.id.sortIcon, "field 'sortIcon'", ImageView.class);
    // The list and map toggles are bound as TextViews, so the layout may use any TextView subclass
    // for them.
    target.listViewBtn = Utils.findRequiredViewAsType(source, R.id.list_view_btn, "field 'listViewBtn'", TextView.class);
    target.mapViewBtn = Utils.findRequiredViewAsType(source, R.id.map_view_btn, "field 'mapViewBtn'", TextView.class);
    target.speedTV = Utils.findRequiredViewAsType(source, R.id.speedTV, "field 'speedTV'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    // The field name and the id differ here: listLayout comes from list_view_layout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_view_layout, "field 'listLayout'", RelativeLayout.class);
    // The swipe control comes from the swipe_btn id and must be a SwipeButton, or the lookup
    // throws.
    target.swipeToStartTrips = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipeToStartTrips'", SwipeButton.class);
    target.startEndTripsBtn = Utils.findRequiredViewAsType(source, R.id.startEndTripsBtn, "field 'startEndTripsBtn'", Button.class);
    target.endTripsBtn = Utils.findRequiredViewAsType(source, R.id.endTripsBtn, "field 'endTripsBtn'", Button.class);
    // Although named as a card, this view is typed LinearLayout. The layout element must therefore
    // be a LinearLayout, unlike eta_view below, which must be a CardView.
    target.currentMemberCard = Utils.findRequiredViewAsType(source, R.id.current_member_card, "field 'currentMemberCard'", LinearLayout.class);
    // The lookup uses the id naviagtion_checkbox as it stands, so renaming it in the layout needs
    // the same change here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.naviagtion_checkbox, "field 'checkBox'", CheckBox.class);
    target.trip_type = Utils.findRequiredViewAsType(source, R.id.trip_type, "field 'trip_type'", TextView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.timerTv, "field 'timerTv'", TextView.class);
    target.time_view = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'time_view'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.cab = Utils.findRequiredViewAsType(source, R.id.cab, "field 'cab'", TextView.class);
    target.job_status_btn = Utils.findRequiredViewAsType(source, R.id.job_status_btn, "field 'job_status_btn'", TextView.class);
    target.cancel_job_btn = Utils.findRequiredViewAsType(source, R.id.cancel_job_btn, "field 'cancel_job_btn'", TextView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", ImageView.class);
    target.eta_view = Utils.findRequiredViewAsType(source, R.id.eta_view, "field 'eta_view'", CardView.class);
    target.eta_tv = Utils.findRequiredViewAsType(source, R.id.eta_tv, "field 'eta_tv'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ImageView.class);
    target.stsTV = Utils.findRequiredViewAsType(source, R.id.stsTV, "field 'stsTV'", TextView.class);
    target.tripStatus = Utils.findRequiredViewAsType(source, R.id.tripStatus, "field 'tripStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled through it.
    LineTripsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment with no references into the old view tree.
    // Afterwards they must not be read until a new binding is made.
    target.recyclerView = null;
    target.remainingRecyclerView = null;
    target.sortIcon = null;
    target.listViewBtn = null;
    target.mapViewBtn = null;
    target.speedTV = null;
    target.empty = null;
    target.empty_text = null;
    target.mapLayout = null;
    target.listLayout = null;
    target.swipeToStartTrips = null;
    target.startEndTripsBtn = null;
    target.endTripsBtn = null;
    target.currentMemberCard = null;
    target.checkBox = null;
    target.trip_type = null;
    target.timerTv = null;
    target.time_view = null;
    target.name = null;
    target.address = null;
    target.cab = null;
    target.job_status_btn = null;
    target.cancel_job_btn = null;
    target.navigation = null;
    target.eta_view = null;
    target.eta_tv = null;
    target.moreBtn = null;
    target.stsTV = null;
    target.tripStatus = null;
  }
}
