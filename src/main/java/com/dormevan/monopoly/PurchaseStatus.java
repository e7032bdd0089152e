/*
 * Enumerates purchase states, adding ERROR and UNDEFINED to the PurchaseResult values.
 */
package com.dormevan.monopoly;

public enum PurchaseStatus {
    PURCHASED,
    USER_CANCELLED,
    ERROR,
    UNDEFINED,
    PENDING,
}
