/*
 * Translates values between the app's billing abstraction and the Google Play billing library.
 * Abstraction enums become Play strings or ints, and Play results, purchases and history records
 * become abstraction objects. BillingClient uses these functions in both directions whenever it
 * builds a request or reports a result.
 */
package com.brivirel.android.billing.gp

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams as GPBillingFlowParams
import com.android.billingclient.api.BillingResult as GPBillingResult
import com.android.billingclient.api.Purchase as GPPurchase
import com.android.billingclient.api.PurchaseHistoryRecord as GPPurchaseHistoryRecord
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem

/**
 * The when is exhaustive with no else, so any new SkuType value must be added here.
 */
fun SkuType.toGPString(): String = when (this) {
    SkuType.INAPP -> BillingClient.SkuType.INAPP
    SkuType.SUBS -> BillingClient.SkuType.SUBS
}

/**
 * The result's code and the result itself are both copied. A null purchase list becomes empty.
 */
fun GPBillingResult.toAbstract(purchasesList: List<GPPurchase>?) = PurchasesResult(
    responseCode = this.responseCode,
    billingResult = this.toAbstract(),
    purchasesList = purchasesList
        ?.map { it.toAbstract() }
        .orEmpty()
)

/**
 * The code and the debug message are copied as they are.
 */
fun GPBillingResult.toAbstract() = BillingResult(
    responseCode = this.responseCode,
    debugMessage = this.debugMessage
)

/**
 * Only the first SKU is kept, and skus.first() throws NoSuchElementException when the list is
 * empty.
 */
fun GPPurchase.toAbstract() = Purchase(
    purchaseState = this.purchaseState.toAbstract(),
    sku = this.skus.first(),
    purchaseToken = this.purchaseToken,
    isAcknowledged = this.isAcknowledged,
    packageName = this.packageName,
    developerPayload = this.developerPayload,
    orderId = this.orderId,
    originalJson = this.originalJson,
    purchaseTime = this.purchaseTime,
    isAutoRenewing = this.isAutoRenewing
)

/**
 * This is an extension on every Int, meant for Play purchase-state codes. Any unrecognised code,
 * for example 99, falls back to UNSPECIFIED_STATE.
 */
fun Int.toAbstract() = when (this) {
    GPPurchase.PurchaseState.UNSPECIFIED_STATE -> Purchase.PurchaseState.UNSPECIFIED_STATE
    GPPurchase.PurchaseState.PURCHASED -> Purchase.PurchaseState.PURCHASED
    GPPurchase.PurchaseState.PENDING -> Purchase.PurchaseState.PENDING
    else -> Purchase.PurchaseState.UNSPECIFIED_STATE
}

/**
 * Any mode other than the four listed maps to the Play unknown upgrade/downgrade policy.
 */
fun ProrationMode.toGP(): Int = when (this) {
    ProrationMode.IMMEDIATE_WITH_TIME_PRORATION -> GPBillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION
    ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE -> GPBillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE
    ProrationMode.IMMEDIATE_WITHOUT_PRORATION -> GPBillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION
    ProrationMode.DEFERRED -> GPBillingFlowParams.ProrationMode.DEFERRED
    else -> GPBillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY
}

/**
 * As with purchases, only the first SKU of the record is kept.
 */
fun GPPurchaseHistoryRecord.toAbstract() = PurchaseHistoryItem(
    sku = this.skus.first(),
    purchaseToken = this.purchaseToken,
    purchaseTime = this.purchaseTime,
    developerPayload = this.developerPayload,
)
