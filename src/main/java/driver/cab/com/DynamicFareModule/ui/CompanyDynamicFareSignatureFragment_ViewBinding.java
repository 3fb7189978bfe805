/*
 * Butter Knife binding for the signature fragment: the constructor finds each view by id under the
 * fragment's view, casts it and stores it in a fragment field. Three of those views also get a
 * debouncing click listener forwarding the tapped view to the fragment's onViewClicked. unbind
 * nulls every field and detaches the three listeners, and throws if called a second time.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class CompanyDynamicFareSignatureFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a repeated call can be detected.
   */
  private CompanyDynamicFareSignatureFragment target;

  /**
   * The three *ClickView fields keep the views that got listeners so unbind can detach them after
   * the fragment's fields are cleared.
   */
  private View memberClickView;

  private View facilityClickView;

  private View representativeClickView;

  /**
   * Needs the fragment's inflated view as source; unlike the activity binding there is no form
   * that picks the window on its own.
   */
  public CompanyDynamicFareSignatureFragment_ViewBinding(
      final CompanyDynamicFareSignatureFragment target, View source) {
    this.target = target;

    View view;
    // Fields mix plain TextView, FontTextView, RelativeLayout and ImageView, and each lookup fails
    // if the layout's view is of another type.
    target.dropOffTypeView = Utils.findRequiredViewAsType(source, R.id.dropOffTypeView, "field 'dropOffTypeView'", RelativeLayout.class);
    target.dropOffAddressTV = Utils.findRequiredViewAsType(source, R.id.dropOffAddress, "field 'dropOffAddressTV'", TextView.class);
    target.pickTypeTV = Utils.findRequiredViewAsType(source, R.id.pickType, "field 'pickTypeTV'", TextView.class);
    target.copay = Utils.findRequiredViewAsType(source, R.id.copay, "field 'copay'", FontTextView.class);
    target.sign_hint = Utils.findRequiredViewAsType(source, R.id.sign_hint, "field 'sign_hint'", FontTextView.class);
    // member, facility and representative are the only views here that get click listeners.
    view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'onViewClicked'");
    target.member = Utils.castView(view, R.id.member, "field 'member'", FontTextView.class);
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler and pass the tapped view, so the fragment
        // tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facility, "field 'facility' and method 'onViewClicked'");
    target.facility = Utils.castView(view, R.id.facility, "field 'facility'", FontTextView.class);
    facilityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.representative, "field 'representative' and method 'onViewClicked'");
    target.representative = Utils.castView(view, R.id.representative, "field 'representative'", FontTextView.class);
    representativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners in this class.
    target.clear_text = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'clear_text'", FontTextView.class);
    target.what_type_off = Utils.findRequiredViewAsType(source, R.id.what_type_off, "field 'what_type_off'", TextView.class);
    target.customerReview = Utils.findRequiredViewAsType(source, R.id.customer_review, "field 'customerReview'", FontTextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second unbind stops at the check.
    CompanyDynamicFareSignatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, leaving the fragment with no view from this binding.
    target.dropOffTypeView = null;
    target.dropOffAddressTV = null;
    target.pickTypeTV = null;
    target.copay = null;
    target.sign_hint = null;
    target.member = null;
    target.facility = null;
    target.representative = null;
    target.clear_text = null;
    target.what_type_off = null;
    target.customerReview = null;
    target.backBtn = null;

    // Each listener was set in the constructor, so these views are not null on the first unbind.
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    facilityClickView.setOnClickListener(null);
    facilityClickView = null;
    representativeClickView.setOnClickListener(null);
    representativeClickView = null;
  }
}
