/*
 * Fills the six view fields of ConfirmedTripsFragment with views looked up by id in the inflated
 * layout, and clears them again on unbind.
 */
package driver.cab.com.confirmed_trips;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class ConfirmedTripsFragment_ViewBinding implements Unbinder {
    private ConfirmedTripsFragment target;

    public ConfirmedTripsFragment_ViewBinding(ConfirmedTripsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", FontTextView.class);
        target.wayPointsBtn = Utils.findRequiredViewAsType(source, R.id.wayPointsBtn, "field 'wayPointsBtn'", CardView.class);
        target.see_mani = Utils.findRequiredViewAsType(source, R.id.see_mani, "field 'see_mani'", FontTextView.class);
        target.activeTripsTV = Utils.findRequiredViewAsType(source, R.id.activeTripsTV, "field 'activeTripsTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmedTripsFragment target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeat call is detected by the check above.
        this.target = null;

        target.list = null;
        target.empty = null;
        target.emptyText = null;
        target.wayPointsBtn = null;
        target.see_mani = null;
        target.activeTripsTV = null;
    }
}
