/*
 * Registers itself on a GoogleMap for camera-idle and move-canceled events, and keeps a queue
 * holding at most the two most recently added Location values.
 */
package driver.cab.com.utils;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;
import java.util.Queue;

public class AnimatedCamera implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveCanceledListener {

    private GoogleMap map;

    /**
     * add drops the oldest entry once two are held, for example adding a, b, c leaves b, c.
     */
    private Queue<Location> queue = new LinkedList<Location>(){
		private static final long serialVersionUID = -6707803882461262867L;

		@Override
        public boolean add(Location e) {
            if(size()<2){
                return super.add(e);
            }
            super.removeFirst();
            return super.add(e);
        }
    };

    private void animateMarker(LatLng latLng) {
        if(map==null && latLng==null)
            return;

    }

    /**
     * map is dereferenced at once, so a null map throws here, and these setters replace any idle
     * or move-canceled listener already set on the map.
     */
    public AnimatedCamera(GoogleMap map){
        this.map=map;
        this.map.setOnCameraIdleListener(this);
        this.map.setOnCameraMoveCanceledListener(this);
    }

    @Override
    public void onCameraIdle() {

    }

    @Override
    public void onCameraMoveCanceled() {

    }
}
