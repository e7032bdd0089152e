/*
 * Outer response whose data key holds the settings wrapper.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerPushSettingsResponse(val data: ServerPushSettingsData)
