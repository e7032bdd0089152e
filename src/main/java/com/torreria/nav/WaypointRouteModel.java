package com.torreria.nav;

import java.util.ArrayList;
import java.util.List;

/**
 * The routing service's answer to a route request.
 */
public class WaypointRouteModel {
    List<RouteLegModel> legs = new ArrayList<>();
    double distance;
    int time;
}
