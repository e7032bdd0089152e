/*
 * Shared constants for Brivirel and Foreca requests: service path segments, query parameter names,
 * overlay keys and overlay latitude limits.
 */
package com.brivirel.maps.layers.provider.foreca.server

//Base servers info
const val BRIVIREL_DEFAULT_SERVER = "https://api.tileproxy.example"
const val BRIVIREL_SERVICE_TILE = "tile"
const val BRIVIREL_SERVICE_FRC = "frc"
const val BRIVIREL_SERVICE_RADAR = "meteoradar"
const val BRIVIREL_SERVICE_FRAME = "frame"
const val BRIVIREL_SERVICE_MAP = "map"

//Foreca information
const val FORECA_DEFAULT_SERVER = "https://gma-iac.foreca.com"
const val FORECA_SERVICE_INFO = "info-json.php"
const val FORECA_SERVICE_TILE = "tile.php"
/**
 * RainFramesForecaProvider and SatelliteFramesForecaProvider pass these keys as rootOverlayKey.
 */
const val SATELLITE_OVERLAY_KEY = "5"
const val RAIN_OVERLAY_KEY = "1101"

//Foreca server parameters
const val PARAM_CID = "cid"
const val PARAM_TYPE = "p"
const val PARAM_UPDATE_TIME = "u"
const val PARAM_TIMESTAMP = "t"
/**
 * It is the same "c" name that toFramesInfo reads the tile token from under "pid".
 */
const val PARAM_TOKEN = "c"
const val PARAM_ZOOM = "z"
const val PARAM_TILE_X = "x"
const val PARAM_TILE_Y = "y"
const val PARAM_LATITUDE = "lat"
const val PARAM_LONGITUDE = "lon"

//TODO: Check PARAM_LATITUDE/PARAM_LONGITUDE
const val PARAM_LATITUDE_VALUE_HARDCODED = "40"
const val PARAM_LONGITUDE_VALUE_HARDCODED = "-73"

//Foreca rain and satellite overlay bounds
const val RAIN_MIN_LAT = -79.1713346408
const val RAIN_MAX_LAT = 79.1713346408
const val SAT_MIN_LAT = -57.32652122521
const val SAT_MAX_LAT = 71.07405646336
