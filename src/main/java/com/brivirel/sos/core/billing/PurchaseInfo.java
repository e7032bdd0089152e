/*
 * Describes a purchase request: the product id and name, whether it is a subscription, and the
 * screen, source and extra pairs it came from.
 */
package com.brivirel.sos.core.billing;

import java.util.Map;

public class PurchaseInfo {
    public final String productId;
    public final String screenId;
    public final String source;
    public final String productName;
    public final boolean isSubscription;
    final Map<String, String> extras;

    /**
     * The subscription argument fills isSubscription, and the extras map is stored by reference as
     * passed.
     */
    public PurchaseInfo(String productId, String screenId, String source, String productName, boolean subscription, Map<String, String> extras) {
        this.productId = productId;
        this.screenId = screenId;
        this.source = source;
        this.productName = productName;
        this.isSubscription = subscription;
        this.extras = extras;
    }
}
