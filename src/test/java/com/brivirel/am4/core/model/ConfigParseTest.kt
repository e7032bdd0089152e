/*
 * Parses a JSON campaign config with parseConfig and tests each campaign's targeting against one
 * fixed RuleContext. It checks that only the matching campaign is kept and that its actions come
 * out as typed objects. The context joins three things: a storage whose current session is number
 * 3 in the app and has no events or user properties, a "launch" spot, and the parsed config. The
 * device locale is set to UK for each test and restored afterwards.
 */
package com.brivirel.am4.core.model

import com.brivirel.am4.core.local.EventQueries
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.EventSpot
import com.brivirel.android.AppContext
import com.brivirel.device.info.setDeviceLocale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConfigParseTest {

    /**
     * The first campaign targets the US only. The second needs GB, a global session count of at
     * least 3, and a user status other than paid, all joined by "and". The second campaign's
     * second action has a type the parser does not know.
     */
    private val json = """
        {"id": "g1", "variants": [{"name": "a", "probability": 1, "campaigns": [
          {"id": "us-only", "importance": [], "action_groups": [],
           "targeting": [{"name": "t", "probability": 1, "rule": {"type": "country", "comparation": "equal", "country": "US"}}]},
          {"id": "gb-third-session", "importance": [], "action_groups": [
             {"id": "ag", "rule": {"type": "any"}, "variants": [{"name": "v", "probability": 1, "actions": [
               {"id": "x", "type": "sub_screen", "rule": {"type": "any"}, "screen": "planeslive://subscreen"},
               {"id": "y", "type": "no_such_kind", "rule": {"type": "any"}}]}]}],
           "targeting": [{"name": "t", "probability": 1, "rule": {"type": "expression", "condition": "and", "rules": [
             {"type": "country", "comparation": "equal", "country": "GB"},
             {"type": "session", "comparation": "greater_or_equal", "value": 3, "relation": "global"},
             {"type": "user_status", "comparation": "not_equal", "status": "paid"}]}}]}
        ]}]}
    """.trimIndent()

    private val storage = object : EventQueries {
        // The fourth argument is the session's number in the app; 3 meets the "greater_or_equal 3"
        // global session rule.
        override fun session() = UserSessionEntity("s", Date(), null, 3, 1, false, "1.0.0")
        override fun version() = null
        override fun versionDate() = null
        override fun events(type: AmEventType) = emptyList<EventEntity>()
        override fun globalEvents(type: EventType) = emptyList<EventEntity>()
        override fun sessionEvents(type: EventType) = emptyList<EventEntity>()
        override fun versionEvents(type: EventType) = emptyList<EventEntity>()
        // With no user property stored, the GB campaign still matches, so a missing status passes
        // the "not_equal paid" rule.
        override fun userPropertyValue(key: String): String? = null
    }

    private val launch = object : EventSpot {
        override val name = "launch"
        override val params = emptyMap<String, String>()
    }

    private lateinit var locale: Locale

    @Before
    fun setUp() {
        AppContext.set(RuntimeEnvironment.getApplication())
        // Keeps the locale that setDeviceLocale returns so that tearDown can put it back; a UK
        // locale gives country GB.
        locale = setDeviceLocale(Locale.UK)
    }

    @After
    fun tearDown() {
        setDeviceLocale(locale)
    }

    @Test
    fun configFromJsonKeepsOnlyTheCampaignWhoseRulesMatch() {
        val config = json.parseConfig()
        // The context carries the config itself along with the storage and the spot.
        val context = RuleContext(storage, launch, config)

        // Each campaign is attached to the context before its rules run. A campaign matches when
        // any one of its targeting entries passes.
        val matching = config.variants!!.single().campaigns.filter { campaign ->
            campaign.targeting.any { it.rule.isCorrect(context.attachCampaign(campaign)) }
        }

        assertEquals(listOf("gb-third-session"), matching.map { it.id })
        val actions = matching.single().actionGroups.single().variants.single().actions
        // The sub_screen action keeps its "screen" value as a typed SubScreenAction.
        assertEquals("planeslive://subscreen", (actions[0] as SubScreenAction).screen)
        // An unknown action kind becomes an empty action whose rule never passes.
        assertEquals(ActionType.EMPTY, actions[1].type)
        assertTrue(!actions[1].rule.isCorrect(context))
    }
}
