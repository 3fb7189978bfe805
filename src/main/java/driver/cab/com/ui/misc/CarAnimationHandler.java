/*
 * Keeps driver markers on a GoogleMap in step with getDispatchNearByDrivers socket replies,
 * holding one AnimatedMarker per driver id in the cars map. Each reply is handled on the
 * activity's UI thread. Markers of ids still listed are kept and updated, the rest are destroyed,
 * and new ids get a marker whose icon follows the driver's status and how recent its last update
 * is. The smallest whole-kilometre distance from the current location is reported through
 * OnNearestUpdate. onCreate and onDestroy add and remove this listener together with one for
 * updateLocation, which relays successful replies on EventBus; setMap registers this object for
 * marker clicks.
 */
package driver.cab.com.ui.misc;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.UpdateLocationResponce;
import driver.cab.com.dialog.DriverInfoDialog;
import driver.cab.com.event.GPSLocationResponce;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarAnimationHandler implements GoogleMap.OnMarkerClickListener {

    private GoogleMap map;
    private Activity mActivity;
    private Location currentLocation;
    private OnNearestUpdate onUpdateListener;

    private User user;
    private List<LatLng> latLngList;

    /**
     * Markers keyed by driver "_id". Each nearby-drivers reply rebuilds this map, so only drivers
     * named in that reply stay.
     */
    private HashMap<String, AnimatedMarker> cars = new HashMap<>();
    /**
     * Smallest whole-kilometre distance found in the current reply, or -1 when none has been
     * computed yet.
     */
    private int nearestCar = 0;

    /**
     * Static, so every instance shares it and each new constructor call replaces it.
     */
    static MyMarkerClickListener myMarkerClickListener;

    /**
     * The constructor does not register for marker clicks; setMap does.
     */
    public CarAnimationHandler(Activity activity, GoogleMap m, MyMarkerClickListener listener) {
        this.mActivity = activity;
        CarAnimationHandler.myMarkerClickListener = listener;
        this.map = m;
    }

    /**
     * Only the call is synchronized on this handler; the returned map itself is not synchronized.
     */
    public synchronized HashMap<String, AnimatedMarker> getCars() {
        return cars;
    }

    /**
     * Rebuilds the field from current marker positions on every call, so a list returned earlier
     * does not follow later changes.
     */
    public List<LatLng> getLatLngList() {
        latLngList = new ArrayList<LatLng>();
        for (AnimatedMarker animatedMarker : cars.values()) {
            latLngList.add( animatedMarker.getMarker().getPosition() );
        }
        return latLngList;
    }

    CustomLocation lastLoc = null;

    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print( "getDispatchNearByDrivers-CarAnimationHandler-: " + args );
            // The map and its markers are changed on the activity's UI thread, as GoogleMap
            // requires.
            mActivity.runOnUiThread( new Runnable() {
                public void run() {
                    HashMap<String, AnimatedMarker> reusedMarkers = new HashMap<String, AnimatedMarker>();
                    // Reset for every reply so a distance from an older reply is never reported.
                    nearestCar = -1;
                    try {
                        System.out.println( "cars: " + args );
                        System.out.println( "=====>>>1" );
                        // keep the markers of drivers still in the list, destroy the others
                        JSONArray jsonArray = new JSONObject( args ).getJSONArray( "drivers" );
                        // In this first pass, matched markers move from cars into reusedMarkers,
                        // which leaves in cars only the drivers absent from this reply. An entry
                        // without "_id" throws into the outer catch and ends the whole pass.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject( i );
                            AnimatedMarker existingMarker = getCars().get( object.getString( "_id" ) );
                            if (existingMarker != null) {
                                reusedMarkers.put( object.getString( "_id" ), existingMarker );
                                getCars().remove( object.getString( "_id" ) );
                            }
                        }

                        for (AnimatedMarker car : getCars().values()) {
                            if (car != null) car.destroy();
                        }
                        getCars().clear();
                        // cars now holds only the reused markers; the second loop adds markers for
                        // new ids.
                        getCars().putAll( reusedMarkers );
                        System.out.println( "=====>>>1a" + jsonArray.length() );
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                // A JSONException from one entry is caught below and skips only
                                // that entry. Any other exception, including one from Gson, ends
                                // the rest of the pass in the outer catch.
                                CustomLocation location = new Gson().fromJson( jsonArray.getJSONObject( i ).toString(), CustomLocation.class );
                                // The signed-in driver's own entry is skipped, so it never gets a
                                // car marker or counts toward the distance.
                                if (!location.getId().equalsIgnoreCase( UserData.getUser( MyApplication.getApplication() ).getId() )) {
                                    AnimatedMarker carHandler = reusedMarkers.get( location.getId() );

                                    LatLng here = new LatLng( location.getLatitude(), location.getLongitude() );

                                    if (currentLocation != null) {
                                        // The provider name is only a label the constructor needs;
                                        // distanceTo returns metres.
                                        Location carLoc = new Location( "test" );
                                        carLoc.setLongitude( here.longitude );
                                        carLoc.setLatitude( here.latitude );
                                        // Whole kilometres, truncated: 1,999 m gives 1. A negative
                                        // value means unset. The minimum is reset for each reply.
                                        int distance = (int) ( currentLocation.distanceTo( carLoc ) / 1000 );
                                        // With cars at 3.4 km, 1.2 km and 2.9 km, the truncated
                                        // values are 3, 1 and 2, and nearestCar ends at 1.
                                        if (nearestCar < 0 || nearestCar > distance) {
                                            nearestCar = distance;
                                        }
                                    }

                                    if (carHandler != null) {
                                        // For an existing marker, the new location is passed in
                                        // first and the icon is chosen afterwards.
                                        carHandler.addLocation( location );

                                        Date dtLUT = new Date();
                                        Date dtDate = new Date();
                                        // Without a last update time, dtLUT stays at now, so such
                                        // a driver never counts as stale.
                                        if (location.getLastUpdateTime() != null)
                                            dtLUT = DateUtils.getDateTimeObject( location.getLastUpdateTime() ).toDate();

                                        // Only the first status entry is checked. Icon priority
                                        // is: offline or last update more than 5 minutes old, then
                                        // "buzy", then "online", and otherwise the plain free
                                        // icon.
                                        if (location.getStatus().get( 0 ).equalsIgnoreCase( "offline" ) || DateUtils.greaterThanXMins( dtLUT, dtDate, 5 )) {
                                            carHandler.getMarker()
                                                    .setIcon( BitmapDescriptorFactory.fromBitmap( Utils.offlineDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) );
                                        } else if (location.getStatus().get( 0 ).equalsIgnoreCase( "buzy" )) {
                                            carHandler.getMarker()
                                                    .setIcon( BitmapDescriptorFactory.fromBitmap( Utils.busyDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) );
                                        } else if (location.getStatus().get( 0 ).equalsIgnoreCase( "online" )) {
                                            carHandler.getMarker().setIcon( BitmapDescriptorFactory.fromBitmap( Utils.freeGreenDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) );
                                        } else {
                                            carHandler.getMarker().setIcon( BitmapDescriptorFactory.fromBitmap( Utils.freeDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) );
                                        }


                                        // notify must be called while holding the marker's
                                        // monitor, or it throws IllegalMonitorStateException; it
                                        // wakes one thread waiting on that marker.
                                        synchronized (carHandler) {
                                            carHandler.notify();
                                        }

                                        if (location.getStatus().get( 0 ).equalsIgnoreCase( "offline" ) || DateUtils.greaterThanXMins( dtLUT, dtDate, 5 )) {
                                            // The preference defaults to true. When it is switched
                                            // off, an offline or stale driver's marker is removed
                                            // from the map and from cars.
                                            if (!SharedPrefers.getBoolean( getActivity(), "pref_offline_drivers_markers", true )) {
                                                carHandler.getMarker().remove();
                                                if (getCars().get( location.getId() ) != null) {
                                                    getCars().remove( location.getId() );
                                                }
                                            }
                                        }
                                    } else {
                                        // Without a map, new drivers get no marker, while the
                                        // reused markers above are still updated.
                                        if (map != null) {
                                            System.out.println( "=====>>>1b" );
                                            Marker carMarker;
                                            // Stays null for an offline or stale driver while
                                            // offline markers are turned off, so nothing is added
                                            // below.
                                            CarHandler handler = null;

                                            Date dtLUT = new Date();
                                            Date dtDate = new Date();
                                            if (location.getLastUpdateTime() != null)
                                                dtLUT = DateUtils.getDateTimeObject( location.getLastUpdateTime() ).toDate();

                                            if (location.getStatus().get( 0 ).equalsIgnoreCase( "offline" ) || DateUtils.greaterThanXMins( dtLUT, dtDate, 5 )) {
                                                if (SharedPrefers.getBoolean( getActivity(), "pref_offline_drivers_markers", true )) {
                                                    carMarker = map.addMarker( new MarkerOptions().position( here ).icon( BitmapDescriptorFactory.fromBitmap( Utils.offlineDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) ) );
                                                    carMarker.setTitle( "cab" );
                                                    carMarker.setTag( (CustomLocation) location );
                                                    // The constructor flags follow the branch: the
                                                    // fourth flag is true for offline, the third for
                                                    // "buzy" and the fifth for "online", and all are
                                                    // false otherwise.
                                                    AnimatedMarker animatedMarker = new AnimatedMarker( carMarker, false, false, true, false );
                                                    // The CarHandler wrapper is built with 0 and dropped
                                                    // once its marker is stored.
                                                    handler = new CarHandler( animatedMarker, 0 );
                                                }
                                            } else if (location.getStatus().get( 0 ).equalsIgnoreCase( "buzy" )) {
                                                carMarker = map.addMarker( new MarkerOptions().position( here ).icon( BitmapDescriptorFactory.fromBitmap( Utils.busyDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) ) );
                                                carMarker.setTitle( "cab" );
                                                carMarker.setTag( (CustomLocation) location );
                                                AnimatedMarker animatedMarker = new AnimatedMarker( carMarker, false, true, false, false );
                                                handler = new CarHandler( animatedMarker, 0 );
                                            } else if (location.getStatus().get( 0 ).equalsIgnoreCase( "online" )) {
                                                carMarker = map.addMarker( new MarkerOptions().position( here ).icon( BitmapDescriptorFactory.fromBitmap( Utils.freeGreenDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) ) );
                                                carMarker.setTitle( "cab" );
                                                carMarker.setTag( (CustomLocation) location );
                                                AnimatedMarker animatedMarker = new AnimatedMarker( carMarker, false, false, false, true );
                                                handler = new CarHandler( animatedMarker, 0 );
                                            } else {
                                                carMarker = map.addMarker( new MarkerOptions().position( here ).icon( BitmapDescriptorFactory.fromBitmap( Utils.freeDriverCustomMarker( MyApplication.getApplication(), location.getProfileImageURL() ) ) ) );
                                                carMarker.setTitle( "cab" );
                                                carMarker.setTag( (CustomLocation) location );
                                                AnimatedMarker animatedMarker = new AnimatedMarker( carMarker, false, false, false, false );
                                                handler = new CarHandler( animatedMarker, 0 );
                                            }

                                            if (handler != null) {
                                                getCars().put( location.getId(), handler.getMarker() );
                                                // The AnimatedMarker serves as the Picasso target,
                                                // so the placeholder drawable is handed to it while
                                                // the profile image loads.
                                                Picasso.get()
                                                        .load( location.getProfileImageURL() )
                                                        .placeholder( R.drawable.driver_circlized )
                                                        .into( handler.getMarker() );
                                            }
                                        } else System.out.println( "=====>>>1a map null" + jsonArray.length() );
                                    }
                                }
                            } catch (JSONException e) {
                                System.out.println( "=====>>>1c" + e.getLocalizedMessage() );
                                e.printStackTrace();
                            }
                        }
                        // Reported only when a distance was computed, which needs a current
                        // location and at least one other driver. The value goes out as text, for
                        // example "1".
                        if (onUpdateListener != null && nearestCar >= 0) {
                            onUpdateListener.onUpdate( String.valueOf( nearestCar ) );
                        }
                    } catch (Exception e) {
                        System.out.println( "=====>>>1d" + e.getLocalizedMessage() );
                        e.printStackTrace();
                    }


                }
            } );
            // Runs on the callback's thread right after posting, possibly before the map update
            // itself.
            System.out.println( "=====>>>1e" );
        }
    };

    /**
     * Runs on the calling thread, without posting to the UI thread. A successful reply is posted
     * on EventBus only when a GPSLocationResponce subscriber exists; parse failures are printed
     * and dropped.
     */
    private FixBugListener oldListener = new FixBugListener() {
        @Override
        public void call(String s) {
            Utils.print( "updateLocation-CarAnimationHandlerOLD-: " + s );
            UpdateLocationResponce responce;
            try {
                responce = new Gson().fromJson( s, UpdateLocationResponce.class );
                if (responce.isSuccess()) {
                    if (EventBus.getDefault().hasSubscriberForEvent( GPSLocationResponce.class )) {
                        EventBus.getDefault().post( new GPSLocationResponce( responce ) );
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Has to be paired with onDestroy on the same instance, because the listeners are instance
     * fields.
     */
    public void onCreate() {
        WebIO.getInstance().addEvent( "updateLocation", oldListener );
        WebIO.getInstance().addEvent( "getDispatchNearByDrivers", listener );
    }

    public void onDestroy() {
        WebIO.getInstance().remove( "updateLocation", oldListener );
        WebIO.getInstance().remove( "getDispatchNearByDrivers", listener );
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public GoogleMap getMap() {
        return map;
    }

    /**
     * Replaces the map, loads the profile that onMarkerClick reads and registers this object for
     * marker clicks. Before this call, this object receives no marker clicks.
     */
    public void setMap(GoogleMap m) {
        this.map = m;
        user = UserData.getProfileInfo( mActivity );
        m.setOnMarkerClickListener( this );
    }

    /**
     * With no location set, distances are skipped and OnNearestUpdate is not called.
     */
    public void setCurrentLocation(Location location) {
        this.currentLocation = location;
    }

    public void setOnUpdateListener(OnNearestUpdate l) {
        this.onUpdateListener = l;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();

        if (marker.getTag() instanceof CustomLocation) {
            if (( user.getProfileRole() != null ) && user.getProfileRole().equalsIgnoreCase( "dispatcher" ))
                if (marker.getTag() != null) {
                    openDriverInfoDialog( (CustomLocation) marker.getTag() );
                }
        } else {
            if (( marker.getTitle() != null ) || ( marker.getTag() != null )) {
                myMarkerClickListener.onMyMarkerClickListener( marker );
            }
        }
        return true;

    }

    /**
     * The driver's CustomLocation is passed as a Parcelable under "driverdata", and the dialog is
     * shown through the activity's framework fragment manager.
     */
    public void openDriverInfoDialog(CustomLocation event) {
        DriverInfoDialog mDialog = new DriverInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable( "driverdata", event );
        mDialog.setArguments( bundle );
        mDialog.show( getActivity().getFragmentManager(), "driver Info" );
    }

    /**
     * Receives the nearest driver's distance as whole kilometres in text form.
     */
    public interface OnNearestUpdate {
        void onUpdate(String distance);
    }

    /**
     * Implemented by the caller to receive clicks on markers that are not driver markers.
     */
    public interface MyMarkerClickListener {
        void onMyMarkerClickListener(Marker marker);
    }

    /**
     * Pairs an AnimatedMarker with a long; the reply handler builds it with 0 and keeps only the
     * marker.
     */
    public static class CarHandler {
        public AnimatedMarker marker;
        public long last;

        public CarHandler(AnimatedMarker marker, long last) {
            this.marker = marker;
            this.last = last;
        }

        public void setLast(long last) {
            this.last = last;
        }

        public AnimatedMarker getMarker() {
            return marker;
        }

        public long getLast() {
            return last;
        }
    }
}
