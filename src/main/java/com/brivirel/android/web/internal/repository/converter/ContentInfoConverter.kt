/*
 * Copies the six fields between the web module's ContentInfo and the database row ContentInfoData,
 * pairing localRootDir with localPageFile and loadedAt with lastUpdateTime. toDb and toModel map
 * field for field in opposite directions, so a record saved and read back keeps every value.
 */
package com.brivirel.android.web.internal.repository.converter

import com.brivirel.android.web.ContentInfo
import com.brivirel.android.web.internal.db.content.ContentInfoData

/**
 * Maps content info between the web module and its database rows.
 */
internal object ContentInfoConverter {

    fun toDb(contentInfo: ContentInfo): ContentInfoData = ContentInfoData(
        webUrl = contentInfo.webUrl,
        localPageFile = contentInfo.localRootDir,
        lastUpdateTime = contentInfo.loadedAt,
        eTag = contentInfo.eTag,
        type = contentInfo.type,
        version = contentInfo.version
    )

    fun toModel(data: ContentInfoData): ContentInfo = ContentInfo(
        webUrl = data.webUrl,
        localRootDir = data.localPageFile,
        loadedAt = data.lastUpdateTime,
        eTag = data.eTag,
        type = data.type,
        version = data.version
    )
}
