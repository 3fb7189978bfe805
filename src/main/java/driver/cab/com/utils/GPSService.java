package driver.cab.com.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.NotificationHandler;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.Events;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.DeliveryInformResponse;
import driver.cab.com.communication.response.DriverAlertModel;
import driver.cab.com.communication.response.GCMResponse;
import driver.cab.com.communication.response.NearDeliveryResponse;
import driver.cab.com.communication.response.OnDriverResponse;
import driver.cab.com.communication.response.UpdateLocationResponce;
import driver.cab.com.dispatchCall.CabDispatchCallActivity;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.DialogAlertEvent;
import driver.cab.com.event.GPSLocationResponce;
import driver.cab.com.event.RefreshAlert;
import driver.cab.com.event.RefreshDBTrips;
import driver.cab.com.event.RefreshDelivery;
import driver.cab.com.event.RefreshMessageList;
import driver.cab.com.event.RefreshNotification;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.fpetransport.MyFirebaseMessagingService;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.models.OffRecordAssignedTrip;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.CompanyJobCallActivity;
import driver.cab.com.ui.JobCallActivity;

/**
 * Foreground service that follows the device location (GPS and network providers). Every fix is
 * kept in LATITUDE, LONGITUDE and speed and posted as UpdateLocation; at most once per
 * "locationUpdateInterval" ms (counted from "lastLocUpdateTime") it is also sent to the server as
 * updateLocation, with the trips that are active on the device. While it runs, each successful
 * updateLocation reply (whoever sent the location) is handed on as GPSLocationResponce, which
 * carries the server's background action and the session's auth token to the main screen, and a
 * trip the dispatcher sends to this driver (newDispatchCall) rings the dispatch call screen. The
 * server's other pushes are handed on too: a trip the dispatcher cancelled (CancelDialog), a
 * dispatcher's message (msg_dispatch, RefreshAlert, RefreshMessageList), a client's call
 * (JobCallActivity) and its outcome (TripResponse), a newly assigned trip (CabDispatchCallActivity),
 * offered deliveries (notification and offer dialog), a cancelled delivery (RefreshDelivery), a
 * dispatch notice (DialogAlertEvent) and a dispatcher's camera request (CameraViewService).
 */
@SuppressLint("MissingPermission")
public class GPSService extends Service implements LocationListener {

    /**
     * The "actions" extra that starts location tracking.
     */
    public static final int ACTION_START = 3455;
    private static final String CHANNEL_ID = "gps_service";

    public static double LATITUDE = 0;
    public static double LONGITUDE = 0;
    /**
     * Speed of the last fix, in metres per second.
     */
    public static float speed = 0;

