/*
 * A callback that calls j on the given m_2, and does nothing when it is null.
 */
package app.callblocking

import d4.m_2

internal class InvokeCloseAction(
    private val onDismiss: m_2?,
) : () -> Unit {
    override fun invoke() {
        onDismiss?.j()
    }
}
