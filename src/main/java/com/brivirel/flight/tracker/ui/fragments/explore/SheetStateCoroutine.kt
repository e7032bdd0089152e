package com.brivirel.flight.tracker.ui.fragments.explore

import com.brivirel.flight.tracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay

/**
 * After a 50 ms pause, moves the anchor sheet from state 5 to state 6 with a select-flight
 * message, and then hides the bottom sheet.
 */
private class SheetStateCoroutine(private val fragment: ExploreMapFragment) {
    suspend fun run() {
        delay(50)
        fragment.run {
            // 5 and 6 are AnchorSheetBehavior state codes
            if (anchorSheetBehavior?.state == 5) {
                showStatusMessage(R.string.select_flight)
                anchorSheetBehavior?.state = 6
            }
            // This runs whether or not the anchor sheet changed, so an existing bottom sheet
            // always ends up hidden.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
