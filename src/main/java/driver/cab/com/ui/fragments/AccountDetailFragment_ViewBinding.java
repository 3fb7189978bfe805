/*
 * Binds AccountDetailFragment's view fields from an inflated layout and wires the edit button to
 * onViewClicked; unbind undoes both. Each id is looked up with a required lookup, which throws if
 * the view is missing or has another type. The string passed with each lookup names the field for
 * that error message. unbind clears its target reference first, so a second call throws
 * IllegalStateException.
 */
package driver.cab.com.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

public class AccountDetailFragment_ViewBinding implements Unbinder {
  /**
   * A null value here marks the binding as already cleared.
   */
  private AccountDetailFragment target;

  /**
   * This is kept only so unbind can detach the click listener from the edit button.
   */
  private View editView;

  @UiThread
  public AccountDetailFragment_ViewBinding(final AccountDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", FontTextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", FontTextView.class);
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.date_of_birth, "field 'dateOfBirth'", FontTextView.class);
    target.streetAddress = Utils.findRequiredViewAsType(source, R.id.street_address, "field 'streetAddress'", FontTextView.class);
    target.locality = Utils.findRequiredViewAsType(source, R.id.locality, "field 'locality'", FontTextView.class);
    target.tvResion = Utils.findRequiredViewAsType(source, R.id.tv_resion, "field 'tvResion'", FontTextView.class);
    target.postalCode = Utils.findRequiredViewAsType(source, R.id.postal_code, "field 'postalCode'", FontTextView.class);
    target.routingNumber = Utils.findRequiredViewAsType(source, R.id.routing_number, "field 'routingNumber'", FontTextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", FontTextView.class);
    // The view is fetched as a plain View because it serves as both the edit field and the click
    // source. The message names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", FontButton.class);
    editView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.socialNumber = Utils.findRequiredViewAsType(source, R.id.social_number, "field 'socialNumber'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local because it is nulled before the view fields are cleared.
    AccountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstName = null;
    target.tvLastName = null;
    target.dateOfBirth = null;
    target.streetAddress = null;
    target.locality = null;
    target.tvResion = null;
    target.postalCode = null;
    target.routingNumber = null;
    target.accountNumber = null;
    target.edit = null;
    target.socialNumber = null;

    // Removing the listener drops the reference that the anonymous listener holds to the fragment.
    editView.setOnClickListener(null);
    editView = null;
  }
}
