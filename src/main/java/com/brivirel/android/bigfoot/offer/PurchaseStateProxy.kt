package com.brivirel.android.bigfoot.offer

/**
 * State of a finished purchase as the offer analytics report it.
 */
enum class PurchaseStateProxy {
    UNSPECIFIED_STATE,
    PURCHASED,
    PENDING
}
