/*
 * Accepts every string; the registry's default property filter.
 */
package com.brivirel.bigfoot.logger.registery

class AllLegibleFilter : IRegisteryFilter {

    override fun filter(param: String): Boolean {
        return true
    }

}
