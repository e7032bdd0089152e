package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Whether the limited-time offer runs: None never, Start from the app's start, Am4 from an in-app
 * message link, SecondSession in the second session after the other campaigns ended.
 */
@Keep
enum class LtoOption {
    @SerializedName("none")
    None,

    @SerializedName("start")
    Start,

    @SerializedName("am4")
    Am4,

    @SerializedName("second_session")
    SecondSession,
}
