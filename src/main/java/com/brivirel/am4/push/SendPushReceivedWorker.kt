/*
 * Runs as a WorkManager background job that reports a received push notification to a remote
 * endpoint. doWork reads the campaign, the date, an optional variant and an optional report URL
 * from the worker input. It builds a one-element JSON array that adds the device identifier and
 * whether notifications are currently enabled, then posts it through a lazily built OkHttp client
 * wrapped in Firebase performance tracing. readResponseBody turns a non-success HTTP code into an
 * exception, so network and server failures share one catch that retries up to a fixed attempt
 * count.
 */
package com.brivirel.am4.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.am4.core.remote.ResponseException
import com.brivirel.am4.core.remote.provideOkHttpClient
import com.brivirel.am4.util.AppLogger
import com.brivirel.device.info.DeviceInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class SendPushReceivedWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Built on first use by OkHttpClientProvider, then reused for the rest of this worker
     * instance.
     */
    private val clientLazy = lazy(OkHttpClientProvider)

    /**
     * Closes the response and throws ResponseException for any non-2xx code; on success it returns
     * the body text, which the caller uses only to confirm success.
     */
    private fun readResponseBody(response: Response): String {
        if (!response.isSuccessful) {
            response.close()
            throw ResponseException(response.code, response.message)
        }
        return response.body!!.string()
    }

    private fun getClient(): OkHttpClient = clientLazy.value

    private fun notificationPermissionState(): String {
        return if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            grantedValue
        } else {
            deniedValue
        }
    }

    override suspend fun doWork(): Result {
        AppLogger.log("Sending push received report. Attempt = $runAttemptCount")

        val date = inputData.getString(dateKey)
        val campaignId = inputData.getString(campaignIdKey)
        val variant = inputData.getString(variantKey)
        val reportUrl = inputData.getString(reportUrlKey)

        // Both values are required; if either is absent, control skips to the failure return below
        // and no request is made.
        if (date != null && campaignId != null) {
            val body = JsonArray()
            val value = JsonObject()
            value.addProperty("idfv", DeviceInfo.idfv)
            value.addProperty(campaignIdKey, inputData.getString(campaignIdKey))
            // The variant key is added only when the input carries one.
            variant?.let { value.addProperty(variantKey, it) }
            value.addProperty(dateKey, inputData.getString(dateKey))
            value.addProperty(permissionNotificationsKey, notificationPermissionState())
            body.add(value)

            val json = body.toString()
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // When no report URL was passed in, a fixed default endpoint is used.
            val httpRequest = Request.Builder()
                .url(reportUrl ?: "https://push-reports.example/api/push/delivered")
                .post(requestBody)
                .build()

            return try {
                val response = FirebasePerfOkHttpClient.execute(
                    getClient()
                        .newCall(httpRequest)
                )
                readResponseBody(response)

                AppLogger.log("Push received report has been sent: date - $date, campaign - $campaignId")
                Result.success()
            } catch (err: Exception) {
                // runAttemptCount starts at 0, so runs with counts 0 through 7 ask for a retry and
                // the ninth run (count 8) gives up with failure.
                val needRetry = runAttemptCount < 8
                AppLogger.log("Failed to send push received. Need retry - $needRetry. Error: ${err.message}")
                if (needRetry) Result.retry() else Result.failure()
            }
        }

        AppLogger.log("Failed to send push received. No required info provided.")
        return Result.failure()
    }

    /**
     * These keys name both the worker input entries and the JSON properties sent.
     */
    internal companion object {
        val campaignIdKey = "campaign_id"
        val dateKey = "date"
        val variantKey = "variant"
        val reportUrlKey = "report_url"
        private val permissionNotificationsKey = "permission_notifications"

        private val grantedValue = "granted"
        private val deniedValue = "denied"
    }

    private object OkHttpClientProvider : (() -> OkHttpClient) {
        override fun invoke(): OkHttpClient {
            return provideOkHttpClient {
                connectTimeout(10_000, TimeUnit.MILLISECONDS)
                readTimeout(11_000, TimeUnit.MILLISECONDS)
            }
        }
    }
}
