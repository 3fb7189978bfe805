package driver.cab.com;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.SocketStateReceiver;
import io.realm.Realm;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Application class: the global context, the shared Retrofit and Realm instances, and the app-wide
 * flags the screens share (current and visible activity, locale restore, camera overlay).
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static MyApplication application;
    private static Activity currentActivity;
    private static int resumedActivities;

    /**
     * Set by MainScreenActivity before a language change recreates it, and read by its onCreate to
     * restore the home fragment that was showing.
     */
    public static boolean isLocaleChanged = false;
    public static boolean isDriverFragment = false;

    /**
     * Trip statuses at which a camera snapshot of the trip is taken.
     */
    public static final List<String> statusesForSnapshot = Arrays.asList("onway", "arrived", "started", "completed", "finished");

    /**
     * Tells the camera overlay service to pause (true) or resume (false).
     */
    public boolean stopCamera = false;

    /**
     * Hears the socket's connects and disconnects (WebIO sends them) for the listeners added to it.
     */
    public final SocketStateReceiver socketStateReceiver = new SocketStateReceiver();

    private Retrofit retrofit;
    private Realm realm;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(socketStateReceiver, new IntentFilter(SocketStateReceiver.ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(socketStateReceiver, new IntentFilter(SocketStateReceiver.ACTION));
        }
    }

    /**
     * Relative paths of the request interfaces resolve against SERVER_URL. JSON bodies are passed
     * as Strings, so the scalars converter comes before Gson to send them verbatim.
     */
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(APIUtils.SERVER_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public void initRealm() {
        Realm.init(this);
        realm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        if (realm == null) {
            initRealm();
        }
        return realm;
    }

    /**
     * True when a running service's class name equals serviceClass's name.
     */
    public boolean isFloatingViewServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * True while any activity of the app is resumed.
     */
    public static boolean isActivityVisible() {
        return resumedActivities > 0;
    }

    /**
     * Broker companies, by the company type that trips carry.
     */
    public static List<CompaniesNameList> getCompanyNameList() {
        List<CompaniesNameList> list = new ArrayList<>();
        list.add(new CompaniesNameList("Logisticare", "logisticscare"));
        list.add(new CompaniesNameList("American Logistics", "americanLogistics"));
        list.add(new CompaniesNameList("Call The Car", "callthecar"));
        list.add(new CompaniesNameList("LCP", "lcp"));
        list.add(new CompaniesNameList("United", "united"));
        list.add(new CompaniesNameList("First", "first"));
        return list;
    }

    /**
     * US states: the name as title, the postal code as value.
     */
    public static List<CompaniesNameList> getStatesList() {
        String[] states = {"AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
                "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia", "FL", "Florida",
                "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois", "IN", "Indiana", "IA", "Iowa",
                "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana", "ME", "Maine", "MD", "Maryland",
                "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota", "MS", "Mississippi", "MO", "Missouri",
                "MT", "Montana", "NE", "Nebraska", "NV", "Nevada", "NH", "New Hampshire", "NJ", "New Jersey",
                "NM", "New Mexico", "NY", "New York", "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio",
                "OK", "Oklahoma", "OR", "Oregon", "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina",
                "SD", "South Dakota", "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont",
                "VA", "Virginia", "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming"};
        List<CompaniesNameList> list = new ArrayList<>();
        for (int i = 0; i < states.length; i += 2) {
            list.add(new CompaniesNameList(states[i + 1], states[i]));
        }
        return list;
    }

    /**
     * Shows the trip reminder over whatever screen is current: the message, then the member and the
     * pickup address of the trip. Nothing is shown when no screen is open.
     */
    public static void showApplicationLevelAlertForTripStart(String title, String message, boolean cancelable, TripInfo trip) {
        Activity activity = currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder text = new StringBuilder(message);
        if (trip != null) {
            if (trip.getPriorityClientBean() != null && trip.getPriorityClientBean().getDisplayName() != null) {
                text.append("\n").append(trip.getPriorityClientBean().getDisplayName());
            }
            if (trip.getJobOriginAddress() != null) {
                text.append("\n").append(trip.getJobOriginAddress());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_layout, null);
        builder.setView(layout);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        ((TextView) layout.findViewById(R.id.message)).setText(text.toString());
        Button okBtn = layout.findViewById(R.id.ok_btn);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        okBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
