package driver.cab.com;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.fpetransport.MyFirebaseMessagingService;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    static Handler mHandler;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Alarms are acted on only when a stored profile exists and the user id is non-empty.
        // Otherwise the broadcast is dropped without any notification.
        if (UserData.getProfileInfo(context) != null && UserData.getUser(context).getId() != null && UserData.getUser(context).getId().length() > 0) {
            setAlarmAction(context, intent);
        }
    }

    private void setAlarmAction(Context context, Intent intent) {
        if (intent != null) {
            // A non-empty "sdffhr" extra selects the fare-estimation path. A missing or empty one
            // selects the trip-reminder path.
            String locLattLon = intent.getStringExtra("sdffhr");
            String memName = intent.getStringExtra("mem_name");
            String memAdd = intent.getStringExtra("mem_add");
            if (locLattLon != null && locLattLon.length() > 0) {
                // Here "intentFlagAlram" is read as an int, but the reminder path reads it as a
                // JSON string. A missing int becomes "0".
                String moduleType = String.valueOf(intent.getIntExtra("intentFlagAlram", 0));
                MyFirebaseMessagingService.showJobFareEstimationNotification(context, moduleType, locLattLon, memName, memAdd);
            } else {
                Log.i("SET NEW ALARM", "in service");
                Utils.playReadyTripTone(MyApplication.getApplication());
                // data is null when the extra is missing. In that case only the notification is
                // posted and no alarm is cancelled.
                TripInfo data = new Gson().fromJson(intent.getStringExtra("intentFlagAlram"), TripInfo.class);
                // The main looper makes handleMessage run on the UI thread. msg.obj must be a
                // TripInfo, or the cast fails.
                mHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        TripInfo trip = (TripInfo) msg.obj;
                        trip.getPriorityClientBean().getDisplayName();
                        trip.getJobOriginAddress();
                        String msg_arrive = MyApplication.getApplication().getString(R.string.dont_forget);
                        MyApplication.showApplicationLevelAlertForTripStart(MyApplication.getApplication().getString(R.string.trp_rmd), msg_arrive, false, trip);

                    }
                };
                // The notification is posted in both branches. The in-app alert is added only in
                // the foreground and only when the payload parsed.
                if ((isAppInForeground(context) || MyApplication.isActivityVisible()) && data != null) {
                    MyFirebaseMessagingService.showTripStartNotification2(context, intent.getStringExtra("intentFlagAlram"));
                    mHandler.obtainMessage(1, data).sendToTarget();
                } else {
                    MyFirebaseMessagingService.showTripStartNotification2(context, intent.getStringExtra("intentFlagAlram"));
                }
                // The alarm id comes from the parsed payload, so cancelling needs data.
                if (data!=null)
                Utils.cancelTripAlarm(context, data.getId());
            }
        }

    }

    /**
     * Shows jobName in the custom dialog layout. Its single OK button dismisses the dialog.
     */
    private void showAlert(Activity activity, String jobName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(customLayout);
        TextView msg = customLayout.findViewById(R.id.message);
        TextView title = customLayout.findViewById(R.id.title);
        title.setText(activity.getString(R.string.alert));
        msg.setText(jobName);
        Button okBtn = customLayout.findViewById(R.id.ok_btn);
        final AlertDialog dialog = builder.create();
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Only this app's own process importance is checked. Foreground importance counts as foreground.
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


}
