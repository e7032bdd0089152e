/*
 * Keeps one event filter and one property filter for each flavor string. It answers eligibility by
 * running that flavor's filter, and falls back to an accept-all filter when none is set. Setting a
 * filter replaces any earlier one for that flavor.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Analytics Platform Registery Holds all eligible Filters for Event/Properties
 */
class PlatformsAnalyticsEventRegistery : EventRegistery {

    private val eventRegisteryFilterMap = HashMap<String, IEventRegisteryFilter>()
    private val propertyRegisteryFilterMap = HashMap<String, IRegisteryFilter>()
    private val defaultPropertyFilter = AllLegibleFilter()
    private val defaultEventFilter = AllLegibleEventFilter()

    override fun isEventEligible(flavor: String, event: BigFootEvent): Boolean {
        // The fallback applies only when no filter is mapped, since filter never returns null; a
        // registered filter's false stays false.
        return eventRegisteryFilterMap[flavor]?.filter(event) ?: defaultEventFilter.filter(event)
    }

    override fun isPropertyEligible(flavor: String, propertyKey: String): Boolean {
        return propertyRegisteryFilterMap[flavor]?.filter(propertyKey) ?: defaultPropertyFilter.filter(propertyKey)
    }

    override fun setEventFilter(flavor: String, filter: IEventRegisteryFilter) {
        // Replaces the old filter rather than combining with it.
        eventRegisteryFilterMap[flavor] = filter
    }

    override fun setPropertyFilter(flavor: String, filter: IRegisteryFilter) {
        propertyRegisteryFilterMap[flavor] = filter
    }

}
