/*
 * Bundles the disk cache and tile-decoration flag shared by frame and tile providers.
 */
package com.brivirel.maps.layers.provider

import com.jakewharton.disklrucache.DiskLruCache

data class ProviderConfig(val diskLruCache: DiskLruCache, val decorateTiles: Boolean)
