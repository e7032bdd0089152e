package com.brivirel.weatherlive.core.db.common

/**
 * Contains geographical coordinates
 * @property latitude latitude of the point
 * @property longitude longitude of the point
 */
data class GeoPointData(
    val latitude: Double = .0,
    val longitude: Double = .0
)
