package driver.cab.com.DispatcherModule.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.adapter.PastDatesListAdapter;

/**
 * The past trips (dispatcher): a date tile per earlier day with trips; a tap on a date lists that day's trips with the row actions of TodayTripsFragment.
 */
public class PastTripsFragment extends TodayTripsFragment {

    public static final String TAG = PastTripsFragment.class.getName();

    @Override
    protected String datesType() {
        return "past";
    }

    @Override
    protected RecyclerView.Adapter<?> createDatesAdapter() {
        return new PastDatesListAdapter(requireContext(), this, dates);
    }
}
