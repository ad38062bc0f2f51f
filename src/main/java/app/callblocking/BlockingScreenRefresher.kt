/*
 * Rebuilds CallBlockingScreen from the captured navController, viewModel and flags, in the
 * (Composer, Int) shape the Compose runtime uses.
 */
package app.callblocking

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.viewmodel.CallBlockViewModel

internal class BlockingScreenRefresher(private val navController: NavController, private val viewModel: CallBlockViewModel, private val changedFlags: Int, private val defaultFlags: Int) : (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, changed: Int) {
        // The incoming changed value is ignored. The captured changedFlags with bit 1 set go
        // through updateChangedFlags instead.
        CallBlockingScreen(navController, viewModel, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
