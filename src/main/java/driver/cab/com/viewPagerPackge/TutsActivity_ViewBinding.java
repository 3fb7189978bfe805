/*
 * Looks up TutsActivity's contiune and skip TextViews under a root view, assigns them to the
 * activity, and routes clicks on both to onViewClicked through debouncing listeners. Each view is
 * also kept in a private field so that unbind can later detach its listener. unbind clears the
 * activity fields as well, and it can succeed only once.
 */
package driver.cab.com.viewPagerPackge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class TutsActivity_ViewBinding implements Unbinder {
  private TutsActivity target;

  private View view2131296483;

  private View view2131296964;

  public TutsActivity_ViewBinding(TutsActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TutsActivity_ViewBinding(final TutsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.contiune, "field 'contiune' and method 'onViewClicked'");
    target.contiune = Utils.castView(view, R.id.contiune, "field 'contiune'", TextView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TutsActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contiune = null;
    target.skip = null;

    // Detaching the listeners stops them from holding a reference to the activity after unbinding.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
