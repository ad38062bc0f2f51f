package app.links

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * Checks that the running package is signed with the official certificate: SHA-256 of the first
 * signer, printed as AboutSignatureItem shows it. The class that held the official digest is
 * missing, so none is known here and every build fails the check, as an unofficial build does.
 */
object BuildSignatureChecker {
    private val officialDigest: String? = null

    fun check(context: Context): Boolean {
        val signer = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners?.firstOrNull() ?: return false
        val digest = MessageDigest.getInstance("SHA-256").digest(signer.toByteArray())
        return digest.joinToString(":") { "%02X".format(it) } == officialDigest
    }
}
