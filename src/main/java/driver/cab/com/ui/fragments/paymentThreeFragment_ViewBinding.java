/*
 * Binds the fragment's three text fields and its next button to views in the layout, and routes
 * button clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package driver.cab.com.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;

public class paymentThreeFragment_ViewBinding implements Unbinder {
    private paymentThreeFragment target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View view7f0a017e;

    public paymentThreeFragment_ViewBinding(final paymentThreeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or if the view has another type.
        target.routingNumber = Utils.findRequiredViewAsType( source, R.id.routing_number, "field 'routingNumber'", FontEditText.class );
        target.accountNumber = Utils.findRequiredViewAsType( source, R.id.account_number, "field 'accountNumber'", FontEditText.class );
        target.cmAccountNumber = Utils.findRequiredViewAsType( source, R.id.cm_account_number, "field 'cmAccountNumber'", FontEditText.class );
        view = Utils.findRequiredView( source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'" );
        target.btnNext = Utils.castView( view, R.id.btn_next, "field 'btnNext'", FontButton.class );
        view7f0a017e = view;
        // The debouncing listener ignores a click that follows before the previous one has been
        // handled, which cuts down repeated submissions.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        } );
    }

    @Override
    public void unbind() {
        paymentThreeFragment target = this.target;
        // A second unbind throws; the fragment nulls its Unbinder after the first call to avoid
        // this.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.routingNumber = null;
        target.accountNumber = null;
        target.cmAccountNumber = null;
        target.btnNext = null;

        view7f0a017e.setOnClickListener( null );
        view7f0a017e = null;
    }
}
