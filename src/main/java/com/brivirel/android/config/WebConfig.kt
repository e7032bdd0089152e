package com.brivirel.android.config

import android.app.Application

/**
 * The web module's configuration, read from assets/web/web_config.json. Help is set up only when
 * [helpVersion] is given.
 */
class WebConfig(
    val appId: String? = null,
    val webContentHost: String? = null,
    val helpVersion: String? = null
) {

    /**
     * The help part of the configuration; without an app id the package name stands for it.
     */
    fun toHelpConfig(app: Application): HelpWebConfig = HelpWebConfig(
        appId = appId ?: app.packageName,
        webContentHost = webContentHost.orEmpty(),
        version = helpVersion.orEmpty()
    )
}
