package com.brivirel.weatherlive.core.db.seatide

import java.util.Date

abstract class TideRepository {

    /**
     * Loads tides
     * @param fromDate Day date to filter by
     * @param locationIds List of location ids to filter by
     */
    abstract suspend fun loadTidesFrom(fromDate: Date, locationIds: List<String>): List<SeaTideData>

    /**
     * Inserts tides
     */
    abstract suspend fun insertTides(tides: List<SeaTideData>)

    /**
     * Deletes tides
     */
    abstract suspend fun deleteTides(locationIds: List<String>)

    /**
     * Deletes outdated tides and inserts a new collection
     * @param deleteOldTides Old seaTides to delete
     * @param newSeaTides New seaTides to set instead
     */
    open suspend fun replaceTides(deleteOldTides: List<String>, newSeaTides: List<SeaTideData>) {
        // Deletion happens first, so a tide listed in both lists remains after the call. The two
        // steps are separate calls here, and a failed insert does not restore deleted tides.
        deleteTides(deleteOldTides)
        insertTides(newSeaTides)
    }
}
