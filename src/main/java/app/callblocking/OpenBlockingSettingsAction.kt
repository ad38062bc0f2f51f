package app.callblocking

/**
 * Opens the call-blocking screen from its settings row.
 */
class OpenBlockingSettingsAction(private val navigator: d4.m_2) : () -> Unit {
    override fun invoke() {
        navigator.navigate("call_blocking")
    }
}
