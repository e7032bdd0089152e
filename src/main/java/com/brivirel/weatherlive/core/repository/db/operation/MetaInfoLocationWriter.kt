/*
 * Converts a repository Language into its database form and stores it as the locale of the listed
 * location ids, doing both on the injected dispatcher, IO by default.
 */
package com.brivirel.weatherlive.core.repository.db.operation

import com.brivirel.weatherlive.core.db.AppDatabaseHolder
import com.brivirel.weatherlive.core.repository.base.model.Language
import com.brivirel.weatherlive.core.repository.db.mapper.LanguageMapperKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MetaInfoLocationWriter(
    private val database: AppDatabaseHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun saveLocationMetaInfo(language: Language, locationIds: List<String>) {
        return withContext(dispatcher) {
            // The conversion runs inside withContext, so the caller's thread does no mapping work
            // either.
            val dbLanguage = LanguageMapperKt.toDbLanguage(language)
            database.metaInfoStore.updateLocale(dbLanguage, locationIds)
        }
    }
}
