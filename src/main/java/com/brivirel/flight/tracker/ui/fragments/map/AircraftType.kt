/*
 * Lists the aircraft categories, each pairing a key string, a short letter code and a placeholder
 * drawable, and maps a letter code back to a category.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import androidx.annotation.DrawableRes
import com.brivirel.flight.tracker.TrackerDrawables

enum class AircraftType(
    val key: String,
    val code: String,
    @DrawableRes val placeholder: Int,
) {
    CARGO("cargo", "C", TrackerDrawables.cargoPlaceholder),
    MILITARY_HELICOPTER("military_helicopter", "HM", TrackerDrawables.militaryHelicopterPlaceholder),
    HELICOPTER("helicopter", "H", TrackerDrawables.helicopterPlaceholder),
    MILITARY("military_jet", "M", TrackerDrawables.militaryJetPlaceholder),
    GENERAL("general", "G", TrackerDrawables.generalPlaceholder),
    PRIVATE("private_jet", "B", TrackerDrawables.privateJetPlaceholder),
    AIRLINER("airliner", "A", TrackerDrawables.airlinerPlaceholder),
    ;

    companion object {
        // First type whose code letters all occur in the given code; airliner otherwise.
        fun fromCode(code: String?): AircraftType {
            if (code != null) {
                for (type in entries) {
                    // Entry order matters: for "HM", CARGO fails on C, then MILITARY_HELICOPTER
                    // matches before HELICOPTER or MILITARY are tried. A null or empty code
                    // matches nothing and gives AIRLINER.
                    if (type.code.all(code::contains)) {
                        return type
                    }
                }
            }
            return AIRLINER
        }
    }
}
