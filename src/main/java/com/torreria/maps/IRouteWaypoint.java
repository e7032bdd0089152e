package com.torreria.maps;

import android.os.Parcelable;

import com.torreria.nav.RouteException;
import com.torreria.nav.RouteWaypoint;

/**
 * Something a route can go to: a place, service, product or a waypoint itself.
 */
public interface IRouteWaypoint extends Parcelable {

    RouteWaypoint getWaypoint() throws RouteException;
}
