package com.brivirel.weatherlive.core.db.location

/**
 * replaceLocations uses only insertOrIgnoreLocations and updateLocations, so overriding either also
 * changes replacement.
 */
abstract class LocationDao {

    /**
     * Updates the stored location info rows that have the same ids
     */
    abstract suspend fun updateLocations(locations: List<LocationInfoData>)

    /**
     * Replaces [LocationInfoData] items in the DB with the provided ones:
     * inserts the new ones first and updates them all afterwards
     */
    open suspend fun replaceLocations(locations: List<LocationInfoData>) {
        // The insert must run first so the update then reaches every item, stored before or not.
        insertOrIgnoreLocations(locations)
        updateLocations(locations)
    }

    /**
     * Loads location and location info data of the given ids from the DB.
     */
    abstract suspend fun loadLocations(ids: List<String>): List<LocationInfoData>

    /**
     * Inserts the location info rows whose id is not stored yet; stored rows stay unchanged.
     */
    abstract suspend fun insertOrIgnoreLocations(locations: List<LocationInfoData>)

    /**
     * Updates the GMT offset of the location with the given [id].
     */
    abstract suspend fun updateGmtOffset(id: String, gmtOffset: Long)
}
