/*
 * Decides which events pass the registry filter. An event passes when its type is CUSTOM or
 * EXPERIMENT, when it is an action or external-action marketing event, or when it is a session
 * event at its START flow. Every other event returns false.
 */
package com.brivirel.flight.tracker.analytics

import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.marketing.ActionMarketingEvent
import com.brivirel.bigfoot.model.events.marketing.ExternalActionMarketingEvent

class PlanesEventRegistryFilter : IEventRegisteryFilter {

    override fun filter(param: BigFootEvent): Boolean {
        return param.type == BigFootEventType.CUSTOM ||
                param.type == BigFootEventType.EXPERIMENT ||
                param is ActionMarketingEvent ||
                param is ExternalActionMarketingEvent ||
                param.isSessionStartEvent()
    }

    /**
     * Session events with any flow other than START are rejected.
     */
    private fun BigFootEvent.isSessionStartEvent() = this is SessionEvent && flow == SessionFlow.START
}
