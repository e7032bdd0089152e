/*
 * Enumerates three purchase outcomes: purchased, cancelled by the user, or pending.
 */
package com.dormevan.monopoly;

public enum PurchaseResult {
    PURCHASED,
    USER_CANCELLED,
    PENDING,
}
