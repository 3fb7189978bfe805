package driver.cab.com.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import driver.cab.com.R;

/**
 * Binds the odometer reading views of ODOMeterReadingFragment and routes their clicks to it.
 */
public class ODOMeterReadingFragment_ViewBinding implements Unbinder {
  private ODOMeterReadingFragment target;

  private View viewSkipBtn;
  private View viewContinueBtn;

  public ODOMeterReadingFragment_ViewBinding(final ODOMeterReadingFragment target, View source) {
    this.target = target;

    View view;
    target.heading = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'heading'", TextView.class);
    target.readingET = Utils.findRequiredViewAsType(source, R.id.reading_et, "field 'readingET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.skip_btn, "method 'onViewClicked'");
    viewSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onViewClicked'");
    viewContinueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ODOMeterReadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.readingET = null;

    viewSkipBtn.setOnClickListener(null);
    viewSkipBtn = null;
    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;
  }
}
