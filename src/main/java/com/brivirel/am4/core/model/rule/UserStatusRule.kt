package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys

/**
 * Compares the subscription status am4 stored for the user (free, trial, paid, ...).
 */
@Keep
class UserStatusRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val status: String,
) : StringComparationRule() {
    override val target: String
        get() = status

    override fun actualValue(context: RuleContext): String? =
        context.storage.userPropertyValue(UserPropertiesKeys.amClientSubscriptionStatus)
}
