/*
 * Immutable user record whose four private fields are reachable only through value equality,
 * hashing and the string form.
 */
package com.brivirel.platforms.auth.model

class AuthUser(
    private val id: String,
    private val paymentId: String?,
    private val username: String,
    private val token: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthUser) return false

        // All four fields, token included, must match, so the same user holding different tokens
        // compares unequal.
        if (id != other.id) return false
        if (paymentId != other.paymentId) return false
        if (username != other.username) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Mixes fields in declaration order with multiplier 31, and a null paymentId adds 0,
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + username.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "MosaicUser(id=$id, paymentId=$paymentId, username=$username, token=$token)"
    }
}
