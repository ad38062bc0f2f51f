/*
 * Replaces the spam patterns view model's list state with each pattern list it receives.
 */
package app.viewmodel

import com.evdezo.smsmanager.domain.model.SpamPattern

internal class SpamPatternsCallback(
    private val viewModel: SpamPatternsViewModel
) : (List<SpamPattern>) -> Unit {
    override fun invoke(p1: List<SpamPattern>) {
        viewModel.spamPatternsState.value = p1
    }
}