    private final FixBugListener locationReplyListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                UpdateLocationResponce responce = new Gson().fromJson(s, UpdateLocationResponce.class);
                if (responce != null && responce.isSuccess() && EventBus.getDefault().hasSubscriberForEvent(GPSLocationResponce.class)) {
                    EventBus.getDefault().post(new GPSLocationResponce(responce));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener dispatchCallListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                JobInfo job = new Gson().fromJson(s, JobInfo.class);
                if (job == null || job.getId() == null || CompanyJobCallActivity.ISACTIVE) {
                    return;
                }
                Intent call = new Intent(GPSService.this, CompanyJobCallActivity.class);
                call.putExtra("data1", job);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Socket pushes arrive on the socket's thread; their screens are told on the main thread.
     */
    private void postOnMain(Object event) {
        mainHandler.post(() -> EventBus.getDefault().post(event));
    }

    private final FixBugListener tripCancelledListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                CancelTripObject cancelled = new Gson().fromJson(s, CancelTripObject.class);
                if (cancelled != null && cancelled.isSuccess()) {
                    postOnMain(new CancelDialog(cancelled));
                    postOnMain(new RefreshDBTrips());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener alertListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                DriverAlertModel alert = new Gson().fromJson(s, DriverAlertModel.class);
                if (alert == null || alert.getMessage() == null) {
                    return;
                }
                SharedPrefers.saveBoolean(MyApplication.getApplication(), "msg_dispatch", true);
                postOnMain(new RefreshAlert());
                postOnMain(new RefreshMessageList(alert));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener clientCallListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                OnDriverResponse.Client client = new Gson().fromJson(s, OnDriverResponse.Client.class);
                if (client == null || client.getClientId() == null) {
                    return;
                }
                Intent call = new Intent(GPSService.this, JobCallActivity.class);
                call.putExtra("client", client);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener clientCallOutcomeListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                TripResponse response = new Gson().fromJson(s, TripResponse.class);
                if (response != null && response.isSuccess() && response.getDispatch() != null) {
                    postOnMain(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener assignedTripListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                OffRecordAssignedTrip.AssignsJob trip = new Gson().fromJson(s, OffRecordAssignedTrip.AssignsJob.class);
                if (trip == null || trip.getId() == null || CabDispatchCallActivity.ISACTIVE) {
                    return;
                }
                Intent call = new Intent(GPSService.this, CabDispatchCallActivity.class);
                call.putExtra("data1", trip);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener deliveriesListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                NearDeliveryResponse response = new Gson().fromJson(s, NearDeliveryResponse.class);
                if (response == null || response.getDeliveries() == null || response.getDeliveries().isEmpty()) {
                    return;
                }
                GCMResponse notice = new Gson().fromJson(s, GCMResponse.class);
                if (notice.getType() != null) {
                    NotificationHandler.showDeliverynotification(MyApplication.getApplication(), notice);
                }
                postOnMain(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener deliveryCancelledListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                DeliveryInformResponse response = new Gson().fromJson(s, DeliveryInformResponse.class);
                if (response != null && response.isSuccess() && response.getDelivery() != null
                        && "cancelled".equalsIgnoreCase(response.getDelivery().getStatus())) {
                    postOnMain(new RefreshDelivery(response.getDelivery().get_id(), response.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FixBugListener driverNotificationListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                CommonResponse notice = new Gson().fromJson(s, CommonResponse.class);
                if (notice != null && notice.isSuccess() && notice.getMessage() != null) {
                    postOnMain(new DialogAlertEvent(notice.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A dispatcher asks this driver's camera for a "snapshot" or a "video"; the camera service
     * takes it and uploads it.
     */
    private final FixBugListener snapshotRequestListener = new FixBugListener() {
        @Override
        public void call(String s) {
            try {
                String type = new JSONObject(s).optString("type", "snapshot");
                Intent camera = new Intent(GPSService.this, CameraViewService.class);
                camera.putExtra(CameraViewService.EXTRA_REQUEST, type);
                ContextCompat.startForegroundService(GPSService.this, camera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static void stop(Context context) {
        context.stopService(new Intent(context, GPSService.class));
    }

    /**
     * Handles the "data" entry of a push message: its title and message are shown as a
     * notification and the notification list is asked to refresh.
     */
    public static void onNotifications(String data, Context context) {
        if (data == null || data.isEmpty()) {
            return;
        }
        Notification notification = new Gson().fromJson(data, Notification.class);
        if (notification == null || (notification.getTitle() == null && notification.getMessage() == null)) {
            return;
        }
        MyFirebaseMessagingService.showJobFareEstimationNotification(context, notification);
        EventBus.getDefault().post(new RefreshNotification());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WebIO.getInstance().addEvent("updateLocation", locationReplyListener);
        WebIO.getInstance().addEvent(Events.DISPATCH_CALL, dispatchCallListener);
        WebIO.getInstance().addEvent(Events.TRIP_CANCEL_BY_DISPATCHER, tripCancelledListener);
        WebIO.getInstance().addEvent(Events.NEW_ALERT, alertListener);
        WebIO.getInstance().addEvent(Events.CALL_DRIVER, clientCallListener);
        WebIO.getInstance().addEvent(Events.CLIENT_CALL_RESPONSE, clientCallOutcomeListener);
        WebIO.getInstance().addEvent(Events.ASSIGN_NOTIFICATION_JOB, assignedTripListener);
        WebIO.getInstance().addEvent(Events.NEAR_DELIVERY, deliveriesListener);
        WebIO.getInstance().addEvent(Events.NEW_DELIVERY_AVAILABLE, deliveriesListener);
        WebIO.getInstance().addEvent(Events.CANCEL_STATUS_DELIVERIES, deliveryCancelledListener);
        WebIO.getInstance().addEvent(Events.DRIVER_NOTIFICATION, driverNotificationListener);
        WebIO.getInstance().addEvent(Events.REQUEST_DRIVER_SNAPSHOT, snapshotRequestListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(ACTION_START, buildNotification());
        if (!hasPermission()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent == null || intent.getIntExtra("actions", ACTION_START) == ACTION_START) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            manager.removeUpdates(this);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 1000, 0, this);
                }
            }
        }
        return START_STICKY;
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(Utils.getNotificationIcon())
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .build();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        LATITUDE = location.getLatitude();
        LONGITUDE = location.getLongitude();
        speed = location.getSpeed();
        EventBus.getDefault().post(new UpdateLocation(location));

        long last = SharedPrefers.getLong(MyApplication.getApplication(), "lastLocUpdateTime", 0);
        int interval = SharedPrefers.getInteger(MyApplication.getApplication(), "locationUpdateInterval", 10000);
        long now = System.currentTimeMillis();
        if (now - last >= interval) {
            SharedPrefers.saveLong(MyApplication.getApplication(), "lastLocUpdateTime", now);
            sendLocation(location);
        }
    }

    private void sendLocation(Location location) {
        String dateStr = DateUtils.dateToISO(new Date());
        JSONArray tripsArray = new JSONArray();
        try {
            List<TripObject> activeTripList = SQLiteDatabaseHandler.getActiveTripIDsFromDB(this);
            if (activeTripList != null) {
                for (TripObject trip : activeTripList) {
                    TripInfo tripInfo = new Gson().fromJson(trip.getJobInfo(), TripInfo.class);
                    JSONObject tripObject = new JSONObject();
                    tripObject.put("etaUTC", dateStr);
                    tripObject.put("tripId", tripInfo.getTripId());
                    tripObject.put("companyType", tripInfo.getCompanyType());
                    tripsArray.put(tripObject);
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", Utils.roundToFourDigit(location.getLatitude()));
            jsonObject.put("longitude", Utils.roundToFourDigit(location.getLongitude()));
            jsonObject.put("bearing", location.getBearing());
            jsonObject.put("speed", speed);
            jsonObject.put("accuracy", location.getAccuracy());
            jsonObject.put("hasBearing", location.hasBearing());
            jsonObject.put("time", dateStr);
            if (tripsArray.length() > 0)
                jsonObject.put("trips", tripsArray);
            WebIO.getInstance().emit("updateLocation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("updateLocation", locationReplyListener);
        WebIO.getInstance().remove(Events.DISPATCH_CALL, dispatchCallListener);
        WebIO.getInstance().remove(Events.TRIP_CANCEL_BY_DISPATCHER, tripCancelledListener);
        WebIO.getInstance().remove(Events.NEW_ALERT, alertListener);
        WebIO.getInstance().remove(Events.CALL_DRIVER, clientCallListener);
        WebIO.getInstance().remove(Events.CLIENT_CALL_RESPONSE, clientCallOutcomeListener);
        WebIO.getInstance().remove(Events.ASSIGN_NOTIFICATION_JOB, assignedTripListener);
        WebIO.getInstance().remove(Events.NEAR_DELIVERY, deliveriesListener);
        WebIO.getInstance().remove(Events.NEW_DELIVERY_AVAILABLE, deliveriesListener);
        WebIO.getInstance().remove(Events.CANCEL_STATUS_DELIVERIES, deliveryCancelledListener);
        WebIO.getInstance().remove(Events.DRIVER_NOTIFICATION, driverNotificationListener);
        WebIO.getInstance().remove(Events.REQUEST_DRIVER_SNAPSHOT, snapshotRequestListener);
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
