/*
 * Room result pairing one version with its sessions, matched where version_number equals the
 * version's name column; each session comes with its events.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Setting entity to UserSessionEntity names the table to query, since FullSessionEntity is not an
 * entity itself.
 */
@Keep
data class FullVersionEntity(
    @Embedded
    val version: VersionEntity,
    @Relation(
            parentColumn = VersionEntity.KEY_NUMBER,
            entityColumn = UserSessionEntity.KEY_VERSION_NUMBER,
            entity = UserSessionEntity::class
    )
    val sessions: List<FullSessionEntity>
)
