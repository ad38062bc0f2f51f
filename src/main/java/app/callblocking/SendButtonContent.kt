/*
 * Draws the send button's content from one observed boolean state. While the state is true it
 * shows a 22 dp spinner in the primary color; otherwise it shows the send icon tinted primary.
 */
package app.callblocking

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.noads.app.R

// ─── Send Button ─────────────────────────────────────────────────────────────
// نمایش آیکن Send — وقتی flag فعال است به جای آن spinner نشان می‌دهد.

@Composable
internal fun SendButtonContent(flagState: State<Boolean>) {
  // Reading the value inside the composable subscribes to it, so toggling the state recomposes and
  // swaps spinner and icon.
  if (flagState.value) {
    CircularProgressIndicator(
      modifier    = Modifier.size(22.dp),
      color       = MaterialTheme.colorScheme.primary,
    )
  } else {
    // Only this branch sets a content description; the spinner branch has none.
    Icon(
      imageVector        = m0.m0_2.a(),
      contentDescription = stringResource(R.string.send),
      tint               = MaterialTheme.colorScheme.primary,
    )
  }
}
