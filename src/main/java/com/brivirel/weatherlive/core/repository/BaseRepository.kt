package com.brivirel.weatherlive.core.repository

/**
 * Base repository class.
 */
sealed class BaseRepository
