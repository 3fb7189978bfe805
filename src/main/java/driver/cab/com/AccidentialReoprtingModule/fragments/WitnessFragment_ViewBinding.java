/*
 * Connects WitnessFragment's view fields and click handler to its inflated layout, and undoes that
 * link on unbind; ButterKnife.bind creates one per call and returns it as the fragment's Unbinder.
 * Both the add-more and proceed buttons route to the same onViewClicked, which branches on view
 * id.
 */
package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class WitnessFragment_ViewBinding implements Unbinder {
  private WitnessFragment target;

  private View viewAddMore;

  private View viewProceedBtn;

  @UiThread
  public WitnessFragment_ViewBinding(final WitnessFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is missing or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_more, "method 'onViewClicked'");
    viewAddMore = view;
    // The debouncing wrapper ignores a repeat tap that arrives before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.proceed_btn, "method 'onViewClicked'");
    viewProceedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WitnessFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    viewAddMore.setOnClickListener(null);
    viewAddMore = null;
    viewProceedBtn.setOnClickListener(null);
    viewProceedBtn = null;
  }
}
