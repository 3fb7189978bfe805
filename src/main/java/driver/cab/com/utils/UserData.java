/*
 * Static helpers keep the driver's session, profile, current job, fare and one-off UI flags in
 * Android SharedPreferences, with each group in its own private preferences file. Gson turns User,
 * JobInfo and FareParameters into JSON strings on write and parses them back on read. Tokens, job
 * ids, statuses and flags are stored as plain strings or booleans. Writes end with apply, which
 * returns at once and saves in the background, or with commit, which saves before returning.
 * Readers fall back to fixed defaults for keys never written, so callers must expect null, an
 * empty string, "0" or false.
 */
package driver.cab.com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.communication.models.User;

/**
 * Every member is static, so the class is used only through its methods and the one cached field
 * below.
 */
public final class UserData {
    /**
     * The USER_SHAREDS file holds the session token, the one-time payment token and the user JSON
     * written by persistFare, and clear wipes all three at once.
     */
    private static final String USER_SHAREDS = "prefsUsers";
    private static final String USER_DATA = "dataUsers";
    private static final String USER_TOKEN = "dataUsersToken";
    /**
     * The same string names both the job file (JOB_ID_SHAREDS) and the id key inside it. That file
     * also holds the job status under JOB_INFO_DATA, so clearJob erases the id and the status
     * together.
     */
    private static final String USER_JOB_ID = "jobid";
    private static final String PAYMENT_TOKEN = "payment_token";
    private static final String JOB_ID_SHAREDS = "jobid";
    private static final String PROFILE_SHAREDS = "prefsProfile";
    private static final String PROFILE_DATA = "dataProfile";
    private static final String JOB_INFO = "jobInfo";
    private static final String JOB_INFO_DATA = "jobInfodta";
    private static final String FARE_PARAMETERS = "fareparameters";
    private static final String FARE_PARAMETERS_VALUES = "fareparameters_values";
    /**
     * This name must match character for character, trailing space included, because the toll,
     * wait-time and stops methods all open the file through this constant.
     */
    private static final String TOLL_TIME_STOPS_PREFERENCES = "tolltimestops ";
    private static final String KEY_TOLL = "tolls";
    private static final String KEY_WAIT_TIME = "wattimes";
    private static final String KEY_STOPS = "sts";
    private static final String VIEW_PAGER_PREFERENCES = "viewPager_indicator";
    private static final String KEY_VIEW_PAGER = "key_view_pager";
    private static final String PROTECTED_APP = "ProtectedApps";
    private static final String PROTECTED_BOOLEAN = "skipProtectedAppsMessage";
    private static final String FCMID = "fcm_id";
    private static final String TOKEN_ID = "token_id";
    private static final String VERSION_SHAREDS = "prefsShade";
    private static final String VERSION_CODE = "Version";
    /**
     * Only persistFare assigns this and only clear sets it back to null, while getUser reads the
     * profile file instead of this field.
     */
    private static User mUser;

    /**
     * Delegates to persistProfileInfo, so the user lands in the profile file that getUser reads.
     */
    public static void persistUser(@NonNull Context context, @NonNull User user) {
        persistProfileInfo(context, user);
    }

    /**
     * Caches the user in mUser and stores its JSON under USER_DATA in the USER_SHAREDS file, which
     * is separate from the profile file. getUser and getProfileInfo never see this entry, and
     * clear removes it.
     */
    public static void persistFare(@NonNull Context context, User user) {
        mUser = user;
        final SharedPreferences preferences = context.getSharedPreferences(
                USER_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        final Gson gson = new Gson();
        edit.putString(USER_DATA, gson.toJson(mUser, User.class));
        edit.apply();
    }

    /**
     * Returns whatever persistUser, persistProfileInfo or persistProfileUpdate last stored, or
     * null if nothing was ever written.
     */
    public static User getUser(@NonNull Context context) {
        return getProfileInfo(context);
    }

    /**
     * The token stays stored until clear wipes USER_SHAREDS, and getToken returns null before the
     * first call.
     */
    public static void persistToken(@NonNull Context context, @NonNull String token) {
        final SharedPreferences preferences = context.getSharedPreferences(
                USER_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(USER_TOKEN, token);
        edit.apply();
    }

    public static void persistOneTimePaymentToken(@NonNull Context context, @NonNull String paymentToken) {
        final SharedPreferences preferences = context.getSharedPreferences(
                USER_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PAYMENT_TOKEN, paymentToken);
        edit.apply();
    }

    /**
     * Returns null when no payment token has been stored, or after clear.
     */
    public static String getOneTimePaymentToken(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                USER_SHAREDS,
                Context.MODE_PRIVATE);
        return preferences.getString(PAYMENT_TOKEN, null);
    }

    /**
     * The parameter is named token but holds the job id. commit blocks until the value is written
     * to storage.
     */
    public static void persistJobId(@NonNull Context context, @NonNull String token) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_ID_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(USER_JOB_ID, token);
        edit.commit();
    }

