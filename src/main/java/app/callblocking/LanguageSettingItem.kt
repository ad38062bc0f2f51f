/*
 * Settings list row for the language, built with listItem; the caller supplies the summary text
 * and the flag that shows the dialog.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.sms.ui.listItem
import com.noads.app.R

/** Settings row showing the current language; a tap opens the language dialog. */
@Composable
internal fun LazyItemScope.LanguageSettingItem(languageSummary: String, dialogVisible: MutableState<Boolean>) {
    // The summary is shown exactly as passed; this row computes nothing itself.
    listItem(
        stringResource(R.string.choose_language),
        languageSummary,
        leadingIcon = Icons.Filled.Language,
        onClick = SetTrueAction(dialogVisible)
    )
}
