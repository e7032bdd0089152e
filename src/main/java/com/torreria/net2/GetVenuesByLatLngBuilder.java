/*
 * Builds venue searches around a latitude and longitude, with optional radius, active flag,
 * modification time, and paging by maxResults and startIndex. build() returns a PICall and
 * requires both coordinates. buildLiveData returns LiveData of a Resource and sends the same seven
 * parameters without those checks. In both methods the base query parameters come first, then each
 * field is put into the map, then the map goes to the REST interface under v1.5.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.PIContext;
import com.torreria.feeds.VenueEntity;
import com.torreria.internal.repository.Resource;

import java.util.Date;
import java.util.List;

public class GetVenuesByLatLngBuilder extends RequestBuilder<GetVenuesByLatLngBuilder> {

	private static final String API_VERSION = "v1.5";

	/**
	 * Boxed doubles, so null can mark a coordinate that was never set; build() relies on this for
	 * its checks.
	 */
	private Double requestLat;
	private Double requestLng;
	private Integer radius;
	private Boolean isActive;
	private Long modifiedSince;
	/**
	 * maxResults and startIndex together page the results; both stay null unless set.
	 */
	private Integer maxResults;
	private Integer startIndex;

	GetVenuesByLatLngBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);
	}

	@NonNull
	@Override
	protected GetVenuesByLatLngBuilder getThis() {
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder requestLat(double requestLat) {
		this.requestLat = requestLat;
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder requestLng(double requestLng) {
		this.requestLng = requestLng;
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder radius(int radius) {
		this.radius = radius;
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder isActive(boolean isActive) {
		this.isActive = isActive;
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder modifiedSince(Date modifiedSince) {
		// Null leaves any earlier value; otherwise the Date is stored as epoch milliseconds.
		if (modifiedSince != null) {
			this.modifiedSince = modifiedSince.getTime();
		}
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder maxResults(int maxResults) {
		this.maxResults = maxResults;
		return this;
	}

	@NonNull
	public GetVenuesByLatLngBuilder startIndex(int startIndex) {
		this.startIndex = startIndex;
		return this;
	}

	@NonNull
	public PICall<List<VenueEntity>> build(@NonNull Context context) {
		buildQueryParams(context);

		// Only the two coordinates are mandatory; radius, isActive, modifiedSince and the paging
		// fields may still be null when passed on.
		if (this.requestLat == null) {
			throw new IllegalStateException("Must set the requestLat before calling build().");
		}

		if (this.requestLng == null) {
			throw new IllegalStateException("Must set the requestLng before calling build().");
		}

		putQueryParam("requestLat", requestLat);
		putQueryParam("requestLng", requestLng);
		putQueryParam("radius", radius);
		putQueryParam("isActive", isActive);
		putQueryParam("modifiedSince", modifiedSince);
		putQueryParam("maxResults", maxResults);
		putQueryParam("startIndex", startIndex);

		return new PICall<>(getRESTAPI().getVenuesByLatLng(API_VERSION, getQueryParams()));
	}

	@NonNull
	public LiveData<Resource<List<VenueEntity>>> buildLiveData(@NonNull Context context) {
		// There is no coordinate check here, so whatever the fields hold, null included, goes to
		// putQueryParam.
		buildQueryParams(context);

		putQueryParam("requestLat", requestLat);
		putQueryParam("requestLng", requestLng);
		putQueryParam("radius", radius);
		putQueryParam("isActive", isActive);
		putQueryParam("modifiedSince", modifiedSince);
		putQueryParam("maxResults", maxResults);
		putQueryParam("startIndex", startIndex);

		return getRESTAPI().getVenuesByLatLngLiveData(API_VERSION, getQueryParams());
	}
}
