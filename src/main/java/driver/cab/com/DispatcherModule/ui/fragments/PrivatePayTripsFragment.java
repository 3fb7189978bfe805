package driver.cab.com.DispatcherModule.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.adapter.PrivatePayDatesListAdapter;

/**
 * The private-pay trips (dispatcher): a date tile per day with private-pay trips; a tap on a date lists that day's trips with the row actions of TodayTripsFragment.
 */
public class PrivatePayTripsFragment extends TodayTripsFragment {

    public static final String TAG = PrivatePayTripsFragment.class.getName();

    @Override
    protected String datesType() {
        return "privatePay";
    }

    @Override
    protected RecyclerView.Adapter<?> createDatesAdapter() {
        return new PrivatePayDatesListAdapter(requireContext(), this, dates);
    }
}
