package app.callblocking

import androidx.compose.runtime.Composer

/**
 * Top app bar for the new-message screen, with a fixed title and a back icon that calls onBack.
 */
internal class ConversationBottomBar(
    private val onBack: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(it: Composer, `$changed`: Int) {
        // Redraws unless the change bits tested here equal 2 and the composer allows skipping.
        if (`$changed` and 11 != 2 || !it.skipping) {
            val navigationIcon = a1.e_2.b(it, 813069975, BackNavigationIcon(onBack))
            val containerColor = o0.d4_2.a(it).p
            val titleContentColor = o0.d4_2.a(it).q
            o0.i0_2.b(
                MessageComposables.newMessageTitle,
                null,
                navigationIcon,
                null,
                null,
                o0.jc.b(containerColor, titleContentColor, it),
                it,
                390,
                90,
            )
        } else {
            it.skipToGroupEnd()
        }
        return kotlin.Unit
    }
}
