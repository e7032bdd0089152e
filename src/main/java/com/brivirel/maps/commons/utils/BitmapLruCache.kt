package com.brivirel.maps.commons.utils

import android.graphics.Bitmap
import android.util.LruCache

/**
 * LRU Bitmap cache with size based on [Bitmap.getByteCount]
 *
 * @param maxSize for caches that don't override [sizeOf], this is the maximum number of entries in the cache.
 * For all other caches, this is the maximum sum of the sizes of the entries in this cache.
 */

class BitmapLruCache<K>(maxSize: Int) : LruCache<K, Bitmap>(maxSize) {

    /**
     * Sizes are counted in bytes, so maxSize is a byte budget. A 256x256 ARGB_8888 bitmap counts
     * 262144, and a null value counts 0.
     */
    override fun sizeOf(key: K, value: Bitmap?): Int = value?.byteCount ?: 0
}
