/*
 * Shows a list row with the app's version name, read from the package manager.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.noads.app.R
import app.sms.ui.listItem
import androidx.compose.ui.Modifier

internal class VersionItem(
    private val appContext: Context
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        var version = ""
        // remember runs the lookup only on first composition; a null versionName or any exception
        // leaves the result unchanged.
        val saved = remember {
            try {
                val versionName = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                if (versionName != null) {
                    version = versionName
                }
            } catch (e: Exception) {
                // The version stays empty when the package info can't be read
            }
            // The block's result is what persists, because the local version is reset on every
            // recomposition while saved keeps the first value.
            version
        }
        val label = stringResource(R.string.about_version)
        listItem(
            label, null, m0.y_2.a(), null, {}, Modifier, true,
            { Text(saved) }
        )
    }
}
