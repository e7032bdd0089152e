package com.torreria.nav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.maps.IRouteWaypoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A route through the waypoints asked for: its legs in order, with the caller's waypoint (place,
 * product...) behind each leg's destination.
 */
public class Route implements RouteTimeDistance {

    private final WaypointRouteModel mModel;
    private final Map<BaseRouteWaypoint, IRouteWaypoint> mWaypoints;
    private final List<RouteLeg> mLegs = new ArrayList<>();

    public Route(@NonNull WaypointRouteModel model, @NonNull Map<BaseRouteWaypoint, IRouteWaypoint> waypoints) {
        mModel = model;
        mWaypoints = waypoints;
        if (model.legs != null) {
            for (RouteLegModel leg : model.legs) {
                mLegs.add(new RouteLeg(leg));
            }
        }
    }

    @NonNull
    public List<RouteLeg> getLegs() {
        return Collections.unmodifiableList(mLegs);
    }

    /**
     * The waypoint the caller gave for a leg's destination, or null when it is not one of them.
     */
    @Nullable
    public IRouteWaypoint getOriginalWaypoint(@NonNull RouteLeg leg) {
        RouteDestination destination = leg.getDestination();
        if (destination == null || destination.getWaypoint() == null) return null;
        return mWaypoints.get(destination.getWaypoint());
    }

    @Override
    public double getDistance() {
        return mModel.distance;
    }

    @Override
    public int getTime() {
        return mModel.time;
    }
}
