package driver.cab.com.DynamicFareModule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;

/**
 * The earlier, compact form of the company trip screen: one card with the member and the next
 * action (tap to carry it out), the running time and fare once started, the extras, and the
 * cancel and drop choices. It works the trip exactly as MultiDynamicFareCompanyDriverOnHisWayFragment.
 */
public class ExMultiDynamicFareCompanyDriverOnHisWayFragment extends MultiDynamicFareCompanyDriverOnHisWayFragment {

    public static final String TAG = ExMultiDynamicFareCompanyDriverOnHisWayFragment.class.getName();

    @BindView(R.id.main_card)
    CardView mainCard;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ex_multi_dynamic_fare_company_driver_on_his_way, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setUpViews(View view) {
        setUpStack();
        myView.setVisibility(View.GONE);
        hide.setOnClickListener(v -> mainCard.setVisibility(mainCard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        common.setOnClickListener(v -> nextStatus());
    }

    @Override
    protected void showTrips() {
        TripInfo trip = trip();
        if (trip == null || info == null) return;
        String member = trip.getPriorityClientBean() != null ? trip.getPriorityClientBean().getDisplayName() : "";
        String address = isStarted(trip) ? trip.getJobDestinationAddress() : trip.getJobOriginAddress();
        info.setText(member + "\n" + address + "\n" + actionLabel(trip));
        timerView.setVisibility(isStarted(trip) ? View.VISIBLE : View.GONE);
        showExtras(trip);
        showTimers();
    }
}
