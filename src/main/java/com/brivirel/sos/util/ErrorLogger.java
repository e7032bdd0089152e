/*
 * Reports a purchase left pending as a developer analytics event, tagged with its SKU and whether
 * it was a subscription or an in-app purchase.
 */
package com.brivirel.sos.util;

import com.brivirel.android.analytics.DevAnalyticsManager;
import com.brivirel.android.analytics.DevEvent;
import com.brivirel.android.billing.abstraction.Purchase;

import java.util.HashMap;
import java.util.Map;

public class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logPendingPurchase(Purchase purchase, boolean isSubscription) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", purchase.getSku());
        params.put("purchaseType", isSubscription ? "Subscription" : "Inapp");
        DevAnalyticsManager.INSTANCE.logEvent(new DevEvent("billing_pending_purchase", params));
    }
}
