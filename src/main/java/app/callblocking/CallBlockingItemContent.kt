/*
 * Composable list entry for call blocking: it renders one list item with the call-blocking title
 * and description strings, a leading and a trailing icon, and a click action bound to the
 * navigator.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sms.ui.listItem
import com.noads.app.R

class CallBlockingItemContent(private val navigator: d4.m_2) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val title = stringResource(R.string.call_blocking_title)
        val subtitle = stringResource(R.string.call_blocking_desc)
        // A new OpenBlockingSettingsAction is built on every recomposition, each wrapping the same
        // navigator.
        val onClick = OpenBlockingSettingsAction(navigator)
        val leadingIcon = m0.e_2.a()
        val trailingIcon = m0.i_2.a()
        listItem(
            title = title,
            subtitle = subtitle,
            leadingIcon = leadingIcon,
            trailingIconValue = trailingIcon,
            onClick = onClick,
        )
    }
}
