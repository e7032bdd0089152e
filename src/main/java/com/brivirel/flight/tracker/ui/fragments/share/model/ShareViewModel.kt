/*
 * Gives share pages a way to save bitmaps by passing each one straight to BitmapShareStorage. It
 * keeps no state of its own and returns whatever shareBitmap returns.
 */
package com.brivirel.flight.tracker.ui.fragments.share.model

import android.graphics.Bitmap
import com.brivirel.flight.tracker.storage.share.BitmapShareStorage
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class ShareViewModel(private val shareStorage: BitmapShareStorage) : ScopedViewModel() {

    fun saveBitmap(bitmap: Bitmap) = shareStorage.shareBitmap(bitmap)
}
