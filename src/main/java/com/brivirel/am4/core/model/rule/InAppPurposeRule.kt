/*
 * Checks one purpose against the JSON list of in-app purposes stored as a user property. The list
 * is read again from storage on each check, so a later change to that property counts at once.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * EQUAL holds when the stored in-app purposes contain purpose, NOT_EQUAL when they do not.
 */
@Keep
class InAppPurposeRule(
    override val type: RuleType,
    val comparation: Comparation,
    val purpose: String,
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val raw = context.storage.userPropertyValue(UserPropertiesKeys.inAppPurposes)
        // A missing stored value reads as an empty list, so EQUAL fails and NOT_EQUAL holds. For
        // example, a stored ["a","b"] with purpose "c" makes EQUAL false.
        val purposes: List<String> = raw?.let { Gson().fromJson(it, object : TypeToken<List<String>>() {}.type) } ?: emptyList()
        logRule(type, "actual: $purposes, required: $purpose, comparation: $comparation", context.campaign?.id)
        // Any comparation other than these two throws IllegalArgumentException rather than
        // returning false.
        return when (comparation) {
            Comparation.EQUAL -> purposes.contains(purpose)
            Comparation.NOT_EQUAL -> !purposes.contains(purpose)
            else -> throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
        }
    }
}
