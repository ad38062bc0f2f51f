/*
 * Passes each AppError's message into the SuggestedPatternsViewModel errorState, acting as an
 * error callback.
 */
package app.viewmodel

import app.result.AppError

internal class SpamDetectionResultHandler(
    private val viewModel: SuggestedPatternsViewModel
) : (AppError) -> Unit {

    override fun invoke(error: AppError) {
        viewModel.errorState.value = error.message
    }
}
