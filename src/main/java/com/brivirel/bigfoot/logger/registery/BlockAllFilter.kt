/*
 * Rejects every string, so as a property filter it blocks all properties.
 */
package com.brivirel.bigfoot.logger.registery

class BlockAllFilter : IRegisteryFilter {

    override fun filter(param: String): Boolean {
        return false
    }

}
