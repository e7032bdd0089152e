/*
 * Converts InstallEventData to and from a JSON object with snake_case keys. Four delegate adapters
 * are fetched from the Moshi instance once, at construction. fromJson matches each key against a
 * prebuilt options table, gathers values into nullable locals and then checks the required ones,
 * while toJson writes all six keys in a fixed order. installed_before_pico, both persistent id
 * statuses and new_app_version must be present and non-null; the two old versions may be absent or
 * null.
 */
package com.dormevan.install

import com.dormevan.concierge.domain.entities.CreationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InstallEventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallEventData>() {

    /**
     * selectName returns a key's index in this list, so this order fixes the numbered branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "installed_before_pico",
            "backup_persistent_id_status",
            "non_backup_persistent_id_status",
            "new_app_version",
            "old_app_version",
            "old_bundle_version"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "installedBeforePico"
        )

    /**
     * One CreationType adapter serves both status fields.
     */
    private val creationTypeAdapter: JsonAdapter<CreationType> =
        moshi.adapter(
            CreationType::class.java,
            emptySet(),
            "backupPersistentIdStatus"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "newAppVersion"
        )

    /**
     * Same String lookup as stringAdapter; the two differ only in use, since fromJson rejects null
     * from the first but stores it from this one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "oldAppVersion"
        )

    override fun fromJson(reader: JsonReader): InstallEventData {
        reader.beginObject()
        var installedBeforePico: Boolean? = null
        var backupPersistentIdStatus: CreationType? = null
        var nonBackupPersistentIdStatus: CreationType? = null
        var newAppVersion: String? = null
        var oldAppVersion: String? = null
        var oldBundleVersion: String? = null

        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    installedBeforePico = booleanAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with both the property and JSON names,
                    // whereas an absent key is caught only after the loop.
                    if (installedBeforePico == null) {
                        throw Util.unexpectedNull(
                            "installedBeforePico",
                            "installed_before_pico",
                            reader
                        )
                    }
                }
                1 -> {
                    backupPersistentIdStatus = creationTypeAdapter.fromJson(reader)
                    if (backupPersistentIdStatus == null) {
                        throw Util.unexpectedNull(
                            "backupPersistentIdStatus",
                            "backup_persistent_id_status",
                            reader
                        )
                    }
                }
                2 -> {
                    nonBackupPersistentIdStatus =
                        creationTypeAdapter.fromJson(reader)
                    if (nonBackupPersistentIdStatus == null) {
                        throw Util.unexpectedNull(
                            "nonBackupPersistentIdStatus",
                            "non_backup_persistent_id_status",
                            reader
                        )
                    }
                }
                3 -> {
                    newAppVersion = stringAdapter.fromJson(reader)
                    if (newAppVersion == null) {
                        throw Util.unexpectedNull(
                            "newAppVersion",
                            "new_app_version",
                            reader
                        )
                    }
                }
                // Absent and explicit null both leave these optional versions null.
                4 -> oldAppVersion = nullableStringAdapter.fromJson(reader)
                5 -> oldBundleVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared leaves its local null. The checks run in declaration
        // order, so only the first missing key is reported.
        if (installedBeforePico == null) {
            throw Util.missingProperty(
                "installedBeforePico",
                "installed_before_pico",
                reader
            )
        }
        if (backupPersistentIdStatus == null) {
            throw Util.missingProperty(
                "backupPersistentIdStatus",
                "backup_persistent_id_status",
                reader
            )
        }
        if (nonBackupPersistentIdStatus == null) {
            throw Util.missingProperty(
                "nonBackupPersistentIdStatus",
                "non_backup_persistent_id_status",
                reader
            )
        }
        if (newAppVersion == null) {
            throw Util.missingProperty("newAppVersion", "new_app_version", reader)
        }

        // After the checks above, the required locals are smart-cast to non-null here.
        return InstallEventData(
            installedBeforePico = installedBeforePico,
            backupPersistentIdStatus = backupPersistentIdStatus,
            nonBackupPersistentIdStatus = nonBackupPersistentIdStatus,
            newAppVersion = newAppVersion,
            oldAppVersion = oldAppVersion,
            oldBundleVersion = oldBundleVersion
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: InstallEventData?
    ) {
        // A null value throws here; wrapping with nullSafe writes JSON null instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("installed_before_pico")
        booleanAdapter.toJson(writer, value.installedBeforePico)
        writer.name("backup_persistent_id_status")
        creationTypeAdapter.toJson(writer, value.backupPersistentIdStatus)
        writer.name("non_backup_persistent_id_status")
        creationTypeAdapter.toJson(
            writer,
            value.nonBackupPersistentIdStatus
        )
        writer.name("new_app_version")
        stringAdapter.toJson(writer, value.newAppVersion)
        writer.name("old_app_version")
        // A null old version goes through nullValue, so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.oldAppVersion)
        writer.name("old_bundle_version")
        nullableStringAdapter.toJson(writer, value.oldBundleVersion)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is only the starting capacity, the exact length of
        // "GeneratedJsonAdapter(InstallEventData)".
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("InstallEventData")
            append(')')
        }
    }
}
