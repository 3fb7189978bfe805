/*
 * Click handler for a dialog button that dismisses the dialog and then finishes the activity
 * hosting the given fragment.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class FinishActivityClickListener implements View.OnClickListener {
    final AlertDialog alertDialog;
    final MultiDynamicFareCompanyDriverOnHisWayFragment fragment;

    FinishActivityClickListener (MultiDynamicFareCompanyDriverOnHisWayFragment multiDynamicFareCompanyDriverOnHisWayFragment, AlertDialog alertDialog) {
        this.fragment = multiDynamicFareCompanyDriverOnHisWayFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        // getActivity returns null once the fragment is detached, and finishing is then skipped.
        if (fragment.getActivity() != null)
            fragment.getActivity().finish();
    }
}
