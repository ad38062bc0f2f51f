/*
 * Shows an add-icon button in a row that sets showStateFlag to true when tapped.
 */
package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun RowScope.TopBarContent2(showStateFlag: MutableState<Boolean>) {
    // remember has no key, so the lambda keeps the showStateFlag given on first composition; a
    // different MutableState passed in later is not picked up.
    val onBackClicked: () -> Unit =
        remember {
            { showStateFlag.value = true }
        }
    IconButton(
        onClick = onBackClicked,
    ) {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }
}
