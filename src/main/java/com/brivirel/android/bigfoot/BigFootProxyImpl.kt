/*
 * Turns attribution, verification and permission reports into BigFoot calls, tagging each with the
 * source the caller supplies. Attribution and permission go through BigFoot.event, while
 * verification results go to BigFootBillingSeries.validation.
 */
package com.brivirel.android.bigfoot

import com.adjust.sdk.AdjustAttribution
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.AttributionEvent
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser

/**
 * Proxy for BigFoot events implementation.
 */
class BigFootProxyImpl : BigFootProxy {

    override fun attribution(attribution: AdjustAttribution, source: String) {
        // Adjust's network, campaign, adgroup and creative become the event's core fields. Tracker
        // token, tracker name and adid travel in props under snake_case keys.
        BigFoot.event(
            AttributionEvent(
                network = attribution.network,
                campaign = attribution.campaign,
                adGroup = attribution.adgroup,
                creativeId = attribution.creative,
                props = mapOf(
                    "tracker_token" to attribution.trackerToken,
                    "tracker_name" to attribution.trackerName,
                    "adid" to attribution.adid
                )
            )
                .withSource(source)
        )
    }

    override fun validation(result: VerificationResult, source: String) {
        // When the result has no purchasesVerification or no user, a BigFootBillingUser with an
        // empty list is sent in place of null.
        BigFootBillingSeries.validation(
            validation = result.toValidation(),
            user = result.purchasesVerification?.user?.toBigFootUser()
                ?: BigFootBillingUser(emptyList()),
            source = source,
            null
        )
    }

    override fun permission(permission: String, granted: Boolean, source: String) {
        BigFoot.event(
            PermissionEvent(
                permission = permission,
                granted = granted
            ).withSource(source)
        )
    }
}
