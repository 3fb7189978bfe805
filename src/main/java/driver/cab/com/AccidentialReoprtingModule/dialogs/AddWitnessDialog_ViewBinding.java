/*
 * Assigns AddWitnessDialog's five view fields from the inflated layout and nulls them again on
 * unbind. Each view is found by id and cast to its declared type. A lookup fails when a view is
 * absent or has another type, so the layout must contain every id the dialog binds.
 */
package driver.cab.com.AccidentialReoprtingModule.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AddWitnessDialog_ViewBinding implements Unbinder {
    private AddWitnessDialog target;

    @UiThread
    public AddWitnessDialog_ViewBinding(AddWitnessDialog target, View source) {
        this.target = target;

        target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
        target.addressET = Utils.findRequiredViewAsType(source, R.id.add_et, "field 'addressET'", EditText.class);
        target.phET = Utils.findRequiredViewAsType(source, R.id.ph_et, "field 'phET'", EditText.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWitnessDialog target = this.target;
        // Only one unbind is allowed: target is cleared right after this check, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameET = null;
        target.addressET = null;
        target.phET = null;
        target.cancelBtn = null;
        target.addBtn = null;
    }
}
