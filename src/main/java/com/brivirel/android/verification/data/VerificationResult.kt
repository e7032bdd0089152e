package com.brivirel.android.verification.data

/**
 * The outcome of checking the user's purchases: the product ids that are paid and active, the
 * server's status and, when it answered, the verified purchases.
 */
class VerificationResult(
    val activeProductIds: List<String>,
    val status: Status = Status.VALID,
    val purchasesVerification: PurchasesVerification? = null
)
