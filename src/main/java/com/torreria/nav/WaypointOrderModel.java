package com.torreria.nav;

import java.util.ArrayList;
import java.util.List;

/**
 * The routing service's answer to an order request: the waypoints in walking order.
 */
public class WaypointOrderModel {
    List<RouteWaypoint> waypoints = new ArrayList<>();

    public List<RouteWaypoint> getWaypoints() {
        return waypoints;
    }
}
