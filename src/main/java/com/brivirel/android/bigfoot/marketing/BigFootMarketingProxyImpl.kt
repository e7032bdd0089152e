/*
 * Turns marketing calls into BigFoot events. Each method maps ExternalMarketingSystem, and for
 * source() also ExternalSessionSource, to BigFoot model types. It builds the event, tags it with
 * the caller's source through withSource, and sends it to BigFoot.event. marketingContext is
 * passed to the event as given.
 */
package com.brivirel.android.bigfoot.marketing

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.marketing.ActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.MarketingSystem
import com.brivirel.bigfoot.model.events.marketing.SessionSource
import com.brivirel.bigfoot.model.events.marketing.SessionSourceMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.SpotMarketingEvent

class BigFootMarketingProxyImpl : BigFootMarketingProxy {

    override fun source(sessionSource: ExternalSessionSource, marketingContext: Map<String, String>, system: ExternalMarketingSystem, source: String) {
        BigFoot.event(SessionSourceMarketingEvent(bigFootSource(sessionSource), marketingContext, bigFootSystem(system)).withSource(source))
    }

    /**
     * spot takes no context map, unlike source and action.
     */
    override fun spot(spot: String, system: ExternalMarketingSystem, source: String) {
        BigFoot.event(SpotMarketingEvent(spot, bigFootSystem(system)).withSource(source))
    }

    override fun action(type: String, marketingContext: Map<String, String>, system: ExternalMarketingSystem, source: String) {
        BigFoot.event(ActionMarketingEvent(type, marketingContext, bigFootSystem(system)).withSource(source))
    }

    /**
     * Unlike the auth mapping, this when uses else. Any new ExternalMarketingSystem subclass
     * therefore compiles without changes here and becomes Custom under its name, for example
     * Custom("promo") gives MarketingSystem.Custom("promo"). AppMessages4 maps to the dedicated
     * value, not to Custom("am4").
     */
    private fun bigFootSystem(system: ExternalMarketingSystem): MarketingSystem = when (system) {
        is ExternalMarketingSystem.AppMessages4 -> MarketingSystem.AppMessages4
        else -> MarketingSystem.Custom(system.name)
    }

    /**
     * This when is exhaustive without else, so a new ExternalSessionSource subclass must be mapped
     * here.
     */
    private fun bigFootSource(source: ExternalSessionSource): SessionSource = when (source) {
        is ExternalSessionSource.Push -> SessionSource.Push
        is ExternalSessionSource.Local -> SessionSource.Local
        is ExternalSessionSource.Custom -> SessionSource.Custom(source.name)
    }
}
