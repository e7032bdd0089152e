/*
 * Room DAO for content_info. It offers suspend reads by URL, by type or of all rows, a
 * replace-or-insert write and a batch delete by URL list.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class ContentInfoDataDao {

    /**
     * IN with a single value acts as equality; returns null when no row has that URL.
     */
    @Query("SELECT * FROM content_info WHERE web_url IN (:webUrl)")
    abstract suspend fun read(webUrl: String): ContentInfoData?

    @Query("SELECT * FROM content_info WHERE type = :type")
    abstract suspend fun readAllByType(type: String): List<ContentInfoData>

    @Transaction
    @Query("SELECT * FROM content_info")
    abstract suspend fun readAll(): List<ContentInfoData>

    /**
     * Replaces the row of the same webUrl, or adds one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(contentInfoData: ContentInfoData)

    /**
     * Removes each row whose URL is in the list; URLs with no row are simply ignored.
     */
    @Query("DELETE FROM content_info WHERE web_url IN (:webUrl)")
    abstract suspend fun delete(webUrl: List<String>)

}
