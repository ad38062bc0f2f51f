package app.viewmodel

import com.evdezo.smsmanager.domain.model.BlockRule

/**
 * Receives block rules for the detail screen and keeps them in its state.
 */
internal class BlockRulesCallback(
    private val viewModel: ConversationDetailViewModel
) : (List<BlockRule>) -> Unit {
    override fun invoke(p1: List<BlockRule>) {
        viewModel._blockRules.value = p1
    }
}
