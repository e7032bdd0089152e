/*
 * Process-wide holder for the auth configuration, set once through init or overwritten through
 * setApiConfig.
 */
package com.brivirel.platforms.auth

object AuthContext {
    private var apiConfig: AuthApiConfig? = null

    fun getApiConfig() = apiConfig

    fun setApiConfig(apiConfig: AuthApiConfig?) {
        this.apiConfig = apiConfig
    }

    /**
     * Only the first call stores the config. Later calls log and keep the existing one unless
     * setApiConfig(null) clears it first.
     */
    fun init(apiConfig: AuthApiConfig) {
        if (this.apiConfig == null) {
            setApiConfig(apiConfig)
        } else {
            logAuth("Auth sdk already initialized")
        }
    }
}
