package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * Stand-in for the SlideDateTimePicker library's listener, written from this app's calls: anonymous
 * subclasses override onDateTimeSet(Date) and mostly onDateTimeCancel(); one leaves
 * onDateTimeCancel out, so it is a class with an empty default.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    /** Called when the picker is closed without a choice. */
    public void onDateTimeCancel() {
    }
}
