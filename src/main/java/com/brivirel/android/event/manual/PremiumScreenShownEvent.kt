package com.brivirel.android.event.manual

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A premium (offer) screen was shown: its id and where it was opened from.
 */
class PremiumScreenShownEvent(screenId: String, source: String) : AppEvent("Premium Screen Shown") {

    init {
        data.putString("Screen ID", screenId)
        data.putString("Source", source)
    }
}
