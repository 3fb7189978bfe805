/*
 * Connects AddFleetActivity's fields to views in a layout tree and later releases them. The
 * constructor looks up each required view by resource id and assigns it to the matching activity
 * field. It also gives the add_fleet button a debounced click listener that forwards to
 * onViewClicked. unbind reverses this by nulling every field and detaching that listener. Each
 * binding can be unbound once, because a second call finds the target already cleared and throws.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

public class AddFleetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private AddFleetActivity target;

    /**
     * Holds the add_fleet button so unbind can remove the click listener it was given.
     */
    private View view7f0a0077;

    /**
     * Binds against the window's decor view. The required-view lookups throw when an id is not
     * found, so the activity's layout must already be set before this runs.
     */
    public AddFleetActivity_ViewBinding(AddFleetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFleetActivity_ViewBinding(final AddFleetActivity target, View source) {
        this.target = target;

        View view;
        target.registration = Utils.findRequiredViewAsType(source, R.id.registration, "field 'registration'", FontEditText.class);
        target.makeAndModel = Utils.findRequiredViewAsType(source, R.id.make_and_model, "field 'makeAndModel'", FontEditText.class);
        target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", FontEditText.class);
        target.vin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vin'", FontEditText.class);
        target.setiDecall = Utils.findRequiredViewAsType(source, R.id.seti_decall, "field 'setiDecall'", FontEditText.class);
        target.realOdometer = Utils.findRequiredViewAsType(source, R.id.real_odometer, "field 'realOdometer'", FontEditText.class);
        // One lookup serves both the addFleet field and the click handler, so the view is found
        // once and then cast to FontButton.
        view = Utils.findRequiredView(source, R.id.add_fleet, "field 'addFleet' and method 'onViewClicked'");
        target.addFleet = Utils.castView(view, R.id.add_fleet, "field 'addFleet'", FontButton.class);
        view7f0a0077 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registration_nu = Utils.findRequiredViewAsType(source, R.id.registration_nu, "field 'registration_nu'", FontTextView.class);
        target.make_and_model_text = Utils.findRequiredViewAsType(source, R.id.make_and_model_text, "field 'make_and_model_text'", FontTextView.class);
        target.color_text = Utils.findRequiredViewAsType(source, R.id.color_text, "field 'color_text'", FontTextView.class);
        target.vin_textt = Utils.findRequiredViewAsType(source, R.id.vin_textt, "field 'vin_textt'", FontTextView.class);
        target.seti_decall_text = Utils.findRequiredViewAsType(source, R.id.seti_decall_text, "field 'seti_decall_text'", FontTextView.class);
        target.odometer_text = Utils.findRequiredViewAsType(source, R.id.odometer_text, "field 'odometer_text'", FontTextView.class);
    }

    @Override
    public void unbind() {
        AddFleetActivity target = this.target;
        // Guards against a second unbind. The target is cleared right after this, so the check
        // trips on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registration = null;
        target.makeAndModel = null;
        target.color = null;
        target.vin = null;
        target.setiDecall = null;
        target.realOdometer = null;
        target.addFleet = null;
        target.registration_nu = null;
        target.make_and_model_text = null;
        target.color_text = null;
        target.vin_textt = null;
        target.seti_decall_text = null;
        target.odometer_text = null;

        // Detaches the listener so it no longer reaches the activity through the target it
        // captured.
        view7f0a0077.setOnClickListener(null);
        view7f0a0077 = null;
    }
}
