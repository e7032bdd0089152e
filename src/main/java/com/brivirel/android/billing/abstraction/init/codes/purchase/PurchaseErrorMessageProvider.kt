package com.brivirel.android.billing.abstraction.init.codes.purchase

import androidx.annotation.StringRes
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactorySearcher
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner

/**
 * Picks the message shown for a failed purchase or product load; null means show nothing (the
 * user cancelled, or nothing failed).
 */
class PurchaseErrorMessageProvider(
    private val codes: ResponseCodeDefiner,
    @StringRes private val defaultErrorResId: Int,
    @StringRes private val networkErrorResId: Int,
    @StringRes private val productAlreadyPurchaseErrorResId: Int
) {
    @StringRes
    fun providePurchaseErrorResId(responseCode: Int): Int? = when {
        codes.isOk(responseCode) || codes.isUserCanceled(responseCode) -> null
        codes.isItemAlreadyOwned(responseCode) -> productAlreadyPurchaseErrorResId
        codes.isNetworkError(responseCode) -> networkErrorResId
        else -> defaultErrorResId
    }

    @StringRes
    fun provideLoadSKUDetailsErrorResId(responseCode: Int): Int? = when {
        codes.isOk(responseCode) -> null
        codes.isNetworkError(responseCode) -> networkErrorResId
        else -> defaultErrorResId
    }
}

class PurchaseErrorMessageProviderFactory(private val codes: ResponseCodeDefiner) {
    fun create(
        @StringRes defaultErrorResId: Int,
        @StringRes networkErrorResId: Int,
        @StringRes productAlreadyPurchaseErrorResId: Int
    ) = PurchaseErrorMessageProvider(codes, defaultErrorResId, networkErrorResId, productAlreadyPurchaseErrorResId)
}

/**
 * The factory for the store module in the app; throws NoBillingException without one.
 */
class PurchaseErrorMessageProviderFactorySearcher {
    fun search() = PurchaseErrorMessageProviderFactory(BillingClientFactorySearcher().search().responseCodeDefiner)
}
