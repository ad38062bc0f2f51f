package app.callblocking

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.ConversationDetailViewModel

/**
 * Top-bar actions for one conversation: a call button, a button that opens the overflow menu, and
 * the menu itself. Opening, dismissing and rendering the menu all go through the shared
 * menuExpanded flag.
 */
internal class ConversationTopBarContent(
    private val message: Message,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: o0.w8_2,
    private val menuExpanded: MutableState<Boolean>,
    private val isSelf: Boolean,
    private val isGroup: Boolean,
    private val viewModel: ConversationDetailViewModel,
    private val showSettings: MutableState<Boolean>,
    private val navController: d4.m_2,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$TopAppBar`: RowScope,
        it: Composer,
        `$changed`: Int,
    ) {
        // The body is skipped only when the change bits tested here equal 16 and the composer
        // allows skipping; otherwise everything is drawn again.
        if (`$changed` and 81 != 16 || !it.skipping) {
            // Call button: dials the conversation's number
            val tmp = DialNumberAction(message, context, scope, snackbarHostState)
            o0.u3_2.a(tmp, null, false, null, null, MessageComposableSingletons.callIcon, it, 196608, 30)
            it.startReplaceableGroup(1007122753)
            // Remembered once per slot, so the button gets the same callback instance on every
            // recomposition.
            var tmp_0 = it.rememberedValue()
            if (tmp_0 === Composer.Empty) {
                tmp_0 = OpenMenuAction(menuExpanded)
                it.updateRememberedValue(tmp_0)
            }
            val tmp_1 = tmp_0 as () -> Unit
            it.endReplaceableGroup()
            o0.u3_2.a(tmp_1, null, false, null, null, MessageComposableSingletons.messageIcon, it, 196614, 30)
            // Reading the flag here makes this bar recompose when the menu opens or closes.
            val expanded = menuExpanded.value
            it.startReplaceableGroup(1007123071)
            // Dismissal writes the same menuExpanded state that the open action sets.
            var tmp_2 = it.rememberedValue()
            if (tmp_2 === Composer.Empty) {
                tmp_2 = DismissMenuAction(menuExpanded)
                it.updateRememberedValue(tmp_2)
            }
            val onDismissRequest = tmp_2 as () -> Unit
            it.endReplaceableGroup()
            // Overflow menu
            o0.y_2.a(
                expanded,
                onDismissRequest,
                null,
                0L,
                null,
                null,
                a1.e_2.b(
                    it,
                    -1330709667,
                    ConversationMenuContent(isSelf, isGroup, viewModel, menuExpanded, showSettings, navController),
                ),
                it,
                1572912,
                60,
            )
        } else {
            // Nothing changed, so the previous output is kept.
            it.skipToGroupEnd()
        }
    }
}
