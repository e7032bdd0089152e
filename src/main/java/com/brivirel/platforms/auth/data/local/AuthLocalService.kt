/*
 * Serves locally stored auth data: tokens are read and written through a lazily opened
 * TokenStorage, and getJwt parses the stored access token through AuthActionExecutor under the JWT
 * exception type.
 */
package com.brivirel.platforms.auth.data.local

import com.brivirel.android.AppContextProvider
import com.brivirel.platforms.auth.data.JwtParser
import com.brivirel.platforms.auth.data.local.database.AuthDatabase
import com.brivirel.platforms.auth.model.exception.AuthActionExecutor
import com.brivirel.platforms.auth.model.exception.AuthException

class AuthLocalService{

    private val profileDatabase by lazy{
        AuthDatabase(AppContextProvider.instance.getApplication().applicationContext)
    }

    private val tokenStorage by lazy {
        TokenStorage(AppContextProvider.instance.getApplication().applicationContext)
    }

    suspend fun clearTokens() {
        tokenStorage.clear()
    }

    fun getRefreshToken(): String? {
        return tokenStorage.getRefreshToken()
    }

    fun getToken(): String? {
        return tokenStorage.getToken()
    }

    /**
     * Writes the access token before the refresh token, as two separate preference edits.
     */
    fun saveTokens(token: String, refreshToken: String){
        tokenStorage.saveToken(token)
        tokenStorage.saveRefreshToken(refreshToken)
    }

    suspend fun getJwt() : Jwt? {
        return AuthActionExecutor.execute(AuthException.ExceptionType.JWT) {
            val token = tokenStorage.getToken()
            // Returns null when no access token is stored, without calling the parser.
            return@execute token?.let{ JwtParser(it).parse() }
        }
    }

}
