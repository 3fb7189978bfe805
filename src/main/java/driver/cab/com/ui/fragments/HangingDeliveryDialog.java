/*
 * Inflates fragment_hanging_delivery_dialog as an ordinary Fragment view and adds no behaviour of
 * its own.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;

public class HangingDeliveryDialog extends Fragment {
    public HangingDeliveryDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hanging_delivery_dialog, container, false);
    }
}
