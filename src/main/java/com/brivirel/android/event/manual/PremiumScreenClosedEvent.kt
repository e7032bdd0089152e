package com.brivirel.android.event.manual

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A premium (offer) screen was closed: its id and where it was opened from.
 */
class PremiumScreenClosedEvent(screenId: String, source: String) : AppEvent("Premium Screen Closed") {

    init {
        data.putString("Screen ID", screenId)
        data.putString("Source", source)
    }
}
