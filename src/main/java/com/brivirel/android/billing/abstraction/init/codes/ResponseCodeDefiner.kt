package com.brivirel.android.billing.abstraction.init.codes

/**
 * Reads a store's response codes, which differ between stores.
 */
interface ResponseCodeDefiner {
    fun isOk(responseCode: Int): Boolean

    fun isUserCanceled(responseCode: Int): Boolean

    fun isNetworkError(responseCode: Int): Boolean

    fun isItemAlreadyOwned(responseCode: Int): Boolean
}
