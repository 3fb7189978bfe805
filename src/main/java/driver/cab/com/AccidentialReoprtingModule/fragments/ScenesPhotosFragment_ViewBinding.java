/*
 * Connects the fragment's three TextViews and four clickable views from the layout inflated in
 * onCreateView. Every click is routed to onViewClicked through DebouncingOnClickListener, and
 * unbind undoes all of it, once only.
 */
package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class ScenesPhotosFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private ScenesPhotosFragment target;

  /**
   * Each View field keeps one clickable view so unbind can remove its listener later.
   */
  private View view7f0a0a11;

  private View view7f0a0897;

  private View view7f0a0889;

  private View view7f0a0956;

  @UiThread
  public ScenesPhotosFragment_ViewBinding(final ScenesPhotosFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from the layout or the view is not a
    // TextView, naming the field in the message.
    target.otherTV = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTV'", TextView.class);
    target.ownTV = Utils.findRequiredViewAsType(source, R.id.own_tv, "field 'ownTV'", TextView.class);
    target.sceneTV = Utils.findRequiredViewAsType(source, R.id.scene_tv, "field 'sceneTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_card, "method 'onViewClicked'");
    view7f0a0a11 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked with
    // the clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_card, "method 'onViewClicked'");
    view7f0a0897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_card, "method 'onViewClicked'");
    view7f0a0889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proceed_btn, "method 'onViewClicked'");
    view7f0a0956 = view;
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
    ScenesPhotosFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherTV = null;
    target.ownTV = null;
    target.sceneTV = null;

    // Removing each listener stops the released views from keeping a reference to the fragment.
    view7f0a0a11.setOnClickListener(null);
    view7f0a0a11 = null;
    view7f0a0897.setOnClickListener(null);
    view7f0a0897 = null;
    view7f0a0889.setOnClickListener(null);
    view7f0a0889 = null;
    view7f0a0956.setOnClickListener(null);
    view7f0a0956 = null;
  }
}
