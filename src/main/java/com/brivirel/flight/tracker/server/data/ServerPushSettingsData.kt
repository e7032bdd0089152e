/*
 * Wraps the switches under a settings key for the response.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerPushSettingsData(val settings: ServerPushSettings)
