/*
 * Builds the Room ProfileDatabase backed by mosaic_auth_database.db when constructed, and obtains
 * its profile DAO lazily on first access.
 */
package com.brivirel.platforms.auth.data.local.database

import android.content.Context
import androidx.room.Room
import com.brivirel.platforms.auth.data.local.database.dao.ProfileDaoBase

internal class AuthDatabase(
    context: Context
){

    private val profileDatabase: ProfileDatabase =
        Room.databaseBuilder(context, ProfileDatabase::class.java, "mosaic_auth_database.db")
            .build()

    private val dao: ProfileDaoBase by lazy {
        profileDatabase.profileDao()
    }

    companion object {

    }
}
