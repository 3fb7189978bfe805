package driver.cab.com.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

/**
 * Binds the fare estimation views of JobEstimationMainFragment and routes their clicks to it.
 */
public class JobEstimationMainFragment_ViewBinding implements Unbinder {
  private JobEstimationMainFragment target;

  public JobEstimationMainFragment_ViewBinding(final JobEstimationMainFragment target, View source) {
    this.target = target;

    target.newJobEstimation = Utils.findRequiredViewAsType(source, R.id.new_nob_estimate, "field 'newJobEstimation'", Button.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_marquee, "field 'mTextView'", TextView.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", FontTextView.class);
  }

  @Override
  public void unbind() {
    JobEstimationMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newJobEstimation = null;
    target.mTextView = null;
    target.empty_text = null;
  }
}
