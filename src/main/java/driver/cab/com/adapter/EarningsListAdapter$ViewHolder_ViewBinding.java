/*
 * Finds the label, value and view children of one earnings row by id and stores them on the given
 * ViewHolder, then clears those three references when unbind is called. unbind may be called once
 * per instance.
 */
package driver.cab.com.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class EarningsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EarningsListAdapter.ViewHolder target;

    public EarningsListAdapter$ViewHolder_ViewBinding(EarningsListAdapter.ViewHolder target, View view) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is absent from the row layout
        // or has the wrong type. A layout change must keep all three ids.
        target.label = Utils.findRequiredViewAsType(view, R.id.label, "field 'label'", TextView.class);
        target.value = Utils.findRequiredViewAsType(view, R.id.value, "field 'value'", TextView.class);
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        EarningsListAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.label = null;
            target.value = null;
            target.view = null;
            return;
        }
        // Reached on a second unbind, because the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
