package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview's DayViewDecorator (the app's utils.EventDecorator implements
 * it; added with MaterialCalendarView.addDecorator): decorates the days it chooses.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
