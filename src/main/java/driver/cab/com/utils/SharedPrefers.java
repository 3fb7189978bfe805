/*
 * Wraps the app's main SharedPreferences file, named by the app_prefs string resource, with typed
 * save and get helpers. It also stores three model objects there as Gson JSON strings under fixed
 * keys. Every write uses apply(), so the write is queued and finishes in the background.
 * clearAllPreferences wipes the main file and two more files named after the accidental-report and
 * check-in/out constants.
 */
package driver.cab.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.response.AssignListItems;

public class SharedPrefers {
    /**
     * Read once when the class loads, so MyApplication.getApplication() must already return the
     * application by the first use of this class.
     */
    private static final String PREFS = MyApplication.getApplication().getResources().getString(R.string.app_prefs);

    /**
     * Used both as the key of the saved AccidentalReport JSON inside PREFS and as the name of a
     * separate preferences file that clearAllPreferences empties.
     */
    private static final String PREFS_ACCIDENTAL_REPORT = MyApplication.getApplication().getResources().getString(R.string.app_accidental_prefs);
    private static final String PREFS_CHECK_IN_OUT = "pref_check_in_out";
    private static final String PREFS_BREAK_ASSIGN_OBJECT = "PREFS_BREAK_ASSIGN_OBJECT";

    /**
     * The report, check-in/out and break-assign JSON are stored as keys inside PREFS, so the first
     * clear already removes them; the next two clears empty the separate files whose names match
     * those constants.
     */
    public static void clearAllPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        preferences.edit().clear().apply();

        preferences = context.getSharedPreferences(PREFS_ACCIDENTAL_REPORT,
                Context.MODE_PRIVATE);
        preferences.edit().clear().apply();

        preferences = context.getSharedPreferences(PREFS_CHECK_IN_OUT,
                Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * All primitive helpers share the PREFS file, so using one key with two different types makes
     * the second write replace the first value.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defalut) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defalut);
    }

    public static void saveInteger(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns the default when the key is absent; SharedPreferences throws ClassCastException if
     * the key holds a value of another type, for example one written by saveString.
     */
    public static int getInteger(Context context, String key, int defalut) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defalut);
    }

    public static void saveFloat(Context context, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        preferences.edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defalut) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        return preferences.getFloat(key, defalut);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defalut) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defalut);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defalut) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defalut);
    }

    public static void saveAccidentalReport(Context context, AccidentalReport accidentalReport) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        String jsonAccidentalReport = new Gson().toJson(accidentalReport, AccidentalReport.class);
        // The report becomes one JSON string and replaces any earlier report under the same key.
        preferences.edit().putString(PREFS_ACCIDENTAL_REPORT, jsonAccidentalReport).apply();
    }

    public static AccidentalReport getAccidentalReport(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        String jsonAccidentalReport = preferences.getString(PREFS_ACCIDENTAL_REPORT, "");

        // With nothing saved the stored string is empty and Gson returns null, so callers must
        // handle a null report.
        return new Gson().fromJson(jsonAccidentalReport, AccidentalReport.class);
    }

    public static void saveCheckInOutObject(Context context, CheckInOutObject checkInOutObject) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        // A null object is written as the JSON text null, which getCheckInOutObject reads back as
        // null.
        String jsonCheckInOutObject = new Gson().toJson(checkInOutObject, CheckInOutObject.class);
        preferences.edit().putString(PREFS_CHECK_IN_OUT, jsonCheckInOutObject).apply();
    }

    public static CheckInOutObject getCheckInOutObject(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS,
                Context.MODE_PRIVATE);
        String jsonCheckInOutObject = preferences.getString(PREFS_CHECK_IN_OUT, "");

        // Returns null when no check-in/out object was saved, because the empty default parses to
        // null.
        return new Gson().fromJson(jsonCheckInOutObject, CheckInOutObject.class);
    }

    public static void saveBreakAssignObject(Context context, AssignListItems.AssignsJob assignsJob) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Stored under its own key in PREFS, separate from the check-in/out object.
        String jsonAssignsJob = new Gson().toJson(assignsJob, AssignListItems.AssignsJob.class);
        preferences.edit().putString(PREFS_BREAK_ASSIGN_OBJECT, jsonAssignsJob).apply();
    }

    public static AssignListItems.AssignsJob getBreakAssignObject(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String jsonAssignsJob = preferences.getString(PREFS_BREAK_ASSIGN_OBJECT, "");

        // Returns null when nothing was saved; the JSON is parsed as AssignListItems.AssignsJob,
        // the nested type it was written with.
        return new Gson().fromJson(jsonAssignsJob, AssignListItems.AssignsJob.class);
    }
}
