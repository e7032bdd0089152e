/*
 * Builds a POST asking the server to order a set of route waypoints for a venue or store,
 * returning a WaypointOrderModel through PICall. Waypoints accumulate across calls to either
 * overload, while start and end are set separately. build() first prepares base query parameters.
 * It then requires a venue or storeId, a non-empty waypoint list and a start waypoint. Finally it
 * puts venue, storeId and weighting into the query and sends the waypoints, start and end in an
 * OrderWaypointsPOSTData body.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.maps.IRouteWaypoint;
import com.torreria.nav.WaypointOrderModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderWaypointsBuilder extends RequestBuilder<OrderWaypointsBuilder> {

	private static final String API_VERSION = "v1.5";

	/**
	 * Filled in place by the waypoints overloads; it is created in the constructor, so it is never
	 * null.
	 */
	private List<IRouteWaypoint> waypoints;
	private String venue;
	private String storeId;
	/**
	 * Sent as a query parameter exactly as given; nothing here checks its value.
	 */
	private String weighting;
	private IRouteWaypoint start;
	private IRouteWaypoint end;

	OrderWaypointsBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);

		this.waypoints = new ArrayList<>();
	}

	@NonNull
	@Override
	protected OrderWaypointsBuilder getThis() {
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder venue(String venue) {
		this.venue = venue;
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder storeId(String storeId) {
		this.storeId = storeId;
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder weighting(String weighting) {
		this.weighting = weighting;
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder waypoints(IRouteWaypoint... waypoints) {
		// Adds to the list instead of replacing it, so two calls with two waypoints each give
		// four; null is ignored.
		if (waypoints != null) {
			this.waypoints.addAll(Arrays.asList(waypoints));
		}
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder waypoints(List<IRouteWaypoint> waypoints) {
		if (waypoints != null) {
			this.waypoints.addAll(waypoints);
		}
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder start(IRouteWaypoint start) {
		this.start = start;
		return this;
	}

	@NonNull
	public OrderWaypointsBuilder end(IRouteWaypoint end) {
		this.end = end;
		return this;
	}

	@NonNull
	public PICall<WaypointOrderModel> build(@NonNull Context context) {
		buildQueryParams(context);

		if (venue == null && storeId == null) {
			throw new IllegalStateException("Must set the venue or storeId before calling build().");
		}

		if (waypoints.isEmpty()) {
			throw new IllegalStateException("Must set waypoints before calling build().");
		}

		// Only the start is required; end is passed on with whatever value it holds.
		if (start == null) {
			throw new IllegalStateException("Must set the start waypoint before calling build().");
		}

		putQueryParam("venue", venue);
		putQueryParam("storeId", storeId);
		putQueryParam("weighting", weighting);

		return new PICall<>(getRESTAPI().orderWaypoints(API_VERSION, getQueryParams(),
				new OrderWaypointsPOSTData(waypoints, start, end)));
	}

	/**
	 * Request body that keeps a reference to the builder's own list, so later additions through
	 * the builder would also appear in it.
	 */
	static class OrderWaypointsPOSTData {

		private List<IRouteWaypoint> waypoints;
		private IRouteWaypoint start;
		private IRouteWaypoint end;

		OrderWaypointsPOSTData(@NonNull List<IRouteWaypoint> waypoints, @NonNull IRouteWaypoint start, @NonNull IRouteWaypoint end) {
			this.waypoints = waypoints;
			this.start = start;
			this.end = end;
		}
	}
}
