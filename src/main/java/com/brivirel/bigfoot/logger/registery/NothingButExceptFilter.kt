/*
 * Accepts only the exact strings passed to the constructor, and rejects everything when none are
 * passed.
 */
package com.brivirel.bigfoot.logger.registery

class NothingButExceptFilter(
    vararg exceptions: String
) : IRegisteryFilter {

    private val exceptions = HashSet<String>()

    init {
        this.exceptions.addAll(exceptions)
    }

    override fun filter(param: String): Boolean {
        return exceptions.contains(param)
    }
}
