/*
 * Click action that clears the menu flag via setDialogVisible, then opens compose with the body as
 * a query parameter.
 */
package app.callblocking

class ComposeSmsAction(
    private val body: String,
    private val navigator: d4.m_2,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        app.callblocking.setDialogVisible(isMenuOpen, false)
        // Uri.encode keeps the body a single query value, so "a b&c" becomes a%20b%26c.
        val route = "compose?body=${android.net.Uri.encode(body)}"
        navigator.navigate(route)
    }
}
