/*
 * Pairs an authenticated MosaicUser with a flag marking whether the account is new.
 */
package com.brivirel.platforms.auth.model

data class LoginWithCredentialsResult(
    val user: MosaicUser,
    val isNewUser: Boolean
)
