package com.brivirel.weatherlive.core.db.location

/**
 * replaceLocations uses only deleteLocations and insertLocations, so overriding either also
 * changes replacement.
 */
abstract class LocationDao {

    /**
     * Inserts location and location info data into DB
     */
    abstract suspend fun insertLocations(locations: List<LocationInfoData>)

    /**
     * Replaces [LocationInfoData] items in the DB with the provided ones:
     * deletes them first and inserts them again afterwards
     */
    open suspend fun replaceLocations(locations: List<LocationInfoData>) {
        // Delete must run first so re-inserting the same items doesn't meet their existing rows.
        deleteLocations(locations)
        insertLocations(locations)
    }

    /**
     * Loads location and location info data of the given ids from the DB.
     */
    abstract suspend fun loadLocations(ids: List<String>): List<LocationInfoData>

    /**
     * Removes location and location info data from the DB.
     */
    abstract suspend fun deleteLocations(locations: List<LocationInfoData>)

    /**
     * Updates the GMT offset of the location with the given [id].
     */
    abstract suspend fun updateGmtOffset(id: String, gmtOffset: Long)
}
