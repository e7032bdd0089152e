/*
 * Joins the local database of ContentInfo records with a network ETag lookup. Rows are mapped to
 * and from the ContentInfo model by ContentInfoConverter. Change notifications from DbManager are
 * forwarded to the optional listener given to the constructor.
 */
package com.brivirel.android.web.internal.repository

import android.app.Application
import com.brivirel.android.web.ContentInfo
import com.brivirel.android.web.internal.db.DbManager
import com.brivirel.android.web.internal.network.NetworkManager
import com.brivirel.android.web.internal.repository.converter.ContentInfoConverter

internal class ContentRepository(
    app: Application,
    private val contentInfoDataListener: ContentInfoDataListener? = null,
) {

    /**
     * Bridges DbManager's own listener type to this class's listener; when none was supplied,
     * notifications are dropped.
     */
    private val dbManager = DbManager(app, object : DbManager.ContentInfoDataListener {
        override fun onContentInfoDataChanged() {
            contentInfoDataListener?.onContentInfoDataChanged()
        }
    })

    private val networkManager = NetworkManager()

    suspend fun saveContentInfo(contentInfo: ContentInfo) {
        dbManager.contentInfoDataDao.update(ContentInfoConverter.toDb(contentInfo))
    }

    suspend fun readContentInfo(webUrl: String): ContentInfo? {
        // Null when the DAO finds no row for webUrl.
        return dbManager.contentInfoDataDao.read(webUrl)?.let { ContentInfoConverter.toModel(it) }
    }

    suspend fun deleteContentInfo(webUrl: List<String>) {
        dbManager.contentInfoDataDao.delete(webUrl)
    }

    suspend fun readAllContentInfo(): List<ContentInfo> =
        dbManager.contentInfoDataDao.readAll().map { ContentInfoConverter.toModel(it) }

    suspend fun readAllContentInfoByType(type: String): List<ContentInfo> =
        dbManager.contentInfoDataDao.readAllByType(type).map { ContentInfoConverter.toModel(it) }

    /**
     * Any exception from the HEAD request, such as a network error, is caught and reported as
     * null, the same result as a missing ETag.
     */
    suspend fun getETag(webUrl: String): String? = runCatching {
        networkManager.requestETag(webUrl)
    }.getOrNull()

    interface ContentInfoDataListener {
        /**
         * Called whenever content data changes in DB.
         */
        fun onContentInfoDataChanged()
    }
}
