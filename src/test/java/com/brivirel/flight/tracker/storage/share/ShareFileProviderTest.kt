package com.brivirel.flight.tracker.storage.share

import android.graphics.Bitmap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShareFileProviderTest {

    @Test
    fun sharedImageGetsAContentUriFromTheManifestsProvider() {
        val app = RuntimeEnvironment.getApplication()
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val uri = runBlocking { BitmapShareStorage(app).shareBitmap(bitmap).await() }
        assertEquals("content", uri?.scheme)
        assertEquals("com.brivirel.flight.tracker.fileprovider", uri?.authority)
    }
}
