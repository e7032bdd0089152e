/*
 * Holds a module-internal key string for data collection consent.
 */
package com.brivirel.platforms.auth.data.remote.request

internal const val KEY_DATA_COLLECTION_CONSENT = "data_collection_consent"
