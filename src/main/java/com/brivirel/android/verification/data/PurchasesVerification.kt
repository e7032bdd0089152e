package com.brivirel.android.verification.data

import com.brivirel.android.verification.data.user.BillingUser

/**
 * The verified purchases, by kind, and the billing user they belong to.
 */
class PurchasesVerification(
    val subscriptions: List<SubscriptionVerification>,
    val inapps: List<InAppVerification>,
    val user: BillingUser?
)

class InAppVerification(val productId: String)

class SubscriptionVerification(val productId: String)
