package com.brivirel.android.config

/**
 * Settings of the advertiser (ads) module: where its ad config is downloaded from, if anywhere.
 */
class AdvertiserConfig(val advertiserSettingsUrl: String? = null)
