package com.brivirel.ktandroid.support.v4.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.KITKAT

/**
 * Below API 19 this is always null, even after setNotificationUriCompat.
 */
val Cursor.notificationUriCompat get(): Uri? = if (SDK_INT >= KITKAT) notificationUri else null

/**
 * Registers on every API level; only reading the URI back needs API 19.
 */
fun Cursor.setNotificationUriCompat(cr: ContentResolver, uri: Uri?) {
    setNotificationUri(cr, uri)
}
