package driver.cab.com.DynamicFareModule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.MultiDriverOnHisWayFragment;
import driver.cab.com.ui.fragments.MultiDriverOnHisWayFragment_ViewBinding;

/**
 * A client (hail or app) trip under way, hosted by DriverOnWayActivity: the on-way screen of
 * MultiDriverOnHisWayFragment (map, route, status button, extras shown in the stack list), under
 * the dynamic-fare module's name that the host opens.
 */
public class MultiDynamicFareDriverOnHisWayFragment extends MultiDriverOnHisWayFragment {

    public static final String TAG = MultiDynamicFareDriverOnHisWayFragment.class.getName();

    @BindView(R.id.stack_view)
    ListView stackView;
    @BindView(R.id.stack_view_layout)
    LinearLayout stackViewLayout;

    /**
     * Butter Knife binds the views of this class; the on-way screen's own fields for the same
     * views are bound too, since its code uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        new MultiDriverOnHisWayFragment_ViewBinding(this, view);
        return view;
    }
}
