package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The app version a session ran in, with the date this version was first launched.
 */
@Keep
internal class Version(
    @SerializedName("start_date") val startDate: String,
    val name: String
)
