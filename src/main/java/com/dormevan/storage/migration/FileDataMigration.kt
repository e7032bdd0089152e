/*
 * Adapts two file-based lambdas to DataStore's DataMigration interface. getFile is called again at
 * each step, so shouldMigrate, migrate and cleanUp each get a freshly resolved File. cleanUp
 * deletes that file only when deleteOnCleanUp is set and the file exists.
 */
package com.dormevan.storage.migration

import androidx.datastore.core.DataMigration
import java.io.File

class FileDataMigration<T>(
    private val getFile: () -> File,
    shouldMigrate: suspend (File, T) -> Boolean,
    migrate: suspend (File, T) -> T,
    private val deleteOnCleanUp: Boolean = false,
): DataMigration<T> {

    private val shouldMigrateFn = shouldMigrate

    private val migrateFn = migrate

    override suspend fun cleanUp() {
        if (deleteOnCleanUp) {
            val file = getFile()
            if (file.exists()) {
                file.delete()
            }
        }
    }

    override suspend fun migrate(currentData: T): T {
        return migrateFn(getFile(), currentData)
    }

    override suspend fun shouldMigrate(currentData: T): Boolean {
        return shouldMigrateFn(getFile(), currentData)
    }
}
