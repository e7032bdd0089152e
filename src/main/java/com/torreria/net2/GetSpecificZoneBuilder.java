/*
 * Builds a PICall for one zone of a venue, returning a list of ZoneEntity. Setters store venueId,
 * zoneId and an optional modifiedSince. build() prepares base parameters, rejects a missing
 * venueId or zoneId with IllegalStateException, adds modifiedSince, and passes both ids to the
 * REST interface as v1.5.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.ZoneEntity;

import java.util.Date;
import java.util.List;

public class GetSpecificZoneBuilder extends RequestBuilder<GetSpecificZoneBuilder> {

	private static final String API_VERSION = "v1.5";

	private String venueId;
	private String zoneId;
	private Long modifiedSince;

	GetSpecificZoneBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);
	}

	@NonNull
	@Override
	protected GetSpecificZoneBuilder getThis() {
		return this;
	}

	@NonNull
	public GetSpecificZoneBuilder venueId(String venueId) {
		this.venueId = venueId;
		return this;
	}

	@NonNull
	public GetSpecificZoneBuilder zoneId(String zoneId) {
		this.zoneId = zoneId;
		return this;
	}

	@NonNull
	public GetSpecificZoneBuilder modifiedSince(Date modifiedSince) {
		// Converts the Date to epoch milliseconds; a null argument leaves the field as it was.
		if (modifiedSince != null) {
			this.modifiedSince = modifiedSince.getTime();
		}
		return this;
	}

	@NonNull
	public PICall<List<ZoneEntity>> build(@NonNull Context context) {
		buildQueryParams(context);

		if (venueId == null) {
			throw new IllegalStateException("Must set the venueId before calling build().");
		}

		// This is checked after venueId, so when both are unset the venueId message is the one
		// thrown.
		if (zoneId == null) {
			throw new IllegalStateException("Must set the zoneId before calling build().");
		}

		putQueryParam("modifiedSince", modifiedSince);

		return new PICall<>(getRESTAPI().getSpecificZone(API_VERSION, venueId, zoneId, getQueryParams()));
	}
}
