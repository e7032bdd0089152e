/*
 * Username and password pair exposed to CredentialsSource consumers as a two-entry map, with
 * equality and hashing over both values.
 */
package com.brivirel.platforms.auth.model.credentials

class NamePasswordCredentials(private val username: String, private val password: String) : CredentialsSource {

    /**
     * Keys are fixed as "username" and "password", and a new map is built on every call.
     */
    override fun getCredentials(): Map<String, String> {
        return mapOf(
            "username" to username,
            "password" to password
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamePasswordCredentials) return false

        if (username != other.username) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Username is hashed first, then password with multiplier 31, over the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "NamePasswordCredentials(username=$username, password=$password)"
    }

    companion object
}
