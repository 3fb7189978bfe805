package com.directions.route;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google-Directions-Android library's AbstractRouting, written from this app's
 * calls (Routing.Builder().travelMode(AbstractRouting.TravelMode.DRIVING)..., execute()). No
 * directions service is asked: the route is computed on the device (see Routing). As the
 * original, execute() returns at once and the listeners hear onRoutingStart and then
 * onRoutingSuccess or onRoutingFailure later, on the main thread.
 */
public abstract class AbstractRouting {

    /**
     * The way of travel, with the average speed the route's duration is computed from.
     */
    public enum TravelMode {
        DRIVING(40);

        final double kilometresPerHour;

        TravelMode(double kilometresPerHour) {
            this.kilometresPerHour = kilometresPerHour;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final List<RoutingListener> listeners = new ArrayList<>();

    /**
     * Computes the routes; throws RouteException when none can be made.
     */
    protected abstract ArrayList<Route> findRoutes() throws RouteException;

    public void execute() {
        MAIN.post(() -> {
            for (RoutingListener listener : listeners) {
                listener.onRoutingStart();
            }
            try {
                ArrayList<Route> routes = findRoutes();
                for (RoutingListener listener : listeners) {
                    listener.onRoutingSuccess(routes, 0);
                }
            } catch (RouteException e) {
                for (RoutingListener listener : listeners) {
                    listener.onRoutingFailure(e);
                }
            }
        });
    }
}
