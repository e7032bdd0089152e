/*
 * Lists the screen variants that a spot config can name; Gson maps each display string, such as
 * "Plane and Stars", to its constant when parsing SpotData.
 */
package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing the constants, which reflection-based Gson
 * parsing relies on.
 */
@Keep
enum class ScreenId {
    @SerializedName("Van Gogh Animated White") VanGoghAnimatedWhite,
    @SerializedName("Van Gogh Animated Black") VanGoghAnimatedBlack,
    @SerializedName("Van Gogh Static Black") VanGoghStaticBlack,
    @SerializedName("Van Gogh Animated White Compliant") VanGoghAnimatedWhiteCompliant,
    @SerializedName("Sub India Special") SubIndiaSpecial,
    @SerializedName("Promo Badges Screen") PromoBadgesScreen,
    @SerializedName("White Animated Switcher") WhiteAnimatedSwitcher,
    @SerializedName("Blue Animated Switcher") BlueAnimatedSwitcher,
    @SerializedName("Hands with notifications") HandsWithNotifications,
    @SerializedName("Plane and Stars") PlaneAndStars,
}
