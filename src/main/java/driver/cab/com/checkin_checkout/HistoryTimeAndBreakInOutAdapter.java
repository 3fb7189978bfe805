package driver.cab.com.checkin_checkout;

import android.content.Context;

import driver.cab.com.communication.models.CheckInOutObject;

import java.util.List;

/**
 * The day timeline of the time-in/out history: the same rows as the current day's timeline,
 * opened from a day of TimeInOutFragment.
 */
public abstract class HistoryTimeAndBreakInOutAdapter extends TimeAndBreakInOutAdapter {

    public HistoryTimeAndBreakInOutAdapter(Context context, TimeInOutFragment fragment, List<CheckInOutObject> data) {
        super(context, fragment, data);
    }
}
