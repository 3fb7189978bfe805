package com.directions.route;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Google-Directions-Android library's Routing, written from this app's calls:
 * new Routing.Builder().travelMode(..).withListener(..).alternativeRoutes(..).key(..)
 * .waypoints(from, to).build().execute(). The route is made on the device: straight legs between
 * the waypoints, their length from Location.distanceBetween and the duration from the travel
 * mode's average speed. One route is found, so alternativeRoutes and the API key change nothing.
 */
public class Routing extends AbstractRouting {

    private final TravelMode travelMode;
    private final List<LatLng> waypoints;

    private Routing(Builder builder) {
        travelMode = builder.travelMode;
        waypoints = builder.waypoints;
        listeners.addAll(builder.listeners);
    }

    @Override
    protected ArrayList<Route> findRoutes() throws RouteException {
        if (waypoints == null || waypoints.size() < 2) {
            throw new RouteException("A route needs at least two waypoints");
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        double metres = 0;
        float[] legLength = new float[1];
        for (int i = 0; i < waypoints.size(); i++) {
            LatLng point = waypoints.get(i);
            if (point == null) {
                throw new RouteException("Waypoint " + i + " is missing");
            }
            bounds.include(point);
            if (i > 0) {
                LatLng previous = waypoints.get(i - 1);
                Location.distanceBetween(previous.latitude, previous.longitude,
                        point.latitude, point.longitude, legLength);
                metres += legLength[0];
            }
        }
        double seconds = metres / (travelMode.kilometresPerHour * 1000 / 3600);
        ArrayList<Route> routes = new ArrayList<>();
        routes.add(new Route(new ArrayList<>(waypoints), bounds.build(), metres, seconds));
        return routes;
    }

    public static class Builder {

        private TravelMode travelMode = TravelMode.DRIVING;
        private final List<RoutingListener> listeners = new ArrayList<>();
        private List<LatLng> waypoints;

        public Builder travelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            listeners.add(listener);
            return this;
        }

        /** Accepted and unused: one route is made. */
        public Builder alternativeRoutes(boolean alternativeRoutes) {
            return this;
        }

        /** Accepted and unused: no web service is asked. */
        public Builder key(String key) {
            return this;
        }

        public Builder waypoints(LatLng... points) {
            waypoints = Arrays.asList(points);
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
