package com.brivirel.flight.tracker.bsplibs.oracle

interface OracleDataSource {
    /**
     * The settings as they are now, without waiting; null until they have been read.
     */
    operator fun invoke(): OracleSettings?

    fun initialize()

    /**
     * Waits briefly for settings being read, then returns them.
     */
    suspend fun load(): OracleSettings?
}
