package app.callblocking

import app.viewmodel.CallBlockViewModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

class ConversationItemContent2(private val conversationItem: CallBlockViewModel) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer permits skipping.
        if ((changed and 81) != 16 || !composer.skipping) {
            // Full-width row holding a single text button
            val fillWidth = androidx.compose.foundation.layout.f0_2.a
            Modifier.then(fillWidth)
            // This sets up a single row node that holds one button, using the full-width modifier.
            composer.startReplaceableGroup(693286680)
            val measurePolicy = a0.x0_2.a(a0.b_2.c, e1.c_2.a_2.h, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val skippableContent = w1.d0_2.a(fillWidth)
            if (composer.applier == null) {
                s0.j_2.b()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; on later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            s0.n4_2.a(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
            s0.n4_2.a(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when the stored value no longer matches, to
            // avoid redundant updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                androidx.room.f0_2.y(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            u.x_2.j(0, skippableContent, s0.g3_2.a(composer), composer, 2058660585)
            // The click handler is built fresh on every pass and forwards to conversationItem.
            o0.v0_2.c(
                CallBlockButtonAction(conversationItem),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                CallBlockComposables.Instance.buttonContent,
                composer,
                805306368,
                510
            )
            androidx.room.f0_2.C(composer, false, true, false, false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
