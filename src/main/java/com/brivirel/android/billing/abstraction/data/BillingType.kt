package com.brivirel.android.billing.abstraction.data

/**
 * The stores that a billing client can be built for.
 */
enum class BillingType { Google, Huawei }
