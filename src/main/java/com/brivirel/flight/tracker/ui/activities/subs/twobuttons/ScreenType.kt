package com.brivirel.flight.tracker.ui.activities.subs.twobuttons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Layout variant of the two-buttons subscription screen
 */
@Parcelize
enum class ScreenType: Parcelable {

    /**
     * Held by TwoButtonsData, so it must stay Parcelable like its holder.
     */
    VanGoghAnimatedWhite,

    VanGoghAnimatedBlack,

    VanGoghStaticBlack,

    VanGoghAnimatedWhiteCompliant,

    SubIndiaSpecial,
}
