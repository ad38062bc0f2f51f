package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.components.listItem
import com.noads.app.R

class CallBlockingItemContent(private val navigator: d4.m_2) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer permits skipping.
        if ((changed and 81) != 16 || !composer.skipping) {
            val title = d2.b_2.a(R.string.call_blocking_title, composer)
            val subtitle = d2.b_2.a(R.string.call_blocking_desc, composer)
            // A new click action is built on every composition instead of being remembered.
            val onClick = OpenBlockingSettingsAction(navigator)
            val leadingIcon = m0.e_2.a()
            val trailingIcon = m0.i_2.a()
            // No modifier and no avatar are passed, and showAvatar is false.
            listItem(
                title = title,
                subtitle = subtitle,
                leadingIconRes = leadingIcon,
                trailingIconRes = trailingIcon,
                onClick = onClick,
                modifier = null,
                showAvatar = false,
                avatar = null,
                composer = composer,
                changed = 0,
                int = 224
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
