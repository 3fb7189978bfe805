/*
 * ButterKnife view binding for AddAddonDialog: the constructor finds each annotated view by id in
 * the inflated layout and assigns it to the dialog's field, and unbind sets those fields back to
 * null.
 */
package driver.cab.com.addons;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class AddAddonDialog_ViewBinding implements Unbinder {
    private AddAddonDialog target;

    public AddAddonDialog_ViewBinding(AddAddonDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.addonSpinner = Utils.findRequiredViewAsType(source, R.id.addonSpinner, "field 'addonSpinner'", Spinner.class);
        target.quantityET = Utils.findRequiredViewAsType(source, R.id.quantity_et, "field 'quantityET'", EditText.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddAddonDialog target = this.target;
        // A second unbind throws, because the first one already cleared target, so each binding
        // can be released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addonSpinner = null;
        target.quantityET = null;
        target.cancelBtn = null;
        target.addBtn = null;
        target.emptyView = null;
        target.recyclerView = null;
    }
}
