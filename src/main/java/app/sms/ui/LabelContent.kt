package app.sms.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class LabelContent(
    private val text: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Calls caption again with the captured arguments. The lowest bit forces recomposition,
        // and the incoming changed value is unused.
        caption(text, modifier, composer, updateChangedFlags(this.changed or 1), defaultFlags)
    }
}
