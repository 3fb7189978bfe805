/*
 * Button click listener that closes the given dialog and then finishes the activity hosting the
 * fragment.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.app.AlertDialog;
import android.view.View;

class DismissAndFinishFirstListener implements View.OnClickListener {
    final CompanyDynamicFareSignatureFragment fragment;
    final AlertDialog alertDialog;

    DismissAndFinishFirstListener(CompanyDynamicFareSignatureFragment fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        // requireActivity throws if the fragment is no longer attached when the button is tapped.
        fragment.requireActivity().finish();
    }
}
