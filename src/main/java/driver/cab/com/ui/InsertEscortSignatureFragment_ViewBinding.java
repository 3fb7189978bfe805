/*
 * Binds the fragment's copay and sign_hint fields to their views; binding fails if either id is
 * missing or is not a FontTextView. unbind clears both fields.
 */
package driver.cab.com.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class InsertEscortSignatureFragment_ViewBinding implements Unbinder {
  private InsertEscortSignatureFragment target;

  public InsertEscortSignatureFragment_ViewBinding(InsertEscortSignatureFragment target,
      View source) {
    this.target = target;

    target.copay = Utils.findRequiredViewAsType(source, R.id.copay, "field 'copay'", FontTextView.class);
    target.sign_hint = Utils.findRequiredViewAsType(source, R.id.sign_hint, "field 'sign_hint'", FontTextView.class);
  }

  @Override
  public void unbind() {
    InsertEscortSignatureFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copay = null;
    target.sign_hint = null;
  }
}
