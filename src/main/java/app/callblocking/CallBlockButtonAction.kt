package app.callblocking

import app.viewmodel.CallBlockViewModel

/** The "clear all" button above the blocked-calls log. */
internal class CallBlockButtonAction(private val viewModel: CallBlockViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearCallLog()
    }
}
