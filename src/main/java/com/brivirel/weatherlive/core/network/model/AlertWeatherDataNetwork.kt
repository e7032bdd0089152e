package com.brivirel.weatherlive.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, absent text fields fall back to "" and absent times to null. An
 * explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class AlertWeatherDataNetwork(
        /**
         * Text icon
         */
        @Json(name = "ic") var icon: String? = "",
        /**
         * Short text warning
         */
        @Json(name = "txtS") var shortText: String? = "",
        /**
         * Long description
         */
        @Json(name = "txtL") var longText: String? = "",
        /**
         * Start time
         */
        @Json(name = "tS") var startTime: Long? = null,
        /**
         * End time
         */
        @Json(name = "tE") var endTime: Long? = null,
        /**
         * Name of agency which issued the alert
         */
        @Json(name = "ag") var agency: String? = "")
