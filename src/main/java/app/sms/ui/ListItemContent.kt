package app.sms.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.internal.Lambda

/**
 * Calls listItem again with the arguments captured when this object was built.
 */
internal class ListItemContent(
    private val title: String,
    private val subtitle: String?,
    private val startIcon: ImageVector?,
    private val endIcon: ImageVector?,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The captured flags get their lowest bit set,
        // which forces listItem to recompose instead of skipping.
        listItem(
            title, subtitle, startIcon, endIcon, onClick,
            modifier, enabled, content, composer, updateChangedFlags(this.changed or 1),
            defaultFlags
        )
    }
}
