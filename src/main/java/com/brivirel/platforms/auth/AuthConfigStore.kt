/*
 * Keeps the auth API configuration in memory; the first value set wins, later calls only log a
 * message, and the getter returns null until a value is set.
 */
package com.brivirel.platforms.auth

internal object AuthConfigStore {

    private var apiConfig: ApiConfig? = null

    fun getApiConfig(): ApiConfig? {
        return apiConfig
    }

    fun setApiConfig(apiConfig: ApiConfig) {
        if (this.apiConfig != null) {
            AuthLog.logMessage("Auth sdk already initialized")
        } else {
            this.apiConfig = apiConfig
        }
    }
}
