package driver.cab.com.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.LinkedList;

import driver.cab.com.communication.models.CustomLocation;

/**
 * A car marker that glides from one reported position to the next, one location at a time in
 * the order they arrive, turning to face its direction of travel. As a Picasso target it shows the
 * driver's photo inside a ring in the colour of the driver's state.
 */
public class AnimatedMarker implements Target {

    private static final long MOVE_DURATION_MS = 1000;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<Location> queue = new LinkedList<>();
    private final boolean own;
    private final int ringColor;
    private ValueAnimator animator;
    private boolean animationStarted = false;
    private boolean destroyed = false;

    /**
     * A marker that starts at the given location.
     */
    public AnimatedMarker(Marker marker, Location start) {
        this.marker = marker;
        this.own = true;
        this.ringColor = Utils.DRIVER_FREE_COLOR;
        if (start != null && marker != null) {
            marker.setPosition(new LatLng(start.getLatitude(), start.getLongitude()));
            if (start.hasBearing()) marker.setRotation(start.getBearing());
        }
    }

    /**
     * A nearby driver's marker; at most one of busy, offline and online is set, none means free.
     */
    public AnimatedMarker(Marker marker, boolean own, boolean busy, boolean offline, boolean online) {
        this.marker = marker;
        this.own = own;
        if (offline) {
            ringColor = Utils.DRIVER_OFFLINE_COLOR;
        } else if (busy) {
            ringColor = Utils.DRIVER_BUSY_COLOR;
        } else if (online) {
            ringColor = Utils.DRIVER_ONLINE_COLOR;
        } else {
            ringColor = Utils.DRIVER_FREE_COLOR;
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public boolean isAnimationStarted() {
        return animationStarted;
    }

    public void addLocation(CustomLocation customLocation) {
        if (customLocation == null) return;
        Location location = new Location("driver");
        location.setLatitude(customLocation.getLatitude());
        location.setLongitude(customLocation.getLongitude());
        if (customLocation.hasBearing()) location.setBearing(customLocation.getBearing());
        addLocation(location);
    }

    /**
     * Queues the location; the marker moves to it after the moves queued before it.
     */
    public void addLocation(Location location) {
        if (location == null || destroyed) return;
        handler.post(() -> {
            queue.add(location);
            if (!animationStarted) moveToNext();
        });
    }

    private void moveToNext() {
        if (destroyed || marker == null) return;
        final Location next = queue.poll();
        if (next == null) {
            animationStarted = false;
            return;
        }
        animationStarted = true;
        final LatLng from = marker.getPosition();
        final LatLng to = new LatLng(next.getLatitude(), next.getLongitude());
        if (next.hasBearing()) {
            marker.setRotation(next.getBearing());
        } else if (!from.equals(to)) {
            Location start = new Location("from");
            start.setLatitude(from.latitude);
            start.setLongitude(from.longitude);
            marker.setRotation(start.bearingTo(next));
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MOVE_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + (to.longitude - from.longitude) * fraction));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveToNext();
            }
        });
        animator.start();
    }

    /**
     * Stops moving and takes the marker off the map.
     */
    public void destroy() {
        destroyed = true;
        handler.post(() -> {
            queue.clear();
            if (animator != null) animator.cancel();
            animationStarted = false;
            if (marker != null) marker.remove();
        });
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setPhoto(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        if (errorDrawable != null) setPhoto(toBitmap(errorDrawable));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (placeHolderDrawable != null) setPhoto(toBitmap(placeHolderDrawable));
    }

    private void setPhoto(Bitmap photo) {
        if (destroyed || marker == null || photo == null || own) return;
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.driverMarker(photo, ringColor)));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
