/*
 * Holds the four fields sent to the routing service and moves them through a Parcel in one fixed
 * order. equals and hashCode use all four fields, so waypoints built separately with the same
 * values hit the same entry in Route's waypoint map.
 */
package com.torreria.nav;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.torreria.maps.IRouteWaypoint;

/**
 * What the routing service gets for one waypoint: exactly one of a place uuid, a product id, a
 * service type id or a search term. Equal waypoints (same kind and value) are the same key in a
 * route's waypoint map.
 */
public abstract class BaseRouteWaypoint implements IRouteWaypoint {

    @Nullable protected String placeUuid;
    @Nullable protected String productId;
    @Nullable protected String serviceTypeId;
    @Nullable protected String term;

    protected BaseRouteWaypoint() {
    }

    /**
     * Reads in the order writeToParcel writes. A subclass that calls this must read its own fields
     * afterwards, in the order it writes them after super.writeToParcel.
     */
    protected BaseRouteWaypoint(Parcel in) {
        placeUuid = in.readString();
        productId = in.readString();
        serviceTypeId = in.readString();
        term = in.readString();
    }

    @Nullable public String getPlaceUuid() { return placeUuid; }
    @Nullable public String getProductId() { return productId; }
    @Nullable public String getServiceTypeId() { return serviceTypeId; }
    @Nullable public String getTerm() { return term; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeUuid);
        dest.writeString(productId);
        dest.writeString(serviceTypeId);
        dest.writeString(term);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so two different subclasses holding the same four
        // values are equal.
        if (!(o instanceof BaseRouteWaypoint)) return false;
        BaseRouteWaypoint that = (BaseRouteWaypoint) o;
        return java.util.Objects.equals(placeUuid, that.placeUuid)
                && java.util.Objects.equals(productId, that.productId)
                && java.util.Objects.equals(serviceTypeId, that.serviceTypeId)
                && java.util.Objects.equals(term, that.term);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal waypoints on one map
        // key.
        return java.util.Objects.hash(placeUuid, productId, serviceTypeId, term);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{placeUuid='" + placeUuid + "', productId='" + productId
                + "', serviceTypeId='" + serviceTypeId + "', term='" + term + "'}";
    }
}
