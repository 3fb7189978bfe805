/*
 * Connects MarkUnmarkReadyTripTour's annotated fields to views in its layout and later clears
 * them. ButterKnife.bind in the activity finds this class by name and calls the one-argument
 * constructor, which searches from the window's decor view. If an id is missing or has the wrong
 * type, the lookup fails at once and names the quoted field in the error.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class MarkUnmarkReadyTripTour_ViewBinding implements Unbinder {
  private MarkUnmarkReadyTripTour target;

  @UiThread
  public MarkUnmarkReadyTripTour_ViewBinding(MarkUnmarkReadyTripTour target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkUnmarkReadyTripTour_ViewBinding(MarkUnmarkReadyTripTour target, View source) {
    this.target = target;

    // Fields of a specific widget type use typed lookups that also check the class. Plain View
    // fields only need the view to exist.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RelativeLayout.class);
    target.swipe_card = Utils.findRequiredViewAsType(source, R.id.swipe_card, "field 'swipe_card'", SwipeLayout.class);
    target.card_view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.right_swipe_view = Utils.findRequiredView(source, R.id.right_swipe_view, "field 'right_swipe_view'");
    target.right_swipe = Utils.findRequiredView(source, R.id.right_swipe, "field 'right_swipe'");
    target.bar_view = Utils.findRequiredView(source, R.id.bar_view, "field 'bar_view'");
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.left_swipe_view = Utils.findRequiredView(source, R.id.left_swipe_view, "field 'left_swipe_view'");
    target.left_swipe = Utils.findRequiredView(source, R.id.left_swipe, "field 'left_swipe'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkUnmarkReadyTripTour target = this.target;
    // A second unbind fails rather than running again. The target is cleared before the fields are
    // nulled, so this instance is marked used first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed even if the activity object lives on.
    target.list_view = null;
    target.swipe_card = null;
    target.card_view = null;
    target.right_swipe_view = null;
    target.right_swipe = null;
    target.bar_view = null;
    target.bar = null;
    target.left_swipe_view = null;
    target.left_swipe = null;
    target.arrow = null;
  }
}
