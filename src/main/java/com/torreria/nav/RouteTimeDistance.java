package com.torreria.nav;

/**
 * Length (in feet) and walking time (in seconds) of a route or part of it.
 */
public interface RouteTimeDistance {

    double getDistance();

    int getTime();
}
