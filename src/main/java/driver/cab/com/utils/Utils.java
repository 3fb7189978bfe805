package driver.cab.com.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import net.protyposis.android.mediaplayer.MediaSource;
import net.protyposis.android.mediaplayer.UriSource;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import driver.cab.com.AlarmReceiver;
import driver.cab.com.DissMissReciptEvent;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.RefreshTripHistoryEvent;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.dialog.Progress;

/**
 * Helpers shared by the screens: connectivity, dialogs and messages, keyboard, font sizes, sounds,
 * bitmaps, distances and formatting.
 */
public class Utils {

    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final double KM_PER_MILE = 1.609344;

    /** Ring colours of the driver markers on the dispatcher map, by driver state. */
    static final int DRIVER_FREE_COLOR = Color.rgb(0x1E, 0x63, 0xC8);
    static final int DRIVER_ONLINE_COLOR = Color.rgb(0x2E, 0x9E, 0x44);
    static final int DRIVER_BUSY_COLOR = Color.rgb(0xD3, 0x2F, 0x2F);
    static final int DRIVER_OFFLINE_COLOR = Color.rgb(0x75, 0x75, 0x75);
    private static final int MARKER_SIZE_DP = 44;

    public static void print(String message) {
        System.out.println(message);
    }

    // ---------------------------------------------------------------- device and connectivity

    /**
     * True on large and extra-large screens; phones are locked to portrait elsewhere.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isInternetAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasInternet(Context context) {
        return isInternetAvailable(context);
    }

    /**
     * Online means a network connection and a connected socket.
     */
    public static boolean isOnline(Context context, boolean socketConnected) {
        return socketConnected && isInternetAvailable(context);
    }

    /**
     * A trip stored with the offline flag 1 runs in offline mode.
     */
    public static boolean getOffline(int offline) {
        return offline == 1;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionCode;
    }

