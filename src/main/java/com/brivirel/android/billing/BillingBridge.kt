package com.brivirel.android.billing

/**
 * The app's billing as the platform modules see it; the am4 module keeps the one it is given.
 */
interface BillingBridge
