/*
 * Room entity for one row of content_info, keyed by the web URL and holding a local file for that
 * page, its last update time, an etag, a type and a version.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import java.util.Date

@Entity(tableName = "content_info")
data class ContentInfoData(
    @PrimaryKey
    @ColumnInfo(name = "web_url")
    var webUrl: String,

    @ColumnInfo(name = "local_file")
    var localPageFile: File?,

    @ColumnInfo(name = "last_update")
    var lastUpdateTime: Date?,

    @ColumnInfo(name = "etag")
    var eTag: String?,

    @ColumnInfo(name = "type")
    var type: String,

    @ColumnInfo(name = "version")
    var version: String
)
