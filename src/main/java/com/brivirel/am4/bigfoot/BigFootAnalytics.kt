/*
 * Turns AppMessages4 marketing activity into BigFoot marketing events: shown spots, actions and
 * opened pushes. Each event is tagged with MarketingSystem.AppMessages4 and this object's fixed
 * source string before it is logged. init registers an AppMessages4EventLogger with BigFoot, and
 * that logger forwards non-marketing BigFoot events back into AppMessages4.
 */
package com.brivirel.am4.bigfoot

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.marketing.ActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.ExternalActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.MarketingSystem
import com.brivirel.bigfoot.model.events.marketing.SessionSource
import com.brivirel.bigfoot.model.events.marketing.SpotMarketingEvent
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.util.putSafe

internal object BigFootAnalytics {

  private const val source = "com.brivirel.am4:2.30.6"
  private const val KEY_SPOT = "spot"
  private const val KEY_CAMPAIGN_ID = "campaign_id"
  private const val KEY_CAMPAIGN_NAME = "campaign_name"

  fun init() {
    BigFoot.addLogger(AppMessages4EventLogger())
  }

  fun spot(spot: String) {
    val event = SpotMarketingEvent(spot, MarketingSystem.AppMessages4)
    BigFoot.logEvent(event.withSource(source))
  }

  fun action(type: String, marketingContext: Map<String, String>) {
    val event = ActionMarketingEvent(type, marketingContext, MarketingSystem.AppMessages4)
    BigFoot.logEvent(event.withSource(source))
  }

  /**
   * isSessionSource defaults to true, so callers that omit it pass true to
   * ExternalActionMarketingEvent together with SessionSource.Push.
   */
  fun pushOpened(
    spot: String?,
    campaignId: String?,
    campaignName: String?,
    isSessionSource: Boolean = true
  ) {
    // The context is built from the three nullable arguments through putSafe, under the keys spot,
    // campaign_id and campaign_name.
    val marketingContext = mutableMapOf<String, String>().apply {
      putSafe(KEY_SPOT, spot)
      putSafe(KEY_CAMPAIGN_ID, campaignId)
      putSafe(KEY_CAMPAIGN_NAME, campaignName)
    }
    val event = ExternalActionMarketingEvent(
      SessionSource.Push,
      marketingContext,
      MarketingSystem.AppMessages4,
      isSessionSource
    )
    BigFoot.logEvent(event.withSource(source))
  }
}
