/*
 * Sends purchase and history data to a configured server as a form POST and turns the reply into
 * an InternalVerificationResult. Both public entry points build the same payload of purchases,
 * history, device data and a fresh random hash, serialize it with Gson, pass it through encrypt,
 * and post it to either the verify or the track method path via OkHttpManager. The reply is
 * decrypted, parsed into a ServerResult, shifted to local time using the response's date header,
 * and accepted only if it echoes the request's hash. Any exception thrown along the way is logged
 * and turned into a default result instead of propagating.
 */
package com.brivirel.android.transaction.manager.net

import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.net.data.ServerResult
import com.brivirel.android.transaction.manager.net.data.ServerVerificationRequestData
import com.brivirel.android.transaction.manager.util.CustomProperties
import com.brivirel.android.transaction.manager.util.ErrorLogger
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.toDeviceData
import com.brivirel.android.transaction.manager.util.toServerHistory
import com.brivirel.android.transaction.manager.util.toServerPurchase
import com.brivirel.android.verification.data.Status
import com.brivirel.device.info.DeviceInfo
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal class ServerClient(
    private val config: Config,
    private val prefs: Prefs,
    private val customProperties: CustomProperties
) {

    /**
     * Built on first use and shared by request serialization and response parsing.
     */
    private val gson: Gson by lazy {
        createGson()
    }

    fun verify(
        purchasesInfo: List<PurchaseData>,
        history: PurchaseHistory
    ): InternalVerificationResult {
        // Differs from sendPurchases only in the server method path and the log message, since
        // both paths end in handleVerifyResponse.
        return try {
            makeVerifyRequest(buildRequestData(purchasesInfo, history))
        } catch (e: Exception) {
            Timber.tag("TransactionManager").d("Verification failed ${e.message}")
            InternalVerificationResult()
        }
    }

    fun sendPurchases(purchasesData: List<PurchaseData>, history: PurchaseHistory): InternalVerificationResult {
        return try {
            makeSendPurchasesRequest(buildRequestData(purchasesData, history))
        } catch (e: Exception) {
            Timber.tag("TransactionManager").d("Send purchases request failed ${e.message}")
            InternalVerificationResult()
        }
    }

    private fun makeSendPurchasesRequest(data: ServerVerificationRequestData): InternalVerificationResult {
        val body = gson.toJson(data)
        val request = buildRequest(body, config.tmServerApi.trackMethod)
        return handleVerifyResponse(data, OkHttpManager.send(request))
    }

    private fun makeVerifyRequest(data: ServerVerificationRequestData): InternalVerificationResult {
        val body = gson.toJson(data)
        val request = buildRequest(body, config.tmServerApi.verifyMethod)
        return handleVerifyResponse(data, OkHttpManager.send(request))
    }

    private fun handleVerifyResponse(data: ServerVerificationRequestData, response: Response): InternalVerificationResult {
        Timber.tag("TransactionManager").d("Response: $response")
        if (response.isSuccessful) {
            // use closes the body after reading; if the body is null, control falls through to the
            // default result at the end.
            response.body?.use {
                val responseBody = decrypt(it.string(), config.secretKey, config.isServerEncryptionEnabled)
                Timber.tag("TransactionManager").d("Response body: $responseBody")
                val result = gson.fromJson(responseBody, ServerResult::class.java).correctServerTime(response)
                return when {
                    // The server must return the exact hash sent in the request; a mismatch is
                    // logged and reported as INVALID even when error is 0.
                    result.hash != data.hash -> {
                        ErrorLogger.logWrongHash()
                        InternalVerificationResult(Status.INVALID)
                    }
                    result.error != 0 -> InternalVerificationResult()
                    else -> InternalVerificationResult(Status.VALID, result.data)
                }
            }
        } else {
            // The body is never read on a failed status, so the response is closed explicitly
            // here.
            ErrorLogger.logVerifyErrorResponse(response.code)
            response.close()
        }
        return InternalVerificationResult()
    }

    // Shifts server-side timestamps by the difference between the server "date" header and local time
    private fun ServerResult.correctServerTime(response: Response): ServerResult {
        // Without a date header, the parsed result is returned unchanged.
        val headerDate = response.header("date") ?: return this
        return try {
            val locale = Locale.ENGLISH
            // Delta is server time minus local time, e.g. a header 5 s ahead of the device gives
            // 5000, so a buyTime of 1000005000 becomes 1000000000.
            val serverTimeDeltaMs = SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z",
                locale
            ).parse(headerDate).time - System.currentTimeMillis()
            copy(data = data.copy(
                subscriptions = data.subscriptions?.map {
                    // Subscriptions shift both buyTime and expirationTime; the inapps branch below
                    // shifts only buyTime, and entries with null data pass through as is.
                    if (it.data != null) {
                        it.copy(
                            data = it.data!!.copy(
                                buyTime = it.data!!.buyTime - serverTimeDeltaMs,
                                expirationTime = it.data!!.expirationTime - serverTimeDeltaMs
                            )
                        )
                    } else it
                },
                inapps = data.inapps?.map {
                    if (it.data != null) {
                        it.copy(
                            data = it.data!!.copy(
                                buyTime = it.data!!.buyTime - serverTimeDeltaMs
                            )
                        )
                    } else it
                },
                nextCheckTime = if (data.nextCheckTime != null)
                    (data.nextCheckTime!!.toLong() - serverTimeDeltaMs)
                else null
            ))
        } catch (e: Exception) {
            // A date header that fails to parse leaves all server timestamps uncorrected.
            this
        }
    }

    private fun buildRequest(data: String, path: String): Request {
        val urlStr = buildUrl(config.serverUrl, path)
        Timber.tag("TransactionManager").d("Request url: $urlStr body: $data")
        // The JSON is passed through encrypt before form encoding, while the api key field stays
        // outside it.
        val body = encrypt(data, config.secretKey, config.isServerEncryptionEnabled)
        val formData = baseBody(config.apiKey, config.isServerEncryptionEnabled)
                .add(KEY_DATA, body)
                .build()
        return Request.Builder()
                .url(urlStr)
                .post(formData)
                .build()
    }

    private fun buildRequestData(
        purchasesData: List<PurchaseData>,
        history: PurchaseHistory
    ): ServerVerificationRequestData {
        // Device data is gathered at request time, so each call reflects the current prefs and
        // custom properties.
        val data = toDeviceData(DeviceInfo, config, prefs, customProperties)
        // A new UUID per call gives every request a distinct hash for handleVerifyResponse to
        // match against.
        val hash = generateHash()
        val purchases = purchasesData.map { it.toServerPurchase() }
        val purchaseHistory = history.toServerHistory()
        return ServerVerificationRequestData(purchases, purchaseHistory, data, hash)
    }

    private fun generateHash() = UUID.randomUUID().toString()

    private fun baseBody(apiKey: String, isEncryptionEnabled: Boolean): FormBody.Builder {
        return FormBody.Builder()
                .add(API_KEY, apiKey)
                .apply {
                    // DEBAG is added with value "1" only when server encryption is disabled.
                    if (!isEncryptionEnabled) {
                        add(DEBAG, "1")
                    }
                }
    }

    /**
     * Ensures exactly one separator at the join, e.g. "base" or "base/" with method "verify" both
     * give "base/verify".
     */
    private fun buildUrl(serverUrl: String, method: String) =
        if (serverUrl.endsWith("/")) "$serverUrl$method" else "$serverUrl/$method"

    companion object {
        const val DEFAULT_URL = "https://subs.platforms.team/"
        /**
         * Form field names used by baseBody and buildRequest.
         */
        private const val API_KEY = "api_key"
        private const val DEBAG = "debag"
        private const val KEY_DATA = "data"
    }
}
