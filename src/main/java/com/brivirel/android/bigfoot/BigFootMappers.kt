/*
 * Turns a verification result and a billing user into analytics event models. The product ids of
 * in-apps and subscriptions are merged into one list, and only account ids are kept.
 */
package com.brivirel.android.bigfoot

import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootValidation

/**
 * The status and the product ids of every verified in-app and subscription.
 */
fun VerificationResult.toValidation() = BigFootValidation(
    status = status.name.lowercase(),
    productIds = purchasesVerification?.let { verification ->
        verification.inapps.map { it.productId } + verification.subscriptions.map { it.productId }
    }.orEmpty()
)

/**
 * Keeps each account's id in the order the accounts are listed.
 */
fun BillingUser.toBigFootUser() = BigFootBillingUser(userIds = accounts.map { it.id })
