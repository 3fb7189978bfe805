/*
 * Binds MarketplaceTripDialog's annotated view fields to views in the inflated layout, matched by
 * id. The constructor looks up each required view and checks its type, so a missing or mismatched
 * view fails at bind time rather than at first use. unbind nulls every field and may run only
 * once.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class MarketplaceTripDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MarketplaceTripDialog target;

  /**
   * Each lookup throws if the id is absent or the view is not of the given class, and the quoted
   * field name goes into that error message.
   */
  public MarketplaceTripDialog_ViewBinding(MarketplaceTripDialog target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.miles = Utils.findRequiredViewAsType(source, R.id.miles, "field 'miles'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.deadmiles = Utils.findRequiredViewAsType(source, R.id.deadmiles, "field 'deadmiles'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'close_btn'", ImageView.class);
    target.forward_btn = Utils.findRequiredViewAsType(source, R.id.forward_btn, "field 'forward_btn'", LinearLayout.class);
    target.cancelTrip = Utils.findRequiredViewAsType(source, R.id.cancel_trip, "field 'cancelTrip'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketplaceTripDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed once the view hierarchy goes away, even while the
    // dialog object lives on.
    target.name = null;
    target.miles = null;
    target.duration = null;
    target.deadmiles = null;
    target.fare = null;
    target.tripID = null;
    target.pickFrom = null;
    target.dropTo = null;
    target.close_btn = null;
    target.forward_btn = null;
    target.cancelTrip = null;
  }
}
