package app.viewmodel

import com.evdezo.smsmanager.domain.model.BlockRule

/**
 * Receives block rules for the detail screen but leaves its state untouched.
 */
internal class BlockRulesCallback(
    private val viewModel: ConversationDetailViewModel
) : (List<BlockRule>) -> Unit {
    override fun invoke(p1: List<BlockRule>) {
        // Loaded rules are not used here.
    }
}
