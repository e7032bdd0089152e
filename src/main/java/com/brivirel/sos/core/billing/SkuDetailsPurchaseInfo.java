/*
 * A PurchaseInfo built from store SKU details, with the product id taken from the SKU of those
 * details and the details object kept alongside.
 */
package com.brivirel.sos.core.billing;

import com.brivirel.android.billing.abstraction.SkuDetails;

import java.util.Map;

public class SkuDetailsPurchaseInfo extends PurchaseInfo {
    public final SkuDetails skuDetails;

    public SkuDetailsPurchaseInfo(SkuDetails skuDetails, String screenId, String source, String productName, boolean isSubscription, Map<String, String> extras) {
        // skuDetails must be non-null, because its SKU is read before the field is assigned.
        super(skuDetails.getSku(), screenId, source, productName, isSubscription, extras);
        this.skuDetails = skuDetails;
    }
}
