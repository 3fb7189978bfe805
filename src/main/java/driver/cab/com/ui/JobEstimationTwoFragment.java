package driver.cab.com.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.SetToolBarTitle;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.Date;
import java.util.List;

/**
 * Shows one fare estimate (argument DriverFareCalculaterActivity.PARCELABLE_DATA_ONE): either the
 * single trip fare (pickup to drop-off) or all three legs (current place to pickup, the trip,
 * drop-off back) with their minutes and miles and the total. The pickup time can be set; continue
 * goes on to the trip details (JobEstimationThreeFragment). A leg opens navigation to its end
 * when the host offers the navigation apps.
 */
public class JobEstimationTwoFragment extends BaseFragment {

    public static final String TAG = JobEstimationTwoFragment.class.getName();

    @BindView(R.id.left_tab)
    FontTextView left_tab;
    @BindView(R.id.right_tab)
    FontTextView right_tab;
    @BindView(R.id.tab_layout)
    LinearLayout tab_layout;
    @BindView(R.id.time_one)
    FontTextView time_one;
    @BindView(R.id.mile_one)
    FontTextView mile_one;
    @BindView(R.id.name)
    FontTextView nameLag;
    @BindView(R.id.leg_one)
    CardView leg_one;
    @BindView(R.id.total_fare_two)
    FontTextView totalFareEstimation;
    @BindView(R.id.pickup_address)
    FontTextView pickupAddress;
    @BindView(R.id.pickup_address_two)
    FontTextView pickupAddressTwo;
    @BindView(R.id.des_address_two)
    FontTextView desAddressTwo;
    @BindView(R.id.des_address)
    FontTextView desAddress;
    @BindView(R.id.current_address_two)
    FontTextView currentAddressTwo;
    @BindView(R.id.current_address)
    FontTextView currentAddress;
    @BindView(R.id.job_type)
    FontTextView job_type;
    @BindView(R.id.time_two)
    FontTextView time_two;
    @BindView(R.id.mile_two)
    FontTextView mile_two;
    @BindView(R.id.leg_two)
    CardView leg_two;
    @BindView(R.id.time_three)
    FontTextView time_three;
    @BindView(R.id.mile_three)
    FontTextView mile_three;
    @BindView(R.id.leg_three)
    CardView leg_three;
    @BindView(R.id.miles)
    FontTextView miles;
    @BindView(R.id.estimated_txt)
    FontTextView estimated_txt;
    @BindView(R.id.miles_tv)
    FontTextView miles_tv;
    @BindView(R.id.hr)
    FontTextView hr;
    @BindView(R.id.estimated_fare_txt)
    FontTextView estimated_fare_txt;
    @BindView(R.id.pickup_time_tv)
    FontTextView pickup_time_tv;
    @BindView(R.id.minus)
    FontTextView minus;
    @BindView(R.id.total)
    FontTextView total;
    @BindView(R.id.continue_btn)
    FontButton continue_btn;
    @BindView(R.id.save_job)
    FontButton save_job;
    @BindView(R.id.start_job)
    FontButton start_job;
    @BindView(R.id.pickTime)
    FontTextView pickTimeTextView;
    @BindView(R.id.both_container)
    LinearLayout bothContainer;
    @BindView(R.id.single_fare)
    LinearLayout singleFare;
    @BindView(R.id.miles_card)
    CardView milesCard;
    @BindView(R.id.fare_card)
    CardView fareCard;
    @BindView(R.id.mins_card)
    CardView minsCard;

