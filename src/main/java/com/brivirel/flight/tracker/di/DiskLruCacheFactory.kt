/*
 * Koin factory that opens the weather overlay disk cache in a weather_overlays_cache folder under
 * the app's cache directory; any definition parameters are ignored.
 */
package com.brivirel.flight.tracker.di

import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiskLruCacheFactory : (Scope, ParametersHolder) -> DiskLruCache {
    /**
     * DiskLruCache.open takes app version 1 and one value per entry, and may throw IOException;
     * the size limit works out to 50,331,648 bytes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DiskLruCache {
        // 48 MiB cache for weather overlay tiles
        return DiskLruCache.open(File(scope.androidContext().cacheDir, "weather_overlays_cache"), 1, 1, 48L * 1024 * 1024)
    }
}
