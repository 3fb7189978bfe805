/*
 * Connects MaintenanceDetailsActivity's view fields to the views in its layout and later releases
 * them. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor accepts any root view and assigns each field through findRequiredViewAsType, which
 * fails with the quoted field name if the id is missing or the view has a different class. unbind
 * may run only once: it drops the target and sets every bound field to null.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class MaintenanceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the same activity's fields; set to null on the first unbind.
     */
    private MaintenanceDetailsActivity target;

    @UiThread
    public MaintenanceDetailsActivity_ViewBinding(MaintenanceDetailsActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintenanceDetailsActivity_ViewBinding(MaintenanceDetailsActivity target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and that it has the expected class; the
        // quoted text names the field in the failure message.
        target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
        target.layoutServiceType = Utils.findRequiredViewAsType(source, R.id.layout_service_type, "field 'layoutServiceType'", LinearLayout.class);
        target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", FontTextView.class);
        target.layoutOdometer = Utils.findRequiredViewAsType(source, R.id.layout_odometer, "field 'layoutOdometer'", LinearLayout.class);
        target.nextOdometer = Utils.findRequiredViewAsType(source, R.id.next_odometer, "field 'nextOdometer'", FontTextView.class);
        target.layoutNxtOdometer = Utils.findRequiredViewAsType(source, R.id.layout_nxt_odometer, "field 'layoutNxtOdometer'", LinearLayout.class);
        target.totPrice = Utils.findRequiredViewAsType(source, R.id.tot_price, "field 'totPrice'", FontTextView.class);
        target.layoutTotPrice = Utils.findRequiredViewAsType(source, R.id.layout_tot_price, "field 'layoutTotPrice'", LinearLayout.class);
        target.layoutServices = Utils.findRequiredViewAsType(source, R.id.layout_services, "field 'layoutServices'", LinearLayout.class);
        target.gasoline = Utils.findRequiredViewAsType(source, R.id.gasoline, "field 'gasoline'", TextView.class);
        target.gasoOdometer = Utils.findRequiredViewAsType(source, R.id.gaso_odometer, "field 'gasoOdometer'", FontTextView.class);
        target.gallons = Utils.findRequiredViewAsType(source, R.id.gallons, "field 'gallons'", FontTextView.class);
        target.gallonPrice = Utils.findRequiredViewAsType(source, R.id.gallon_price, "field 'gallonPrice'", FontTextView.class);
        target.gallonTotPrice = Utils.findRequiredViewAsType(source, R.id.gallon_tot_price, "field 'gallonTotPrice'", FontTextView.class);
        target.layoutGasoline = Utils.findRequiredViewAsType(source, R.id.layout_gasoline, "field 'layoutGasoline'", LinearLayout.class);
        target.exepnse = Utils.findRequiredViewAsType(source, R.id.exepnse, "field 'exepnse'", TextView.class);
        target.expPrice = Utils.findRequiredViewAsType(source, R.id.exp_price, "field 'expPrice'", FontTextView.class);
        target.expPurchasedFrom = Utils.findRequiredViewAsType(source, R.id.expense_purchased_from, "field 'expPurchasedFrom'", FontTextView.class);
        target.mechanic_workshopText = Utils.findRequiredViewAsType(source, R.id.mechanic_workshopText, "field 'mechanic_workshopText'", FontTextView.class);
        target.petrol_station = Utils.findRequiredViewAsType(source, R.id.petrol_station, "field 'petrol_station'", FontTextView.class);
        target.layoutExpense = Utils.findRequiredViewAsType(source, R.id.layout_expense, "field 'layoutExpense'", LinearLayout.class);
        // The field name differs from the id here: the scroll id feeds the field main, so renaming
        // either side means changing this line.
        target.main = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'main'", ScrollView.class);
        target.layoutPurchasedFromTv = Utils.findRequiredViewAsType(source, R.id.purchasedFromTv, "field 'layoutPurchasedFromTv'", LinearLayout.class);
        target.layoutpetrol_station = Utils.findRequiredViewAsType(source, R.id.petrol_station_layout, "field 'layoutpetrol_station'", LinearLayout.class);
        target.layout_mechanic_workshop = Utils.findRequiredViewAsType(source, R.id.layout_mechanic_workshop, "field 'layout_mechanic_workshop'", LinearLayout.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", FontTextView.class);
        target.reciptImage = Utils.findRequiredViewAsType(source, R.id.recipt_image, "field 'reciptImage'", ImageView.class);
    }

    /**
     * Nulls the fields so that views are no longer reachable through the activity after release.
     */
    @Override
    @CallSuper
    public void unbind() {
        MaintenanceDetailsActivity target = this.target;
        // A second call finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a failure part-way through still counts as
        // unbound.
        this.target = null;

        target.serviceType = null;
        target.layoutServiceType = null;
        target.odometer = null;
        target.layoutOdometer = null;
        target.nextOdometer = null;
        target.layoutNxtOdometer = null;
        target.totPrice = null;
        target.layoutTotPrice = null;
        target.layoutServices = null;
        target.gasoline = null;
        target.gasoOdometer = null;
        target.gallons = null;
        target.gallonPrice = null;
        target.gallonTotPrice = null;
        target.layoutGasoline = null;
        target.exepnse = null;
        target.expPrice = null;
        target.expPurchasedFrom = null;
        target.mechanic_workshopText = null;
        target.petrol_station = null;
        target.layoutExpense = null;
        target.main = null;
        target.layoutPurchasedFromTv = null;
        target.layoutpetrol_station = null;
        target.layout_mechanic_workshop = null;
        target.notes = null;
        target.reciptImage = null;
    }
}
