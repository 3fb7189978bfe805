/*
 * Receives Firebase Cloud Messaging callbacks for the driver app and builds the app's system
 * notifications. Incoming data payloads are forwarded as a raw string to
 * GPSService.onNotifications, notification payloads are shown through showNotification, and a
 * refreshed token is only logged. Each static show method builds a high-priority
 * NotificationCompat notification whose tap opens a particular screen, and any caller with a
 * Context can use them. Methods posting under id 1 replace one another, as do those posting under
 * id 16, because NotificationManager.notify updates the entry already shown under the same id.
 */
package driver.cab.com.fpetransport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MainActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.DriverFareCalculaterActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.DataUpdateFlags;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.Notification;
import driver.cab.com.utils.Utils;

import retrofit2.Retrofit;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Channel id passed to the builders in both showJobFareEstimationNotification overloads and in
     * showTripStartNotification; the other two show methods take their channel id from the caller
     * or from the trip.
     */
    public static final String STRING_ID = "8936993";

    /**
     * Runs on the messaging service's background thread for each incoming message; one message can
     * carry both payload kinds, and each is handled on its own below.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage != null) {
            // Only the value under the key "data" is passed on, so other keys in the payload are
            // dropped; if that key is absent, Map.get yields null and GPSService receives null.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                GPSService.onNotifications(remoteMessage.getData().get("data"), MyApplication.getApplication());
            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                showNotification(getApplicationContext(),"NEMT Pro",remoteMessage.getNotification().getBody(), "176");
            }
        }
    }

    /**
     * Called when Firebase issues a new registration token; the token is passed on only for
     * logging.
     */
    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    /**
     * Writes the token to standard output and to DataUpdateFlags.printDebug; nothing is sent over
     * the network from here.
     */
    private void sendRegistrationToServer(String token) {
        System.out.println("=======service======="+token);
        DataUpdateFlags.printDebug("regId"+token);
    }


    /**
     * Show notification when job request generate*/
    public static void showJobFareEstimationNotification(Context context, String dueTime,String details,String clientName,String clientPhone) {

        NotificationCompat.Builder mBuilder;
        String msg = "";

        // Both client values must be non-null for the detailed wording: clientName "X",
        // clientPhone "123" and dueTime "15" give "Your pickup of X from 123 is scheduled in 15 "
        // followed by the minutes string. If either is null, the job_due wording is used and
        // neither value appears.
        if (clientName!=null && clientPhone!=null ){
            msg = "Your pickup of "+clientName +" from "+clientPhone+ " is scheduled in "+ dueTime +" "+context.getString(R.string.minutes);
        }else{
            msg = context.getString(R.string.job_due) +" "+ dueTime +" "+context.getString(R.string.minutes);
        }
        // Resolved from the user's system default notification sound.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder = new NotificationCompat.Builder(context,STRING_ID)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(context.getString(R.string.save_job_alert))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(alarmSound);

        } else {
            mBuilder = new NotificationCompat.Builder(context,STRING_ID)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(context.getString(R.string.save_job_alert))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(alarmSound);

        }
        // A tap opens DriverFareCalculaterActivity with showDetails set and the caller's details
        // string under notificationData.
        Intent notificationIntent = new Intent(context, DriverFareCalculaterActivity.class);
        notificationIntent.putExtra("showDetails", true);
        notificationIntent.putExtra("notificationData", details);
        PendingIntent contentIntent = null;
        // Android 12 and later require each PendingIntent to declare its mutability, so there the
        // flags come from Utils.getPendingIntentFlags. On older versions, FLAG_UPDATE_CURRENT with
        // request code 0 makes a later call overwrite the extras of the PendingIntent already held
        // for this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, Utils.getPendingIntentFlags(false));
        }else{
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mBuilder.setContentIntent(contentIntent);
        // Id 1 is shared with the other overload and with showTripStartNotification, so whichever
        // of them posts last replaces the notifications of the others.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * Show notification when job request generate*/
    public static void showJobFareEstimationNotification(Context context,Notification notification) {

        // The big text style lets a long message expand to its full length instead of being cut to
        // one line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(notification.getTitle())
                .bigText(notification.getMessage());

        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder = new NotificationCompat.Builder(context,STRING_ID)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getMessage())
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(bigTextStyle);

        } else {
            mBuilder = new NotificationCompat.Builder(context,STRING_ID)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getMessage())
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(bigTextStyle);

        }
        // The tap target is MainActivity with no extras, so nothing from the Notification object
        // reaches the opened screen.
        Intent notificationIntent = new Intent(context, MainActivity.class);

        PendingIntent contentIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, Utils.getPendingIntentFlags(false));
        }else{
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        mBuilder.setContentIntent(contentIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());
    }

    public static void showTripStartNotification(Context context, String notificationData) {
        // Gson maps the JSON onto TripInfo, and the message reads the priority client's display
        // name and the origin address from it: name "X" and origin "Main St" give "You haven’t
        // started the trip where you picked X from Main St. Please start it now!"
        TripInfo trip = new Gson().fromJson(notificationData, TripInfo.class);
        String msg = "You haven’t started the trip where you picked "+trip.getPriorityClientBean().getDisplayName()+" from "+trip.getJobOriginAddress()+". Please start it now!";
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder = new NotificationCompat.Builder(context,STRING_ID)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(context.getString(R.string.alert))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(alarmSound);
        } else {
            mBuilder = new NotificationCompat.Builder(context,STRING_ID)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(context.getString(R.string.alert))
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(alarmSound);
        }
        // The trip's id, job type and odometer reading are passed to CompanyDriverOnWayActivity
        // under the extra names jobId, TYE and real_odometer.
        Intent notificationIntent = new Intent(context, CompanyDriverOnWayActivity.class);
        notificationIntent.putExtra("jobId", trip.getId());
        notificationIntent.putExtra("TYE", trip.getJobType());
        notificationIntent.putExtra("real_odometer", trip.getRealOdometer());

        PendingIntent contentIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,Utils.getPendingIntentFlags(false));
        }else{
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        mBuilder.setContentIntent(contentIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());
    }

    public static void showTripStartNotification2(Context context,String data) {
        TripInfo trip = new Gson().fromJson(data, TripInfo.class);
        // Gson returns null for null or empty input, and in that case this variant posts nothing.
        // A trip without a priority client is also accepted; its name is shown as empty text.
        if(trip != null) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String msg = "You haven’t started the trip where you picked " + (trip.getPriorityClientBean() != null ? trip.getPriorityClientBean().getDisplayName() : "") + " from " + trip.getJobOriginAddress() + ". Please start it now!";
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(context.getString(R.string.alert))
                    .bigText(msg);

            NotificationCompat.Builder mBuilder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The trip id doubles as the channel id, so from Android 8 on each trip gets its
                // own channel, created further down.
                mBuilder = new NotificationCompat.Builder(context, trip.getId())
                        .setSmallIcon(Utils.getNotificationIcon())
                        .setContentTitle(context.getString(R.string.alert))
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(null)
                        .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                        .setStyle(bigTextStyle);
            }else {
                mBuilder = new NotificationCompat.Builder(context, trip.getId())
                        .setSmallIcon(Utils.getNotificationIcon())
                        .setContentTitle(context.getString(R.string.alert))
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(null)
                        .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                        .setStyle(bigTextStyle);

            }
            Intent resultIntent = new Intent(context, CompanyDriverOnWayActivity.class);
            resultIntent.putExtra("jobId", trip.getId());
            resultIntent.putExtra("TYE", trip.getJobType());
            resultIntent.putExtra("real_odometer", trip.getRealOdometer());


            // TaskStackBuilder builds the back stack from the intents added, here only this one,
            // and launches it as a fresh task rather than on top of the current one.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(resultIntent);
            // Gets a PendingIntent containing the entire back stack
            PendingIntent contentIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                contentIntent = stackBuilder.getPendingIntent(0, Utils.getPendingIntentFlags(false));
            }else{
                contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.setContentIntent(contentIntent);


            // Channels exist only from Android 8, and there the channel's high importance, not
            // setPriority, decides how the notification alerts. The channel is named after the
            // message text; recreating an existing channel keeps its first importance and only
            // updates its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = trip.getId(); //channel id
                NotificationChannel channel = new NotificationChannel(channelId, msg,
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId(channelId);

                // Id 16 is shared with showNotification, so a trip reminder and a pushed message
                // replace each other.
                mNotificationManager.notify(16, mBuilder.build());
            } else {
                mNotificationManager.notify(16, mBuilder.build());
            }
        }
    }

    public  static void updateGcmIdOnServer(Context context) {
        getRetrofit();
    }
    /**
     * Delegates to the application object for its Retrofit instance.
     */
    protected static Retrofit getRetrofit() {
            return MyApplication.getApplication().getRetrofit();
    }


    /**
     * Posts a message with the given title on the given channel; Firebase notification payloads
     * arrive here with channel "176". From Android 8 on, the same id is also used to create the
     * channel on every call.
     */
    public static void showNotification(Context context, String title, String message,String channelId) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .bigText(message);

        NotificationCompat.Builder mBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nemt))
                    .setStyle(bigTextStyle);
        } else {
            mBuilder = new NotificationCompat.Builder(context,channelId)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(null)
                    .setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nemt))
                    .setStyle(bigTextStyle);
        }

        Intent resultIntent = null;
        // A tap opens MainScreenActivity without extras, through a stack builder as in
        // showTripStartNotification2.
        resultIntent = new Intent(context, MainScreenActivity.class);
        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        // Gets a PendingIntent containing the entire back stack
        PendingIntent contentIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
           contentIntent =  stackBuilder.getPendingIntent(0, Utils.getPendingIntentFlags(false));
        }else{
            contentIntent =  stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        mBuilder.setContentIntent(contentIntent);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel's visible name is the message text. The first call with a given
            // channelId fixes the channel's importance, and later calls only rename it.
            NotificationChannel channel = new NotificationChannel(channelId, message,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId(channelId);

            mNotificationManager.notify(16, mBuilder.build());
        } else {
            mNotificationManager.notify(16, mBuilder.build());
        }
    }

}
