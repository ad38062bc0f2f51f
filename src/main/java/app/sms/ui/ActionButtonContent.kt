package app.sms.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ActionButtonContent(
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val buttonText: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Calls sectionHeader again with the captured arguments. Setting the lowest changed bit
        // forces recomposition, and the incoming changed value is ignored.
        sectionHeader(title, subtitle, onClick, buttonText, modifier, composer, updateChangedFlags(this.changed or 1), defaultFlags)
    }
}
