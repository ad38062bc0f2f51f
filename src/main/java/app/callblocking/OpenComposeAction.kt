/*
 * Action that calls navigateTo with the navigator and the route "compose".
 */
package app.callblocking

import app.navigation.navigateTo

class OpenComposeAction(private val navigator: d4.m_2) : Function0<Unit> {
    override fun invoke() {
        navigateTo(navigator, "compose")
    }
}
