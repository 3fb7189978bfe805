/*
 * Fills AddVehiclePassengerDialog's eight view fields from an inflated layout and clears them
 * again on unbind. The constructor finds each id under source and casts it to the field's declared
 * type, failing when a view is missing or has another type. unbind nulls the same fields and can
 * run only once.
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

public class AddVehiclePassengerDialog_ViewBinding implements Unbinder {
    private AddVehiclePassengerDialog target;

    @UiThread
    public AddVehiclePassengerDialog_ViewBinding(AddVehiclePassengerDialog target, View source) {
        this.target = target;

        // Each lookup uses the same id as the matching @BindView annotation. The quoted text names
        // the field in the error raised when that view is absent.
        target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
        target.tripIdET = Utils.findRequiredViewAsType(source, R.id.trip_id_et, "field 'tripIdET'", EditText.class);
        target.isInjuredYES = Utils.findRequiredViewAsType(source, R.id.injured_yes, "field 'isInjuredYES'", TextView.class);
        target.isInjuredNO = Utils.findRequiredViewAsType(source, R.id.injured_no, "field 'isInjuredNO'", TextView.class);
        target.ambulanceYES = Utils.findRequiredViewAsType(source, R.id.ambulance_yes, "field 'ambulanceYES'", TextView.class);
        target.ambulanceNO = Utils.findRequiredViewAsType(source, R.id.ambulance_no, "field 'ambulanceNO'", TextView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddVehiclePassengerDialog target = this.target;
        // Guards against a second call: target is nulled right after this check, so another unbind
        // throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameET = null;
        target.tripIdET = null;
        target.isInjuredYES = null;
        target.isInjuredNO = null;
        target.ambulanceYES = null;
        target.ambulanceNO = null;
        target.cancelBtn = null;
        target.addBtn = null;
    }
}
