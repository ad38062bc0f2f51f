/*
 * Renders the status row of the call-blocking card inside a column: a call icon, a title and,
 * while the role is missing, a description and a grant button. The granted flag picks both the
 * icon tint (primary when granted, error otherwise) and the title string. The grant button also
 * needs showWarning to be true, and its tap calls requestCallScreeningRole with the context.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import com.noads.app.R

@Composable
internal fun ColumnScope.CallBlockingCardContent(
    granted: Boolean,
    showWarning: State<Boolean>,
    context: Context
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Call,
            contentDescription = null,
            tint = if (granted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
        )
        // Weight 1 gives the text column all the width left after the icon and the optional
        // button, so long titles wrap instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(
                    if (granted) R.string.call_blocking_role_granted
                    else R.string.call_blocking_role_required
                ),
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.bodyMedium
            )
            if (!granted) {
                Text(
                    text = stringResource(R.string.call_blocking_role_required_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.bodySmall
                )
            }
        }
        // Both conditions must hold for the button to appear. A granted role or a false
        // showWarning hides it and leaves only the status text.
        if (!granted && showWarning.value) {
            Button(onClick = { requestCallScreeningRole(context) }) {
                Text(stringResource(R.string.call_blocking_grant))
            }
        }
    }
}
