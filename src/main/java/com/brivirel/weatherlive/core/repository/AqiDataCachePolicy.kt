/*
 * Sealed base for Aqi data caching choices, so a when over it can be exhaustive.
 */
package com.brivirel.weatherlive.core.repository

sealed class AqiDataCachePolicy
