/*
 * Receives GCM push callbacks and builds the app's job notifications. An incoming message has its
 * "data" extra handed to GPSService.onNotifications, registration logs the id and then calls
 * updateGcmIdOnServer, and errors are only logged through DataUpdateFlags. The two static
 * showJobFareEstimationNotification overloads build a NotificationCompat notification on channel
 * STRING_ID and post it under id 1, so whichever is posted last replaces the other. One opens
 * DriverFareCalculaterActivity with the notification data, and the other opens MainActivity.
 */
package driver.cab.com.fpetransport;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;

import driver.cab.com.MainActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.DriverFareCalculaterActivity;
import driver.cab.com.utils.DataUpdateFlags;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.Notification;
import driver.cab.com.utils.Utils;

import retrofit2.Retrofit;

public class GCMIntentService extends GCMBaseIntentService {

    /**
     * Handed to the GCMBaseIntentService constructor as the sender id this service registers
     * under.
     */
    public static final String GCM_KEY = "YOUR_GCM_SENDER_ID";
    /**
     * Used as the channel id for both notification builders in this class.
     */
    public static final String STRING_ID = "8936993";
    public GCMIntentService() {
        super(GCM_KEY);
    }

    /**
     * Delegates to MyApplication, so every caller here uses whatever Retrofit instance the
     * application supplies.
     */
    protected static Retrofit getRetrofit() {
        return MyApplication.getApplication().getRetrofit();
    }

    /**
     * Posts a job reminder whose text joins job_due, the jobTag and minutes with spaces, so a
     * jobTag of "15" reads job_due + " 15 " + minutes. Tapping it opens
     * DriverFareCalculaterActivity with showDetails=true and the raw notificationData.
     */
    @SuppressLint("NewApi")
    public static void showJobFareEstimationNotification(Context context, String jobTag, String notificationData) {
        @SuppressLint("ResourceType") RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        // The device's default notification sound, set explicitly on the builder.
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, STRING_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setSmallIcon(Utils.getNotificationIcon()).setContentTitle(context.getString(R.string.save_job_alert)).setContentText(context.getString(R.string.job_due) + " " + jobTag + " " + context.getString(R.string.minutes)).setAutoCancel(true).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver)).setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(4).setSound(defaultUri);
        } else {
            builder
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(context.getString(R.string.save_job_alert))
                    .setContentText(context.getString(R.string.job_due) + " " + jobTag + " " + context.getString(R.string.minutes))
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(4)
                    .setSound(defaultUri);
        }
        // Create the notification
        Intent intent;
            intent = new Intent(context, DriverFareCalculaterActivity.class);
            intent.putExtra("showDetails", true);
            intent.putExtra("notificationData", notificationData);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent already held by
        // the system keeps its identity but takes these new extras, so a tap carries the latest
        // notificationData.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is shared with the other overload, so each call replaces whatever notification
        // either method last posted.
        nm.notify(1, notification);
    }

    /**
     * Posts a Notification's title and message, adding a BigTextStyle so the full message shows
     * when expanded; a tap opens MainActivity with no extras.
     */
    public static void showJobFareEstimationNotification(Context context, Notification notificationState) {
        @SuppressLint("ResourceType") RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle().setBigContentTitle(notificationState.getTitle())
                .bigText(notificationState.getMessage());
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, STRING_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setSmallIcon(Utils.getNotificationIcon()).setContentTitle(notificationState.getTitle()).setContentText(notificationState.getMessage()).setAutoCancel(true).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver)).setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(4).setStyle(big);
        } else {
            builder
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(notificationState.getTitle())
                    .setContentText(notificationState.getMessage())
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(big);
        }
        // Create the notification
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, notification);
    }

    // Called when the app registers with the GCM server and gets a device ID
    public static void updateGcmIdOnServer(Context context) {
        getRetrofit();
    }


    /**
     * Logs all extras, then forwards the string under "data" (null if that key is absent) to
     * GPSService, using the application context rather than the service context.
     */
    @Override
    protected void onMessage(Context context, Intent intent) {

        Log.i("gcm",intent.getExtras().toString());
       GPSService.onNotifications(intent.getExtras().getString("data"), MyApplication.getApplication());
    }

    /**
     * Errors are only written to the debug log; nothing is retried here.
     */
    @Override
    protected void onError(Context context, String error) {
        DataUpdateFlags.printDebug("error:" + error);
    }

    /**
     * Logs the registration id, then runs updateGcmIdOnServer, which receives only the context and
     * not the id.
     */
    @Override
    protected void onRegistered(Context context, String registrationId) {
        DataUpdateFlags.printDebug("regId" + registrationId);

        updateGcmIdOnServer(context);

    }

    /**
     * Unregistration triggers no action.
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }
}
