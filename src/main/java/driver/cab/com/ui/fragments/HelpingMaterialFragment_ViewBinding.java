/*
 * Connects HelpingMaterialFragment's annotated fields to views in its inflated layout and sends
 * clicks on the four cards to target.onViewClicked; unbind undoes both. Each lookup requires the
 * id to exist with the expected type and fails with the given description otherwise. The clickable
 * views are kept in fields so unbind can detach their listeners after the target's fields have
 * been nulled.
 */
package driver.cab.com.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class HelpingMaterialFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private HelpingMaterialFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View appManualView;
  private View dispatchManualView;
  private View videosTutorialView;
  private View protipsView;

  public HelpingMaterialFragment_ViewBinding(final HelpingMaterialFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.app_manual, "field 'appManual' and method 'onViewClicked'");
    target.appManual = Utils.castView(view, R.id.app_manual, "field 'appManual'", CardView.class);
    appManualView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatch_manual, "field 'vdcManual' and method 'onViewClicked'");
    target.vdcManual = Utils.castView(view, R.id.dispatch_manual, "field 'vdcManual'", CardView.class);
    dispatchManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videos_tutorial, "field 'videosTutorial' and method 'onViewClicked'");
    target.videosTutorial = Utils.castView(view, R.id.videos_tutorial, "field 'videosTutorial'", CardView.class);
    videosTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protips, "field 'protips' and method 'onViewClicked'");
    target.protips = Utils.castView(view, R.id.protips, "field 'protips'", CardView.class);
    protipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels are only looked up and type-checked; they get no listeners.
    target.driver_app_mannual = Utils.findRequiredViewAsType(source, R.id.driver_app_mannual, "field 'driver_app_mannual'", FontTextView.class);
    target.vdc_mannual_text = Utils.findRequiredViewAsType(source, R.id.vdc_mannual_text, "field 'vdc_mannual_text'", FontTextView.class);
    target.video_tutorials = Utils.findRequiredViewAsType(source, R.id.video_tutorials, "field 'video_tutorials'", FontTextView.class);
    target.interactive_app = Utils.findRequiredViewAsType(source, R.id.interactive_app, "field 'interactive_app'", FontTextView.class);
    target.nemt_protips = Utils.findRequiredViewAsType(source, R.id.nemt_protips, "field 'nemt_protips'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpingMaterialFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appManual = null;
    target.vdcManual = null;
    target.videosTutorial = null;
    target.protips = null;
    target.driver_app_mannual = null;
    target.vdc_mannual_text = null;
    target.video_tutorials = null;
    target.interactive_app = null;
    target.nemt_protips = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    appManualView.setOnClickListener(null);
    appManualView = null;
    dispatchManualView.setOnClickListener(null);
    dispatchManualView = null;
    videosTutorialView.setOnClickListener(null);
    videosTutorialView = null;
    protipsView.setOnClickListener(null);
    protipsView = null;
  }
}
