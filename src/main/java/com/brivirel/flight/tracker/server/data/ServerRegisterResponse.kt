/*
 * Registration response whose data key holds ServerUserTokenData.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerRegisterResponse(val data: ServerUserTokenData)
