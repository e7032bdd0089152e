package com.dormevan.install

import com.dormevan.concierge.domain.entities.CreationType
import com.squareup.moshi.JsonClass

/**
 * What an install or update event tells the backend: whether the app was installed before Pico
 * came, how the persistent ids came about, and the versions before and after.
 */
@JsonClass(generateAdapter = true)
data class InstallEventData(
    val installedBeforePico: Boolean,
    val backupPersistentIdStatus: CreationType,
    val nonBackupPersistentIdStatus: CreationType,
    val newAppVersion: String,
    val oldAppVersion: String?,
    val oldBundleVersion: String?,
)
