package com.brivirel.ktandroid.support.v4.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build.VERSION.SDK_INT

/**
 * Below API 19 this is always null, even after setNotificationUriCompat.
 */
val Cursor.notificationUriCompat get(): Uri? = if (SDK_INT >= 19) notificationUri else null

/**
 * Does nothing below API 19.
 */
fun Cursor.setNotificationUriCompat(cr: ContentResolver, uri: Uri?) {
    if (SDK_INT >= 19)
        setNotificationUri(cr, uri)
}
