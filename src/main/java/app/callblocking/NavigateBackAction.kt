/*
 * Back action that pops the navigator's back stack and does nothing when the navigator is null.
 */
package app.callblocking

class NavigateBackAction(private val navigator: d4.m_2?) : () -> Unit {
    override fun invoke() {
        navigator?.popBackStack()
    }
}
