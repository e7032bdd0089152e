package com.dormevan.concierge.domain.entities

/**
 * An identifier of the user or the install.
 */
sealed class Id {
    abstract val value: String

    sealed class Predefined : Id() {
        /**
         * Ids the SDK makes and keeps itself.
         */
        sealed class Internal : Predefined() {
            enum class Type {
                /** The platform's id for this app and device. */
                ANDROID_ID,

                /** A random id kept in storage that the platform backs up, so it survives a reinstall on a restored device. */
                BACKUP_PERSISTENT_ID,

                /** A random id kept in storage that is not backed up: new on every install. */
                NON_BACKUP_PERSISTENT_ID,
            }

            data class InternalId(
                val type: Type,
                override val value: String,
                val creationType: CreationType,
            ) : Internal()
        }
    }
}
