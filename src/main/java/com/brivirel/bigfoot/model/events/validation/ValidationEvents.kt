package com.brivirel.bigfoot.model.events.validation

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.series.Series

/**
 * The billing accounts the verification found for the user.
 */
class BigFootBillingUser(val userIds: List<String>)

/**
 * The outcome of a purchase verification: its status and the verified products.
 */
class BigFootValidation(val status: String, val productIds: List<String>)

class BillingValidationEvent(
    val validation: BigFootValidation,
    val user: BigFootBillingUser,
    val series: Series?
) : BigFootEvent(BigFootEventType.BILLING_VALIDATION) {
    override fun params(): Map<String, Any?> = mapOf(
        "status" to validation.status,
        "product_ids" to validation.productIds,
        "user_ids" to user.userIds
    ) + series?.toParams().orEmpty()
}
