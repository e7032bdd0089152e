/*
 * Event that stores the value under the property's own key; postProcess then saves the same key
 * and value as a property through the session's local manager.
 */
package com.brivirel.am4.event

import com.brivirel.am4.Session

/**
 * User property event
 */
class UserPropertyEvent internal constructor(
    val key: String,
    val value: String
) : AmEvent(AmEventType.USER_PROPERTY.name) {

    override val amType: AmEventType = AmEventType.USER_PROPERTY

    init {
        putNullableString(key, value)
    }

    override suspend fun postProcess(session: Session) {
        session.localSessionManager.setProperty(key, value)
    }

}
