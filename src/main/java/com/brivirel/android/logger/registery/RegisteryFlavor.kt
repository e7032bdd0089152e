package com.brivirel.android.logger.registery

/**
 * The analytics platforms an event registery filter can be set for; value is the flavor key.
 */
enum class RegisteryFlavor(val value: String) {
    AMPLITUDE("amplitude"),
    ADJUST("adjust"),
    FIREBASE("firebase"),
    FACEBOOK("facebook"),
    AM4G("am4g")
}
