/*
 * Shows an About row with the SHA-256 fingerprint of the app's first signing certificate. The
 * fingerprint is computed once inside remember, then given to CopySignatureAction as the row's
 * click handler.
 */
package app.callblocking

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.noads.app.R
import java.security.MessageDigest
import app.sms.ui.listItem

@Composable
internal fun AboutSignatureItem(context: Context) {
    // Any exception while reading package info yields the em dash placeholder, so the row still
    // renders.
    val fingerprint = remember {
        try {
            val sigInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES,
            ).signingInfo
            // A null signingInfo becomes an empty list, so firstOrNull returns null and the
            // placeholder is shown.
            val signatures = sigInfo?.apkContentsSigners?.toList() ?: emptyList()
            val firstSig = signatures.firstOrNull()
            if (firstSig != null) {
                val digest = MessageDigest.getInstance("SHA-256").digest(firstSig.toByteArray())
                // Each digest byte becomes two uppercase hex digits joined by colons, so bytes
                // 0x0A and 0xFF give "0A:FF". A 32-byte SHA-256 digest gives 32 pairs.
                digest.joinToString(":") { "%02X".format(it) }
            } else "—"
        } catch (e: Exception) { "—" }
    }
    listItem(
        title = stringResource(R.string.about_signature),
        subtitle = stringResource(R.string.about_signature_desc),
        leadingIcon = Icons.Default.Fingerprint,
        trailingIconValue = Icons.Default.ContentCopy,
        onClick = CopySignatureAction(context, fingerprint),
    )
}
