/*
 * Converts purchase, verification, history and device records between the billing-library, local
 * database, server network and verification-result models. A store Purchase becomes PurchaseData,
 * which is stored as PurchaseDataDbo and sent to the server as ServerPurchase. Server verification
 * responses come back either as PurchasesVerification for callers or as PurchaseDataDbo rows for
 * purchases the store does not know about. Small enum and sealed-type mappers underneath translate
 * billing types, purposes and statuses, so each model layer keeps its own types. Several mappers
 * read global state from TransactionManagerCore or static info providers, so their output depends
 * on what those hold at the moment of the call.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SkuDetails
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationData
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistoryItem
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingAccount
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.InAppVerificationData
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationBillingType
import com.brivirel.android.verification.data.VerificationInAppPurpose
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.device.info.AnalyticsInfo
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import org.json.JSONObject

/**
 * Purposes are not part of the ServerPurchase built here. Both enum-like fields go through the
 * private toServerType mappers further down.
 */
internal fun PurchaseData.toServerPurchase() = ServerPurchase(
        type = type.toServerType(),
        purchaseToken = purchaseToken,
        orderId = orderId,
        productId = productId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnGoogle = existOnGoogle,
        billingType = billingType.toServerType(),
        subscriptionId = subscriptionId
)

/**
 * Rebuilds the domain model from a stored row. A null purposes column becomes an empty list, so
 * callers never get a null list. The row's active flag is not carried into PurchaseData.
 */
internal fun PurchaseDataDbo.toPurchaseData(): PurchaseData = PurchaseData(
        type = type,
        purchaseToken = purchaseToken,
        orderId = orderId,
        productId = productId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnGoogle = existOnGoogle,
        billingType = billingType,
        purposes = purposes ?: emptyList(),
        subscriptionId = subscriptionId
)

/**
 * The store's sku becomes productId and packageName becomes bundleId. existOnGoogle is fixed to
 * true because this data comes from the store client. Purchase does not carry type, billingType or
 * purposes, so the caller must supply them.
 */
internal fun Purchase.toPurchaseData(
        type: PurchaseType,
        sdkVersion: String? = null,
        billingType: BillingType,
        purposes: List<InAppPurpose>
): PurchaseData = PurchaseData(
        type = type,
        purchaseToken = purchaseToken,
        orderId = orderId,
        productId = sku,
        bundleId = packageName,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnGoogle = true,
        billingType = billingType,
        purposes = purposes,
        subscriptionId = subscriptionId
)

/**
 * Builds a row for a purchase known only to the server, so existOnGoogle is false and orderId,
 * developerPayload and subscriptionId stay null. Any verification that is not a
 * ServerSubscriptionVerification is stored as INAPP. The token fills both productId and
 * purchaseToken. A missing data block stores active as false, unlike the verification mappers
 * below, which treat missing data as active.
 */
internal fun ServerVerification.toPurchaseDataDbo(
        sdkVersion: String? = null
): PurchaseDataDbo = PurchaseDataDbo(
        type = if (this is ServerSubscriptionVerification) PurchaseType.SUBSCRIPTION else PurchaseType.INAPP,
        productId = token,
        purchaseToken = token,
        // web purchases keep their api key in the bundle id slot
        bundleId = TransactionManagerCore.getWebPurchases()?.apiKey,
        developerPayload = null,
        existOnGoogle = false,
        sdkVersion = sdkVersion,
        orderId = null,
        active = data?.active ?: false,
        billingType = billingType.toLocalType(),
        purposes = purposes?.map { it.toLocalPurpose() } ?: emptyList(),
        subscriptionId = null
)

/**
 * priceAmountMicros is divided by a Double so fractional amounts survive. For example, 1_990_000
 * micros gives 1.99, where integer division would give 1.
 */
internal fun SkuDetails.toProductDetails(): ProductDetails = ProductDetails(
        period = period,
        priceAmount = priceAmountMicros / 1_000_000.0,
        priceCurrencyCode = priceCurrencyCode
)

/**
 * existOnGoogle defaults to true, so callers that persist a server-only purchase must pass false
 * explicitly. active is not set here and takes whatever PurchaseDataDbo declares by default.
 */
internal fun PurchaseData.toPurchaseDataDbo(
        existOnGoogle: Boolean = true
): PurchaseDataDbo = PurchaseDataDbo(
        type = type,
        productId = productId,
        purchaseToken = purchaseToken,
        bundleId = bundleId,
        developerPayload = developerPayload,
        existOnGoogle = existOnGoogle,
        sdkVersion = sdkVersion,
        orderId = orderId,
        billingType = billingType,
        purposes = purposes,
        subscriptionId = subscriptionId
)

