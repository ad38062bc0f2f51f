/*
 * A no-argument callable that calls refresh on the given navigationController each time it is
 * invoked.
 */
package app.callblocking

import app.emoji.search.NavigationController

internal class BlockedListRefreshLambda(
    private val navigationController: NavigationController,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        navigationController.refresh()
    }
}
