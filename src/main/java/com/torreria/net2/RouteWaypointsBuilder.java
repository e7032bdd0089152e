/*
 * Assembles a route request through a set of waypoints. Fluent setters collect the venue or store,
 * the waypoints, a required start, an optional end and some routing options. build() checks them,
 * writes them into the shared query parameters and wraps a REST call that carries the waypoints in
 * their converted base form. The converted data is kept in postData so that buildRoute() can later
 * combine the server's WaypointRouteModel with a map of those converted waypoints, so build() must
 * run before buildRoute().
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torreria.PIContext;
import com.torreria.maps.IRouteWaypoint;
import com.torreria.nav.BaseRouteWaypoint;
import com.torreria.nav.Route;
import com.torreria.nav.RouteException;
import com.torreria.nav.WaypointRouteModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteWaypointsBuilder extends RequestBuilder<RouteWaypointsBuilder> {

    /**
     * Contains the POST data needed to create a waypoints data request.
     */
    static class RouteWaypointsPOSTData {

        /**
         * Converted waypoints in the caller's order; together with start and end these three
         * fields are the data handed to routeWaypoints().
         */
        private List<BaseRouteWaypoint> waypoints;
        private BaseRouteWaypoint start;
        private BaseRouteWaypoint end;

        /**
         * Calls getWaypoint() on every input, so any RouteException it throws escapes from here
         * and from build(); a null end leaves the end field null instead of failing.
         */
        RouteWaypointsPOSTData(@NonNull List<IRouteWaypoint> waypoints,
                               @NonNull IRouteWaypoint start,
                               @Nullable IRouteWaypoint end)
            throws RouteException {
            // Converts the waypoint objects to POJOs to be used as POST data
            this.waypoints = new ArrayList<>();

            for (IRouteWaypoint waypoint : waypoints) {
                this.waypoints.add(waypoint.getWaypoint());
            }

            this.start = start.getWaypoint();
            if (end != null) {
                this.end = end.getWaypoint();
            }
        }

        /**
         * Returns a map of the POST data waypoints, keyed by the value of their getWaypoint().
         *
         * @return A map of the waypoints that were sent to the server.
         */
        private Map<BaseRouteWaypoint, IRouteWaypoint> getRouteWaypointMap() throws RouteException {
            // Keys are the getWaypoint() of each already converted waypoint and values are the
            // converted waypoints themselves.
            Map<BaseRouteWaypoint, IRouteWaypoint> routeWaypoints = new HashMap<>();

            for (IRouteWaypoint waypoint : waypoints) {
                routeWaypoints.put(waypoint.getWaypoint(), waypoint);
            }

            // Start is put after the listed waypoints and end is put last, so when keys are equal
            // the later put wins: end over start, and start over a listed waypoint.
            routeWaypoints.put(start.getWaypoint(), start);

            if (end != null) {
                routeWaypoints.put(end.getWaypoint(), end);
            }

            return routeWaypoints;
        }
    }

    private final static String API_VERSION = "v1.5";

    private String venue; // required
    private String storeId; // required
    private List<IRouteWaypoint> waypoints; // required
    private IRouteWaypoint start;
    private IRouteWaypoint end;

    // Only set at the time build() is called because this value is needed to construct the route.
    private RouteWaypointsPOSTData postData;

    /**
     * Nullable options: putQueryParam skips null, so an unset option is left out of the query
     * entirely.
     */
    private Boolean preserveOrder;
    private String weighting;
    private Boolean splitLegsOnTransportType;

    RouteWaypointsBuilder(@NonNull PointInsideRESTAPI restAPI,
                   @NonNull PIContext piContext) {
        super(restAPI, piContext);
        this.waypoints = new ArrayList<>();
    }

    @NonNull
    public PICall<WaypointRouteModel> build(@NonNull Context context) throws RouteException {

        // Location and proximity params are added before the checks below, so they land in the
        // shared map even when a check throws.
        super.buildQueryParams(context);

        // Either venue or storeId is enough, and both may be sent; because the checks run in this
        // order, a builder missing everything reports the venue/storeId error first.
        if (venue == null && storeId == null) {
            throw new IllegalStateException("Must set the venue or storeId before calling build().");
        } else if (waypoints.isEmpty()) {
            throw new IllegalStateException("Must set waypoints before calling build().");
        } else if (start == null) {
            throw new IllegalStateException("Must set the start waypoint before calling build().");
        }

        putQueryParam("venue", venue);
        putQueryParam("storeId", storeId);
        putQueryParam("preserveOrder", preserveOrder);
        putQueryParam("weighting", weighting);

        // Only an explicit true adds legSplit=TransportType; null or false adds nothing.
        if (splitLegsOnTransportType != null && splitLegsOnTransportType) {
            putQueryParam("legSplit", "TransportType");
        }

        // Kept on the builder for buildRoute(); each call to build() replaces the previous value.
        postData = new RouteWaypointsPOSTData(waypoints, start, end);

        Gson gson = new Gson();
        String postDataStr = gson.toJson(postData);

        return new PICall<>(getRESTAPI().routeWaypoints(
            API_VERSION,
            getQueryParams(),
            postData
        ));
    }

    @NonNull
    public Route buildRoute(@NonNull WaypointRouteModel waypointRouteModel) throws RouteException {

        // buildRoute() needs the waypoint conversion that only build() performs; without it there
        // is no waypoint map to give the Route.
        if (postData == null) {
            throw new IllegalStateException("You must call build() first.");
        }

        // getRouteWaypointMap() calls getWaypoint() again and so can also throw RouteException.
        return new Route(waypointRouteModel, postData.getRouteWaypointMap());
    }

    @NonNull
    public RouteWaypointsBuilder end(IRouteWaypoint end) {
        this.end = end;
        return this;
    }

    @Override
    @NonNull
    protected RouteWaypointsBuilder getThis() {
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder preserveOrder(Boolean preserveOrder) {
        this.preserveOrder = preserveOrder;
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder splitLegsOnTransportType(Boolean splitLegsOnTransportType) {
        this.splitLegsOnTransportType = splitLegsOnTransportType;
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder start(IRouteWaypoint start) {
        this.start = start;
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder storeId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder venue(String venue) {
        this.venue = venue;
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder waypoints(List<? extends IRouteWaypoint> waypoints) {

        // Appends instead of replacing, so repeated calls accumulate; a null list is ignored.
        if (waypoints != null) {
            this.waypoints.addAll(waypoints);
        }

        return this;
    }

    @NonNull
    public RouteWaypointsBuilder weighting(String weighting) {
        this.weighting = weighting;
        return this;
    }

    @NonNull
    public RouteWaypointsBuilder waypoints(IRouteWaypoint... waypoints) {

        // Same accumulating rule as the list overload; duplicates are kept because the backing
        // list allows them.
        if (waypoints != null) {
            this.waypoints.addAll(Arrays.asList(waypoints));
        }

        return this;
    }

}
