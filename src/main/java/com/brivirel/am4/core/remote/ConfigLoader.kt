/*
 * Loads a Config for the SDK: load() checks connectivity, then fetches JSON over HTTP with a
 * lazily built OkHttp client, and falls back to local sources when offline or when the remote path
 * throws. A remote body that parses to a non-null Config is written to session storage under
 * KEY_PREVIOUS_CONFIG. initLocalConfig reads that saved copy first, then the default config held
 * in Am4SdkConfig. A JSON syntax error in the remote body is reported by POSTing the raw text and
 * reason to the server's error endpoint, optionally AES-encrypted and Base64-encoded, before the
 * exception is rethrown.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.parseConfig
import com.brivirel.am4.util.AES
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.io
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.ConnectionManager
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class ConfigLoader(private val am4SdkConfig: Am4SdkConfig) {

    /**
     * Built on first access and then shared by the config fetch and the error report.
     */
    private val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(AppContext.app),
                ApiKeyInterceptor { SessionManager.config.apiKey },
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Re-read on every access, so it is null whenever SessionManager has no session, and then
     * nothing is saved or restored.
     */
    private val localStorage: LocalSessionManager? get() = SessionManager.session?.localSessionManager

    /**
     * Any exception from getRemoteConfig, such as an invalid URL, HTTP error or parse failure, is
     * logged and replaced by the local fallback; a null from a successful remote parse is returned
     * as is, without fallback.
     */
    suspend fun load(): Config? {
        return if (!ConnectionManager.isNetworkAvailable()) {
            Am4Log.w("No network connection - load local config")
            initLocalConfig()
        } else {
            try {
                getRemoteConfig()
            } catch (e: Exception) {
                Am4Log.e("Remote config loading error", e)
                initLocalConfig()
            }
        }
    }

    suspend fun getRemoteConfig(): Config? {
        // Throwing here rather than returning null is what sends load() to the local fallback.
        val url = determineConfigUrl().toHttpUrlOrNull() ?: run {
            Am4Log.e("Invalid config url")
            throw IllegalStateException("Invalid config url")
        }
        val config: Config?

        val request = Request.Builder().url(url).build()
        Am4Log.d("Started remote config loading")

        // The blocking execute runs inside io; dematerialize closes the response and throws
        // ResponseException on a non-2xx status.
        val json = io { okHttpClient.newCall(request).execute().dematerialize() }

        config = parseConfig(json)
        // Only a non-null parse result is persisted, so storage keeps the last remote body that
        // produced a Config.
        config?.let {
            localStorage?.setModuleProperty(KEY_PREVIOUS_CONFIG, json)
            Am4Log.d("Valid config saved locally")
        }
        return config
    }

    /**
     * An explicit configUrl wins; otherwise serverUrl "srv" and package "a.b" give
     * "srv/static/a.b.json".
     */
    private fun determineConfigUrl(): String {
        return SessionManager.config.configUrl
            ?: String.format(
                CONFIG_URL_PATTERN,
                SessionManager.config.serverUrl,
                ApplicationInfo.packageName,
            )
    }

    @Throws(ResponseException::class)
    private fun Response.dematerialize(): String {
        // use closes the response whether the body is read or the error is thrown.
        return use {
            if (isSuccessful) {
                body!!.string()
            } else {
                throw ResponseException(code, message)
            }
        }
    }

    @Throws(JsonSyntaxException::class)
    private suspend fun parseConfig(config: String?): Config? {
        return try {
            val parsedConfig = config?.parseConfig()
            Am4Log.d("Remote config loaded: \n$config")
            parsedConfig
        } catch (e: JsonSyntaxException) {
            io { sendParseError(config, e.message ?: "Empty error") }
            throw e
        }
    }

    /**
     * The saved remote config takes priority over the default from Am4SdkConfig; the result is
     * null when neither yields a Config.
     */
    private fun initLocalConfig(): Config? {
        Am4Log.d("Started local config loading")

        val previous = getPreviousConfig()
        if (previous != null) {
            return previous
        }
        val defaultConfig = getDefaultConfig()
        if (defaultConfig != null) {
            return defaultConfig
        }
        return null
    }

    /**
     * Failures while parsing the stored JSON are swallowed, so a corrupt saved copy falls through
     * to the default config.
     */
    private fun getPreviousConfig(): Config? {
        return try {
            localStorage?.getModuleProperty(KEY_PREVIOUS_CONFIG)?.let { json ->
                json.parseConfig()?.also {
                    Am4Log.d("Previous config loaded:  \n$json")
                }
            }
        } catch (e: Exception) {
            Am4Log.e("Previous config error", e)
            null
        }
    }

    /**
     * The default is a JsonObject, serialized back to text so it goes through the same parser as
     * remote JSON.
     */
    private fun getDefaultConfig(): Config? {
        val config: JsonObject = am4SdkConfig.defaultConfig
            ?: return null

        return parseLocal(config.toString())?.also {
            Am4Log.d("Local config loaded: \n$config")
        }
    }

    private fun parseLocal(source: String?): Config? {
        return try {
            source?.parseConfig()
        } catch (e: Exception) {
            Am4Log.e("Unable to parse local config", e)
            null
        }
    }

    /**
     * Runs inside io from parseConfig; an invalid error URL only logs and skips the report.
     */
    private fun sendParseError(json: String?, error: String) {
        Am4Log.e("Config parsing error")

        val url = String.format(
            CONFIG_ERROR_PATTERN,
            SessionManager.config.serverUrl,
        ).toHttpUrlOrNull() ?: run {
            Am4Log.e("Invalid config error url")
            return
        }

        val jsonBody = JsonObject().apply {
            addProperty(KEY_JSON, json)
            addProperty(KEY_REASON, error)
            addProperty(KEY_SDK_VERSION, "2.30.6")
        }
        // The whole JSON body is encrypted as one string when enabled, so the server then receives
        // Base64 text under a JSON media type.
        val body = encrypted(jsonBody.toString())
            .toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        // The response is read and closed; a non-2xx status throws ResponseException out of this
        // call.
        okHttpClient.newCall(request).execute().dematerialize()
    }

    /**
     * Returns text unchanged when encryption is disabled; otherwise AES output under the session
     * secret key, Base64-encoded with default flags, which insert line breaks.
     */
    private fun encrypted(text: String): String {
        return if (SessionManager.config.encryptionEnabled) {
            Base64.encodeToString(
                AES.encrypt(text, SessionManager.config.secretKey),
                Base64.DEFAULT,
            )
        } else {
            text
        }
    }

    companion object {
        private const val CONFIG_URL_PATTERN = "%s/static/%s.json"
        private const val CONFIG_ERROR_PATTERN = "%s/api/json/failed"

        private const val KEY_JSON = "json"
        private const val KEY_REASON = "reason"
        private const val KEY_SDK_VERSION = "sdkVersion"

        private const val KEY_PREVIOUS_CONFIG = "previousConfig"

        /**
         * Both values are milliseconds, matching the unit passed to the client builder.
         */
        private const val TIMEOUT_CONNECTION = 10000L
        private const val TIMEOUT_READ = 11000L
    }
}
