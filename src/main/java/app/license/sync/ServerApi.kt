package app.license.sync

import android.os.Build
import app.links.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import app.net.RequestBody.Companion.toRequestBody
import app.net.Response
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Thin client for the license server.
 *
 * Contract:
 *  - Tries each configured base URL top-to-bottom; on connection failure or HTTP 5xx it moves to
 *    the next one.
 *  - Any other response is returned as-is.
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
    private val baseUrls: List<String> = buildList {
        add(ServerConfig.BASE_URL)
        // The local fallback is added only when the primary URL does not start with "https".
        if (!ServerConfig.BASE_URL.startsWith("https")) {
            add("http://127.0.0.1:8000")
        }
    }.distinct()

    /** @return the JSON response body or throws [ServerException] when no server answered. */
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

        val responseText = withContext(Dispatchers.IO) {
            var lastError: Exception? = null

            for (baseUrl in baseUrls) {
                try {
                    // use closes the response on every path, including the 5xx one that yields no
                    // result.
                    call(baseUrl).use { response: Response ->
                        // Only 5xx (and transport errors caught below) fall back to the next server;
                        // other responses are returned as-is.
                        if (response.code >= 500) {
                            lastError = ServerException(response.code, "${response.message} (${response.code}) from $baseUrl")
                            // Leaves only the use block, so the loop moves on to the next base.
                            return@use
                        }

                        val text = response.body?.string() ?: ""
                        // Exits the whole withContext with the first non-5xx body, 4xx included.
                        // An empty or blank body becomes "{}" so parsing does not fail.
                        return@withContext if (text.isBlank()) "{}" else text
                    }
                } catch (ex: java.io.IOException) {
                    lastError = ex
                } catch (ex: java.lang.IllegalArgumentException) {
                    lastError = ex
                } catch (ex: Exception) {
                    lastError = ex
                }
            }
            // Reached only when every base failed. The code is 0 even if the last failure was a
            // 5xx, and only the last error's message is kept.
            throw ServerException(0, lastError?.message ?: "Unknown Error")
        }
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

    private val mediaType = "application/json; charset=utf-8".toMediaType()
}
