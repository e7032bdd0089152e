package com.brivirel.ads

import android.app.Activity

/**
 * Only the activity set and the asset config path must be implemented; every other method has a
 * default.
 */
interface AdvertiserApi {

    /**
     * Provides set of activities which is used in application.
     */
    fun provideAppActivities(): Set<Class<out Activity>>

    /**
     * Advertiser's auto sync config url
     */
    fun advertiserConfigUrl(): String = ""

    /**
     * Advertiser's default config path in the asset folder.
     */
    fun advertiserDefaultConfigAssetPath(): String

    /**
     * Enables test ads.
     */
    fun enableTestAds(): Boolean = false

    /**
     * Use asset config only.
     */
    fun useAssetConfigOnly(): Boolean = false

    /**
     * Enables Amazon bidding.
     */
    fun isAmazonEnabled(): Boolean = false
}
