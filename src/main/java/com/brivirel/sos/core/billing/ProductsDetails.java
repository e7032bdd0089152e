/*
 * Pairs the store details of in-app products with subscription details, and each subscription
 * entry also carries whether its free trial was used. As in Products, the constructor takes
 * subscriptions first.
 */
package com.brivirel.sos.core.billing;

import com.brivirel.android.billing.abstraction.SkuDetails;

import java.util.List;

public class ProductsDetails {
    public final List<SkuDetails> inAppProductsDetails;
    public final List<SubscriptionDetails> subscriptionsDetails;

    public ProductsDetails(List<SubscriptionDetails> subscriptionsDetails,
                           List<SkuDetails> inAppProductsDetails) {
        this.inAppProductsDetails = inAppProductsDetails;
        this.subscriptionsDetails = subscriptionsDetails;
    }
}
