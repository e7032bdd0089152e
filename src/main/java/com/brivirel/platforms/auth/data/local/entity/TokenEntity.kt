/*
 * Pairs a nullable token with integer flags that default to zero.
 */
package com.brivirel.platforms.auth.data.local.entity

class TokenEntity(
    val token: String?,
    val flags: Int = 0
)
