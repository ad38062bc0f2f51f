/*
 * Draws a rounded card in a lazy list whose color shows whether syncing is in progress while the
 * feature is enabled, and hands its body to CallBlockingCardContent.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SyncStatusItem(
    enabledState: MutableState<Boolean>,
    syncingState: State<Boolean>,
    context: Context
): Unit {
    val enabled = enabledState.value
    // Both states must be true to highlight. For example, syncing while disabled gives false, so
    // the card keeps the plain surface color.
    val highlighted = enabled && syncingState.value
    val containerColor = if (highlighted) {
        // A translucent primary container marks an active sync.
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
    } else {
        MaterialTheme.colorScheme.surfaceContainerHighest
    }
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        // The computed highlight flag is passed on, so the body agrees with the card color, and
        // the body also receives the raw syncing state.
        CallBlockingCardContent(highlighted, syncingState, context)
    }
}
