package driver.cab.com.DispatcherModule.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DispatcherModule.adapters.CorporateAckTripsDatesListAdapter;

/**
 * The new corporate trip requests (dispatcher): a date tile per day with requests to acknowledge; a tap on a date lists that day's trips with the row actions of TodayTripsFragment.
 */
public class CorporateTripsAckFragment extends TodayTripsFragment {

    public static final String TAG = CorporateTripsAckFragment.class.getName();

    @Override
    protected String datesType() {
        return "corporate";
    }

    @Override
    protected RecyclerView.Adapter<?> createDatesAdapter() {
        return new CorporateAckTripsDatesListAdapter(requireContext(), this, dates);
    }
}
