/*
 * Returns a click handler that, when invoked, puts the signature on the system clipboard as plain
 * text labelled app_signature and shows a short toast with the about_copied string; nothing
 * happens until it is called.
 */
package app.callblocking

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.noads.app.R

internal fun CopySignatureAction(
    context: Context,
    signature: String
): () -> Unit = {
    val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("app_signature", signature)
    clipboardManager.setPrimaryClip(clip)
    Toast.makeText(context, context.getString(R.string.about_copied), Toast.LENGTH_SHORT).show()
}
