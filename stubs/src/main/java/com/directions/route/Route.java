package com.directions.route;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Google-Directions-Android library's Route, written from this app's calls:
 * getPoints() (drawn as a polyline), getLatLgnBounds() (the camera is fitted to it), and
 * getDistanceText() / getDurationText(), which callers parse after stripping the units, so the
 * texts always read like "12.3 km" and "25 mins", and getDurationValue(), the duration in seconds.
 */
public class Route {

    private final List<LatLng> points;
    private final LatLngBounds bounds;
    private final double metres;
    private final double seconds;

    Route(List<LatLng> points, LatLngBounds bounds, double metres, double seconds) {
        this.points = points;
        this.bounds = bounds;
        this.metres = metres;
        this.seconds = seconds;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public LatLngBounds getLatLgnBounds() {
        return bounds;
    }

    public String getDistanceText() {
        return String.format(Locale.US, "%.1f km", metres / 1000);
    }

    public String getDurationText() {
        return Math.max(1, Math.round(seconds / 60)) + " mins";
    }

    public int getDurationValue() {
        return (int) Math.round(seconds);
    }
}
