/*
 * Pairs a location's identity and place details with its update record.
 */
package com.brivirel.weatherlive.core.repository.base.model

data class LocationData(
    val locationInfo: LocationInfo,
    val locationMetaInfo: LocationMetaInfo
)
