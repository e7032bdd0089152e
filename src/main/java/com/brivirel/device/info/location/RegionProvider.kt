package com.brivirel.device.info.location

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's region: the last one stored, refreshed from the country the device reports (network,
 * then SIM, then locale).
 */
class RegionProvider(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val region = MutableStateFlow(prefs.getString(KEY_REGION, null))

    suspend fun provide(): String? = region.value ?: run { update(); region.value }

    fun update() {
        val country = LocalCountryCodeProvider().provide().uppercase().takeIf { it.isNotEmpty() } ?: return
        prefs.edit().putString(KEY_REGION, country).apply()
        region.value = country
    }

    fun observe(): Flow<String?> = region

    private companion object {
        const val PREFS = "region_provider"
        const val KEY_REGION = "region"
    }
}