    private Unbinder unbinder;
    private ServerFareCalculation calculation;
    private boolean showAllLegs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) calculation = getArguments().getParcelable(DriverFareCalculaterActivity.PARCELABLE_DATA_ONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_estimation_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof SetToolBarTitle) ((SetToolBarTitle) getActivity()).SetToolBarTitle(TAG);
        save_job.setVisibility(View.GONE);
        start_job.setVisibility(View.GONE);
        // Only the calculator continues to the trip details; a saved estimate opened from its
        // reminder is shown as it is.
        continue_btn.setVisibility(getActivity() instanceof DriverFareCalculaterActivity ? View.VISIBLE : View.GONE);
        if (calculation == null) return;
        showCalculation();
        showTab();
    }

    private static String money(double value) {
        return "$" + Utils.roundTwoDigits(value);
    }

    private static String mins(double value) {
        return Math.round(value) + " min";
    }

    private static String miles(double value) {
        return Utils.roundTwoDigits(value) + " mi";
    }

    private void showCalculation() {
        nameLag.setText(calculation.getName());
        job_type.setText(calculation.getType());
        if (calculation.getJobCurrentBean() != null) {
            currentAddress.setText(calculation.getJobCurrentBean().getAddress());
            currentAddressTwo.setText(calculation.getJobCurrentBean().getAddress());
        }
        if (calculation.getPickUpBean() != null) {
            pickupAddress.setText(calculation.getPickUpBean().getAddress());
            pickupAddressTwo.setText(calculation.getPickUpBean().getAddress());
        }
        if (calculation.getDestinationBean() != null) {
            desAddress.setText(calculation.getDestinationBean().getAddress());
            desAddressTwo.setText(calculation.getDestinationBean().getAddress());
        }
        if (calculation.getCurrentToSource() != null) {
            time_one.setText(mins(calculation.getCurrentToSource().getTotalTime()));
            mile_one.setText(miles(calculation.getCurrentToSource().getTotalMiles()));
        }
        if (calculation.getSourceToDestination() != null) {
            time_two.setText(mins(calculation.getSourceToDestination().getTotalTime()));
            mile_two.setText(miles(calculation.getSourceToDestination().getTotalMiles()));
            totalFareEstimation.setText(money(calculation.getSourceToDestination().getTotaltRate()));
        }
        if (calculation.getDestinationToCurrent() != null) {
            time_three.setText(mins(calculation.getDestinationToCurrent().getTotalTime()));
            mile_three.setText(miles(calculation.getDestinationToCurrent().getTotalMiles()));
        }
        if (calculation.getTotal() != null) {
            total.setText(money(calculation.getTotal().getTotaltRate()));
        }
        showPickUpTime();
    }

    private void showPickUpTime() {
        if (calculation.getPickUpTime() != null && !calculation.getPickUpTime().isEmpty()) {
            pickup_time_tv.setText(DateUtils.standardFormat(calculation.getPickUpTime()));
        }
    }

    /** Single fare shows the trip alone; the other tab all three legs and the total. */
    private void showTab() {
        left_tab.setSelected(!showAllLegs);
        right_tab.setSelected(showAllLegs);
        singleFare.setVisibility(showAllLegs ? View.GONE : View.VISIBLE);
        bothContainer.setVisibility(showAllLegs ? View.VISIBLE : View.GONE);
        boolean all = showAllLegs && calculation.getTotal() != null;
        double shownMiles = all ? calculation.getTotal().getTotalMiles()
                : calculation.getSourceToDestination() != null ? calculation.getSourceToDestination().getTotalMiles() : 0;
        double shownMins = all ? calculation.getTotal().getTotalTime()
                : calculation.getSourceToDestination() != null ? calculation.getSourceToDestination().getTotalTime() : 0;
        miles.setText(Utils.roundTwoDigits(shownMiles) + "");
        hr.setText(mins(shownMins));
    }

    @OnClick({R.id.tab_layout, R.id.leg_one, R.id.leg_two, R.id.leg_three, R.id.continue_btn, R.id.pickTime})
    public void onViewClicked(View view) {
        if (calculation == null) return;
        switch (view.getId()) {
            case R.id.tab_layout:
                showAllLegs = !showAllLegs;
                showTab();
                break;
            case R.id.leg_one:
                navigateTo(calculation.getPickUpBean() != null ? calculation.getPickUpBean().getCoords() : null);
                break;
            case R.id.leg_two:
                navigateTo(calculation.getDestinationBean() != null ? calculation.getDestinationBean().getCoords() : null);
                break;
            case R.id.leg_three:
                navigateTo(calculation.getJobCurrentBean() != null ? calculation.getJobCurrentBean().getCoords() : null);
                break;
            case R.id.pickTime:
                new SlideDateTimePicker.Builder(requireActivity().getSupportFragmentManager())
                        .setListener(new SlideDateTimeListener() {
                            @Override
                            public void onDateTimeSet(Date date) {
                                calculation.setPickUpTime(DateUtils.dateToISO(date));
                                showPickUpTime();
                            }
                        })
                        .setInitialDate(new Date()).setMinDate(new Date()).setIsShowTimePicker(true)
                        .setTheme(SlideDateTimePicker.HOLO_LIGHT).build().show();
                break;
            case R.id.continue_btn:
                ((DriverFareCalculaterActivity) requireActivity()).replaceJobEstimationThreeFragment(calculation);
                break;
        }
    }

    /** coords are [longitude, latitude]. */
    private void navigateTo(List<Double> coords) {
        if (coords == null || coords.size() < 2
                || !(getActivity() instanceof NavigationSelectionDialog.NavigationSelectionDialogClickListener)) return;
        NavigationSelectionDialog.newInstance((NavigationSelectionDialog.NavigationSelectionDialogClickListener) getActivity(),
                coords.get(1), coords.get(0)).show(requireActivity().getSupportFragmentManager(), "navi_dialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
