package com.torreria.nav;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a route as the routing service sends it.
 */
class RouteLegModel {
    RouteDestinationModel destination;
    List<RouteDirection> directions = new ArrayList<>();
    double distance;
    int time;
}
