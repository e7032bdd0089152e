package com.brivirel.android.config

/**
 * Where the help pages of one version are downloaded from.
 */
class HelpWebConfig(
    val appId: String,
    val webContentHost: String,
    val version: String
)
