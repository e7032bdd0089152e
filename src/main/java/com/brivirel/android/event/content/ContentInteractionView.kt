/*
 * Builds the Content Interaction analytics event from content fields that may be missing.
 */
package com.brivirel.android.event.content

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * The user acted on a piece of content; [interaction] names what was done.
 */
open class ContentInteractionView(
    contentId: String?,
    contentName: String?,
    contentCategory: String?,
    contentType: String?,
    interaction: String?
) : AppEvent("Content Interaction") {

    /**
     * Each null field is left out of the event data rather than sent empty, so if all fields are
     * null the event has no content keys at all.
     */
    init {
        contentId?.let { data.putString("Content ID", it) }
        contentName?.let { data.putString("Content Name", it) }
        contentCategory?.let { data.putString("Content Category", it) }
        contentType?.let { data.putString("Content Type", it) }
        interaction?.let { data.putString("Interaction", it) }
    }
}
