/*
 * Reads and deletes the one profile row, whose key is fixed at 0, on top of the inherited writes.
 */
package com.brivirel.platforms.auth.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.brivirel.platforms.auth.data.local.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class ProfileDao : BaseDao<ProfileEntity> {
    /**
     * Returns null until a profile has been stored.
     */
    @Query("SELECT * FROM profile_table WHERE id = 0")
    abstract suspend fun getProfile(): ProfileEntity?

    @Query("SELECT * FROM profile_table WHERE id = 0")
    abstract fun observeProfile(): Flow<ProfileEntity?>

    /**
     * Removes only row 0, unlike DatabaseManager.clear, which empties every table.
     */
    @Query("DELETE FROM profile_table WHERE id = 0")
    abstract suspend fun clear()
}
