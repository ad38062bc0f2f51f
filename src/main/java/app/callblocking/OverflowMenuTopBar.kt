package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Top-bar content with a single more-options button that opens the overflow menu by setting
 * menuExpanded.
 */
internal class OverflowMenuTopBar(
    private val menuExpanded: MutableState<Boolean>,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$TopAppBar`: RowScope,
        it: Composer,
        `$changed`: Int,
    ) {
        // The body is skipped only when the change bits tested here equal 16 and the composer
        // allows skipping.
        if (`$changed` and 81 != 16 || !it.skipping) {
            it.startReplaceableGroup(-2007952371)
            // Remembered once per slot, so the button receives the same callback on every
            // recomposition.
            var remembered = it.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = SetFlagTrueAction(menuExpanded)
                it.updateRememberedValue(remembered)
            }
            val tmp = remembered as () -> Unit
            it.endReplaceableGroup()
            o0.u3_2.a(tmp, null, false, null, null, ComposableSingletons.moreOptionsIconLambda, it, 196614, 30)
        } else {
            it.skipToGroupEnd()
        }
        return kotlin.Unit
    }
}
