/*
 * Builds waypoints that carry one identifier each. Each of the four static factories starts from
 * the private empty constructor, sets a single inherited field and returns the waypoint. A null or
 * empty value throws RouteException instead, so no waypoint escapes without its identifier. The
 * Parcel constructor and CREATOR let a waypoint cross a Parcel, and the base class does the field
 * reading.
 */
package com.torreria.nav;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * A waypoint built from one identifier; an empty identifier cannot be routed to.
 */
public class RouteWaypoint extends BaseRouteWaypoint {

    private RouteWaypoint() {
    }

    /**
     * Reached through CREATOR. Every field is read by the BaseRouteWaypoint constructor.
     */
    protected RouteWaypoint(Parcel in) {
        super(in);
    }

    @NonNull
    public static RouteWaypoint buildWithPlaceUuid(String placeUuid) throws RouteException {
        RouteWaypoint waypoint = new RouteWaypoint();
        waypoint.placeUuid = require(placeUuid, "place uuid");
        return waypoint;
    }

    @NonNull
    public static RouteWaypoint buildWithProductId(String productId) throws RouteException {
        RouteWaypoint waypoint = new RouteWaypoint();
        waypoint.productId = require(productId, "product id");
        return waypoint;
    }

    @NonNull
    public static RouteWaypoint buildWithServiceTypeId(String serviceTypeId) throws RouteException {
        RouteWaypoint waypoint = new RouteWaypoint();
        waypoint.serviceTypeId = require(serviceTypeId, "service type id");
        return waypoint;
    }

    @NonNull
    public static RouteWaypoint buildWithTerm(String term) throws RouteException {
        RouteWaypoint waypoint = new RouteWaypoint();
        waypoint.term = require(term, "term");
        return waypoint;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw. For example, buildWithTerm(null)
     * fails with "A waypoint needs a term."
     */
    private static String require(String value, String what) throws RouteException {
        if (TextUtils.isEmpty(value)) {
            throw new RouteException("A waypoint needs a " + what + ".");
        }
        return value;
    }

    /**
     * Returns the object itself, so code holding the base type gets this same waypoint back.
     */
    @Override
    public RouteWaypoint getWaypoint() {
        return this;
    }

    public static final Creator<RouteWaypoint> CREATOR = new Creator<RouteWaypoint>() {
        @Override
        public RouteWaypoint createFromParcel(Parcel in) {
            return new RouteWaypoint(in);
        }

        @Override
        public RouteWaypoint[] newArray(int size) {
            return new RouteWaypoint[size];
        }
    };
}
