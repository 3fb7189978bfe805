/*
 * Builds and posts the delivery-status notification from a push response, with the app name as
 * title, the message as text and the type as expanded text. Tapping it opens
 * DeliveryHistoryActivity on top of its declared parent stack. On Android O and later, a channel
 * named after the message is created with the response type as its id.
 */
package driver.cab.com;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import driver.cab.com.communication.response.GCMResponse;
import driver.cab.com.ui.DeliveryHistoryActivity;
import driver.cab.com.utils.Utils;

public class NotificationHandler {
    /**
     * Every post uses this id, so each new delivery notification replaces the one still showing.
     */
    public static final int JOB_CODE = 239945;

    public static void showDeliverynotification(Context context, GCMResponse gcmResponse) {
        NotificationManager manager;
        NotificationCompat.Builder bulider;

        // The expanded view shows the type, while the collapsed text below shows the message.
        NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle()
                .setBigContentTitle(context.getString(R.string.app_name))
                .bigText( "Delivery Status:" + "   " + gcmResponse.getType());
        // Channel "1" is only the starting id; on O and later it is replaced by the response type.
        // The vibrate pattern waits 1000 ms and then vibrates for 1000 ms.
        bulider = new NotificationCompat.Builder(context,"1");
        bulider.setSmallIcon(Utils.getNotificationIcon())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Delivery:" + "  " + gcmResponse.getMessage())
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000})
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_neighbourhood_driver))
                .setStyle(bigTextStyle);

        // addParentStack adds the parent activities declared for DeliveryHistoryActivity, so back
        // from it goes to its parent screen rather than leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(DeliveryHistoryActivity.class);

        Intent resultIntent = new Intent(context, DeliveryHistoryActivity.class);

        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent;
        // From API 31 a PendingIntent needs an explicit mutability flag, so those flags come from
        // Utils.getPendingIntentFlags(false). Older versions use FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= 31)
            resultPendingIntent = stackBuilder.getPendingIntent(0, Utils.getPendingIntentFlags(false));
        else
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        bulider.setContentIntent(resultPendingIntent);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels are required from API 26. Creating one with an id that already exists does not
        // add a second channel, so repeated pushes of the same type share it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(gcmResponse.getType(), gcmResponse.getMessage(), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            bulider.setChannelId(gcmResponse.getType());
        }
        manager.notify(JOB_CODE, bulider.build());

    }

}
