/*
 * Keeps one MyLocationHandler in step with the fragment lifecycle. The handler is built in
 * onCreate, starts updates on each resume and stops them on each pause, so subclasses can use
 * myLocationHandler once onCreate has run.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.widgets.MyLocationHandler;

public class BaseLocationFragment extends Fragment {
    protected MyLocationHandler myLocationHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myLocationHandler = new MyLocationHandler(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        myLocationHandler.startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception thrown while stopping is only printed, so the pause itself still
        // completes.
        try {
            myLocationHandler.stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
