package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Records every event, with the user properties current when it was logged, in the order logged,
 * until the reporter takes them.
 */
class BigFootMainLogger : BigFootLogger {

    class Record(val event: BigFootEvent, val properties: Map<String, String>)

    private val properties = LinkedHashMap<String, String>()
    private val pending = ArrayList<Record>()

    @Synchronized
    override fun event(event: BigFootEvent) {
        pending.add(Record(event, HashMap(properties)))
    }

    @Synchronized
    override fun setProperty(key: String, value: String) {
        properties[key] = value
    }

    /**
     * Hands over the recorded events and forgets them.
     */
    @Synchronized
    fun takeRecords(): List<Record> = ArrayList(pending).also { pending.clear() }
}
