/*
 * Immutable analytics record built through its nested Builder. The Builder extends the shared
 * BaseAnalyticsData builder and returns itself from getThis, so inherited setters keep returning
 * this Builder type. build hands the builder to the private constructor, which lets the base class
 * take its fields first and then copies productId and resultNumber.
 */
package com.torreria.products;

import com.torreria.analytics.BaseAnalyticsData;

/**
 * A product the user picked from a search, for the search-selection analytics.
 */
public final class SearchAnalyticsData extends BaseAnalyticsData {
    public final String productId;
    public final int resultNumber;

    private SearchAnalyticsData(Builder builder) {
        super(builder);
        productId = builder.productId;
        resultNumber = builder.resultNumber;
    }

    public static class Builder extends BaseAnalyticsData.Builder<Builder> {
        private String productId;
        /**
         * Stays 0 if resultNumber is never called.
         */
        private int resultNumber;

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder resultNumber(int resultNumber) {
            this.resultNumber = resultNumber;
            return this;
        }

        public SearchAnalyticsData build() {
            return new SearchAnalyticsData(this);
        }
    }
}
