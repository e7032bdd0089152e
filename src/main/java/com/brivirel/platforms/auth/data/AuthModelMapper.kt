/*
 * Converts a decoded JWT payload and its raw token into an AuthUser.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.platforms.auth.model.AuthUser

fun JwtPayload.toAuthModel(token: String): AuthUser {
    return AuthUser(user.id, user.payment?.toString(), username, token)
}
