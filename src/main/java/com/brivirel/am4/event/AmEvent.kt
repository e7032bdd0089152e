/*
 * Base for the events here: subclasses set amType and may override isDefaultSpot and postProcess,
 * which default to false and a no-op. extractData turns the stored data into a string map, passing
 * "" as the fallback for each key.
 */
package com.brivirel.am4.event

import com.brivirel.am4.Session
import com.brivirel.am4.core.local.rawData
import com.brivirel.bigfoot.model.events.AppEvent

abstract class AmEvent internal constructor(name: String) : AppEvent(name) {

    abstract val amType: AmEventType

    open val isDefaultSpot: Boolean = false

    open suspend fun postProcess(session: Session) = Unit

    fun extractData(): Map<String, String> {
        return data.keySet().map { key ->
            key to data.getString(key, "")!!
        }.toMap()
    }

    fun rawData(): String {
        return extractData().rawData()
    }

}
