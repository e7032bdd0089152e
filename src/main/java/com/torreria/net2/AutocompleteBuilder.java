/*
 * Collects optional autocomplete query fields through chained setters and turns them into a
 * PICall, either for the autocomplete lookup or for posting which suggestion was picked. Each path
 * lets the base class fill query parameters from the Context, runs validate to reject a builder
 * missing q or both venue and storeId, and runs putQueryParams to copy every field into the query
 * map. The selection call runs these steps on a fresh builder and posts a one-item
 * AnalyticsPOSTData with the picked item, the whole list and its computed position.
 */
package com.torreria.net2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.analytics.BaseAnalyticsData;
import com.torreria.search.AutocompleteResult;
import com.torreria.search.AutocompleteSuggestion;

import java.util.Date;
import java.util.List;

/**
 * Builds autocomplete requests and the analytics calls
 * that report which autocomplete suggestion was selected.
 */
public class AutocompleteBuilder extends RequestBuilder<AutocompleteBuilder> {

    /**
     * Sent as the version argument of both the autocomplete lookup and the selection analytics
     * post.
     */
    private static final String API_VERSION = "v1.5";

    /**
     * A null value means the field was never set; validate requires q, plus venue or storeId.
     */
    private String q, venue, storeId, source, rankUsing;
    private Integer limit, offset;
    private AutocompleteClassType autocompleteClassType;

    AutocompleteBuilder(@NonNull PointInsideRESTAPI restAPI, @NonNull PIContext piContext) {
        super(restAPI, piContext);
    }

    /**
     * Hands all eight fields to putQueryParam under fixed keys, including fields that are still
     * null, so what happens to unset values is up to putQueryParam.
     */
    private static void putQueryParams(@NonNull AutocompleteBuilder builder) {
        builder.putQueryParam("q", builder.q);
        builder.putQueryParam("venue", builder.venue);
        builder.putQueryParam("storeId", builder.storeId);
        builder.putQueryParam("limit", builder.limit);
        builder.putQueryParam("offset", builder.offset);
        builder.putQueryParam("source", builder.source);
        builder.putQueryParam("rankUsing", builder.rankUsing);
        builder.putQueryParam("classes", builder.autocompleteClassType);
    }

    /**
     * Only null is rejected, so an empty q passes. Setting both venue and storeId is allowed, and
     * both are then sent.
     */
    private static void validate(@NonNull AutocompleteBuilder builder) {
        if (builder.venue == null && builder.storeId == null) {
            throw new IllegalStateException("Must set either the venue or storeId before calling build().");
        }

        if (builder.q == null) {
            throw new IllegalStateException("Must set q before calling build().");
        }
    }

    @NonNull
    public AutocompleteBuilder autocompleteClassType(AutocompleteClassType autocompleteClassType) {
        this.autocompleteClassType = autocompleteClassType;
        return this;
    }

    @NonNull
    public PICall<AutocompleteResult> build(@NonNull Context context) {
        // The base query parameters are filled before validate, so a builder that fails validation
        // throws after its query map has already been touched.
        super.buildQueryParams(context);
        validate(this);
        putQueryParams(this);

        // By now getQueryParams holds both the base parameters and the autocomplete fields added
        // by putQueryParams.
        return new PICall<>(getRESTAPI().autocomplete(API_VERSION, getQueryParams()));
    }

