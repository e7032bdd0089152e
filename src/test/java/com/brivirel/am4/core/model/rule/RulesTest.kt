/*
 * Tests single rule types against a RuleContext with no config, a "launch" spot and a storage that
 * holds at most a current session, while the device locale is fixed to UK. Country rules compare
 * against the locale's country, date rules compare now with a formatted date, and SDK version
 * rules compare numerically. Session rules compare a session count chosen by their relation.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.core.local.EventQueries
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.EventSpot
import com.brivirel.am4.util.DateFormatUtils
import com.brivirel.android.AppContext
import com.brivirel.device.info.setDeviceLocale
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * Returns the given session, which may be null, and empty results for every other query.
     */
    private class Storage(private val session: UserSessionEntity?) : EventQueries {
        override fun session() = session
        override fun version() = null
        override fun versionDate() = null
        override fun events(type: AmEventType) = emptyList<EventEntity>()
        override fun globalEvents(type: EventType) = emptyList<EventEntity>()
        override fun sessionEvents(type: EventType) = emptyList<EventEntity>()
        override fun versionEvents(type: EventType) = emptyList<EventEntity>()
        override fun userPropertyValue(key: String): String? = null
    }

    private object Launch : EventSpot {
        override val name = "launch"
        override val params = emptyMap<String, String>()
    }

    /**
     * With null there is no current session. Otherwise the session has sessionsInApp as its number
     * in the app and 1 as its number in the version.
     */
    private fun context(sessionsInApp: Int? = null) = RuleContext(
        Storage(sessionsInApp?.let { UserSessionEntity("s", Date(), null, it, 1, false, "1.0.0") }),
        Launch,
        null,
    )

    private lateinit var locale: Locale

    @Before
    fun setUp() {
        AppContext.set(RuntimeEnvironment.getApplication())
        // The previous locale is kept for tearDown; a UK locale makes the device country GB.
        locale = setDeviceLocale(Locale.UK)
    }

    @After
    fun tearDown() {
        setDeviceLocale(locale)
    }

    @Test
    fun countryMatchesDeviceLocaleIgnoringCase() {
        // "gb" matches GB, so the country comparison ignores case.
        assertTrue(CountryRule(RuleType.COUNTRY, Comparation.EQUAL, "gb").isCorrect(context()))
        assertFalse(CountryRule(RuleType.COUNTRY, Comparation.EQUAL, "US").isCorrect(context()))
        assertTrue(CountryRule(RuleType.COUNTRY, Comparation.NOT_EQUAL, "US").isCorrect(context()))
    }

    @Test
    fun dateRuleComparesNowWithTheGivenDate() {
        // 86_400_000 ms is one day on either side of now, formatted with DateFormatUtils as the
        // rule reads it.
        val past = DateFormatUtils.formatDate(Date(System.currentTimeMillis() - 86_400_000))
        val future = DateFormatUtils.formatDate(Date(System.currentTimeMillis() + 86_400_000))
        assertTrue(DateRule(RuleType.DATE, Comparation.GREATER, past).isCorrect(context()))
        assertTrue(DateRule(RuleType.DATE, Comparation.LESS, future).isCorrect(context()))
        assertFalse(DateRule(RuleType.DATE, Comparation.GREATER, future).isCorrect(context()))
        // An unparseable date makes the rule false, not an error.
        assertFalse(DateRule(RuleType.DATE, Comparation.LESS, "next week").isCorrect(context()))
    }

    @Test
    fun versionRulesCompareNumerically() {
        // The SDK reports 2.68.4: 2.9.0 is lower than it although "2.9" > "2.68" as text.
        assertTrue(SdkVersionRule(RuleType.SDK_VERSION, Comparation.GREATER, "2.9.0").isCorrect(context()))
        // The "-beta" suffix does not stop an EQUAL match with 2.68.4.
        assertTrue(SdkVersionRule(RuleType.SDK_VERSION, Comparation.EQUAL, "2.68.4-beta").isCorrect(context()))
        // 3.0.0 is above 2.68.4, so GREATER_OR_EQUAL fails.
        assertFalse(SdkVersionRule(RuleType.SDK_VERSION, Comparation.GREATER_OR_EQUAL, "3.0.0").isCorrect(context()))
    }

    @Test
    fun sessionRuleCountsSessionsAndFailsWithoutOne() {
        // Global relation: 5 >= 3 passes, while 2 >= 3 fails on the next line.
        assertTrue(SessionRule(RuleType.SESSION, Comparation.GREATER_OR_EQUAL, 3, Relation.GLOBAL).isCorrect(context(5)))
        assertFalse(SessionRule(RuleType.SESSION, Comparation.GREATER_OR_EQUAL, 3, Relation.GLOBAL).isCorrect(context(2)))
        // The VERSION relation reads the version count, which is 1 in every context here, so the
        // app count of 9 plays no part.
        assertTrue(SessionRule(RuleType.SESSION, Comparation.EQUAL, 1, Relation.VERSION).isCorrect(context(9)))
        // With the SPOT relation the count is not 1 here, even though the version count is.
        assertFalse(SessionRule(RuleType.SESSION, Comparation.EQUAL, 1, Relation.SPOT).isCorrect(context(9)))
        // Without a current session the rule fails, even for LESS, which a count of zero would
        // pass.
        assertFalse(SessionRule(RuleType.SESSION, Comparation.LESS, 3, Relation.GLOBAL).isCorrect(context()))
    }
}
