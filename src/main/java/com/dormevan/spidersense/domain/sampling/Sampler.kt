package com.dormevan.spidersense.domain.sampling

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import kotlin.random.Random

/**
 * Decides which debug events are sent, by the backend's sampling rules: whether events of the
 * user's kind are sent at all, then which share of the events of each severity. Without a rule for
 * a case, events are sent.
 */
class Sampler(
    private val rules: List<SamplingRuleEntity>,
    private val userKind: () -> UserKind = { UserKind.STANDARD },
    private val random: () -> Float = { Random.nextFloat() },
) {
    enum class UserKind { STANDARD, SPOONER, PREMIUM }

    fun accepts(event: CompleteDebugEvent): Boolean {
        val kindAllowed = when (userKind()) {
            UserKind.STANDARD -> rules.firstNotNullOfOrNull { (it as? SamplingRuleEntity.Standard)?.value }
            UserKind.SPOONER -> rules.firstNotNullOfOrNull { (it as? SamplingRuleEntity.Spooners)?.value }
            UserKind.PREMIUM -> rules.firstNotNullOfOrNull { (it as? SamplingRuleEntity.PremiumUsers)?.value }
        } ?: true
        if (!kindAllowed) return false
        val share = rules.firstNotNullOfOrNull { rule ->
            (rule as? SamplingRuleEntity.Severity)?.value?.firstOrNull { it.name.equals(event.severity, ignoreCase = true) }?.value
        } ?: 1f
        return share >= 1f || random() < share
    }
}
