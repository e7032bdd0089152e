package com.brivirel.android.web.internal.db.content

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class ContentInfoDataDao {

    /**
     * With a single value, IN works as equality; returns null when no row matches.
     */
    @Query("SELECT * FROM content_info WHERE web_url IN (:webUrl)")
    abstract suspend fun read(webUrl: String): ContentInfoData?

    @Query("SELECT * FROM content_info WHERE type = :type")
    abstract suspend fun readAllByType(type: String): List<ContentInfoData>

    @Transaction
    @Query("SELECT * FROM content_info")
    abstract suspend fun readAll(): List<ContentInfoData>

    /**
     * Matches the row by webUrl and never inserts, so an unknown URL changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(contentInfoData: ContentInfoData)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM content_info WHERE web_url IN (:webUrl)")
    abstract suspend fun delete(webUrl: List<String>)

}
