/*
 * Declares access to the tag table: reading one row, inserting, deleting all rows, and a replace
 * that chains the delete and the insert so that afterwards only the new tag remains.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.brivirel.flight.tracker.storage.db.model.dbo.TagDbo

@Dao
public interface TagDao {
  /**
   * Without ORDER BY, the row returned when several exist is not fixed.
   */
  @Query(value = "SELECT * FROM tag LIMIT 1")
  public suspend fun getFirst(): TagDbo?

  @Insert(onConflict = OnConflictStrategy.ABORT)
  public suspend fun insertAndReturnId(tag: TagDbo): Long

  @Query(value = "DELETE FROM tag")
  public suspend fun deleteAll()

  @Transaction
  public suspend fun replace(tag: TagDbo) {
    deleteAll()
    insertAndReturnId(tag)
  }
}
