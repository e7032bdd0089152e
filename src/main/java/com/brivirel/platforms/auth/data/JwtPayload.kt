/*
 * Holds the JWT claims mapped by Gson. The api_key claim maps to apiKey, and @Keep keeps the names
 * intact.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class JwtPayload(
    val iat: Long,
    val exp: Long,
    val roles: List<String>,
    val username: String,
    @SerializedName("api_key") val apiKey: String,
    val user: UserPayload
)
