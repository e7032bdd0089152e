/*
 * Compares how many sessions the user has had, counted across the whole app or within the current
 * version, against a required number. compare returns actual minus required for the
 * ComparationRule base to judge. It throws if no session is stored yet.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.util.AppLogger

@Keep
class SessionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation
) : ComparationRule() {

    /**
     * Only GLOBAL and VERSION map to a session count; any other relation logs and throws.
     */
    private fun UserSessionEntity.getComparationTarget(): Int =
        when (relation) {
            Relation.GLOBAL -> numberInApp
            Relation.VERSION -> numberInVersion
            else -> {
                AppLogger.log("Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}")
            }
        }

    override fun compare(context: RuleContext): Int =
        context.storage.session()?.let {
            val target = it.getComparationTarget()
            logRule(
                type,
                "actual: $target, required: $value, comparation: $comparation, relation: $relation",
                context.campaign?.id
            )
            // For example, 5 sessions with value 3 returns 2. This return exits compare directly
            // from inside the let.
            return target - value
        } ?: run {
            AppLogger.log("Session should be initialized for precessing ${SessionRule::class.java.canonicalName} rule")
            throw IllegalStateException("Session is not initialized yet")
        }
}
