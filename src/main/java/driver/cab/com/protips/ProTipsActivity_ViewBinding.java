/*
 * Fills ProTipsActivity's grid, empty layout and empty text fields by id, and clears them on
 * unbind.
 */
package driver.cab.com.protips;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class ProTipsActivity_ViewBinding implements Unbinder {
  private ProTipsActivity target;

  @UiThread
  public ProTipsActivity_ViewBinding(ProTipsActivity target) {
    // Searches from the window's decor view, covering the whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProTipsActivity_ViewBinding(ProTipsActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so a layout change that drops one of these ids fails at bind time.
    target.proTripRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerProTips, "field 'proTripRecylerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.proTripRecylerView = null;
    target.empty = null;
    target.empty_text = null;
  }
}
