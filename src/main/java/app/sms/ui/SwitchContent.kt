package app.sms.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class SwitchContent(
    private val title: String,
    private val subtitle: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // checked is the value captured at construction, so toggleRow redraws that state. The
        // lowest changed bit forces recomposition instead of skipping.
        toggleRow(
            title, subtitle, checked, onCheckedChange, modifier, composer, updateChangedFlags(this.changed or 1), defaultFlags
        )
    }
}
