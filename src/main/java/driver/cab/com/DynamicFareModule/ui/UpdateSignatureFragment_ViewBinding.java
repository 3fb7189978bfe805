/*
 * Binds the fragment's copay and sign_hint fields to views in the inflated layout, throwing at
 * bind time if either id is missing or has the wrong type. unbind nulls both fields and clears
 * target, so a second unbind throws.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class UpdateSignatureFragment_ViewBinding implements Unbinder {
    private UpdateSignatureFragment target;

    @UiThread
    public UpdateSignatureFragment_ViewBinding(UpdateSignatureFragment target, View source) {
        this.target = target;

        target.copay = Utils.findRequiredViewAsType(source, R.id.copay, "field 'copay'", FontTextView.class);
        target.sign_hint = Utils.findRequiredViewAsType(source, R.id.sign_hint, "field 'sign_hint'", FontTextView.class);
    }

    @Override
    public void unbind() {
        UpdateSignatureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.copay = null;
        target.sign_hint = null;
    }
}
