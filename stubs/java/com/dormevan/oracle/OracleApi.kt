// Stand-in for the Oracle backend client (remote settings, user, legal notifications), whose
// server can't be had here. It reads the answers from a small JSON file on this machine instead:
// {"settings": {...}, "user": {...}, "legal_notifications": {...}} in Oracle's own field names.
// The file is the one named by the system property "dormevan.oracle.file", else
// <app files>/oracle/oracle.json; stubs/oracle/oracle.json is an example.
package com.dormevan.oracle

import android.content.Context
import com.dormevan.core.functional.FunctionalResult
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.models.LegalNotifications
import com.dormevan.oracle.models.User
import com.dormevan.serialization.json.defaultMoshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class OracleApi internal constructor(
    private val config: Config,
    private val file: File,
    private val moshi: Moshi,
) {
    /**
     * What the app tells Oracle about itself.
     */
    interface Config {
        fun appId(): String

        fun isDebugLogging(): Boolean

        fun getEnvironment(): Environment

        fun baseUrl(): String

        fun isTestUser(): Boolean

        fun userIdOverride(): String?
    }

    enum class Environment { PRODUCTION, STAGING }

    /**
     * The settings as the JSON object the backend sends, app-specific keys included.
     */
    suspend fun fetchSettingsJson(): FunctionalResult<OracleError, String> =
        when (val result = read("settings", Any::class.java)) {
            is FunctionalResult.SuccessResult -> FunctionalResult.Success(moshi.adapter(Any::class.java).toJson(result.value))
            is FunctionalResult.FailureResult -> result
        }

    suspend fun fetchUser(): FunctionalResult<OracleError, User> = read("user", User::class.java)

    suspend fun fetchLegalNotifications(): FunctionalResult<OracleError, LegalNotifications> =
        read("legal_notifications", LegalNotifications::class.java)

    private suspend fun <T> read(key: String, type: Class<T>): FunctionalResult<OracleError, T> = withContext(Dispatchers.IO) {
        try {
            val rootAdapter: JsonAdapter<Map<String, Any?>> =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
            val root = rootAdapter.fromJson(file.readText())
                ?: throw IOException("${file.path} holds no JSON object")
            val error = root["error"]
            if (error != null) {
                val response = moshi.adapter(ErrorResponse::class.java).fromJsonValue(error)
                    ?: throw IOException("unreadable error in ${file.path}")
                return@withContext FunctionalResult.Failure(OracleError.Backend(response))
            }
            val value = moshi.adapter(type).fromJsonValue(root[key] ?: throw IOException("no \"$key\" in ${file.path}"))
                ?: throw IOException("null \"$key\" in ${file.path}")
            FunctionalResult.Success(value)
        } catch (e: Exception) {
            FunctionalResult.Failure(OracleError.Unreachable(e))
        }
    }

    companion object {
        fun create(config: Config, context: Context): OracleApi {
            val file = System.getProperty("dormevan.oracle.file")?.let(::File)
                ?: File(context.filesDir, "oracle/oracle.json")
            return OracleApi(config, file, defaultMoshi())
        }
    }
}
