package com.dormevan.oracle

import com.dormevan.core.functional.FunctionalResult
import com.dormevan.oracle.models.LegalNotifications
import com.dormevan.oracle.models.Settings
import com.dormevan.oracle.models.User
import com.dormevan.serialization.json.defaultMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's view of Oracle: settings, user and legal notifications fetched through [OracleApi],
 * the last good answers kept for readers that cannot wait.
 */
class Oracle internal constructor(private val api: OracleApi, moshi: Moshi) {

    private val settingsAdapter = moshi.adapter(Settings::class.java)
    private val settingsState = MutableStateFlow<Settings?>(null)
    private val settingsJsonState = MutableStateFlow<String?>(null)
    private val userState = MutableStateFlow<User?>(null)

    /** The last settings fetched, null before the first success. */
    val settingsFlow: StateFlow<Settings?> = settingsState.asStateFlow()

    /** The last settings fetched as the backend sent them (JSON), null before the first success. */
    val settingsJsonFlow: StateFlow<String?> = settingsJsonState.asStateFlow()

    /** The last user fetched, null before the first success. */
    val userFlow: StateFlow<User?> = userState.asStateFlow()

    /** Settings as last fetched, without waiting. */
    fun settings(): Settings? = settingsState.value

    /**
     * Fetches the settings; on success they replace the kept ones.
     */
    suspend fun fetchSettings(): FunctionalResult<OracleError, Settings> =
        when (val result = api.fetchSettingsJson()) {
            is FunctionalResult.FailureResult -> result
            is FunctionalResult.SuccessResult -> try {
                val settings = settingsAdapter.fromJson(result.value) ?: throw JsonDataException("settings are null")
                settingsState.value = settings
                settingsJsonState.value = result.value
                FunctionalResult.Success(settings)
            } catch (e: JsonDataException) {
                FunctionalResult.Failure(OracleError.Unreachable(e))
            } catch (e: JsonEncodingException) {
                FunctionalResult.Failure(OracleError.Unreachable(e))
            }
        }

    /**
     * Fetches the user; on success it replaces the kept one.
     */
    suspend fun fetchUser(): FunctionalResult<OracleError, User> =
        api.fetchUser().also { result ->
            if (result is FunctionalResult.SuccessResult) userState.value = result.value
        }

    suspend fun fetchLegalNotifications(): FunctionalResult<OracleError, LegalNotifications> =
        api.fetchLegalNotifications()

    companion object {
        fun create(api: OracleApi): Oracle = Oracle(api, defaultMoshi())
    }
}
