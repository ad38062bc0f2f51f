package app.license.sync

import android.util.Log
import app.links.BuildSignatureChecker
import app.result.AppError
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * فرستنده را به سرور گزارش می‌کند.
 *
 * درخواست فقط وقتی ارسال می‌شود که [BuildSignatureChecker.check] نسخه‌ی نصب‌شده را
 * معتبر بداند؛ در غیر این صورت بدون تماس شبکه خطا برگردانده می‌شود.
 */
suspend fun RemoteSyncManager.reportSender(sender: String, category: String, reason: String): Result<Unit> =
    withContext(Dispatchers.IO) {
        // Any exception from the check counts as not genuine, so no request is made.
        val isGenuine = try {
            BuildSignatureChecker.check(context)
        } catch (t: Exception) {
            false
        }
        if (!isGenuine) {
            return@withContext Result.fail(AppError.ValidationError("نسخه نصب‌شده معتبر نیست؛ نسخه رسمی را از وب‌سایت نصب کنید"))
        }
        try {
            api.report(license.getDeviceId(), sender, category)
            Result.Success(Unit)
        } catch (e: ServerException) {
            // ServerException keeps the server's message. Any other failure, parse errors
            // included, gets the generic connectivity message below.
            Result.fail<Unit>(AppError.NetworkError("گزارش ارسال نشد (${e.message})"))
        } catch (e: Exception) {
            Log.w("NOAD", "Sender report failed: ${e.message}")
            Result.fail<Unit>(AppError.NetworkError("گزارش ارسال نشد؛ اتصال را بررسی کنید"))
        }
    }
