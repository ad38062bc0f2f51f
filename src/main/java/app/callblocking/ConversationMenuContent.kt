package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.evdezo.smsmanager.domain.model.Message
import app.viewmodel.BlockedMessagesViewModel

/**
 * Builds the long-press menu for one message: the dialog and general items always appear, and the
 * primary and secondary items appear only for messages that are not incoming.
 */
class ConversationMenuContent(
    private val isIncoming: Boolean,
    private val isDialogOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val actions: BlockedMessagesViewModel,
    private val message: Message
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Rebuild the items unless the changed bits report no change and the composer allows
        // skipping; otherwise reuse the previous output.
        if ((changed and 81) != 16 || !composer.skipping) {
            // The first item's click handler is remembered across recompositions
            composer.startReplaceableGroup(1312509688)
            // Created once per slot, so later recompositions keep the handler that captured the
            // first isDialogOpen and isMenuOpen instances.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = MessageDialogAction(isDialogOpen, isMenuOpen)
                composer.updateRememberedValue(remembered)
            }
            val onDialogClick = remembered as Function0<Unit>
            composer.endReplaceableGroup()
            o0.y_2.b(
                MessageMenuLambdas.Instance.dialogItemText,
                onDialogClick,
                null,
                MessageMenuLambdas.Instance.dialogItemIcon,
                null,
                false,
                null,
                null,
                null,
                composer,
                3126,
                500
            )
            // This group wraps the conditional items so the slot layout stays consistent when
            // isIncoming flips between compositions.
            composer.startReplaceableGroup(1312509908)
            // An incoming message gets two items here; any other message gets four.
            if (!isIncoming) {
                o0.y_2.b(
                    MessageMenuLambdas.Instance.primaryItemText,
                    PrimaryMessageAction(actions, message, isDialogOpen),
                    null,
                    MessageMenuLambdas.Instance.primaryItemIcon,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    3078,
                    500
                )
                o0.y_2.b(
                    MessageMenuLambdas.Instance.secondaryItemText,
                    SecondaryMessageAction(actions, message, isDialogOpen),
                    null,
                    MessageMenuLambdas.Instance.secondaryItemIcon,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    3078,
                    500
                )
            }
            composer.endReplaceableGroup()
            // The handler is rebuilt on each pass, unlike the remembered dialog handler above.
            o0.y_2.b(
                MessageMenuLambdas.Instance.generalItemText,
                GeneralMessageAction(actions, message, isDialogOpen),
                null,
                MessageMenuLambdas.Instance.generalItemIcon,
                null,
                false,
                null,
                null,
                null,
                composer,
                3078,
                500
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
