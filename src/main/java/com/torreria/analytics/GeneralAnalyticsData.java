/*
 * Holds one general analytics record. The Builder adds a generic type, venue and store id to the
 * base builder's fields, and build() passes the Builder to the private constructor, which copies
 * those values into public fields.
 */
package com.torreria.analytics;

public final class GeneralAnalyticsData extends BaseAnalyticsData {

  /**
   * The constructor does not set this, so it stays null unless it is assigned directly.
   */
  public String _id;
  public String genericType;
  public String venue;
  public String storeId;

  public String get_id() {
    return _id;
  }

  private GeneralAnalyticsData(Builder builder) {
    super(builder);
    this.genericType = builder.genericType;
    this.venue = builder.venue;
    this.storeId = builder.storeId;
  }

  public static final class Builder extends BaseAnalyticsData.Builder<Builder> {

    private String genericType = null;
    private String venue = null;
    private String storeId = null;

    public Builder genericType(String genericType) {
      this.genericType = genericType;
      return this;
    }

    public Builder venue(String venue) {
      this.venue = venue;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    @Override protected Builder getThis() {
      return this;
    }

    public GeneralAnalyticsData build() {
      return new GeneralAnalyticsData(this);
    }
  }
}
