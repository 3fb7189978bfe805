/*
 * Serves as the base for earnings screens. Subclasses supply the data, the fare list and the
 * period type, and this class renders them. onViewCreated binds the views, attaches an empty list
 * adapter and picks the heading from earningType(). initData treats element 0 of the fare list as
 * the overall total and shows elements 1 onward as list rows. It falls back to resetData's zeroed
 * display when getData() returns null.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.EarningsListAdapter;
import driver.cab.com.communication.models.EarningBase;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public abstract class EarningsBaseFragment extends Fragment implements View.OnClickListener {

    /**
     * These are period types returned by earningType(). setEarningHeading matches 1 and 2 by their
     * literal values, so changing them breaks the heading choice.
     */
    public static final int TYPE_DAILY = 0;
    public static final int TYPE_WEEKLY = 1;
    public static final int TYPE_MONTHLY = 2;
    public static final int TYPE_CUSTOM = 3;
    private TextView previous, next, trips, date, totals, heading;
    private RecyclerView fareListRV;

    private EarningsListAdapter adapter;
    private List<FareCalculationsBean> fareValuesList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previous = view.findViewById(R.id.previous);
        previous.setOnClickListener(this);
        next = view.findViewById(R.id.next);
        next.setOnClickListener(this);

        date = view.findViewById(R.id.date);
        totals = view.findViewById(R.id.total_heading);
        heading = view.findViewById(R.id.earning_heading);
        trips = view.findViewById(R.id.trip_completed);

        fareListRV = view.findViewById(R.id.fare_list);

        // The adapter starts with an empty list until initData or resetData supplies rows.
        fareListRV.setLayoutManager(new LinearLayoutManager(requireActivity()));
        fareValuesList = new ArrayList<>();
        adapter = new EarningsListAdapter(fareValuesList);
        fareListRV.setAdapter(adapter);
        setEarningHeading();
    }

    /**
     * Needs the views bound in onViewCreated, so it must run after that.
     */
    protected void initData() {
        EarningBase data = getData();
        if (data == null) {
            resetData();
            return;
        }

        // Element 0 carries the total. A negative total is shown with its sign pulled out, so
        // -12.5 becomes "-$" + roundTwoDigits(12.5) in red. A positive total uses the primary
        // colour. Zero, an empty list or a null list shows "$0.00".
        if (getFareList() != null && getFareList().size() > 0 && getFareList().get(0).getValue() < 0) {
            totals.setText("-$" + Utils.roundTwoDigits(getFareList().get(0).getValue() * -1));
            totals.setTextColor(getContext().getResources().getColor(R.color.red));
        } else if (getFareList() != null && getFareList().size() > 0 && getFareList().get(0).getValue() > 0) {
            totals.setText("$" + Utils.roundTwoDigits(getFareList().get(0).getValue()));
            totals.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            totals.setText("$0.00");
            totals.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

        }
        trips.setText(data.getTrips());
        // A fresh list is built each time and the adapter is pointed at it, so rows never
        // accumulate between calls. With a fare list of size 1, the list is left empty.
        fareValuesList = new ArrayList<>();
        if (getFareList() != null && getFareList().size() > 1) {
            for (int i = 1; i < getFareList().size(); i++) {
                fareValuesList.add(getFareList().get(i));
            }
        }
        adapter.setData(fareValuesList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts the total, trip count and rows back to their zero state, using the same look as a zero
     * total.
     */
    protected void resetData() {
        totals.setText("$0.00");
        totals.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        trips.setText("0");
        fareValuesList = new ArrayList<>();
        adapter.setData(fareValuesList);
        adapter.notifyDataSetChanged();
    }

    protected abstract EarningBase getData();

    protected abstract List<FareCalculationsBean> getFareList();

    protected abstract int earningType();

    protected Retrofit getRetrofit() {
        return MyApplication.getApplication().getRetrofit();
    }

    private void setEarningHeading() {
        String heading1;
        switch (earningType()) {
            // Any value other than 1, 2 or TYPE_CUSTOM, including TYPE_DAILY, falls to the default
            // daily heading.
            case 2:
                heading1 = getString(R.string.monthly_earning);
                break;
            case TYPE_CUSTOM:
                heading1 = getString(R.string.earning);
                break;
            case 1:
                heading1 = getString(R.string.weekly_earning);
                break;
            default:
                heading1 = getString(R.string.today_earning);
                break;

        }
        heading.setText(heading1);
    }

    protected void setHeadingDate(String date) {
        this.date.setText(date);
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its layout space when hidden.
     */
    protected void enableNextButton(boolean enable) {
        this.next.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }
}
