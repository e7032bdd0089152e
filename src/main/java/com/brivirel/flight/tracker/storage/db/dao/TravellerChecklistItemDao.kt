/*
 * Room DAO for checklist items. An insert returns the new row id, an update matches rows by
 * primary key, and the read leaves out soft-deleted rows.
 */
package com.brivirel.flight.tracker.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.flight.tracker.storage.db.model.dbo.TravellerChecklistItemDbo

@Dao
interface TravellerChecklistItemDao {

    @Insert
    suspend fun insertItem(item: TravellerChecklistItemDbo): Long

    @Update
    suspend fun updateItem(item: TravellerChecklistItemDbo)

    /**
     * Rows with is_deleted set stay in the table but are filtered out here. Autoincrement ids only
     * grow, so ordering by id follows insertion order.
     */
    @Query("SELECT * FROM traveller_checklist_item WHERE is_deleted = 0 ORDER BY id")
    suspend fun findAllNotDeletedItems(): List<TravellerChecklistItemDbo>
}
