/*
 * Click handler that pops the given NavController's back stack once.
 */
package app.callblocking

import androidx.navigation.NavController

class RefreshAction(private val viewModel: NavController) : () -> Unit {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
