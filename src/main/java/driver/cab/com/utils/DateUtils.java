package driver.cab.com.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import driver.cab.com.MyApplication;
import driver.cab.com.R;

/**
 * Server times are ISO 8601 strings; screens show them in the device's zone, with the clock in
 * 24-hour form ("1400") or 12-hour form ("02:00 PM") as chosen under "dateFormateb" (true, the
 * default, is 24-hour).
 */
public class DateUtils {

    private static final String TIME_24 = "HHmm";
    private static final String TIME_12 = "hh:mm a";
    private static final String TIME_24_COLON = "HH:mm";
    private static final String TIME_24_SECONDS = "HH:mm:ss";
    private static final String TIME_12_SECONDS = "hh:mm:ss a";
    private static final String DATE = "MM/dd/yyyy";

    /**
     * Clock time in the chosen form, e.g. "1400" or "02:00 PM".
     */
    public static String TIME_FORMAT = TIME_24;

    /**
     * Clock time with seconds, e.g. "14:00:05" or "02:00:05 PM".
     */
    public static String TIME_FORMAT_WITH_SEC_N_COLLON = TIME_24_SECONDS;

    /**
     * Date and clock time, e.g. "03/25/2024 1400".
     */
    public static String DATE_TIME_FORMAT = DATE + " " + TIME_24;

    static {
        refreshFormats();
    }

