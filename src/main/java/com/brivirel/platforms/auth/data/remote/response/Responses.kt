/*
 * Response bodies that Gson fills from the server's JSON; @Keep keeps field names matching its
 * keys.
 */
package com.brivirel.platforms.auth.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TokenResponse(
    val token: String,
    @SerializedName("refresh_token") val refreshToken: String
)

/**
 * Nullable because the server may send no mosaic_id.
 */
@Keep
class MosaicIdResponse(@SerializedName("mosaic_id") val mosaicId: String?)

@Keep
class SuccessResponse(val success: Boolean)
