/*
 * Accepts every event; PlatformsAnalyticsEventRegistery falls back to it for flavors without an
 * event filter.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Permanently Allows any event
 */
class AllLegibleEventFilter : IEventRegisteryFilter {

    override fun filter(param: BigFootEvent): Boolean {
        return true
    }

}
