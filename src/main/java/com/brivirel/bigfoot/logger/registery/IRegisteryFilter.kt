package com.brivirel.bigfoot.logger.registery

/**
 * Only the key is passed, so a property's value cannot affect eligibility.
 */
interface IRegisteryFilter {

    /**
     * Returns TRUE if [param] eligible for target analytics platform
     */
    fun filter(param: String): Boolean
}
