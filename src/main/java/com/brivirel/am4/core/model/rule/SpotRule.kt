package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

/**
 * Holds when the evaluated spot is one of spots and, if that entry lists parameter variants, the
 * spot's parameters contain every pair of at least one variant.
 */
@Keep
class SpotRule(
    override val type: RuleType,
    val spots: List<SpotWithParams>,
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val spot = context.spot
        val valid = spots.any { candidate ->
            candidate.name == spot.name && (candidate.parameters.isNullOrEmpty() ||
                    candidate.parameters.any { variant -> variant.all { (key, value) -> spot.params[key] == value } })
        }
        logRule(type, "actual: ${spot.name} ${spot.params}, required: ${spots.map { it.name }}", context.campaign?.id)
        return valid
    }
}
