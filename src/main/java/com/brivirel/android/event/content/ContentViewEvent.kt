package com.brivirel.android.event.content

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A piece of content was shown: its id, name, category and type, each sent only when known.
 */
open class ContentViewEvent(
    contentId: String?,
    contentName: String?,
    contentCategory: String?,
    contentType: String?
) : AppEvent("Content View") {

    init {
        contentId?.let { data.putString("Content ID", it) }
        contentName?.let { data.putString("Content Name", it) }
        contentCategory?.let { data.putString("Content Category", it) }
        contentType?.let { data.putString("Content Type", it) }
    }
}
