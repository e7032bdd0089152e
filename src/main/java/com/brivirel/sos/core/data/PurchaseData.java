/*
 * Pairs a subscription's store details with its term data, so that two offers can be compared by
 * price over the same length of time.
 */
package com.brivirel.sos.core.data;

import com.brivirel.sos.core.billing.SubscriptionDetails;

public class PurchaseData {
    public final SubscriptionDetails details;
    public final ProductData productData;

    public PurchaseData(SubscriptionDetails details, ProductData productData) {
        this.details = details;
        this.productData = productData;
    }

    /**
     * Returns how much cheaper this longer offer is than the shorter one bought repeatedly, as an
     * integer percent truncated toward zero. It throws unless this term is strictly longer.
     */
    public int savingPercent(PurchaseData purchaseData) {
        if (!this.productData.isPeriodMoreThan(purchaseData.productData))
            throw new IllegalArgumentException("compared period can't be less than current");
        double comparedPrice = purchaseData.details.skuDetails.getOriginalPriceAmountMicros() * multiplier(purchaseData.productData, this.productData);
        // For example, with a multiplier of 4 and a shorter price of 30 micros, comparedPrice is
        // 120. With a current price of 100, this gives (120-100)/120*100 = 16.67, which becomes
        // 16.
        return (int) ((comparedPrice - this.details.skuDetails.getOriginalPriceAmountMicros()) / comparedPrice * 100);
    }

    /**
     * This is how many compared terms fit in the current one, in integer math: times from
     * countInOtherPeriod, multiplied by the current count and divided by the compared count. For
     * example, 12*1/3 = 4.
     */
    private int multiplier(ProductData comparedPeriod, ProductData currentPeriod) {
        int times = comparedPeriod.getPeriod().countInOtherPeriod(currentPeriod.getPeriod());
        return times * currentPeriod.getCount() / comparedPeriod.getCount();
    }
}
