/*
 * Robolectric tests of Sampler.accepts, which decides for each debug event whether it is sent. The
 * tests replace the random draw and the user kind with lambdas, so each outcome depends only on
 * the rules and the fixed draws.
 */
package com.dormevan.spidersense.domain.sampling

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SamplerTest {

    private fun event(severity: String) = CompleteDebugEvent("id", severity, emptyList(), null, null, emptyMap(), 0.0)

    @Test
    fun withoutRulesEveryEventIsSent() {
        // Even a draw of 0.99 passes when there are no rules.
        assertTrue(Sampler(emptyList(), random = { 0.99f }).accepts(event("info")))
    }

    @Test
    fun eventsOfAUserKindSwitchedOffAreNotSent() {
        // Standard users are switched on and premium users off, so the same error event passes for
        // STANDARD and fails for PREMIUM.
        val rules = listOf(SamplingRuleEntity.Standard(true), SamplingRuleEntity.PremiumUsers(false))
        assertTrue(Sampler(rules, userKind = { Sampler.UserKind.STANDARD }).accepts(event("error")))
        assertFalse(Sampler(rules, userKind = { Sampler.UserKind.PREMIUM }).accepts(event("error")))
    }

    @Test
    fun theSeverityShareDecidesWhichEventsAreSent() {
        // The rule names INFO in upper case while the events use "info", so the test also shows
        // that severity names match regardless of case.
        val rules = listOf(
            SamplingRuleEntity.Severity(listOf(SamplingRuleEntity.NamedEntry("INFO", 0.25f), SamplingRuleEntity.NamedEntry("error", 1f)))
        )
        val draws = listOf(0.1f, 0.3f, 0.9f).iterator()
        val sampler = Sampler(rules, random = { draws.next() })
        // Draws are used in order: 0.1 is below the 0.25 share, so the first info event passes;
        // 0.3 is above it, so the second is dropped.
        assertEquals(listOf(true, false), listOf(sampler.accepts(event("info")), sampler.accepts(event("info"))))
        // A share of 1 lets the error event through; the only draw left is 0.9.
        assertTrue(sampler.accepts(event("error")))
    }
}
