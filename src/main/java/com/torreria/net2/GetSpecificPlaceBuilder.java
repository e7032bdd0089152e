/*
 * Builds the request for one place inside a venue and wraps it in a PICall that returns a list of
 * PlaceEntity. Callers chain the setters on one instance and then call build(). build() prepares
 * the base query parameters, requires venueId and placeId, adds modifiedSince, and hands both ids
 * plus the parameter map to the REST interface under API version v1.5.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.PlaceEntity;

import java.util.Date;
import java.util.List;

public class GetSpecificPlaceBuilder extends RequestBuilder<GetSpecificPlaceBuilder> {

	private static final String API_VERSION = "v1.5";

	private String venueId;
	private String placeId;
	/**
	 * Epoch milliseconds, boxed so that null means the setter never received a date.
	 */
	private Long modifiedSince;

	GetSpecificPlaceBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);
	}

	@NonNull
	@Override
	protected GetSpecificPlaceBuilder getThis() {
		return this;
	}

	@NonNull
	public GetSpecificPlaceBuilder venueId(String venueId) {
		this.venueId = venueId;
		return this;
	}

	@NonNull
	public GetSpecificPlaceBuilder placeId(String placeId) {
		this.placeId = placeId;
		return this;
	}

	@NonNull
	public GetSpecificPlaceBuilder modifiedSince(Date modifiedSince) {
		// A null Date keeps any earlier value rather than clearing it; a Date 1500 ms after the
		// epoch is stored as 1500.
		if (modifiedSince != null) {
			this.modifiedSince = modifiedSince.getTime();
		}
		return this;
	}

	@NonNull
	public PICall<List<PlaceEntity>> build(@NonNull Context context) {
		// This runs before the id checks, so base parameters are already built when a missing id
		// throws.
		buildQueryParams(context);

		if (venueId == null) {
			throw new IllegalStateException("Must set the venueId before calling build().");
		}

		if (placeId == null) {
			throw new IllegalStateException("Must set the placeId before calling build().");
		}

		putQueryParam("modifiedSince", modifiedSince);

		return new PICall<>(getRESTAPI().getSpecificPlace(API_VERSION, venueId, placeId, getQueryParams()));
	}
}
