package driver.cab.com.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

/**
 * A saved fare estimate opened from its reminder: member, phone, pickup time, addresses and fare.
 * It can be started as an urgent trip or deleted (with its reminder).
 */
public class JobEstimationDetailsFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = JobEstimationDetailsFragment.class.getName();
    private ServerFareCalculation calculation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) calculation = getArguments().getParcelable(DriverFareCalculaterActivity.PARCELABLE_DATA_ONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_estimation_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.start_job).setOnClickListener(this);
        view.findViewById(R.id.delete_job).setOnClickListener(this);
        if (calculation == null) return;
        ((TextView) view.findViewById(R.id.name)).setText(calculation.getName());
        ((TextView) view.findViewById(R.id.contact)).setText(calculation.getContactNo());
        if (calculation.getPickUpTime() != null) {
            ((TextView) view.findViewById(R.id.pickup_time)).setText(DateUtils.standardFormat(calculation.getPickUpTime()));
        }
        if (calculation.getPickUpBean() != null) {
            ((TextView) view.findViewById(R.id.pickup_address)).setText(calculation.getPickUpBean().getAddress());
        }
        if (calculation.getDestinationBean() != null) {
            ((TextView) view.findViewById(R.id.des_address)).setText(calculation.getDestinationBean().getAddress());
        }
        if (calculation.getSourceToDestination() != null) {
            ((TextView) view.findViewById(R.id.total_fare)).setText("$" + Utils.roundTwoDigits(calculation.getSourceToDestination().getTotaltRate()));
        }
        ((TextView) view.findViewById(R.id.notes)).setText(calculation.getNotes());
    }

    @Override
    public void onClick(View v) {
        if (calculation == null) return;
        switch (v.getId()) {
            case R.id.start_job:
                calculation.setUrgentTrip(true);
                ActivityUtils.startUrgentTripDetailActivity(requireContext(), calculation);
                break;
            case R.id.delete_job:
                SQLiteDatabaseHandler.getHandler(requireContext());
                if (SQLiteDatabaseHandler.calcutionCardDelete(requireContext(), String.valueOf(calculation.getAlarmId()))) {
                    Utils.cancelAlarm(requireContext(), calculation);
                    requireActivity().onBackPressed();
                } else {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
                break;
        }
    }
}
