package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Gets the whole event, so eligibility can depend on any event field.
 */
interface IEventRegisteryFilter {

    /**
     * Returns TRUE if event eligible for target analytics platform
     */
    fun filter(param: BigFootEvent): Boolean
}
