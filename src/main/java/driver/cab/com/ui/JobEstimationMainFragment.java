/*
 * Shows the driver's saved fare-estimate jobs on a month calendar and lists only the jobs whose
 * pick-up day matches the selected date. On each resume, checkAdaptorNull reloads the jobs for the
 * stored user's company from the local database and sorts them by pick-up time. It then gathers
 * their days into the shared days list for calendar dot decorations and refilters the list for the
 * calendar's current selection. Date taps go through onDateSelected to the same filter, and the
 * host activity's calendar toggle hides or shows the calendar. The host must implement
 * SetToolBarTitle and, because getActivity() is cast, be a DriverFareCalculaterActivity.
 */
package driver.cab.com.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import driver.cab.com.R;
import driver.cab.com.adapter.SaveJobListAdapter;
import driver.cab.com.communication.SetToolBarTitle;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.EventDecorator;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * Of the four listener roles, only date selection and the checked toggle do work; the month-change
 * and item-click handlers have empty bodies.
 */
public class JobEstimationMainFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnDateSelectedListener, OnMonthChangedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Also passed to the host as the toolbar title key in onResume.
     */
    public static final String TAG = JobEstimationMainFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.new_nob_estimate)
    Button newJobEstimation;
    @BindView(R.id.text_marquee)
    TextView mTextView;
    @BindView(R.id.empty_text)
    FontTextView empty_text;

    /**
     * Full sorted job list from the last onResume; it is null until then, which
     * setSelectedDayValues checks before filtering.
     */
    private List<ServerFareCalculation> dataValuesList;
    /**
     * One entry per saved job, so two jobs on the same day add that day twice.
     */
    private ArrayList<CalendarDay> days;
    private ServerFareCalculation fareCalculation;
    private SetToolBarTitle mCallback;
    /**
     * Ellipsize mode captured in onViewCreated, before the marquee text is selected, so onPause
     * can restore it.
     */
    private TextUtils.TruncateAt noneEllipsize;
    private ListView lisView;
    private SaveJobListAdapter adapter;
    private MaterialCalendarView calender;
    private Progress loading = null;
    private LinearLayout noTrip;
    /**
     * Turns the "yyyy-MM-dd" day strings back into Date values in the device's default locale.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_trip_layout, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
        calender = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        // Tints both month arrows with the primary colour, keeping their shape.
        calender.getRightArrow().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        calender.getLeftArrow().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        newJobEstimation = view.findViewById(R.id.new_nob_estimate);
        mTextView = view.findViewById(R.id.text_marquee);
        empty_text = view.findViewById(R.id.empty_text);

        calender.setOnDateChangedListener(this);
        calender.setOnMonthChangedListener(this);
        CalendarDay day = CalendarDay.today();
        calender.setDateSelected(day, true);
        calender.setSelectedDate(day);

        calender.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);


        lisView = view.findViewById(R.id.cardList);
        noTrip = view.findViewById(R.id.null_list);
        // The noTrip layout shows in place of the list when the adapter has no rows.
        lisView.setEmptyView(noTrip);
        lisView.setOnItemClickListener(this);

        // empty footer view adding bottom space to the list
        View footer = new View(getContext());
        // setMinimumHeight takes pixels, so this gap is 160 px rather than 160 dp.
        footer.setMinimumHeight(160);
        lisView.addFooterView(footer);

        // Read before setSelected(true), which is what lets a marquee TextView start scrolling.
        noneEllipsize = mTextView.getEllipsize();
        mTextView.setSelected(true);

        days = new ArrayList<>();

        // Header and body sizes from Utils are applied in sp, so they follow the user's font
        // scale.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        empty_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        newJobEstimation.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        newJobEstimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DriverFareCalculaterActivity) getActivity()).replaceNewJobEstimation();
            }
        });


        ((DriverFareCalculaterActivity) getActivity()).getClenderIc().setOnCheckedChangeListener(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts back the ellipsize mode saved in onViewCreated when the fragment leaves the
        // foreground.
        mTextView.setEllipsize(noneEllipsize);
        Log.d(TAG, "text: " + mTextView.getText() + " ellipsize: " + mTextView.getEllipsize());

    }


    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected) {
        setSelectedDayValues(date);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails with a ClassCastException naming the context if the host does not implement
            // SetToolBarTitle.
            mCallback = (SetToolBarTitle) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCallback is set in onAttach.
        if (mCallback != null)
            mCallback.SetToolBarTitle(TAG);
        ((DriverFareCalculaterActivity) getActivity()).setClenderVisiblity(false);
        ((DriverFareCalculaterActivity) getActivity()).setSetting(false);
        // Reloading on every resume picks up jobs saved on other screens since the last visit.
        checkAdaptorNull();
        mTextView.setSelected(true);
    }

    private void checkAdaptorNull() {
        // Jobs are fetched by the company id of the user stored on the device.
        dataValuesList = SQLiteDatabaseHandler.getHandler(getContext()).getCalculationCardById(getContext(), UserData.getUser(getContext()).getDriverCompany().getId());
        // sort saved jobs by pick-up time
        Collections.sort(dataValuesList, new Comparator<ServerFareCalculation>() {
            @Override
            public int compare(ServerFareCalculation o1, ServerFareCalculation o2) {
                // Jobs whose pick-up time fails to parse sort after all others, and compare as
                // equal (0) among themselves.
                boolean parsed1 = hasPickUpTime(o1);
                boolean parsed2 = hasPickUpTime(o2);
                if (parsed1 != parsed2) {
                    return parsed1 ? -1 : 1;
                }
                if (!parsed1) {
                    return 0;
                }
                // Stays 0 if the comparison throws, so such a pair counts as equal.
                int returnee = 0;
                try {
                    returnee = DateUtils.getDateTimeObject(o1.getPickUpTime()).compareTo(DateUtils.getDateTimeObject(o2.getPickUpTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return returnee;
            }
        });

        // Emptied first so the decorations are rebuilt only from the current list.
        days.clear();
        LocalDate localDate = null;
        for (ServerFareCalculation date : dataValuesList) {
            String dateString = "";
            try {
                // On failure dateString stays "", which formatter.parse then rejects with a
                // ParseException.
                dateString = DateUtils.parseIso(date.getPickUpTime()).toString("yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Converts the java.util.Date into a threeten LocalDate in the system time zone,
                // the type CalendarDay.from expects.
                localDate = DateTimeUtils.toInstant(formatter.parse(dateString)).atZone(ZoneId.systemDefault()).toLocalDate();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println(dateString);

            days.add(CalendarDay.from(localDate));
        }

        // Reusing the calendar's current selection keeps the list in step with the highlighted day
        // after a reload.
        CalendarDay date = calender.getSelectedDate();
        setSelectedDayValues(date);

        // Old decorators are removed so repeated resumes do not stack them.
        calender.removeDecorators();
        // From API 23 the colour lookup takes a theme argument, here null; older devices use the
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calender.addDecorator(new EventDecorator(getResources().getColor(R.color.colorPrimaryDark, null), days));
        } else {
            calender.addDecorator(new EventDecorator(getResources().getColor(R.color.colorPrimaryDark), days));
        }
    }

    /**
     * True only when getDateTimeObject returns a non-null value without throwing.
     */
    private static boolean hasPickUpTime(ServerFareCalculation fare) {
        try {
            return DateUtils.getDateTimeObject(fare.getPickUpTime()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private void setSelectedDayValues(CalendarDay date) {
        // A new list on every call, so earlier filter results never carry over.
        ArrayList<ServerFareCalculation> filteredList = new ArrayList<>();
        // Before the first load the list view is left unchanged.
        if (dataValuesList != null) {
            for (int i = 0; i < dataValuesList.size(); i++) {
                // Both sides are reduced to "yyyy-MM-dd" strings, so a job at any hour of the
                // selected day matches it.
                DateTime pickupTime = new DateTime(dataValuesList.get(i).getPickUpTime());
                String pickupDay = pickupTime.toString("yyyy-MM-dd");
                // CalendarDay's LocalDate prints as an ISO day, which Joda parses as midnight in
                // the default zone.
                DateTime selectedDate = new DateTime(date.getDate().toString());
                String selectedDay = selectedDate.toString("yyyy-MM-dd");
                if (selectedDay.equals(pickupDay)) {
                    filteredList.add(dataValuesList.get(i));
                }
            }
            // A fresh adapter replaces the previous one each time instead of updating it.
            adapter = new SaveJobListAdapter(getActivity(), R.layout.driver_calculation_card, filteredList);
            lisView.setAdapter(adapter);
            lisView.setTextFilterEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked hides the calendar, leaving more room for the job list; unchecked shows it
        // again.
        if (isChecked) {
            calender.setVisibility(View.GONE);
        } else {
            calender.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DriverFareCalculaterActivity) getActivity()).getClenderIc().setOnCheckedChangeListener(null);
        // Releases the views bound in onCreateView; a second unbind would throw.
        unbinder.unbind();
    }



}
