/*
 * Holds the Gson-mapped user claim of a JWT. Its payment field is untyped and may be null.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep

@Keep
class UserPayload(val id: String, val payment: Any?, val username: String)
