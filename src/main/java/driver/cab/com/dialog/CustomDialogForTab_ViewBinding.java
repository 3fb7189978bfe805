/*
 * Links CustomDialogForTab to its layout. The constructor finds each of the three required buttons
 * by id, casts it to FontButton, stores it in the dialog's field and routes its clicks to
 * onViewClicked. unbind reverses all of this. The dialog keeps the returned binding and calls
 * unbind from onDestroyView, so the views and listeners no longer refer to it afterwards.
 */
package driver.cab.com.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class CustomDialogForTab_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to detect that the bindings are already cleared.
   */
  private CustomDialogForTab target;

  /**
   * Kept so unbind can detach the click listeners even after the dialog's fields have been
   * cleared.
   */
  private View holdForAterView;
  private View forwardTripView;
  private View dissmissView;

  @UiThread
  public CustomDialogForTab_ViewBinding(final CustomDialogForTab target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and the description text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.hold_for_ater, "field 'holdForAter' and method 'onViewClicked'");
    target.holdForAter = Utils.castView(view, R.id.hold_for_ater, "field 'holdForAter'", FontButton.class);
    holdForAterView = view;
    // The debouncing listener stops a rapid double tap from reaching onViewClicked twice, which
    // could otherwise report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_trip, "field 'forwardTrip' and method 'onViewClicked'");
    target.forwardTrip = Utils.castView(view, R.id.forward_trip, "field 'forwardTrip'", FontButton.class);
    forwardTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dissmiss, "field 'dissmiss' and method 'onViewClicked'");
    target.dissmiss = Utils.castView(view, R.id.dissmiss, "field 'dissmiss'", FontButton.class);
    dissmissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogForTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above instead of
    // touching views a second time.
    this.target = null;

    target.holdForAter = null;
    target.forwardTrip = null;
    target.dissmiss = null;

    // Removing the listeners drops the last references from the views back to the dialog.
    holdForAterView.setOnClickListener(null);
    holdForAterView = null;
    forwardTripView.setOnClickListener(null);
    forwardTripView = null;
    dissmissView.setOnClickListener(null);
    dissmissView = null;
  }
}
