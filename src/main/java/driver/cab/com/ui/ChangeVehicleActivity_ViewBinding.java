/*
 * Connects ChangeVehicleActivity's annotated fields to views looked up by id and routes
 * change-button clicks to onViewClicked. The one-argument constructor searches the activity
 * window's decor view. Each lookup throws if its view is missing or has the wrong type. unbind
 * nulls every field and removes the listener; it works once, and a second call throws because
 * target has already been cleared.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ChangeVehicleActivity_ViewBinding implements Unbinder {
  private ChangeVehicleActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View changeVehicleBtnView;

  public ChangeVehicleActivity_ViewBinding(ChangeVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeVehicleActivity_ViewBinding(final ChangeVehicleActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeVehicleBtn' and method 'onViewClicked'");
    target.changeVehicleBtn = Utils.castView(view, R.id.change_btn, "field 'changeVehicleBtn'",
        Button.class);
    changeVehicleBtnView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not run
    // onViewClicked twice in a row.
    changeVehicleBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.main = null;
    target.empty = null;
    target.emptyMsg = null;
    target.changeVehicleBtn = null;

    // Removing the listener stops the button from holding a reference to the unbound activity.
    changeVehicleBtnView.setOnClickListener(null);
    changeVehicleBtnView = null;
  }
}
