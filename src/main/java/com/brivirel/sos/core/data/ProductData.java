/*
 * Describes a product's billing term as a period unit and a count of those units, along with a
 * trial flag and a trial count, and ranks products by the length of that term.
 */
package com.brivirel.sos.core.data;

public class ProductData {
    private String productId;
    private Period period;
    private int count;
    private boolean isTrial;
    private int trialCount;

    public ProductData(String productId, Period period, int count, boolean isTrial, int trialCount) {
        this.productId = productId;
        this.period = period;
        this.count = count;
        this.isTrial = isTrial;
        this.trialCount = trialCount;
    }

    /**
     * The period unit is compared first through Period's compareTo, so a larger unit wins whatever
     * the counts are. Only when the units are equal does the larger count win. With equal unit and
     * count the result is false, so the relation is strict.
     */
    public boolean isPeriodMoreThan(ProductData data) {
        return this.period.compareTo(data.period) > 0 ||
                this.period.compareTo(data.period) == 0 && this.count > data.count;
    }

    public String getProductId() {
        return productId;
    }

    public Period getPeriod() {
        return period;
    }

    public int getCount() {
        return count;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public int getTrialCount() {
        return trialCount;
    }
}
