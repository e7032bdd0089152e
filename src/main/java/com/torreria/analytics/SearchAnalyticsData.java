/*
 * Adds the chosen result's id, type and position to the shared analytics fields. Instances come
 * only from the nested Builder, whose build passes the builder to the private constructor.
 */
package com.torreria.analytics;

/**
 * A search result the user picked, for the search-selection analytics.
 */
public final class SearchAnalyticsData extends BaseAnalyticsData {
    public final String selectedId;
    public final String selectedType;
    public final int resultNumber;

    private SearchAnalyticsData(Builder builder) {
        super(builder);
        selectedId = builder.selectedId;
        selectedType = builder.selectedType;
        resultNumber = builder.resultNumber;
    }

    public static class Builder extends BaseAnalyticsData.Builder<Builder> {
        private String selectedId;
        private String selectedType;
        /**
         * A primitive, so an unset position is sent as 0 rather than null, unlike the boxed
         * optional fields of the base record.
         */
        private int resultNumber;

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder selectedId(String selectedId) {
            this.selectedId = selectedId;
            return this;
        }

        public Builder selectedType(String selectedType) {
            this.selectedType = selectedType;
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