    public static String getVersionCodeName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Immutable from Android 12 on unless the intent must be filled in later.
     */
    public static int getPendingIntentFlags(boolean mutable) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE;
        } else if (!mutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    public static int getNotificationIcon() {
        return R.mipmap.ic_neighbourhood_driver;
    }

    // ---------------------------------------------------------------- validation and text

    public static boolean hasEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least six characters.
     */
    public static boolean hasValidPassword(String password) {
        return password != null && password.length() >= 6;
    }

    /**
     * The first letter in upper case, the rest in lower case: "cancelled" gives "Cancelled".
     * Null gives "".
     */
    public static String capitalizedWord(String word) {
        if (word == null || word.isEmpty()) return "";
        return word.substring(0, 1).toUpperCase(Locale.getDefault()) + word.substring(1).toLowerCase(Locale.getDefault());
    }

    /**
     * Every word starts with a capital: "white toyota camry" gives "White Toyota Camry". Null
     * gives "".
     */
    public static String everyFirstLetterOfWordCap(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * The display name of a job type, e.g. "cooperate" gives "Corporate", "takemehome" gives
     * "Take Me Home". Unknown types are capitalised as they are.
     */
    public static String getjob(String jobType) {
        if (jobType == null) return "";
        switch (jobType.toLowerCase(Locale.US)) {
            case "cooperate":
                return "Corporate";
            case "takemehome":
                return "Take Me Home";
            default:
                return capitalizedWord(jobType);
        }
    }

    /**
     * Colour resource of a dispute state: resolved or closed green, open or pending orange,
     * anything else red.
     */
    public static int getStatusColor(String status) {
        if (status == null) return R.color.red;
        switch (status.toLowerCase(Locale.US)) {
            case "resolved":
            case "closed":
                return R.color.green_text;
            case "open":
            case "pending":
                return R.color.orange;
            default:
                return R.color.red;
        }
    }

    /**
     * The car image of a vehicle type, matched like the vehicle lists do; unknown types get the
     * generic car.
     */
    public static int getCarDrawable(String driverCar) {
        Resources res = MyApplication.getApplication().getResources();
        if (driverCar == null) return R.drawable.dumycar2;
        if (driverCar.equalsIgnoreCase(res.getString(R.string.standard))) return R.drawable.standarcab;
        if (driverCar.equalsIgnoreCase(res.getString(R.string.premium))) return R.drawable.premiumcab;
        if (driverCar.equalsIgnoreCase(res.getString(R.string.stretcher))
                || driverCar.equalsIgnoreCase(res.getString(R.string.stretcher_simple))) return R.drawable.ic_strecher;
        if (driverCar.equalsIgnoreCase(res.getString(R.string.suv_new))) return R.drawable.plus_veh;
        if (driverCar.equalsIgnoreCase(res.getString(R.string.plus))) return R.drawable.wav_new_active;
        return R.drawable.dumycar2;
    }

    // ---------------------------------------------------------------- numbers, distance, time

    /**
     * Two decimals, e.g. 3.256 gives "3.26" and 2 gives "2.00".
     */
    public static String roundTwoDigits(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String roundTwoDigits(int value) {
        return roundTwoDigits((double) value);
    }

    /**
     * Four decimals (about 11 m), e.g. 41.677224 gives 41.6772.
     */
    public static double roundToFourDigit(double value) {
        return Math.round(value * 10000d) / 10000d;
    }

    /**
     * Great-circle distance between two points.
     */
    public static double calculateDistanceInKilometer(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double calculateDistanceInMiles(double lat1, double lng1, double lat2, double lng2) {
        return calculateDistanceInKilometer(lat1, lng1, lat2, lng2) / KM_PER_MILE;
    }

    /**
     * Shows the straight-line distance between the two points in miles, e.g. "2.35 Miles".
     */
    public static void getLocationDistance(TextView textView, double lat1, double lng1, double lat2, double lng2) {
        if (textView == null) return;
        textView.setText(roundTwoDigits(calculateDistanceInMiles(lat1, lng1, lat2, lng2)) + " Miles");
    }

    /**
     * Milliseconds as minutes with two decimals, e.g. 90,000 gives 1.5.
     */
    public static double getDurationmintsTwo(long millis) {
        return Math.round(millis / 60000d * 100d) / 100d;
    }

    /**
     * A duration as days, hours and minutes, e.g. 3,900,000 ms gives "1h 5m"; under a minute it
     * gives seconds ("45s"), and zero or less gives "".
     */
    public static String getDurationBreakdown(long millis) {
        if (millis <= 0) return "";
        long days = millis / 86400000L;
        long hours = (millis / 3600000L) % 24;
        long minutes = (millis / 60000L) % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) builder.append(days).append("d ");
        if (hours > 0) builder.append(hours).append("h ");
        if (minutes > 0) builder.append(minutes).append("m ");
        if (builder.length() == 0) builder.append(millis / 1000L).append("s");
        return builder.toString().trim();
    }

    // ---------------------------------------------------------------- sizes and fonts

    /**
     * Converts dp to pixels, e.g. 64 at density 2 gives 128.
     */
    public static int pxToDp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Pixels back to sp, e.g. 32 px at a scaled density of 2 gives 16.
     */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Zoom level of the trip maps, also used as the padding in pixels around fitted bounds.
     */
    public static int getZoomMapPX() {
        return 15;
    }

    /**
     * Body text size in sp for the choice stored under "PREF_DEFAULT_FONT" (FONT_SMALL,
     * FONT_DEFAULT, FONT_LARGE, FONT_LARGER); any other value uses the default size.
     */
    public static float getBodyFontSize() {
        Context context = MyApplication.getApplication();
        int dimen;
        switch (SharedPrefers.getString(context, "PREF_DEFAULT_FONT", "FONT_DEFAULT")) {
            case "FONT_SMALL":
                dimen = R.dimen.small_body_size;
                break;
            case "FONT_LARGE":
                dimen = R.dimen.large_body_size;
                break;
            case "FONT_LARGER":
                dimen = R.dimen.larger_body_size;
                break;
            default:
                dimen = R.dimen.default_body_size;
        }
        return pxToSp(context, context.getResources().getDimension(dimen));
    }

    /** Titles: 4 sp above the body size. */
    public static float getHeaderFontSize() {
        return getBodyFontSize() + 4;
    }

    /** Buttons and secondary text: 2 sp below the body size. */
    public static float getBody2FontSize() {
        return getBodyFontSize() - 2;
    }

    /** Captions and labels: 4 sp below the body size. */
    public static float getCaptionFontSize() {
        return getBodyFontSize() - 4;
    }

    /**
     * Tints the compound drawables of the text view with the colour resource.
     */
    public static void setTextViewDrawableColor(TextView textView, int colorRes) {
        if (textView == null) return;
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    // ---------------------------------------------------------------- keyboard and clipboard

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the keyboard for the focused view inside view, or for view itself.
     */
    public static void showKeyboard(View view) {
        if (view == null) return;
        View target = view.findFocus() != null ? view.findFocus() : view;
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
        Toast.makeText(context, R.string.copy_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    public static void setClipboard(Context context, String text) {
        copyToClipboard(context, text);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- messages and dialogs

    public static void showToast(Context context, String message) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message bar last shown. Material's queue holds a bar that waits for the one on screen to
     * leave only weakly, so a garbage collection meanwhile would drop its message: it is held here.
     */
    private static Snackbar lastBar;

    private static void show(Snackbar bar) {
        lastBar = bar;
        bar.show();
    }

    /**
     * A short message bar at the bottom of the view's screen.
     */
    public static void showError(View view, String message) {
        if (view == null || message == null) return;
        try {
            show(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
        } catch (RuntimeException e) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A message bar on the activity, red for "ERROR", green for "SUCCESS", orange for
     * "WARNING".
     */
    public static void showNotifier(Activity activity, String message, String type) {
        if (activity == null || activity.isFinishing() || message == null) return;
        int color;
        switch (type == null ? "" : type) {
            case "SUCCESS":
                color = R.color.green_text;
                break;
            case "WARNING":
                color = R.color.orange;
                break;
            default:
                color = R.color.red;
        }
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Snackbar snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, color));
            TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (text != null) {
                text.setTextColor(Color.WHITE);
                text.setMaxLines(4);
            }
            show(snackbar);
        } catch (RuntimeException e) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a dialog with a title, a message and one or two buttons. The positive button runs
     * the listener (which dismisses the dialog itself); the negative button, shown only when its
     * text is not null, just closes the dialog.
     */
    public static AlertDialog showCommonDialog(Context context, String title, String message, String positiveText,
                                               String negativeText, View.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = View.inflate(context, R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        ((TextView) layout.findViewById(R.id.message)).setText(message);
        Button okBtn = layout.findViewById(R.id.ok_btn);
        Button cancelBtn = layout.findViewById(R.id.cancel_btn);
        okBtn.setText(positiveText);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        okBtn.setOnClickListener(positiveListener);
        if (negativeText == null) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(negativeText);
            cancelBtn.setOnClickListener(v -> dialog.dismiss());
        }
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the shared progress overlay; dissmissdialog hides it.
     */
    public static void showProgressDialog(Context context) {
        Progress.getInstance().showProgress(context, context.getString(R.string.please_wait), false);
    }

    public static void dissmissdialog() {
        Progress.getInstance().hideProgress();
    }

    /**
     * Closes an open receipt screen, e.g. when a new trip call comes in.
     */
    public static void dissmissRecipt() {
        EventBus.getDefault().post(new DissMissReciptEvent());
    }

    /**
     * Asks the trip history lists to reload.
     */
    public static void refreshTripHistory() {
        EventBus.getDefault().post(new RefreshTripHistoryEvent());
    }

    /**
     * Location is off: offers the location settings.
     */
    public static void showLocationDialog(Context context) {
        showSettingsDialog(context, context.getString(R.string.gps_disclosure_title), context.getString(R.string.gps_alert_msg),
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * No internet: offers the network settings.
     */
    public static void showNetworkDialog(Context context) {
        showSettingsDialog(context, context.getString(R.string.alert), context.getString(R.string.please_enable_your_internet),
                Settings.ACTION_WIRELESS_SETTINGS);
    }

    private static void showSettingsDialog(Context context, String title, String message, String settingsAction) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        final AlertDialog[] holder = new AlertDialog[1];
        holder[0] = showCommonDialog(context, title, message, context.getString(R.string.enable_now),
                context.getString(R.string.cancel), v -> {
                    holder[0].dismiss();
                    Intent intent = new Intent(settingsAction);
                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * On devices whose maker stops background apps unless they are marked as protected, asks
     * once to mark this app (the answer is kept with UserData.addProtectedApp). The returned
     * dialog is shown only in that case.
     */
    public static AlertDialog isProtectedApp(Activity activity) {
        final Intent protectIntent = new Intent().setClassName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View layout = View.inflate(activity, R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        ((TextView) layout.findViewById(R.id.title)).setText(R.string.alert);
        ((TextView) layout.findViewById(R.id.message)).setText(R.string.background_loc_perm_msg);
        Button okBtn = layout.findViewById(R.id.ok_btn);
        Button cancelBtn = layout.findViewById(R.id.cancel_btn);
        okBtn.setText(R.string.settings);
        cancelBtn.setText(R.string.cancel);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        okBtn.setOnClickListener(v -> {
            UserData.addProtectedApp(activity);
            dialog.dismiss();
            try {
                activity.startActivity(protectIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            UserData.addProtectedApp(activity);
            dialog.dismiss();
        });
        boolean needed = !UserData.getProtectedApp(activity)
                && activity.getPackageManager().resolveActivity(protectIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        if (needed && !activity.isFinishing()) {
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.show();
        }
        return dialog;
    }

    // ---------------------------------------------------------------- sounds

    /**
     * The volume chosen in the notification settings ("pref_last_vol", 0 to 100, default 80) as
     * 0 to 1.
     */
    public static float getMediaPlayerVolume(Context context) {
        return SharedPrefers.getInteger(context, "pref_last_vol", 80) / 100f;
    }

    /** Default tone, e.g. when a break has ended. */
    public static void playTone(Context context) {
        playSound(context, R.raw.assigned_trips_tone);
    }

    /** A trip is about to start. */
    public static void playReadyTripTone(Context context) {
        playSound(context, R.raw.assigned_trips_tone);
    }

    /** A trip was marked ready. */
    public static void playMarkReadyTone(Context context) {
        playSound(context, R.raw.tunenew);
    }

    /** A trip changed status. */
    public static void playStatusChangeTone(Context context) {
        playSound(context, R.raw.status_update_tone);
    }

    /**
     * Plays once at the chosen volume, unless notifications are switched off
     * ("app_notifications").
     */
    private static void playSound(Context context, int sound) {
        if (context == null || !SharedPrefers.getBoolean(context, "app_notifications", true)) return;
        try {
            MediaPlayer player = MediaPlayer.create(context, sound);
            if (player == null) return;
            float volume = getMediaPlayerVolume(context);
            player.setVolume(volume, volume);
            player.setLooping(false);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- alarms

    /**
     * Cancels the reminder of a saved fare calculation, whose alarm uses the card's alarm id.
     */
    public static void cancelAlarm(Context context, ServerFareCalculation calculation) {
        if (calculation == null) return;
        cancel(context, (int) calculation.getAlarmId());
    }

    /**
     * Cancels the start reminder of a trip, whose alarm uses the hash of the trip id.
     */
    public static void cancelTripAlarm(Context context, String tripId) {
        if (tripId == null) return;
        cancel(context, tripId.hashCode());
    }

    private static void cancel(Context context, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, getPendingIntentFlags(false));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    // ---------------------------------------------------------------- bitmaps

    /**
     * PNG as Base64 text without line breaks.
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Half the width and height, as JPEG, as Base64 text without line breaks.
     */
    public static String convertBitmapToHalfBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        Bitmap half = Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / 2, 1), Math.max(bitmap.getHeight() / 2, 1), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        half.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Marker of a driver without a trip. */
    public static Bitmap freeDriverCustomMarker(Context context, String profileImageUrl) {
        return driverMarker(null, DRIVER_FREE_COLOR);
    }

    /** Marker of an online driver. */
    public static Bitmap freeGreenDriverCustomMarker(Context context, String profileImageUrl) {
        return driverMarker(null, DRIVER_ONLINE_COLOR);
    }

    /** Marker of a driver on a trip. */
    public static Bitmap busyDriverCustomMarker(Context context, String profileImageUrl) {
        return driverMarker(null, DRIVER_BUSY_COLOR);
    }

    /** Marker of an offline or silent driver. */
    public static Bitmap offlineDriverCustomMarker(Context context, String profileImageUrl) {
        return driverMarker(null, DRIVER_OFFLINE_COLOR);
    }

    /**
     * A round marker: the photo (or a light disc until the photo has loaded, see AnimatedMarker)
     * inside a ring of the state colour.
     */
    static Bitmap driverMarker(Bitmap photo, int ringColor) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int size = Math.max((int) (MARKER_SIZE_DP * density), 1);
        float ring = Math.max(3 * density, 1);
        Bitmap marker = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(marker);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float centre = size / 2f;
        paint.setColor(ringColor);
        canvas.drawCircle(centre, centre, centre, paint);
        float inner = centre - ring;
        if (photo != null) {
            BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            float scale = (2 * inner) / Math.max(Math.min(photo.getWidth(), photo.getHeight()), 1);
            matrix.setScale(scale, scale);
            matrix.postTranslate(centre - photo.getWidth() * scale / 2f, centre - photo.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            photoPaint.setShader(shader);
            canvas.drawCircle(centre, centre, inner, photoPaint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centre, centre, inner, paint);
            paint.setColor(ringColor);
            canvas.drawCircle(centre, centre, inner / 2f, paint);
        }
        return marker;
    }

    // ---------------------------------------------------------------- video

    /**
     * Receives the MediaSource made by uriToMediaSourceAsync, on the main thread.
     */
    public static abstract class MediaSourceAsyncCallbackHandler {
        public abstract void onMediaSourceLoaded(MediaSource mediaSource);

        public abstract void onException(Exception e);
    }

    /**
     * Builds the MediaSource for the video Uri off the main thread.
     */
    public static void uriToMediaSourceAsync(final Context context, final Uri uri, final MediaSourceAsyncCallbackHandler callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final MediaSource source = new UriSource(context, uri);
                mainHandler.post(() -> callback.onMediaSourceLoaded(source));
            } catch (final Exception e) {
                mainHandler.post(() -> callback.onException(e));
            }
        }).start();
    }
}
