package com.brivirel.android.verification.data

/**
 * The outcome of checking the user's purchases: the product ids that are paid and active.
 */
class VerificationResult(val activeProductIds: List<String>)
