package com.torreria.nav;

/**
 * The end of a route leg as the routing service sends it: the waypoint it reaches and where.
 */
class RouteDestinationModel {
    RouteWaypoint waypoint;
    String zone;
    float x;
    float y;
}