    @NonNull
    public PICall<Void> buildAutocompleteSelectionAnalyticCall(@NonNull Context context, @NonNull AutocompleteSuggestion selectedItem, @NonNull List<AutocompleteSuggestion> allItems) {
        // Cloning the builder in order to re-use the logic to build the request params; however
        // for our use case, we need to get a new builder instance so that callers are able to chain additional calls
        // by re-using this after building this one.
        final AutocompleteBuilder analyticsBuilder = new AutocompleteBuilder(getRESTAPI(), getPIContext());
        // autocompleteClassType is copied too, so the analytics builder sends the same classes.
        analyticsBuilder.q(q)
                .venue(venue)
                .storeId(storeId)
                .limit(limit)
                .offset(offset)
                .rankUsing(rankUsing)
                .source(source)
                .autocompleteClassType(autocompleteClassType);

        // Validating the copy first means a builder missing q, or both venue and storeId, throws
        // before any query parameters are built for it.
        validate(analyticsBuilder);
        analyticsBuilder.buildQueryParams(context);
        putQueryParams(analyticsBuilder);

        // indexOf matches with equals and returns the first match, so a suggestion that appears
        // twice counts at its first position.
        int selectedItemIndex = allItems.indexOf(selectedItem);
        // An AssertionError is thrown here whether or not JVM assertions are enabled, because it
        // is thrown directly.
        if (selectedItemIndex == -1) {
            throw new AssertionError("allItems must contain selectedItem when building search selection analytics");
        }

        // 1-based position of the selected item across all pages, using a page size of 20
        // and a page index of 0 when limit or offset are not set.
        final int pageSize = limit != null ? limit : 20;
        // Offset is treated as a page index, not an item count: with limit 10, offset 2 and the
        // item at index 3, the result is 10 * 2 + 3 + 1 = 24. With neither set and index 0, it is
        // 1.
        final int resultNumber = pageSize * (offset != null ? offset : 0) + selectedItemIndex + 1;

        // The timestamp is taken when this call is built, not when the original search ran.
        AutocompleteAnalyticsData analyticsData = new AutocompleteAnalyticsData.Builder()
                .selectedItem(selectedItem)
                .allItems(allItems)
                .resultNumber(resultNumber)
                .datetime(new Date())
                .build();

        // The copy's query map carries the base Context parameters plus the same search fields as
        // this builder, and this builder is left unchanged.
        return new PICall<>(analyticsBuilder.getRESTAPI()
                .postAutocompleteAnalytic(API_VERSION, analyticsBuilder.getQueryParams(),
                        new AnalyticsPOSTData<>(analyticsData)));
    }

    @Override
    @NonNull
    protected AutocompleteBuilder getThis() {
        // Returning this lets the base-class setters chain with the AutocompleteBuilder type.
        return this;
    }

    @NonNull
    public AutocompleteBuilder limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    @NonNull
    public AutocompleteBuilder offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    @NonNull
    public AutocompleteBuilder q(String q) {
        this.q = q;
        return this;
    }

    @NonNull
    public AutocompleteBuilder rankUsing(String rankUsing) {
        this.rankUsing = rankUsing;
        return this;
    }

    @NonNull
    public AutocompleteBuilder source(String source) {
        this.source = source;
        return this;
    }

    @NonNull
    public AutocompleteBuilder storeId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    @NonNull
    public AutocompleteBuilder venue(String venue) {
        this.venue = venue;
        return this;
    }

    /**
     * The constant itself is passed to putQueryParam under the "classes" key.
     */
    public enum AutocompleteClassType {
        autocomplete, deal;
    }

    /**
     * Analytics payload that adds the picked suggestion, its 1-based position and the full
     * suggestion list to the fields handled by BaseAnalyticsData. The list reference is stored as
     * given.
     */
    static class AutocompleteAnalyticsData extends BaseAnalyticsData {

        private final AutocompleteSuggestion selectedItem;
        private final int resultNumber;
        private final List<AutocompleteSuggestion> allItems;

        private AutocompleteAnalyticsData(@NonNull AutocompleteAnalyticsData.Builder builder) {
            super(builder);
            this.selectedItem = builder.selectedItem;
            this.resultNumber = builder.resultNumber;
            this.allItems = builder.allItems;
        }

        /**
         * Its setters are private, so only this outer class can fill one; a resultNumber that is
         * never set stays 0.
         */
        private static final class Builder extends BaseAnalyticsData.Builder<Builder> {

            private AutocompleteSuggestion selectedItem;
            private int resultNumber;
            private List<AutocompleteSuggestion> allItems;

            private Builder allItems(List<AutocompleteSuggestion> allItems) {
                this.allItems = allItems;
                return this;
            }

            private AutocompleteAnalyticsData build() {
                return new AutocompleteAnalyticsData(this);
            }

            private Builder resultNumber(int resultNumber) {
                this.resultNumber = resultNumber;
                return this;
            }

            private Builder selectedItem(AutocompleteSuggestion selectedItem) {
                this.selectedItem = selectedItem;
                return this;
            }

            @Override
            protected Builder getThis() {
                return this;
            }
        }
    }
}
