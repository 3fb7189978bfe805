/*
 * Click listener that closes the AlertDialog given at construction.
 */
package driver.cab.com.line_trips;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final LineTripsFragment lineTripsFragment;
    final AlertDialog alertDialog;
    DismissDialogClickListener(LineTripsFragment lineTripsFragment, AlertDialog alertDialog) {
        this.lineTripsFragment = lineTripsFragment;
        this.alertDialog = alertDialog;
    }
    @Override
    public void onClick(View paramView) {
        // The clicked view is ignored, so any view wired to this listener closes the same dialog.
        alertDialog.dismiss();
    }
}