/**
 * Combines the receiver's fields with static info providers, so each call reads their current
 * values. shortVersion and bundleVersion both take the same app version. adjustEnvironment is
 * "sandbox" only when config reports debug, otherwise "production". A null payment info is sent as
 * null. A non-null one is parsed and re-serialized through JSONObject, which throws JSONException
 * if the string is not a JSON object.
 */
internal fun DeviceInfo.toDeviceData(
        config: Config,
        prefs: Prefs,
        customProperties: CustomProperties
): ServerDeviceData =
        ServerDeviceData(
                idfa = idfa,
                idfv = idfv,
                idfb = AnalyticsInfo.getFacebookAttributionId(),
                coppaFlag = if (isLimitAdTrackingEnabled) 0 else 1,
                bundleId = ApplicationInfo.getPackageName(),
                shortVersion = ApplicationInfo.getAppVersion(),
                bundleVersion = ApplicationInfo.getAppVersion(),
                model = deviceType,
                deviceType = deviceName,
                platform = OSInfo.getOsName(),
                platformVersion = OSInfo.getOsVersion(),
                osLanguage = UserInfo.getLanguage(),
                country = UserInfo.getCountry(),
                manufacturer = hardwareName,
                cpuType = cpuType,
                adjustAppToken = config.getAdjustAppToken(),
                adjustEnvironment = if (config.isDebug()) "sandbox" else "production",
                adjustIdfa = AnalyticsInfo.getAdjustAndroidUuid(),
                adjustSdkVersion = AnalyticsInfo.getAdjustSdkVersion(),
                sdkVersion = "2.30.6",
                ldTrackId = prefs.ldTrackId,
                adjustId = AnalyticsInfo.getAdjustId(),
                customProperties = customProperties.get(),
                paymentInfo = TransactionManagerCore.getPaymentInfo()?.let { JSONObject(it).toString() },
                paymentId = TransactionManagerCore.getPaymentId()
        )

// region Server -> Local
internal fun ServerValidationStatus.toStatus(): Status = when (this) {
        // Used as an expression over an enum, this when must be exhaustive, so adding a server
        // status fails compilation until it is mapped here.
        ServerValidationStatus.VALID -> Status.VALID
        ServerValidationStatus.INVALID -> Status.INVALID
        ServerValidationStatus.CANNOT_VERIFY -> Status.CANNOT_VERIFY
}

/**
 * Null subscription or inapp lists from the server become empty lists, and a null user becomes a
 * BillingUser with no accounts. The result therefore never holds null collections.
 */
internal fun ServerPurchaseVerificationResult.toPurchasesVerification(): PurchasesVerification =
        PurchasesVerification(
                subscriptions = subscriptions?.map { it.toSubscriptionVerification() }
                        ?: emptyList(),
                inapps = inapps?.map { it.toInAppVerification() } ?: emptyList(),
                user = user.toBillingUser()
        )
// endregion

// region Local -> Server
internal fun PurchaseHistory.toServerHistory(): ServerPurchaseHistory = ServerPurchaseHistory(
        subscriptions = subscriptions.map { it.toServerHistoryItem() },
        inapps = inapps.map { it.toServerHistoryItem() }
)

/**
 * Copies only the four fields the server history payload needs; nothing else from the history item
 * is sent.
 */
internal fun PurchaseHistoryItem.toServerHistoryItem() = ServerPurchaseHistoryItem(
        sku = sku,
        purchaseToken = purchaseToken,
        purchaseTime = purchaseTime,
        developerPayload = developerPayload
)
// endregion

// region ServerObject -> InternalObject
private fun ServerSubscriptionVerification.toSubscriptionVerification() =
        SubscriptionVerification(
                productId = productId,
                status = validationStatus.toStatus(),
                active = data?.active ?: true,
                billingType = billingType.toVerificationType(),
                purposes = purposes?.map { it.toVerificationPurpose() } ?: emptyList(),
                data = data.toVerificationData()
        )

private fun PurchaseType.toServerType(): ServerPurchaseType = when (this) {
        PurchaseType.INAPP -> ServerPurchaseType.INAPP
        PurchaseType.SUBSCRIPTION -> ServerPurchaseType.SUBSCRIPTION
}

/**
 * Google and Huawei are matched as singletons. Web is matched by type and carries its name across,
 * so distinct web providers stay distinct on the server side.
 */
private fun BillingType.toServerType() = when (this) {
        BillingType.Google -> ServerBillingType.Google
        BillingType.Huawei -> ServerBillingType.Huawei
        is BillingType.Web -> ServerBillingType.Web(name)
}

/**
 * Same shape as the server mapper above, but it targets the verification model that callers
 * receive.
 */
