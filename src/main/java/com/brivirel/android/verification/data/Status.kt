package com.brivirel.android.verification.data

/**
 * What the verification server said about the purchases.
 */
enum class Status {
    VALID,
    INVALID,
    CANNOT_VERIFY
}
