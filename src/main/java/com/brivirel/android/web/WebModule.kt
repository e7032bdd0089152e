/*
 * Sets up the web library at app start, but only when assets/web/web_config.json exists. It starts
 * WebManager and logs any failure without stopping. It then parses the JSON asset into a WebConfig
 * with Gson. If that config has a help version, it initializes HelpManager, and restart later
 * refreshes HelpManager under the same condition.
 */
package com.brivirel.android.web

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.config.WebConfig
import com.brivirel.android.ext.RestartableModule
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.web.help.HelpManager
import com.google.gson.Gson
import kotlin.io.buffered
import kotlin.io.readText
import timber.log.Timber

/**
 * Web library module.
 */
@Keep
class WebModule : ModuleInitializer, RestartableModule {
  companion object {
    const val WEB_CONFIG_DIRECTORY = "web"
    const val WEB_CONFIG_FILE = "web_config.json"
    const val WEB_CONFIG_ASSETS_PATH = "$WEB_CONFIG_DIRECTORY/$WEB_CONFIG_FILE"
  }

  private lateinit var webConfig: WebConfig

  private fun Application.isModuleSupported(): Boolean {
    // A null listing from the asset manager counts as unsupported.
    return assets.list(WEB_CONFIG_DIRECTORY)?.any { it == WEB_CONFIG_FILE } ?: false
  }

  private fun Application.loadWebConfig(): WebConfig {
    val gson = Gson()
    val reader = assets
        .open(WEB_CONFIG_ASSETS_PATH)
        .reader()
        .buffered()
    // use closes the reader after its text is read; errors from Gson are not caught here.
    return gson.fromJson(reader.use { it.readText() }, WebConfig::class.java)
  }

  override fun initModule(app: Application, config: Config) {
    if (!app.isModuleSupported()) return
    runCatching {
      WebManager.init(app)
    }.onFailure {
      Timber.tag("WebModule").e(it)
    }

    webConfig = app.loadWebConfig()
    webConfig.helpVersion?.let {
      HelpManager.init(
        app,
        webConfig.toHelpConfig(app)
      )
    }
  }

  override fun restart(application: Application) {
    // Requires initModule to have loaded webConfig first, since the field is lateinit.
    webConfig.helpVersion?.let {
      HelpManager.update()
    }
  }
}
