/*
 * Saves a bitmap to a fixed PNG file under the app's private files directory on the IO dispatcher
 * and returns a Deferred content URI that can be given to other apps. The class is its own
 * coroutine scope, so each shareBitmap call starts an async job whose failure does not cancel
 * other calls, because the scope uses a SupervisorJob.
 */
package com.brivirel.flight.tracker.storage.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import timber.log.Timber

class BitmapShareStorage(private val context: Context) : CoroutineScope {

    private val scope = Dispatchers.IO + SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scope

    // Writes the bitmap as a PNG into the app's files dir and returns a content URI for it, or null on failure.
    fun shareBitmap(bitmap: Bitmap): Deferred<Uri?> = async {
        val folder = File(context.filesDir, "images")
        try {
            folder.mkdirs()
            // Every call overwrites the same file name, so a URI handed out earlier points at the
            // newest image.
            val file = File(folder, "shared_flight_data_image.png")
            val outputStream = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                outputStream.flush()
            } finally {
                outputStream.close()
            }
            FileProvider.getUriForFile(context, "com.brivirel.flight.tracker.fileprovider", file)
        } catch (e: IOException) {
            Timber.tag("ShareStorage").d("IOException while trying to write file for sharing: $e")
            null
        }
    }

}