    /**
     * Re-reads the 12/24-hour choice, so a change in the settings applies to the next formatting.
     */
    private static void refreshFormats() {
        boolean is24 = true;
        try {
            is24 = SharedPrefers.getBoolean(MyApplication.getApplication(), "dateFormateb", true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        TIME_FORMAT = is24 ? TIME_24 : TIME_12;
        TIME_FORMAT_WITH_SEC_N_COLLON = is24 ? TIME_24_SECONDS : TIME_12_SECONDS;
        DATE_TIME_FORMAT = DATE + " " + TIME_FORMAT;
    }

    private static String colonTimeFormat() {
        refreshFormats();
        return TIME_FORMAT.equals(TIME_24) ? TIME_24_COLON : TIME_12;
    }

    // ---------------------------------------------------------------- parsing

    /**
     * An ISO string in the device's zone. Throws on text that is not ISO 8601.
     */
    public static DateTime parseIso(String iso) {
        return new DateTime(iso);
    }

    public static DateTime getDateTimeObject(String iso) {
        return parseIso(iso);
    }

    public static DateTime convertStringDateTimeToDateTime(String iso) {
        return parseIso(iso);
    }

    public static Date iSOStringToDate(String iso) {
        return parseIso(iso).toDate();
    }

    public static DateTime ConvertDateToDateTime(Date date) {
        return new DateTime(date);
    }

    /**
     * UTC ISO text as the server stores it, e.g. "2024-03-25T14:00:00.000Z".
     */
    public static String dateToISO(Date date) {
        return new DateTime(date, DateTimeZone.UTC).toString();
    }

    /**
     * The same time of day in a Date, for the date pickers.
     */
    public static Date standardFormatDateObject(String iso) {
        return parseIso(iso).toDate();
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static Calendar getDatePart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // ---------------------------------------------------------------- formatting

    /** Date and time, e.g. "03/25/2024 1400". */
    public static String standardFormat(String iso) {
        refreshFormats();
        return parseIso(iso).toString(DATE_TIME_FORMAT);
    }

    /** Date and time with a colon in the clock, e.g. "03/25/2024 14:00". */
    public static String standardFormatWithColon(String iso) {
        return parseIso(iso).toString(DATE + " " + colonTimeFormat());
    }

    /** Time only, e.g. "1400". */
    public static String standardFormatJustTime(String iso) {
        refreshFormats();
        return parseIso(iso).toString(TIME_FORMAT);
    }

    /** Time only with a colon, e.g. "14:00" or "02:00 PM". */
    public static String standardTimeFormatWithCollon(String iso) {
        return parseIso(iso).toString(colonTimeFormat());
    }

    /** Month, day, year and time, e.g. "Mar 25, 2024 1400". */
    public static String standardTimeFormat(String iso) {
        refreshFormats();
        return parseIso(iso).toString("MMM dd, yyyy " + TIME_FORMAT);
    }

    /** Month, day, year and time, e.g. "Mar 25, 2024 1400". */
    public static String standardTimeFormate(String iso) {
        return standardTimeFormat(iso);
    }

    /** Date and time for text views, e.g. "03/25/2024 1400". */
    public static String changeDateFormateForTextView(String iso) {
        return standardFormat(iso);
    }

    /** Date only, e.g. "03/25/2024". */
    public static String changeDateOnlyFormateForTextView(String iso) {
        return parseIso(iso).toString(DATE);
    }

    /** Day and date, e.g. "Mon, Mar 25, 2024". */
    public static String changeToDayFormat(String iso) {
        return parseIso(iso).toString("EEE, MMM dd, yyyy");
    }

    /** A weekly earnings row, e.g. "Mon, Mar 25". */
    public static String convertCoustomeDate(String iso) {
        return parseIso(iso).toString("EEE, MMM dd");
    }

    /** A daily earnings row: the trip's time, e.g. "1400". */
    public static String dailyEarningItemFormat(String iso) {
        return standardFormatJustTime(iso);
    }

    /** e.g. "Mon, Mar 25, 2024". */
    public static String dailyHeadingFormat(DateTime dateTime) {
        return dateTime.toString("EEE, MMM dd, yyyy");
    }

    /** Start of a week range, e.g. "Mar 25". */
    public static String weeklyHeadingFormat(DateTime dateTime) {
        return dateTime.toString("MMM dd");
    }

    /** End of a range, e.g. "Mar 31, 2024". */
    public static String weeklyWithYearHeadingFormat(DateTime dateTime) {
        return dateTime.toString("MMM dd, yyyy");
    }

    /** Start of a month range, e.g. "Mar 01". */
    public static String monthlyHeadingFormat(DateTime dateTime) {
        return dateTime.toString("MMM dd");
    }

    /** Time only, e.g. "1400". */
    public static String formatTime(DateTime dateTime) {
        refreshFormats();
        return dateTime.toString(TIME_FORMAT);
    }

    /** Time only with a colon, e.g. "14:00" or "02:00 PM". */
    public static String getParsedTimeString(Date date) {
        return new SimpleDateFormat(colonTimeFormat(), Locale.getDefault()).format(date);
    }

    /**
     * A duration as hours, minutes and seconds, e.g. 3,725,000 ms gives "01:02:05". Values wrap
     * at one day.
     */
    public static String getDateFromMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_24_SECONDS, Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return format.format(millis);
    }

    // ---------------------------------------------------------------- differences

    /**
     * Calendar days from the day of first to the day of second: later today gives 0, any time
     * tomorrow 1, yesterday -1.
     */
    public static long daysBetween(Date first, Date second) {
        return Days.daysBetween(new LocalDate(first), new LocalDate(second)).getDays();
    }

    /** Hours from first to second, with fractions; negative when second is earlier. */
    public static double getHoursDifference(Date first, Date second) {
        return (second.getTime() - first.getTime()) / 3600000d;
    }

    /** Minutes from first to second, with fractions; negative when second is earlier. */
    public static double getMinsDifference(Date first, Date second) {
        return (second.getTime() - first.getTime()) / 60000d;
    }

    /** True when second is more than x hours after first. */
    public static boolean greaterThanXHours(Date first, Date second, int hours) {
        return second.getTime() - first.getTime() > hours * 3600000L;
    }

    /** True when second is at least x hours after first. */
    public static boolean greaterThanOrEqualXHours(Date first, Date second, int hours) {
        return second.getTime() - first.getTime() >= hours * 3600000L;
    }

    /** True when second is more than x minutes after first. */
    public static boolean greaterThanXMins(Date first, Date second, int minutes) {
        return second.getTime() - first.getTime() > minutes * 60000L;
    }

    /** True when second is more than x milliseconds after first. */
    public static boolean greaterThanXMilliSecs(Date first, Date second, int millis) {
        return second.getTime() - first.getTime() > millis;
    }

    /**
     * Time from start to end in days, hours and minutes, e.g. "1h 5m"; under a minute in
     * seconds ("45s"); "" when end is not after start.
     */
    public static String printDifference(Date start, Date end) {
        return Utils.getDurationBreakdown(end.getTime() - start.getTime());
    }

    /**
     * Time from start to end in days, hours and minutes with the app's unit words, e.g.
     * "1 h 5 mins"; "" under a minute, which callers show as "1 sec".
     */
    public static String printDifferenceWithUnits(Date start, Date end) {
        long millis = end.getTime() - start.getTime();
        if (millis < 60000L) return "";
        long days = millis / 86400000L;
        long hours = (millis / 3600000L) % 24;
        long minutes = (millis / 60000L) % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) builder.append(days).append(" d ");
        if (hours > 0) builder.append(hours).append(" h ");
        if (minutes > 0) builder.append(minutes).append(" ").append(MyApplication.getApplication().getString(R.string.mins));
        return builder.toString().trim();
    }
}
