package com.dormevan.monopoly;

import kotlin.NoWhenBranchMatchedException;

/**
 * The proration mode determines how the purchase will be replaced to a new one
 */
public enum ProrationMode {
    /**
     * Immediate and charge full price.
     * The replacement takes effect immediately, and the user is charged full price of new plan and
     * given a full billing cycle of subscription.
     */
    CHARGE_FULL_PRICE,

    /**
     * Immediate with proration charges.
     * The replacement takes effect immediately and the user is charged a prorated price for the new
     * plan and given a new billing cycle of subscription.
     */
    CHARGE_PRORATED_PRICE,

    /**
     * Next billing date: takes effect when the old plan expires, and the user is charged the full
     * price of the new plan at that time.
     */
    DEFERRED,

    /**
     * Immediate without proration: The replacement takes effect immediately.
     * The remaining value of the old subscription is forfeited and a new billing cycle starts today.
     */
    WITHOUT_PRORATION,

    /**
     * Immediate with time proration.
     * The replacement takes effect immediately, and the user is charged full price of new plan and
     * given a full billing cycle of subscription, plus remaining prorated time from the old plan.
     */
    WITH_TIME_PRORATION
    ;

    // Maps to the billing client's replacement mode values.
    public final int toBillingClientValue$monopoly_release() {
        // The numbers follow the billing client's constants, not enum order. For example,
        // CHARGE_FULL_PRICE is ordinal 0 but maps to 5, and nothing maps to 4, so never send
        // ordinal().
        switch (this) {
            case CHARGE_FULL_PRICE:
                return 5;
            case CHARGE_PRORATED_PRICE:
                return 2;
            case DEFERRED:
                return 6;
            case WITHOUT_PRORATION:
                return 3;
            case WITH_TIME_PRORATION:
                return 1;
            default:
                // Reached only by a constant added without a case; every current constant returns
                // above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
