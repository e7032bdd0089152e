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

/**
 * Storage that saves data to files for sharing purpose. Uris created with such files can be safely
 * shared with the outer world through e.g. [android.content.Intent].
 */
class ShareStorage(private val context: Context) : CoroutineScope {

    /**
     * SupervisorJob keeps one failed save from cancelling this scope; the IO dispatcher keeps
     * blocking file writes off the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Saves given [bitmap] to file and returns it's [Uri] that can be shared further. The call
     * itself is asynchronous.
     */
    fun saveImageToStorageAsync(bitmap: Bitmap): Deferred<Uri?> = async {
        val imageFolder = File(context.filesDir, "images")
        var uri: Uri? = null
        try {
            imageFolder.mkdirs()
            // The file name is fixed, so each save overwrites the last image and earlier Uris then
            // show the newest bitmap.
            val file = File(imageFolder, "shared_flight_data_image.png")
            val stream = FileOutputStream(file)
            try {
                // PNG is lossless, so the quality value 90 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.flush()
            } finally {
                stream.close()
            }
            uri = FileProvider.getUriForFile(context, "com.brivirel.flight.tracker.fileprovider", file)
        } catch (e: IOException) {
            Timber.tag(TAG).e("IOException while trying to write file for sharing: $e")
        }
        // Null only after an IOException; any other exception is rethrown from await().
        uri
    }

    private companion object {
        const val TAG = "ShareStorage"
    }
}
