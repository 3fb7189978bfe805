package driver.cab.com.DispatcherModule.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.adapter.DatesListAdapter;

/**
 * The future trips (dispatcher): a date tile per day with trips from today on; a tap on a date lists that day's trips with the row actions of TodayTripsFragment.
 */
public class FutureTripsFragment extends TodayTripsFragment {

    public static final String TAG = FutureTripsFragment.class.getName();

    @Override
    protected String datesType() {
        return "future";
    }

    @Override
    protected RecyclerView.Adapter<?> createDatesAdapter() {
        return new DatesListAdapter(requireContext(), this, dates);
    }
}
