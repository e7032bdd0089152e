package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Filters are keyed by flavor string. A filter applies only when the flavor equals what the
 * logger's provideRegisteryFlavor returns.
 */
interface EventRegistery {

    /**
     * Is app event eligible for target analytics platform
     * @param flavor - analytics platform code
     * @param event - app event
     */
    fun isEventEligible(flavor: String, event: BigFootEvent): Boolean

    /**
     * Is user property eligible for target analytics platform
     * @param flavor - analytics platform code
     * @param propertyKey - user property key
     */
    fun isPropertyEligible(flavor: String, propertyKey: String): Boolean

    /**
     * Set event's filter for a special flavor
     */
    fun setEventFilter(flavor: String, filter: IEventRegisteryFilter)

    /**
     * Set property's filter for a special flavor
     */
    fun setPropertyFilter(flavor: String, filter: IRegisteryFilter)

}
