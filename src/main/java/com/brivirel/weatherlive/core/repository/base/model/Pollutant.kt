package com.brivirel.weatherlive.core.repository.base.model

import java.io.Serializable

/**
 * Pollutant substances which be the reason of air pollution
 */
data class Pollutant(
    val type: PollutantType?,
    var name: String?,
    var ppbValue: Double?,
    var ugm3Value: Double?
) : Serializable {

    /**
     * there is several pollutant substances with different sources
     * they mostly have different types of impact according to polluted degree
     * @see AirQuality
     */
    enum class PollutantType {
        /**
         * (ozone) Ground level Ozone is not a direct part of pollution as it is not directly emitted to the air. It's created by the reaction caused by direct sun light on Nitrogen Oxides and Volatile Organic Compounds.
         */
        O3,

        /**
         * (Particulate matter) is a mixture of very small particles and liquid droplets in the air. These particles are mainly family of: 1. PM10 (inhalable coarse particles, with diameters between 2.5 and 10 micrometers) 2. PM2.5. (fine inhalable particles, with diameters that are generally 2.5 micrometers and smaller)
         */
        PM2_5,

        /**
         * @see PM2_5
         */
        PM10,

        /**
         * This is a very highly toxic stuff. usually results from the incomplete combustion of fuels such as natural gas, wood, coal or gasoline
         */
        CO,

        /**
         * is one of the family of gases called “oxides of nitrogen” which contribute to the generation of ozone when sunlight mixes with the VOCs.
         */
        NO2,

        /**
         * Sulfur dioxide, causing acute respiratory problems.
         */
        SO2
    }
}
