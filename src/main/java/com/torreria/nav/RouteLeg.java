package com.torreria.nav;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * A leg represents a Point to Point trip in a route. A route could contain multiple legs, for
 * example, a trip involving taking an escalator to another floor, getting directions would produce
 * two legs: 1 to walk to the escalator and 1 to walk from the escalator to the destination.
 */
public class RouteLeg implements RouteTimeDistance {
    RouteLeg(RouteLegModel model) {
        mModel = model;
    }

    /**
     * Get the final destination for this leg, if there is one.
     * @return destination for the leg, or
     *      null if final destination is unknown
     */
    @Nullable
    public RouteDestination getDestination() {
        RouteDestinationModel destinationModel = mModel.destination;
        if (destinationModel != null) {
            // A new wrapper is made on each call, so repeated calls return distinct objects.
            return new RouteDestination(destinationModel);
        } else {
            return null;
        }
    }

    public List<RouteDirection> getDirections() {
        // This is a read-only view over the model's list, not a copy. Callers cannot modify it,
        // but they see the model's contents.
        return Collections.unmodifiableList(mModel.directions);
    }

    @Override
    public double getDistance() {
        return mModel.distance;
    }

    @Override
    public int getTime() {
        return mModel.time;
    }

    private RouteLegModel mModel;
}
