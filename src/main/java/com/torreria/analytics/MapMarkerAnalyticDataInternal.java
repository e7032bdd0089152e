/*
 * Records analytics about a map marker: a referrer, an item id, an item type and a location. The
 * chained Builder collects these values, and the private constructor copies them into final
 * fields, so those four values cannot change after build().
 */
package com.torreria.analytics;

import com.torreria.maps.PILocation;

/**
 * A marker type of {@link com.torreria.analytics.BaseAnalyticsData}. It holds information
 * about a map marker and it's environment.
 */
public final class MapMarkerAnalyticDataInternal extends BaseAnalyticsData {
  public final String referrer;
  public final String itemId;
  public final MapMarkerAnalyticData.ItemType itemType;
  public final PILocation location;

    private MapMarkerAnalyticDataInternal(Builder builder) {
    super(builder);
    referrer = builder.referrer;
    itemId = builder.itemId;
    itemType = builder.itemType;
    location = builder.location;
  }

  public static class Builder extends BaseAnalyticsData.Builder<Builder> {

    /**
     * Each value stays null until its setter runs, and build() does not check for missing values.
     */
    private String referrer, itemId;
    private MapMarkerAnalyticData.ItemType itemType;
    private PILocation location;

    /**
     * Returns the concrete Builder, so the base builder's chained setters return this subclass
     * type rather than the base type.
     */
    @Override public Builder getThis() {
      return this;
    }

    public Builder referrer(String referrer) {
      this.referrer = referrer;
      return this;
    }

    public Builder itemId(String itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder itemType(MapMarkerAnalyticData.ItemType itemType) {
      this.itemType = itemType;
      return this;
    }

    public Builder location(PILocation location) {
      this.location = location;
      return this;
    }

    public MapMarkerAnalyticDataInternal build() {
      return new MapMarkerAnalyticDataInternal(this);
    }
  }
}
