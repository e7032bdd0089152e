/*
 * Room converters storing a File as its path string and rebuilding it, passing null through
 * unchanged.
 */
package com.brivirel.android.web.internal.db.converter

import androidx.room.TypeConverter
import java.io.File

internal class FileConverter {
    @TypeConverter
    fun fromPath(value: String?): File? = value?.let { File(it) }

    @TypeConverter
    fun toPath(file: File?): String? = file?.path
}
