/*
 * Builds a PICall listing the points of interest inside one zone of a venue, with the same
 * optional filters as the venue-wide listing. Chained setters store the values. build adds base
 * params, requires venueId and then zoneId, formats the date if one is set, puts the filters, and
 * calls getPOIsInZone with both ids in the path.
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

public class GetPOIsInZoneBuilder extends RequestBuilder<GetPOIsInZoneBuilder> {
    @SuppressWarnings("SpellCheckingInspection")
    private static final String API_VERSION = "v1.5";

    private String venueId;
    private String zoneId;
    private String type;
    private String status;
    /**
     * Formatted only inside build; null means no modifiedDate parameter is put.
     */
    private Date modifiedDate;
    private String department;
    private String groupBy;

    GetPOIsInZoneBuilder(@NonNull PointInsideRESTAPI pointInsideRESTAPI, @NonNull PIContext context) {
        super(pointInsideRESTAPI, context);
    }

    @NonNull
    public PICall<List<PIPointOfInterest>> build(@NonNull Context context) {
        buildQueryParams(context);
        // venueId is checked before zoneId, so when both are missing the message names venueId.
        if (venueId == null) {
            throw new IllegalStateException("Must set the venueId before calling build().");
        }
        if (zoneId == null) {
            throw new IllegalStateException("Must set the zoneId before calling build().");
        }
        // Free-form strings with no validation here; each stays null unless set.
        putQueryParam("type", type);
        putQueryParam("status", status);
        if (modifiedDate != null) {
            // StringUtils.DATE_FORMAT in Locale.US, with the device default time zone because none
            // is set on the formatter. This is the same formatting as the venue-wide builder, so
            // both produce matching date text.
            SimpleDateFormat format = new SimpleDateFormat(StringUtils.DATE_FORMAT, Locale.US);
            putQueryParam("modifiedDate", format.format(modifiedDate));
        }
        putQueryParam("department", department);
        putQueryParam("groupBy", groupBy);
        // Both ids go into the path, and every filter travels as a query param.
        return new PICall<>(getRESTAPI().getPOIsInZone(API_VERSION, venueId, zoneId, getQueryParams()));
    }

    @NonNull
    public GetPOIsInZoneBuilder department(String department) {
        this.department = department;
        return getThis();
    }

    @NonNull
    @Override
    protected GetPOIsInZoneBuilder getThis() {
        return this;
    }

    @NonNull
    public GetPOIsInZoneBuilder groupBy(String groupBy) {
        this.groupBy = groupBy;
        return getThis();
    }

    @NonNull
    public GetPOIsInZoneBuilder modifiedDate(Date date) {
        // Null is stored as given, which removes a date set earlier.
        this.modifiedDate = date;
        return getThis();
    }

    @NonNull
    public GetPOIsInZoneBuilder status(String status) {
        this.status = status;
        return getThis();
    }

    @NonNull
    public GetPOIsInZoneBuilder type(String type) {
        this.type = type;
        return getThis();
    }

    @NonNull
    public GetPOIsInZoneBuilder venueId(String venueId) {
        this.venueId = venueId;
        return getThis();
    }

    @NonNull
    public GetPOIsInZoneBuilder zoneId(String zoneId) {
        this.zoneId = zoneId;
        return getThis();
    }

}
