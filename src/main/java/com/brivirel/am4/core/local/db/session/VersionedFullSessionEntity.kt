/*
 * Room result holding one session, its events matched by session_id, and its owning version.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * The version relation runs from the session up to its parent; name is the version primary key, so
 * one row matches.
 */
@Keep
data class VersionedFullSessionEntity(
    @Embedded val session: UserSessionEntity,
    @Relation(
        parentColumn = UserSessionEntity.KEY_ID,
        entityColumn = EventEntity.KEY_SESSION_ID
    )
    val events: List<EventEntity>,
    @Relation(
        parentColumn = UserSessionEntity.KEY_VERSION_NUMBER,
        entityColumn = VersionEntity.KEY_NUMBER
    )
    val version: VersionEntity
)
