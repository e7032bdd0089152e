package com.brivirel.android.houston

/**
 * Attribution data holding the LdTrack id.
 */
data class SimpleAttribution(

    /**
     * LdTrack value
     */
    val ldTrackId: String,

    val initial: Boolean = true
)
