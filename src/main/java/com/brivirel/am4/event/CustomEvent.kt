/*
 * Custom event that stores its name under the name key in both constructors. The AppEvent
 * constructor first attaches the given event and then records that event's name.
 */
package com.brivirel.am4.event

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * Custom internal
 *
 */
open class CustomEvent : AmEvent {

    companion object {
        const val KEY_NAME = "name"
    }

    override val amType: AmEventType = AmEventType.CUSTOM

    internal constructor(name: String) : super(name) {
        setName(name)
    }

    internal constructor(event: AppEvent) : super(event.name) {
        attachEvent(event)
        setName(event.name)
    }

    private fun attachEvent(event: AppEvent) {
        super.attach(event)
    }

    private fun setName(name: String) {
        putNullableString(KEY_NAME, name)
    }

}