    /**
     * Keeps the FCM token in its own "fcm_id" file under TOKEN_ID, untouched by clear and
     * clearJob. No method in this class reads it back.
     */
    public static void FCMtokenID(Context context, String token_fcm) {
        final SharedPreferences preferences = context.getSharedPreferences(
                FCMID,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();

        edit.putString(TOKEN_ID, token_fcm).apply();
    }


    /**
     * Returns "" rather than null when no job id exists, unlike getToken, so emptiness is the
     * check for "no job".
     */
    public static String getJobId(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_ID_SHAREDS,
                Context.MODE_PRIVATE);
        return preferences.getString(USER_JOB_ID, "");
    }

    /**
     * Clearing the whole JOB_ID_SHAREDS file removes both the job id and the status saved by
     * persistJobStatus.
     */
    public static void clearJob(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_ID_SHAREDS,
                Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }


    public static String getToken(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                USER_SHAREDS,
                Context.MODE_PRIVATE);
        return preferences.getString(USER_TOKEN, null);
    }

    /**
     * Resets the cached user and wipes the token, the payment token and the fare user from
     * USER_SHAREDS. The profile, job, flag, fare-parameter and FCM files are left as they are.
     */
    public static void clear(@NonNull Context context) {
        mUser = null;
        final SharedPreferences preferences = context.getSharedPreferences(
                USER_SHAREDS,
                Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * @param context Context
     * @param user    User
     *                description: Alojamiento de los datos de usuario
     */
    public static void persistProfileInfo(@NonNull Context context, @NonNull User user) {
        final SharedPreferences preferences = context.getSharedPreferences(
                PROFILE_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        // Without an explicit type, Gson serializes using the runtime class of user.
        edit.putString(PROFILE_DATA, new Gson().toJson(user));
        edit.apply();
    }

    /**
     * Same storage as persistProfileInfo, but it returns quietly when context is null instead of
     * failing.
     */
    public static void persistProfileUpdate(Context context, @NonNull User session) {
        if (context == null) {
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences(
                PROFILE_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        // The remove and the put go through the same editor, so the later put sets the final value
        // and the net result is simply the new JSON.
        edit.remove(PROFILE_DATA);
        edit.putString(PROFILE_DATA, new Gson().toJson(session));
        edit.apply();
    }

    @Nullable
    public static User getProfileInfo(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                PROFILE_SHAREDS,
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        // Before any profile is saved, the default "" makes Gson return null. Malformed JSON would
        // throw JsonSyntaxException, which is not caught here, unlike in getJobParameters.
        String user = preferences.getString(PROFILE_DATA, "");
        return gson.fromJson(user, User.class);
    }

    /**
     * JobInfo JSON goes to its own JOB_INFO file, so clearJob and clear do not remove it.
     */
    public static void persistJobInfo(@NonNull Context context, @NonNull JobInfo Info) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_INFO,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(JOB_INFO_DATA, new Gson().toJson(Info, JobInfo.class));
        edit.commit();
    }

    public static JobInfo getJobInfo(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_INFO,
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        String user = preferences.getString(JOB_INFO_DATA, "");
        // Yields null when nothing is stored, because Gson parses the empty default to null.
        return gson.fromJson(user, JobInfo.class);
    }

    /**
     * The key has the same name as the one persistJobInfo uses, but it lives in the JOB_ID_SHAREDS
     * file, so the plain status string and the JobInfo JSON never overwrite each other.
     */
    public static void persistJobStatus(@NonNull Context context, @NonNull String status) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_ID_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(JOB_INFO_DATA, status);
        edit.commit();
    }

    /**
     * Returns "" when no status is stored, or after clearJob.
     */
    public static String getJobStatus(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                JOB_ID_SHAREDS,
                Context.MODE_PRIVATE);
        return preferences.getString(JOB_INFO_DATA, "");
    }

    /**
     * The "jobactive" file holds two booleans: "active", written here, and "companyactive",
     * written by addCompanyJobFlag.
     */
    public static void addJobFlag(Context context, boolean isActive) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "jobactive",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("active", isActive);
        edit.commit();
    }

    public static boolean isJobeActive(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "jobactive",
                Context.MODE_PRIVATE);
        return preferences.getBoolean("active", false);
    }

    /**
     * Clears the entire "jobactive" file, so "companyactive" is reset to false as well.
     */
    public static void clearJobFlag(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "jobactive",
                Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }


    /**
     * Shares the "jobactive" file with addJobFlag but uses its own key.
     */
    public static void addCompanyJobFlag(Context context, boolean isActive) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "jobactive",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("companyactive", isActive);
        edit.commit();
    }

    public static void addHandsOnAssistFlag(Context context, boolean isActive) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "handsonAssist",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("handson", isActive);
        edit.commit();
    }

    public static boolean isHandsOnAssistFlag(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "handsonAssist",
                Context.MODE_PRIVATE);
        return preferences.getBoolean("handson", false);
    }

    public static boolean isCompanyJobFlag(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "jobactive",
                Context.MODE_PRIVATE);
        return preferences.getBoolean("companyactive", false);
    }

    /**
     * Clears the entire "jobactive" file, so the "active" flag from addJobFlag is reset too.
     */
    public static void clearCompanyJobFlag(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "jobactive",
                Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }

    public static void clearHandsOnAssistFlag(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                "handsonAssist",
                Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Returns the result of commit: true when the JSON was written to storage, false when the
     * write failed.
     */
    public static boolean addJobParameters(Context context, FareParameters parameters) {
        final SharedPreferences preferences = context.getSharedPreferences(
                FARE_PARAMETERS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        final Gson gson = new Gson();
        edit.putString(FARE_PARAMETERS_VALUES, gson.toJson(parameters, FareParameters.class));
        return edit.commit();
    }

    /**
     * Returns null both when nothing is stored (the empty default parses to null) and when the
     * stored text is not valid JSON.
     */
    public static FareParameters getJobParameters(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                FARE_PARAMETERS,
                Context.MODE_PRIVATE);
        final Gson gson = new Gson();
        final String param = preferences.getString(FARE_PARAMETERS_VALUES, "");
        // Starting at null lets the catch path fall through and return null instead of throwing.
        FareParameters parameters = null;
        try {
            parameters = gson.fromJson(param, FareParameters.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    /**
     * Wipes the fare parameters file, so the next getJobParameters returns null.
     */
    public static void clearJobParameters(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                FARE_PARAMETERS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
    }

    public static void clearTollTimeAndStops(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(
                TOLL_TIME_STOPS_PREFERENCES,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * All three values go through one editor and are saved together. A null argument counts as a
     * remove in SharedPreferences, so that getter then falls back to "0".
     */
    public static void addTollTimeAndStops(Context context, String toll, String waitTimes, String stops) {
        final SharedPreferences preferences = context.getSharedPreferences(
                TOLL_TIME_STOPS_PREFERENCES,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(KEY_TOLL, toll);
        edit.putString(KEY_WAIT_TIME, waitTimes);
        edit.putString(KEY_STOPS, stops);
        edit.apply();
    }

    /**
     * Returns "0" when nothing is stored. For example, after clearTollTimeAndStops, getToll,
     * getWaitTime and getStops each return "0".
     */
    public static String getToll(Context context) {
        final SharedPreferences preference = context.getSharedPreferences(
                TOLL_TIME_STOPS_PREFERENCES,
                Context.MODE_PRIVATE);
        return preference.getString(KEY_TOLL, "0");
    }

    public static String getWaitTime(Context context) {
        final SharedPreferences preference = context.getSharedPreferences(
                TOLL_TIME_STOPS_PREFERENCES,
                Context.MODE_PRIVATE);
        return preference.getString(KEY_WAIT_TIME, "0");
    }

    public static String getStops(Context context) {
        final SharedPreferences preference = context.getSharedPreferences(
                TOLL_TIME_STOPS_PREFERENCES,
                Context.MODE_PRIVATE);
        return preference.getString(KEY_STOPS, "0");
    }

    /**
     * getViewPager reads this value back and defaults to false until it is first written.
     */
    public static void addViewPagerFirstime(Context context, boolean isFirstime) {
        final SharedPreferences preference = context.getSharedPreferences(
                VIEW_PAGER_PREFERENCES,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(KEY_VIEW_PAGER, isFirstime);
        edit.apply();
    }

    public static boolean getViewPager(Context context) {
        final SharedPreferences preference = context.getSharedPreferences(
                VIEW_PAGER_PREFERENCES,
                Context.MODE_PRIVATE);
        return preference.getBoolean(KEY_VIEW_PAGER, false);
    }

    /**
     * Only ever stores true, and nothing in this class resets it, so once called, getProtectedApp
     * returns true from then on.
     */
    public static void addProtectedApp(Context context) {
        final SharedPreferences preference = context.getSharedPreferences(
                PROTECTED_APP,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(PROTECTED_BOOLEAN, true);
        edit.apply();
    }

    /**
     * Returns false until addProtectedApp has been called.
     */
    public static boolean getProtectedApp(Context context) {
        final SharedPreferences preference = context.getSharedPreferences(
                PROTECTED_APP,
                Context.MODE_PRIVATE);
        return preference.getBoolean(PROTECTED_BOOLEAN, false);
    }

    /**
     * Stores the given boolean under the "Version" key in the "prefsShade" file and returns
     * commit's success. No reader for it exists in this class.
     */
    public static boolean addVersionCode(Context context, boolean versionCode) {
        final SharedPreferences preference = context.getSharedPreferences(
                VERSION_SHAREDS,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(VERSION_CODE, versionCode);
        return edit.commit();
    }
}
