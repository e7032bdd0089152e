/*
 * Compares reason with the user property stored under subscriptionCancelReason, using the string
 * comparison of the base class.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys

/**
 * Compares the cancel reason am4 stored for the user's subscription.
 */
@Keep
class SubscriptionCancelReasonRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val reason: String,
) : StringComparationRule() {
    override val target: String
        get() = reason

    /**
     * This is null when no reason is stored; the base class decides how null compares.
     */
    override fun actualValue(context: RuleContext): String? =
        context.storage.userPropertyValue(UserPropertiesKeys.subscriptionCancelReason)
}
