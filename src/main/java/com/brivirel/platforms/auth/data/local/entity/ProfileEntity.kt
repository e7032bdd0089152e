/*
 * One stored profile row; id defaults to 0, the only key the DAO reads.
 */
package com.brivirel.platforms.auth.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profile_table")
internal class ProfileEntity(
    val paymentCustomerId: String?,
    @PrimaryKey val id: Int = 0
)
