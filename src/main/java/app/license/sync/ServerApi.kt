package app.license.sync

import android.os.Build
import app.links.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Thin client for the license server.
 *
 * Contract:
 *  - Tries each configured base URL top-to-bottom ([ExecuteLambda]); on connection failure it moves
 *    to the next one.
 *  - A non-2xx response throws [ServerException] with its status code.
 *  - All calls are suspending and run on the IO dispatcher.
 */
class ServerApi {

    /**
     * Built on the first request. Timeouts apply per attempt, so two failing bases can take about
     * twice as long.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * With an https primary the list holds one entry and there is no fallback. distinct drops the
     * local address if the primary already equals it.
     */
    @JvmField val baseUrls: List<String> = buildList {
        add(ServerConfig.baseUrl)
        // The local fallback is added only when the primary URL does not start with "https".
        if (!ServerConfig.baseUrl.startsWith("https")) {
            add("http://127.0.0.1:8000")
        }
    }.distinct()

    /**
     * @return the JSON response body; throws [ServerException] on a non-2xx answer, or the last
     * IOException when no server answered.
     */
    suspend fun postJson(path: String, body: JSONObject?): JSONObject {
        // execute() blocks, and this lambda is only invoked inside the IO context below.
        val call: (String) -> Response = { base: String ->
            val requestBuilder = Request.Builder()
                .url("$base$path")
                .header("Accept", "application/json")
                .header("User-Agent", "NoAds-Android/${try { val context = AppContext.get(); context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown" } catch (e: Exception) { "unknown" }}")

            if (body != null) {
                // Refers to the property declared at the end of the class. It is set during
                // construction, before any call can run.
                val mediaType = mediaType
                val bodyValue = body.toString()
                // Use toRequestBody to auto-detect charset and handle encoding
                requestBuilder.post(bodyValue.toRequestBody(mediaType))
            }

            val request = requestBuilder.build()

            client.newCall(request).execute()
        }

        @Suppress("UNCHECKED_CAST")
        val responseText = withContext(Dispatchers.IO, ExecuteLambda(this, call, null) as suspend CoroutineScope.() -> String)
        // A body that is not JSON throws org.json's JSONException here, not ServerException.
        return JSONObject(responseText)
    }

    suspend fun register(deviceId: String, appVersion: String, versionCode: Long, hw: String): JSONObject {
        return postJson(
            "/api/v1/register",
            JSONObject()
                .put("device_id", deviceId)
                .put("phone_model", "${Build.MANUFACTURER} ${Build.MODEL}")
                .put("app_version", appVersion)
                .put("version_code", versionCode)
                .put("hardware_fingerprint", hw)
        )
    }

    suspend fun reportCompromised(deviceId: String, hw: String, reason: String, token: String?): JSONObject {
        return postJson(
            "/api/v1/report-compromised",
            JSONObject()
                .put("device_id", deviceId)
                .put("hardware_fingerprint", hw)
                .put("reason", reason.take(128))
                .also { if (!token.isNullOrBlank()) it.put("token", token) }
        )
    }

    /**
     * گزارش فرستنده به سرور.
     * POST /api/v1/report — متن پیام ارسال نمی‌شود و body خالی است.
     */
    suspend fun report(deviceId: String, sender: String, category: String): JSONObject {
        return postJson(
            "/api/v1/report",
            JSONObject()
                .put("device_id", deviceId)
                .put("sender", sender.take(128))
                .put("body", "")
                .put("category", category)
        )
    }

    suspend fun sync(deviceId: String, appVersion: String, filteredCount: Long, versionCode: Long, lastStamp: String): JSONObject {
        return postJson(
            "/api/v1/sync",
            JSONObject()
                .put("device_id", deviceId)
                .put("app_version", appVersion)
                .put("filtered_count", filteredCount)
                .put("version_code", versionCode)
                .put("last_stamp", lastStamp)
        )
    }

    suspend fun verifyDevice(body: VerifyBody): JSONObject {
        return postJson("/api/v1/verify", JSONObject().put("device_id", body.deviceId))
    }

    suspend fun getRules(deviceId: String): JSONObject {
        return postJson("/api/v1/rules", JSONObject().put("device_id", deviceId))
    }

    suspend fun getConfig(deviceId: String): JSONObject {
        return postJson("/api/v1/config", JSONObject().put("device_id", deviceId))
    }

    /** The same report as [report]; the reason is not sent. */
    suspend fun reportSender(deviceId: String, body: ReportSenderBody): JSONObject {
        return report(deviceId, body.senderNumber, body.category)
    }

    private val mediaType = "application/json; charset=utf-8".toMediaType()
}

/** The verify response's order to wipe this device. */
val JSONObject.isWiped: Boolean get() = optBoolean("is_wiped")
