/*
 * Declares the picker calls that write a chosen date or time into a TextView, starting from a
 * Calendar; one date overload adds a showYear flag.
 */
package driver.cab.com.interfaces;

import android.widget.TextView;

import java.util.Calendar;

public interface DatePickerDialog {
    void datePicker(TextView textView, Calendar startDateTime, boolean fromDetailedSchedule);
    void datePicker(TextView textView, Calendar startDateTime, boolean fromDetailedSchedule,boolean showYear);
    void timePicker(TextView textView, Calendar dateTime, boolean fromDetailedSchedule);
}
