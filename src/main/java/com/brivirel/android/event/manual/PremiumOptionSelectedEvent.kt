package com.brivirel.android.event.manual

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A product was picked on a premium (offer) screen.
 */
class PremiumOptionSelectedEvent(
    screenId: String,
    option: String,
    source: String
) : AppEvent("Premium Option Selected") {

    init {
        data.putString("Screen ID", screenId)
        data.putString("Option", option)
        data.putString("Source", source)
    }
}
