package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/** Database data model for [com.brivirel.am4.core.local.db.session.UserSessionEntity] with all events. */
@Keep
data class FullSessionEntity(
    @Embedded
    val session: UserSessionEntity,
    @Relation(
        parentColumn = UserSessionEntity.KEY_ID,
        entityColumn = EventEntity.KEY_SESSION_ID
    )
    val events: List<EventEntity>
)
