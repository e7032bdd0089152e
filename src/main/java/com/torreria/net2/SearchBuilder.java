/*
 * Builds search requests. Fluent setters fill the search fields, then build() adds the shared
 * location parameters, validates, writes each field as a string query parameter and picks the
 * plain or nearby search endpoint depending on whether a point was set. The two
 * buildSearchSelectionAnalyticCall overloads report a selection from a search: they copy the
 * search fields into a fresh builder, run the same validation plus a pagination rule, and post a
 * one-element analytics array with the rebuilt query. Classes and facets accumulate across setter
 * calls in insertion order, while every other setter overwrites its field.
 */
package com.torreria.net2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.PIContext;
import com.torreria.PIMapDataType;
import com.torreria.analytics.SearchAnalyticsData;
import com.torreria.search.AnchorNearbyPoint;
import com.torreria.search.SearchResponse;
import com.torreria.search.Viewport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SearchBuilder extends RequestBuilder<SearchBuilder> {
    private final static String API_VERSION = "v1.5";

    private String venue; // required
    private String storeId; // required
    private String q;
    private AnchorNearbyPoint point;
    private Integer radius;
    /**
     * Insertion-ordered set, so the comma-joined classes param has a stable order and no
     * duplicates.
     */
    private final Set<PIMapDataType> classes;
    private Boolean background;
    /**
     * Insertion-ordered; adding a key again replaces its value but keeps its original position.
     */
    private Map<String, String> facets;
    private Boolean hasDeals;
    private Boolean showDeals;
    private Integer limit;
    private Integer offset;
    private Viewport viewport;
    private String rankUsing;
    private String source;
    private String localTime;

    SearchBuilder(@NonNull PointInsideRESTAPI restAPI,
                  @NonNull PIContext piContext) {
        super(restAPI, piContext);
        this.classes = new LinkedHashSet<>();
        this.facets = new LinkedHashMap<>();
    }

    /**
     * Joins entries as key:value pairs separated by commas, e.g. {brand=Acme, color=red} gives
     * brand:Acme,color:red; an empty map returns null so the facets param is left out.
     */
    @Nullable
    private static String makeFacetString(@NonNull Map<String, String> facets) {
        if (facets.isEmpty()) return null;

        List<String> facetStrings = new ArrayList<>();
        for (Map.Entry<String, String> entry : facets.entrySet()) {
            String s = String.format("%s:%s", entry.getKey(), entry.getValue());
            facetStrings.add(s);
        }

        return TextUtils.join(",", facetStrings);
    }

    @Nullable
    private static String makePointString(@Nullable AnchorNearbyPoint nearbyPoint) {
        if (nearbyPoint == null) return null;

        switch (nearbyPoint.type) {
            // Truncates x and y to ints, e.g. x=12.7, y=3.2, zone z1 gives MapPoint:12,3,z1;
            // Locale.US keeps the output independent of the device locale.
            case "MapPoint":
                return String.format(
                    Locale.US,
                    "%s:%d,%d,%s",
                    nearbyPoint.type,
                    nearbyPoint.x.intValue(), nearbyPoint.y.intValue(),
                    nearbyPoint.zone
                );

            // %f prints six decimals, e.g. lat 47.6 becomes 47.600000, and Locale.US keeps '.' as
            // the decimal separator whatever the device locale.
            case "GeoPoint":
                return String.format(
                    Locale.US,
                    "%s:%f,%f,%s",
                    nearbyPoint.type,
                    nearbyPoint.lat,
                    nearbyPoint.lng,
                    nearbyPoint.zone);

            // Any other type string raises an AssertionError, which build() does not catch.
            default:
                throw new AssertionError("Unknown point type: "+nearbyPoint.type);
        }
    }

    /**
     * Every field goes through putQueryParam, so null fields are omitted; non-string values such
     * as radius, limit, the booleans and viewport are sent as their toString().
     */
    private static void putQueryParams(@NonNull SearchBuilder builder) {
        builder.putQueryParam("q", builder.q);
        builder.putQueryParam("venue", builder.venue);
        builder.putQueryParam("storeId", builder.storeId);
        builder.putQueryParam("point", makePointString(builder.point));
        builder.putQueryParam("radius", builder.radius);
        // classes is never empty here because validate() runs first; TextUtils.join writes each
        // element through its toString().
        builder.putQueryParam("classes", TextUtils.join(",", builder.classes));
        builder.putQueryParam("background", builder.background);
        builder.putQueryParam("facets", makeFacetString(builder.facets));
        builder.putQueryParam("hasDeals", builder.hasDeals);
        builder.putQueryParam("limit", builder.limit);
        builder.putQueryParam("offset", builder.offset);
        builder.putQueryParam("rankUsing", builder.rankUsing);
        builder.putQueryParam("showDeals", builder.showDeals);
        builder.putQueryParam("source", builder.source);
        builder.putQueryParam("localTime", builder.localTime);
        builder.putQueryParam("viewport", builder.viewport);
    }

    /**
     * Checks in order for a venue or storeId, at least one class, and no radius without a point;
     * the first failure throws IllegalStateException.
     */
    private static void validate(@NonNull SearchBuilder builder) {
        if (builder.venue == null && builder.storeId == null) {
            throw new IllegalStateException(
                "Must set either the venue or storeId before calling build().");
        } else if (builder.classes.isEmpty()) {
            throw new IllegalStateException("Must set classes before calling build()");
        } else if (builder.radius != null && builder.point == null) {
            throw new IllegalStateException("Cannot build a search with a radius but no point.");
        }
    }

    @NonNull
    public SearchBuilder background(Boolean background) {
        this.background = background;
        return this;
    }

    @NonNull
    public PICall<SearchResponse> build(@NonNull Context context) {
        // Location params enter the map before validate(), so they are present even when
        // validation throws.
        super.buildQueryParams(context);

        validate(this);
        putQueryParams(this);

        // A point selects the nearby endpoint; validate() allows a radius only alongside a point.
        if (point == null) {
            return new PICall<>(getRESTAPI().search(API_VERSION, this.getQueryParams()));
        } else {
            return new PICall<>(getRESTAPI().searchNearby(API_VERSION, this.getQueryParams()));
        }
    }

    @NonNull
    public PICall<Void> buildSearchSelectionAnalyticCall(
        @NonNull Context context,
        @NonNull SearchAnalyticsData searchAnalyticsData) {

        // The fresh builder has its own query map, so this builder's params are neither reused nor
        // changed; point, radius and viewport are not copied, so the analytics query carries none
        // of them.
        SearchBuilder builder = new SearchBuilder(this.getRESTAPI(), this.getPIContext());
        builder.q(q)
            .venue(venue)
            .storeId(storeId)
            .classes(classes)
            .background(background)
            .facets(facets)
            .limitToProductsWithDeals(hasDeals)
            .limit(limit)
            .offset(offset)
            .rankUsing(rankUsing)
            .includeDealsInProducts(showDeals)
            .source(source)
            .localTime(localTime);

        validate(builder);

        // Selection analytics are not supported for paginated searches over multiple classes.
        if (classes.size() > 1 && offset != null && offset > 0) {
            // e.g. two classes with offset 20 throws, while one class with offset 20, or two
            // classes with offset 0 or null, passes.
            throw new IllegalStateException(
                "The search API does not currently support sending selection analytics for " +
                "searches using pagination and multiple classes. See the documentation of " +
                "SearchBuilder for further details.");
        }

        // The copy gathers its own location params and then its field params, the same way build()
        // does.
        builder.buildQueryParams(context);
        putQueryParams(builder);

        // The single selection record is wrapped in a one-element array.
        AnalyticsPOSTData<SearchAnalyticsData> analyticsData =
            new AnalyticsPOSTData<>(new SearchAnalyticsData[]{searchAnalyticsData});
        return new PICall<>(
            builder.getRESTAPI().postSearchSelectionAnalyticData(
                API_VERSION,
                builder.getQueryParams(),
                analyticsData));
    }

    @NonNull
    public PICall<Void> buildSearchSelectionAnalyticCall(
            @NonNull Context context,
            @NonNull com.torreria.products.SearchAnalyticsData searchAnalyticsData) {

        // Same steps as the other overload; it differs only in the analytics record type and in
        // calling postSearchSelectionAnalytic instead of postSearchSelectionAnalyticData.
        SearchBuilder builder = new SearchBuilder(this.getRESTAPI(), this.getPIContext());
        builder.q(q)
                .venue(venue)
                .storeId(storeId)
                .classes(classes)
                .background(background)
                .facets(facets)
                .limitToProductsWithDeals(hasDeals)
                .limit(limit)
                .offset(offset)
                .rankUsing(rankUsing)
                .includeDealsInProducts(showDeals)
                .source(source)
                .localTime(localTime);

        validate(builder);

        // Selection analytics are not supported for paginated searches over multiple classes.
        if (classes.size() > 1 && offset != null && offset > 0) {
            throw new IllegalStateException(
                    "The search API does not currently support sending selection analytics for " +
                            "searches using pagination and multiple classes. See the documentation of " +
                            "SearchBuilder for further details.");
        }

        builder.buildQueryParams(context);
        putQueryParams(builder);

        AnalyticsPOSTData<com.torreria.products.SearchAnalyticsData> analyticsData =
                new AnalyticsPOSTData<>(
                        new com.torreria.products.SearchAnalyticsData[]{searchAnalyticsData});
        return new PICall<>(
                builder.getRESTAPI().postSearchSelectionAnalytic(
                        API_VERSION,
                        builder.getQueryParams(),
                        analyticsData));
    }

    /**
     * Adds to the existing set; a null collection is ignored and duplicate classes are dropped.
     */
    @NonNull
    public SearchBuilder classes(Collection<PIMapDataType> classes) {
        if (classes != null) {
            this.classes.addAll(classes);
        }
        return this;
    }

    @NonNull
    public SearchBuilder facets(Map<String, String> facets) {
        // Merges into the existing facets; a repeated key replaces its value, and null is ignored.
        if (facets != null) {
            this.facets.putAll(facets);
        }
        return this;
    }

    @Override
    @NonNull
    protected SearchBuilder getThis() {
        return this;
    }

    @NonNull
    public SearchBuilder includeDealsInProducts(Boolean showDeals) {
        this.showDeals = showDeals;
        return this;
    }

    @NonNull
    public SearchBuilder limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    @NonNull
    public SearchBuilder limitToProductsWithDeals(Boolean hasDeals) {
        this.hasDeals = hasDeals;
        return this;
    }

    @NonNull
    public SearchBuilder localTime(String localTimeString) {
        this.localTime = localTimeString;
        return this;
    }

    @NonNull
    public SearchBuilder offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Setting a point switches build() to the nearby endpoint.
     */
    @NonNull
    public SearchBuilder point(AnchorNearbyPoint point) {
        this.point = point;
        return this;
    }

    @NonNull
    public SearchBuilder q(String q) {
        this.q = q;
        return this;
    }

    /**
     * A non-null radius requires a point, which build() checks.
     */
    @NonNull
    public SearchBuilder radius(Integer radius) {
        this.radius = radius;
        return this;
    }

    @NonNull
    public SearchBuilder rankUsing(String rankUsing) {
        this.rankUsing = rankUsing;
        return this;
    }

    @NonNull
    public SearchBuilder source(String source) {
        this.source = source;
        return this;
    }

    @NonNull
    public SearchBuilder storeId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    @NonNull
    public SearchBuilder venue(String venue) {
        this.venue = venue;
        return this;
    }

    @NonNull
    public SearchBuilder viewport(Viewport viewport) {
        this.viewport = viewport;
        return this;
    }

    /**
     * Varargs form with the same accumulate-and-deduplicate behaviour as the collection overload.
     */
    @NonNull
    public SearchBuilder classes(PIMapDataType... classes) {
        if (classes != null) {
            this.classes.addAll(Arrays.asList(classes));
        }
        return this;
    }
}
