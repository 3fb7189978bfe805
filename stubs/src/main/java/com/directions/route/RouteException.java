package com.directions.route;

/**
 * Stand-in for the Google-Directions-Android library's RouteException, written from this app's
 * calls: handed to RoutingListener.onRoutingFailure when no route can be made.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
