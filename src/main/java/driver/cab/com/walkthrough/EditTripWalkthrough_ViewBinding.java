/*
 * Sets EditTripWalkthrough's eight view fields from its layout and clears them in unbind. Each
 * lookup throws if the id is missing or the view has the wrong type, so any mismatch with the
 * layout shows up as soon as binding runs.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class EditTripWalkthrough_ViewBinding implements Unbinder {
  private EditTripWalkthrough target;

  public EditTripWalkthrough_ViewBinding(EditTripWalkthrough target) {
    // The decor view is the search root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditTripWalkthrough_ViewBinding(EditTripWalkthrough target, View source) {
    this.target = target;

    target.details_view = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'details_view'", RelativeLayout.class);
    target.edit_trip_view = Utils.findRequiredView(source, R.id.edit_trip_view, "field 'edit_trip_view'");
    target.edit_trip = Utils.findRequiredViewAsType(source, R.id.edit_trip, "field 'edit_trip'", ImageView.class);
    target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", RelativeLayout.class);
    // Here and for card, done_view and done_btn the field name differs from the id (card1a,
    // card11, donea, done1); the quoted name is used only in the failure message.
    target.card_view = Utils.findRequiredView(source, R.id.card1a, "field 'card_view'");
    target.card = Utils.findRequiredViewAsType(source, R.id.card11, "field 'card'", CardView.class);
    target.done_view = Utils.findRequiredView(source, R.id.donea, "field 'done_view'");
    target.done_btn = Utils.findRequiredViewAsType(source, R.id.done1, "field 'done_btn'", Button.class);
  }

  @Override
  public void unbind() {
    EditTripWalkthrough target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.details_view = null;
    target.edit_trip_view = null;
    target.edit_trip = null;
    target.edit_view = null;
    target.card_view = null;
    target.card = null;
    target.done_view = null;
    target.done_btn = null;
  }
}
