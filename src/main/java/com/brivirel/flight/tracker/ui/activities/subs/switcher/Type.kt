package com.brivirel.flight.tracker.ui.activities.subs.switcher

/**
 * Look of the switcher offer screen; SwitcherData carries it to SwitcherOfferActivity.
 */
enum class Type {
    White,
    Black,
    Orange
}