internal fun BillingType.toVerificationType() = when (this) {
        BillingType.Google -> VerificationBillingType.Google
        BillingType.Huawei -> VerificationBillingType.Huawei
        is BillingType.Web -> VerificationBillingType.Web(name)
}

/**
 * The inverse of BillingType.toServerType, so a local-to-server-to-local round trip keeps a Web
 * provider's name.
 */
private fun ServerBillingType.toLocalType() = when (this) {
        ServerBillingType.Google -> BillingType.Google
        ServerBillingType.Huawei -> BillingType.Huawei
        is ServerBillingType.Web -> BillingType.Web(name)
}

internal fun ServerBillingType.toVerificationType() = when (this) {
        ServerBillingType.Google -> VerificationBillingType.Google
        ServerBillingType.Huawei -> VerificationBillingType.Huawei
        is ServerBillingType.Web -> VerificationBillingType.Web(name)
}

/**
 * Any purpose other than RemoveAds and Premium becomes Custom with the same name, so purposes
 * unknown to this code pass through without a mapping change.
 */
internal fun ServerInAppPurpose.toVerificationPurpose() = when (this) {
            ServerInAppPurpose.RemoveAds -> VerificationInAppPurpose.RemoveAds
            ServerInAppPurpose.Premium -> VerificationInAppPurpose.Premium
            else -> VerificationInAppPurpose.Custom(name)
}

/**
 * Same fallback rule as toVerificationPurpose, but the target is the local InAppPurpose stored
 * with database rows.
 */
internal fun ServerInAppPurpose.toLocalPurpose() = when (this) {
    ServerInAppPurpose.RemoveAds -> InAppPurpose.RemoveAds
    ServerInAppPurpose.Premium -> InAppPurpose.Premium
    else -> InAppPurpose.Custom(name)
}

/**
 * Unrecognised local purposes keep their name as a Custom verification purpose, matching the
 * server-side mappers.
 */
internal fun InAppPurpose.toVerificationPurpose() = when (this) {
    InAppPurpose.RemoveAds -> VerificationInAppPurpose.RemoveAds
    InAppPurpose.Premium -> VerificationInAppPurpose.Premium
    else -> VerificationInAppPurpose.Custom(name)
}

/**
 * Exhaustive over the enum, so each new subscription status must be given a counterpart here
 * before the code compiles.
 */
private fun ServerSubscriptionStatus.toStatus() = when (this) {
        ServerSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
        ServerSubscriptionStatus.ON_GRACE -> SubscriptionStatus.ON_GRACE
        ServerSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
        ServerSubscriptionStatus.ON_PAUSE -> SubscriptionStatus.ON_PAUSE
        ServerSubscriptionStatus.CANCELLED -> SubscriptionStatus.CANCELLED
}

/**
 * A null data block maps to null rather than to a default object. toSubscriptionVerification still
 * reports such a subscription as active, because its active fallback is true.
 */
private fun ServerSubscriptionVerificationData?.toVerificationData() =
        this?.let {
                SubscriptionVerificationData(
                        buyTime = it.buyTime,
                        isTrial = it.isTrial,
                        expirationTime = it.expirationTime,
                        status = it.subscriptionStatus.toStatus(),
                        cancelReason = it.cancelReason,
                        payload = it.payload
                )
        }

/**
 * Only buyTime and payload exist for in-app data. Null input yields null, just as in the
 * subscription variant.
 */
private fun ServerInAppVerificationData?.toVerificationData() =
        this?.let {
                InAppVerificationData(
                        buyTime = it.buyTime,
                        payload = it.payload
                )
        }

/**
 * Mirrors the subscription mapper: when the server omits data, active falls back to true and data
 * is null. Missing purposes become an empty list.
 */
private fun ServerInAppVerification.toInAppVerification() =
        InAppVerification(
                productId = productId,
                status = validationStatus.toStatus(),
                active = data?.active ?: true,
                billingType = billingType.toVerificationType(),
                purposes = purposes?.map { it.toVerificationPurpose() } ?: emptyList(),
                data = data.toVerificationData()
        )

/**
 * The receiver is nullable, so both a null user and a user with null accounts produce a
 * BillingUser with an empty account list.
 */
private fun ServerBillingUser?.toBillingUser(): BillingUser =
        BillingUser(
                (this?.accounts?.map { it.toBillingAccount() } ?: emptyList())
        )

/**
 * The account's billing type goes straight to the verification model; id and sourceApp are copied
 * unchanged.
 */
private fun ServerBillingAccount.toBillingAccount(): BillingAccount =
        BillingAccount(
                id = id,
                billingType = billingType.toVerificationType(),
                sourceApp = sourceApp
        )
// endregion
