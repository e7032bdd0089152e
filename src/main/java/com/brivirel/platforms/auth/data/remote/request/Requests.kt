/*
 * Request bodies that Gson turns into JSON; @Keep stops shrinking from renaming the fields, whose
 * names become the JSON keys unless @SerializedName sets them.
 */
package com.brivirel.platforms.auth.data.remote.request

import androidx.annotation.Keep
import com.brivirel.android.analytics.AnalyticsStatus
import com.google.gson.annotations.SerializedName

@Keep
class RegistrationRequest(
    val email: String,
    val password: String,
    @SerializedName(KEY_DATA_COLLECTION_CONSENT) val dataCollectionConsent: AnalyticsStatus,
    val source: String
)

@Keep
class ForgotPasswordRequest(val email: String)

@Keep
class RefreshTokenRequest(@SerializedName("refresh_token") val refreshToken: String)
