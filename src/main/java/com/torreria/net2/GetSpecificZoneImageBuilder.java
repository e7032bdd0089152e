/*
 * Builds a PICall that fetches one zone image of a venue as a list of ZoneImageEntity. Both ids
 * are required and are checked in build() after the base query parameters are prepared.
 * modifiedSince is the only optional filter and is sent as epoch milliseconds. The ids travel as
 * separate arguments to the REST interface; the filter goes inside the query map.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.feeds.ZoneImageEntity;

import java.util.Date;
import java.util.List;

public class GetSpecificZoneImageBuilder extends RequestBuilder<GetSpecificZoneImageBuilder> {

	private static final String API_VERSION = "v1.5";

	private String venueId;
	private String zoneImageId;
	/**
	 * Stays null until modifiedSince receives a non-null Date.
	 */
	private Long modifiedSince;

	GetSpecificZoneImageBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);
	}

	@NonNull
	@Override
	protected GetSpecificZoneImageBuilder getThis() {
		return this;
	}

	@NonNull
	public GetSpecificZoneImageBuilder venueId(String venueId) {
		this.venueId = venueId;
		return this;
	}

	@NonNull
	public GetSpecificZoneImageBuilder zoneImageId(String zoneImageId) {
		this.zoneImageId = zoneImageId;
		return this;
	}

	@NonNull
	public GetSpecificZoneImageBuilder modifiedSince(Date modifiedSince) {
		if (modifiedSince != null) {
			this.modifiedSince = modifiedSince.getTime();
		}
		return this;
	}

	@NonNull
	public PICall<List<ZoneImageEntity>> build(@NonNull Context context) {
		buildQueryParams(context);

		if (venueId == null) {
			throw new IllegalStateException("Must set the venueId before calling build().");
		}

		if (zoneImageId == null) {
			throw new IllegalStateException("Must set the zoneImageId before calling build().");
		}

		putQueryParam("modifiedSince", modifiedSince);

		// The query map is read only here, after every putQueryParam call, so it already holds the
		// modifiedSince entry.
		return new PICall<>(getRESTAPI().getSpecificZoneImage(API_VERSION, venueId, zoneImageId, getQueryParams()));
	}
}
