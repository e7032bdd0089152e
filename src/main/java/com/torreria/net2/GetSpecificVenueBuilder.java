/*
 * Builds requests for a single venue by id, either as a PICall or as LiveData wrapped in Resource.
 * Both build methods follow the same order: base query parameters from the context, then a venueId
 * check, then the optional isActive and modifiedSince filters. Last comes the REST interface call
 * with the v1.5 version string.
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

public class GetSpecificVenueBuilder extends RequestBuilder<GetSpecificVenueBuilder> {

	private static final String API_VERSION = "v1.5";

	private String venueId;
	/**
	 * Boxed so that null means no active filter was chosen, which differs from false.
	 */
	private Boolean isActive;
	private Long modifiedSince;

	GetSpecificVenueBuilder(@NonNull PointInsideRESTAPI restapi, @NonNull PIContext context) {
		super(restapi, context);
	}

	@NonNull
	@Override
	protected GetSpecificVenueBuilder getThis() {
		return this;
	}

	@NonNull
	public GetSpecificVenueBuilder venueId(String venueId) {
		this.venueId = venueId;
		return this;
	}

	@NonNull
	public GetSpecificVenueBuilder isActive(boolean isActive) {
		this.isActive = isActive;
		return this;
	}

	@NonNull
	public GetSpecificVenueBuilder modifiedSince(Date modifiedSince) {
		// Null is ignored, so it cannot reset a date set earlier; otherwise the Date becomes epoch
		// milliseconds.
		if (modifiedSince != null) {
			this.modifiedSince = modifiedSince.getTime();
		}
		return this;
	}

	@NonNull
	public PICall<List<VenueEntity>> build(@NonNull Context context) {
		buildQueryParams(context);

		if (venueId == null) {
			throw new IllegalStateException("Must set the venueId before calling build().");
		}

		putQueryParam("isActive", isActive);
		putQueryParam("modifiedSince", modifiedSince);

		return new PICall<>(getRESTAPI().getSpecificVenue(API_VERSION, venueId, getQueryParams()));
	}

	@NonNull
	public LiveData<Resource<List<VenueEntity>>> buildLiveData(@NonNull Context context) {
		buildQueryParams(context);

		if (venueId == null) {
			throw new IllegalStateException("Must set the venueId before calling build().");
		}

		putQueryParam("isActive", isActive);
		putQueryParam("modifiedSince", modifiedSince);

		return getRESTAPI().getSpecificVenueLiveData(API_VERSION, venueId, getQueryParams());
	}
}
