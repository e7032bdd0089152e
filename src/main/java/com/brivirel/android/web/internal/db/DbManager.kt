/*
 * Owns the Room database web-content.db and exposes its content_info DAO, passing every
 * invalidation of that table on to an optional listener. Both the database and the DAO are lazy,
 * so nothing is opened until contentInfoDataDao is first read. The observer is registered once,
 * when the database is built.
 */
package com.brivirel.android.web.internal.db

import android.app.Application
import androidx.room.InvalidationTracker
import androidx.room.Room
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao

internal class DbManager(app: Application, private val contentInfoDataListener: ContentInfoDataListener? = null) {

    interface ContentInfoDataListener {
        /**
         * Called immediately after the data of 'content_info' table was changed (item added, updated or removed)
         */
        fun onContentInfoDataChanged()
    }

    private val db: DatabaseApi by lazy {
        Room.databaseBuilder(app,
            DatabaseApi::class.java,
            "web-content.db"
        ).build().apply {
            invalidationTracker.addObserver(object : InvalidationTracker.Observer("content_info") {
                override fun onInvalidated(tables: Set<String>) {
                    contentInfoDataListener?.onContentInfoDataChanged()
                }
            })
        }
    }

    val contentInfoDataDao: ContentInfoDataDao by lazy { db.contentInfoDataDao() }

}
