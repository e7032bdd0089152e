/*
 * Module initializer that, when the app config carries an auth section, checks that its API key
 * and server URL are set and stores them once in AuthConfigStore; without that section it only
 * logs that the config is absent.
 */
package com.brivirel.platforms.auth

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AuthConfig
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType

@Keep
class AuthModule : ModuleInitializer {

    override fun initModule(app: Application, config: Config) {
        config.authConfig?.also {
            // This runs first and throws on a missing field, so the non-null assertions below
            // hold.
            it.processRequiredFields()
            AuthConfigStore.setApiConfig(
                ApiConfig(
                    apiKey = it.apiKey!!,
                    serverUrl = it.serverUrl!!
                )
            )
        } ?: ModuleType.Auth.logModuleConfigAbsent()
    }

    private fun AuthConfig.processRequiredFields() {
        if (apiKey == null || serverUrl == null) throw IllegalArgumentException(
            "Auth sdk should be initialized with not null apiKey and serverUrl"
        )
    }
}
