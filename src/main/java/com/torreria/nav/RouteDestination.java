/*
 * Read-only view of a route leg's end. Each getter returns the matching field of the
 * RouteDestinationModel passed in by a same-package caller, so later changes to that model show
 * through.
 */
package com.torreria.nav;

import androidx.annotation.Nullable;

/**
 * The end of a route leg.
 */
public class RouteDestination {

    private final RouteDestinationModel mModel;

    RouteDestination(RouteDestinationModel model) {
        mModel = model;
    }

    @Nullable
    public RouteWaypoint getWaypoint() {
        return mModel.waypoint;
    }

    @Nullable
    public String getZone() {
        return mModel.zone;
    }

    public float getX() {
        return mModel.x;
    }

    public float getY() {
        return mModel.y;
    }
}
