package com.brivirel.android.verification.data.user

/**
 * The store accounts the verified purchases were made with.
 */
class BillingUser(val accounts: List<BillingAccount>)

class BillingAccount(val id: String)
