package com.torreria.nav;

/**
 * A waypoint or route that cannot be built.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
