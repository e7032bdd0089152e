/*
 * Couples a subscription's store details with a flag that tells whether its free trial has already
 * been used.
 */
package com.brivirel.sos.core.billing;

import com.brivirel.android.billing.abstraction.SkuDetails;

public class SubscriptionDetails {
    public final SkuDetails skuDetails;
    public final boolean trialUsed;

    public SubscriptionDetails(SkuDetails skuDetails, boolean trialUsed) {
        this.skuDetails = skuDetails;
        this.trialUsed = trialUsed;
    }
}
