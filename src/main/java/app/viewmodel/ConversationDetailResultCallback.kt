/*
 * Receives an AppError for the conversation detail screen through a function-type handler that
 * holds that screen's view model.
 */
package app.viewmodel

import app.result.AppError
import com.evdezo.smsmanager.domain.model.Message

internal class ConversationDetailResultCallback(
    private val viewModel: ConversationDetailViewModel
) : (AppError) -> Unit {
    override fun invoke(p1: AppError) {
        val messages = emptyList<Message>()
    }
}
