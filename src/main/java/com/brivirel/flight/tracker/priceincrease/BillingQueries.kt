/*
 * Wraps Play Billing callbacks as suspending calls and turns a subscription period into a
 * localized price string. Each query suspends on a cancellable continuation and resumes it from
 * its listener through resumeSafely, which does nothing once the continuation is no longer active.
 * connectBillingClient must report true before queryPurchases or querySkuDetails are used on the
 * same client. Non-OK responses come back as false or null rather than as exceptions, so callers
 * branch on the return value.
 */
package com.brivirel.flight.tracker.priceincrease

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.brivirel.flight.tracker.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun connectBillingClient(billingClient: BillingClient): Boolean =
    suspendCancellableCoroutine { continuation ->
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Only an OK setup code counts as connected; any other code resumes with
                    // false.
                    continuation.resumeSafely(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    // A disconnect before setup finishes resumes with false; a disconnect after
                    // the first resume is dropped because the continuation is no longer active.
                    continuation.resumeSafely(false)
                }
            }
        )
    }

/**
 * Only subscription purchases are queried. Null means the query failed, while an empty list means
 * it succeeded with no purchases.
 */
suspend fun queryPurchases(billingClient: BillingClient): List<Purchase>? {
    return suspendCancellableCoroutine { continuation ->
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.SkuType.SUBS)
                .build(),
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(result: BillingResult, purchasesList: List<Purchase>) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        continuation.resumeSafely(purchasesList)
                    } else {
                        continuation.resumeSafely(null)
                    }
                }
            }
        )
    }
}

/**
 * Asks for details of exactly one subscription SKU.
 */
suspend fun querySkuDetails(billingClient: BillingClient, skuId: String): SkuDetails? {
    return suspendCancellableCoroutine { continuation ->
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(skuId))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(
            params,
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Only the first entry is used, and a null or empty list gives null.
                        continuation.resumeSafely(list?.firstOrNull())
                    } else {
                        continuation.resumeSafely(null)
                    }
                }
            }
        )
    }
}

/**
 * The first value of period is the count and the second is the unit. For example, (1, "month")
 * picks the per-month string with only the price, while (3, "month") picks the per-x-months string
 * with "3" passed after the price. Any unit other than month, year or week gives null.
 */
fun formatPriceForPeriod(
    context: Context,
    price: String,
    period: Pair<Int, String>
): String? {
    return if (period.first == 1) {
        when (period.second) {
            "month" -> context.getString(R.string.iap_price_increase_per_month, price)
            "year" -> context.getString(R.string.iap_price_increase_per_year, price)
            "week" -> context.getString(R.string.iap_price_increase_per_week, price)
            else -> null
        }
    } else {
        when (period.second) {
            "month" -> context.getString(
                R.string.iap_price_increase_per_x_months,
                price,
                period.first.toString()
            )
            "year" -> context.getString(
                R.string.iap_price_increase_per_x_years,
                price,
                period.first.toString()
            )
            "week" -> context.getString(
                R.string.iap_price_increase_per_x_weeks,
                price,
                period.first.toString()
            )
            else -> null
        }
    }
}

/**
 * The isActive check makes a second callback, or one arriving after cancellation, a no-op.
 * Anything thrown by resume is swallowed, so callers never see it.
 */
fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    try {
        if (isActive) {
            resume(value)
        }
    } catch (t: Throwable) {
        // Failures to resume are ignored
    }
}
