package com.brivirel.weatherlive.core.repository.base.model

/**
 * The weather models name the sky and precipitation state WeatherCondition; it is the WeatherState
 * enum.
 */
typealias WeatherCondition = WeatherState
