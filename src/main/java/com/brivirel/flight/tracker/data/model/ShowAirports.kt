/*
 * Three airport display settings; @Keep preserves constant names during code shrinking.
 */
package com.brivirel.flight.tracker.data.model

import androidx.annotation.Keep

@Keep
enum class ShowAirports {
    ALL,
    ACTIVE,
    NOT_SHOW
}
