/*
 * Connects EarningsWalkthrough's view fields to views in its layout and releases them again. Each
 * lookup uses ButterKnife's required-view helpers, which throw when the id is absent or the view
 * has the wrong type. A layout missing any of the twelve ids therefore fails when binding runs
 * instead of at first use.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class EarningsWalkthrough_ViewBinding implements Unbinder {
  private EarningsWalkthrough target;

  public EarningsWalkthrough_ViewBinding(EarningsWalkthrough target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EarningsWalkthrough_ViewBinding(EarningsWalkthrough target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message when a lookup fails.
    target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", RelativeLayout.class);
    target.button1View = Utils.findRequiredView(source, R.id.button1_view, "field 'button1View'");
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RelativeLayout.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", CardView.class);
    target.filter_view = Utils.findRequiredView(source, R.id.filter_view, "field 'filter_view'");
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", CardView.class);
    target.fare_view = Utils.findRequiredView(source, R.id.fare_view, "field 'fare_view'");
    target.trips_count = Utils.findRequiredViewAsType(source, R.id.trips_count, "field 'trips_count'", CardView.class);
    target.trips_count_view = Utils.findRequiredView(source, R.id.trips_count_view, "field 'trips_count_view'");
    target.trips_list = Utils.findRequiredViewAsType(source, R.id.trips_list, "field 'trips_list'", CardView.class);
    target.trips_list_view = Utils.findRequiredView(source, R.id.trips_list_view, "field 'trips_list_view'");
  }

  @Override
  public void unbind() {
    EarningsWalkthrough target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views even if the activity
    // object itself is still referenced.
    target.drawerView = null;
    target.button1View = null;
    target.button1 = null;
    target.main_view = null;
    target.filter = null;
    target.filter_view = null;
    target.fare = null;
    target.fare_view = null;
    target.trips_count = null;
    target.trips_count_view = null;
    target.trips_list = null;
    target.trips_list_view = null;
  }
}
