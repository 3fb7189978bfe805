package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FinishPackageJob extends Fragment {


    /**
     * The framework re-creates fragments through this constructor when restoring them. Any inputs
     * must travel through arguments.
     */
    public FinishPackageJob() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_finish_package_job, container, false);
    }

}
