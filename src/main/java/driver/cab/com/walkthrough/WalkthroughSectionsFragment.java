/*
 * Shows a grid of tour cards. Each card opens one walkthrough activity, such as the profile and
 * signature tour. The stored user profile decides the role view: a role of "dispatcher" reveals
 * seven dispatcher-only cards, and any other case hides them. Views are bound in onCreateView and
 * released in onDestroyView, so the listeners set in onViewCreated always refer to the current
 * view hierarchy.
 */
package driver.cab.com.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.UserData;

public class WalkthroughSectionsFragment extends Fragment {

    /**
     * Holds the class's full name, so the hosting activity can use it both as the fragment tag and
     * as the class name for Fragment.instantiate.
     */
    public static final String TAG = WalkthroughSectionsFragment.class.getName();

    @BindView(R.id.tour_assigned_section)
    CardView tourAssignedSection;

    @BindView(R.id.tour_home)
    CardView tourHome;

    @BindView(R.id.tour_earnings)
    CardView tourEarnings;

    @BindView(R.id.tour_trip_call)
    CardView tourTripCall;

    @BindView(R.id.tour_trip_history)
    CardView tourTripHistory;

    @BindView(R.id.test_trip_tour)
    CardView testTripTour;

    @BindView(R.id.tour_edit_trip)
    CardView tourEditTrip;

    @BindView(R.id.diapatcher_dashboard)
    CardView diapatcherDashboard;

    @BindView(R.id.active_drivers)
    CardView activeDrivers;

    @BindView(R.id.add_driver)
    CardView addDriver;

    @BindView(R.id.create_nemt_trip)
    CardView createNEMTTrip;

    @BindView(R.id.diapatcher_todays)
    CardView diapatcherTodays;

    @BindView(R.id.mark_ready_trip)
    CardView readyTrip;

    @BindView(R.id.approaching_trip)
    CardView approachingTripsTour;

    @BindView(R.id.scan_vehicle)
    CardView scanVehicle;

    @BindView(R.id.support)
    CardView supportSection;

    @BindView(R.id.fwd_trip)
    CardView fwdTrip;

    @BindView(R.id.cancel_trip)
    CardView cancelATrip;

    @BindView(R.id.settings)
    CardView settings;

    /**
     * Its text is set from a fixed string, not counted from the cards.
     */
    @BindView(R.id.tours_count)
    TextView toursCount;

    @BindView(R.id.update_profile)
    CardView updateProfileAndSign;

    @BindView(R.id.fare_estimate)
    CardView fareEstimate;

    /**
     * Kept from onCreateView so onDestroyView can release the bindings of that same view.
     */
    Unbinder unbinder;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_walkthrough_sections, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read each time the view is created, so a change of role is picked up the next time the
        // list is shown.
        user = UserData.getProfileInfo(getActivity());
        // A null user or null role falls to the else branch, hiding the dispatcher cards. The
        // comparison ignores case, so "Dispatcher" also matches.
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            createNEMTTrip.setVisibility(View.VISIBLE);
            activeDrivers.setVisibility(View.VISIBLE);
            addDriver.setVisibility(View.VISIBLE);
            diapatcherDashboard.setVisibility(View.VISIBLE);
            diapatcherTodays.setVisibility(View.VISIBLE);
            readyTrip.setVisibility(View.VISIBLE);
            approachingTripsTour.setVisibility(View.VISIBLE);
            // 21 is every card bound here. The else branch shows 14 because it hides the same
            // seven cards made visible above. Adding or moving a card means editing both strings
            // by hand.
            toursCount.setText("21 app tours");
        } else {
            createNEMTTrip.setVisibility(View.GONE);
            activeDrivers.setVisibility(View.GONE);
            diapatcherDashboard.setVisibility(View.GONE);
            diapatcherTodays.setVisibility(View.GONE);
            addDriver.setVisibility(View.GONE);
            readyTrip.setVisibility(View.GONE);
            approachingTripsTour.setVisibility(View.GONE);
            toursCount.setText("14 app tours");
        }

        // Each card starts its tour as a new activity from the fragment's context. Nothing is
        // passed in the intent, so each tour builds its own mock screen.
        testTripTour.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                TestTripWalkthrough.class)));

        tourHome.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                HomeScreenWalkthrough.class)));

        tourAssignedSection.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                AssignedModuleWalkthrough.class)));

        tourEditTrip.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                EditTripWalkthrough.class)));

        tourTripCall.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                TripCallToolTipTour.class)));

        tourTripHistory.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                TripHistoryWalkthrough.class)));

        tourEarnings.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                EarningsWalkthrough.class)));

        diapatcherDashboard.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                DispatcherDashboardWalkthrough.class)));

        diapatcherTodays.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                DispatchTodaysTripsTour.class)));

        readyTrip.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                MarkUnmarkReadyTripTour.class)));

        approachingTripsTour.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                ApproachingTripsTour.class)));

        // These dispatcher-only cards keep their listeners even when hidden, since GONE views
        // cannot be tapped.
        createNEMTTrip.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                CreateNEMTTripWalkthrough.class)));

        activeDrivers.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                ActiveDriversWalkthrough.class)));

        addDriver.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                AddNewDriverWalkthrough.class)));

        scanVehicle.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                SelectNewVehicleWalkthrough.class)));

        fwdTrip.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                ForwardTripWalkthrough.class)));

        cancelATrip.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                CancelTripWalkthrough.class)));

        supportSection.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                SupportSectionTour.class)));

        updateProfileAndSign.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                UpdateSigantureWalkthrough.class)));

        settings.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                SettingsWalkthrough.class)));

        fareEstimate.setOnClickListener(view1 -> startActivity(new Intent(getContext(),
                HowToCreateFareEstimateWalkthrough.class)));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unbinding here, not in onDestroy, clears the view fields once the view is destroyed, while
     * the fragment itself may live on in the back stack. onCreateView binds again on return.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
