/*
 * Groups product ids by kind: subscription ids and one-time in-app product ids. The constructor
 * takes subscriptions first, the reverse of the field order.
 */
package com.brivirel.sos.core.billing;

import java.util.List;

public class Products {
    public final List<String> inAppProductIds;
    public final List<String> subscriptionIds;

    public Products(List<String> subscriptionIds,
                    List<String> inAppProductIds) {
        this.inAppProductIds = inAppProductIds;
        this.subscriptionIds = subscriptionIds;
    }
}
