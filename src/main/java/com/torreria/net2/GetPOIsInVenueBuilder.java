/*
 * Builds a PICall listing the points of interest of one venue, with optional type, status,
 * modified-date, department and grouping filters. Chained setters store the values. build adds
 * base params, requires venueId, formats the date if one is set, puts the filters, and calls
 * getPOIsInVenue with the fixed API version.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.internal.utils.StringUtils;
import com.torreria.location.poi.PIPointOfInterest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetPOIsInVenueBuilder extends RequestBuilder<GetPOIsInVenueBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    private String venueId;
    private String type;
    private String status;
    /**
     * Held as a Date and turned into text only at build time.
     */
    private Date modifiedDate;
    private String department;
    private String groupBy;

    GetPOIsInVenueBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<PIPointOfInterest>> build(@NonNull Context context) {
        buildQueryParams(context);
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        // type and status are free-form strings passed straight through, with no value check here.
        putQueryParam("type", type);
        putQueryParam("status", status);
        if (modifiedDate != null) {
            // StringUtils.DATE_FORMAT with Locale.US keeps names and digits in a fixed form. No
            // time zone is set, so the device default zone applies. The parameter is added only
            // when a date exists, so a null Date sends no modifiedDate at all.
            SimpleDateFormat format = new SimpleDateFormat(StringUtils.DATE_FORMAT, Locale.US);
            putQueryParam("modifiedDate", format.format(modifiedDate));
        }
        putQueryParam("department", department);
        // department and groupBy are put last, and stay null unless their setters were called.
        putQueryParam("groupBy", groupBy);
        return new PICall<>(getRESTAPI().getPOIsInVenue(API_VERSION, venueId, getQueryParams()));
    }

    @NonNull
    public GetPOIsInVenueBuilder department(String department) {
        this.department = department;
        return getThis();
    }

    @NonNull
    @Override
    protected GetPOIsInVenueBuilder getThis() {
        return this;
    }

    @NonNull
    public GetPOIsInVenueBuilder groupBy(String groupBy) {
        this.groupBy = groupBy;
        return getThis();
    }

    @NonNull
    public GetPOIsInVenueBuilder modifiedDate(Date date) {
        // Unlike the modifiedSince setters in the other builders, null is stored here and clears
        // an earlier date.
        this.modifiedDate = date;
        return getThis();
    }

    @NonNull
    public GetPOIsInVenueBuilder status(String status) {
        this.status = status;
        return getThis();
    }

    @NonNull
    public GetPOIsInVenueBuilder type(String type) {
        this.type = type;
        return getThis();
    }

    @NonNull
    public GetPOIsInVenueBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }
}
