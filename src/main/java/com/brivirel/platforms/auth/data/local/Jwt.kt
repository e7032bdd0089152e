package com.brivirel.platforms.auth.data.local

/**
 * A stored token's payload.
 */
typealias Jwt = com.brivirel.platforms.auth.data.JwtPayload
