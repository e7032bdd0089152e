package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.event.AmEventType

/**
 * What rules and choosers read of the stored sessions and events.
 */
interface EventQueries {

    /** The current session, null before one was stored. */
    fun session(): UserSessionEntity?

    /** Every stored event of the given kind. */
    fun events(type: AmEventType): List<EventEntity>
}
