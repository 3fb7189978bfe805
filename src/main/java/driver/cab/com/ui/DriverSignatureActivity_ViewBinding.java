/*
 * Binds the signature screen's views into fields of a DriverSignatureActivity and sends taps on
 * the clear, update and cancel views to the activity's one onViewClicked handler, which must tell
 * them apart by view id. The constructor looks up each view by resource id under the given root
 * and raises an error naming the field if a view is missing or has the wrong type. unbind reverses
 * the work by nulling the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class DriverSignatureActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private DriverSignatureActivity target;

  /**
   * view7f0a0251, view7f0a0c7f and view7f0a01c2 keep the three clickable views so unbind can
   * detach their listeners after the activity's fields are nulled.
   */
  private View view7f0a0251;

  private View view7f0a0c7f;

  private View view7f0a01c2;

  public DriverSignatureActivity_ViewBinding(DriverSignatureActivity target) {
    // The window's decor view is used as the lookup root, so this constructor works only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public DriverSignatureActivity_ViewBinding(final DriverSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", LinearLayout.class);
    view7f0a0251 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signHint = Utils.findRequiredViewAsType(source, R.id.sign_hint, "field 'signHint'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", FontTextView.class);
    view7f0a0c7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", FontTextView.class);
    view7f0a01c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clear_text = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'clear_text'", FontTextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DriverSignatureActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signature = null;
    target.clear = null;
    target.signHint = null;
    target.updateBtn = null;
    target.cancelBtn = null;
    target.clear_text = null;
    target.main = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // finished activity reachable.
    view7f0a0251.setOnClickListener(null);
    view7f0a0251 = null;
    view7f0a0c7f.setOnClickListener(null);
    view7f0a0c7f = null;
    view7f0a01c2.setOnClickListener(null);
    view7f0a01c2 = null;
  }
}
