package com.directions.route;

import java.util.ArrayList;

/**
 * Stand-in for the Google-Directions-Android library's RoutingListener, written from this app's
 * calls: the screens that draw a route implement these four callbacks, which Routing.execute()
 * calls on the main thread.
 */
public interface RoutingListener {

    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    /**
     * @param route              the routes found, the shortest one at shortestRouteIndex
     * @param shortestRouteIndex index of the shortest route in route
     */
    void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

    void onRoutingCancelled();
}
