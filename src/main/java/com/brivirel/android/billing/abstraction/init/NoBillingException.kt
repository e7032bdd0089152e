package com.brivirel.android.billing.abstraction.init

/**
 * No store client is in the app.
 */
class NoBillingException : RuntimeException("No billing client factory found")
