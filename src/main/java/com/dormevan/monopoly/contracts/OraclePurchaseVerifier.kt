package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonClass

/**
 * What the backend is sent to verify store purchases, and what it answers per purchase.
 */
class OraclePurchaseVerifier private constructor() {

    @JsonClass(generateAdapter = true)
    data class Request(val purchases: List<Purchase>) {

        @JsonClass(generateAdapter = true)
        data class Purchase(
            val orderId: String?,
            val packageName: String?,
            val productId: String?,
            val purchaseTime: Long,
            val purchaseToken: String,
        )
    }

    class Response private constructor() {

        /** The answer for one purchase: a null [errorCode] means it is valid. */
        @JsonClass(generateAdapter = true)
        data class TransactionResponse(
            val productId: String,
            val errorCode: Int?,
        )
    }
}
