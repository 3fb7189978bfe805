/*
 * Connects FontSizeConfigFragment's eleven annotated fields to the views in its inflated layout
 * and clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * object, and the fragment keeps it as its Unbinder.
 */
package driver.cab.com.ui.appConfiguration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class FontSizeConfigFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private FontSizeConfigFragment target;

    @UiThread
    public FontSizeConfigFragment_ViewBinding(FontSizeConfigFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source and the view to be a FontTextView, or it
        // throws with the quoted field description. A layout missing an id therefore fails at bind
        // time rather than later as a null field.
        target.btnSmall = Utils.findRequiredViewAsType(source, R.id.small_btn, "field 'btnSmall'", FontTextView.class);
        target.btnDefault = Utils.findRequiredViewAsType(source, R.id.default_btn, "field 'btnDefault'", FontTextView.class);
        target.btnLarge = Utils.findRequiredViewAsType(source, R.id.large_btn, "field 'btnLarge'", FontTextView.class);
        target.btnLarger = Utils.findRequiredViewAsType(source, R.id.larger_btn, "field 'btnLarger'", FontTextView.class);
        target.pickupDate = Utils.findRequiredViewAsType(source, R.id.pick_dateb, "field 'pickupDate'", FontTextView.class);
        target.pickupFrom = Utils.findRequiredViewAsType(source, R.id.pick_fromb, "field 'pickupFrom'", FontTextView.class);
        target.dropOff = Utils.findRequiredViewAsType(source, R.id.drop_tob, "field 'dropOff'", FontTextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distanceb, "field 'distance'", FontTextView.class);
        target.appointment = Utils.findRequiredViewAsType(source, R.id.appointment_dateb, "field 'appointment'", FontTextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.headerb, "field 'name'", FontTextView.class);
        target.tripId = Utils.findRequiredViewAsType(source, R.id.statusb, "field 'tripId'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontSizeConfigFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above and throws instead of
        // running twice.
        this.target = null;

        // Nulling the fields drops the fragment's references to views that are being destroyed.
        target.btnSmall = null;
        target.btnDefault = null;
        target.btnLarge = null;
        target.btnLarger = null;
        target.pickupDate = null;
        target.pickupFrom = null;
        target.dropOff = null;
        target.distance = null;
        target.appointment = null;
        target.name = null;
        target.tripId = null;
    }
}
