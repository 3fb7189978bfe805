package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview's OnDateSelectedListener, written from this app's calls
 * (calendar screens implement it; set with setOnDateChangedListener): hears a day tapped by the
 * user.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
