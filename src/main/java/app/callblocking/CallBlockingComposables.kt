/*
 * Holds the fixed pieces of the call-blocking screen's UI as composable lambdas stored in vals, so
 * each is created once and the same instance can be handed to slots such as a top bar title, a
 * navigation icon, button content and lazy list items. Each lambda only reads string resources,
 * icons and theme values and keeps no state of its own. The receiver type of each lambda sets
 * where it can be used: RowScope ones go inside buttons, LazyItemScope ones become list items, and
 * plain ones fill text or icon slots.
 */
package app.callblocking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.sms.ui.caption
import app.sms.ui.EmptyStateView as emptyStateView
import app.ui.theme.Typography
import com.noads.app.R

object CallBlockingComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.call_blocking),
            fontWeight = FontWeight.Bold,
            style = Typography.titleLarge
        )
    }

    val backLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

    val roleGrantLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.call_blocking_role_grant))
    }

    /**
     * Section header for the list of blocked prefixes, drawn with the shared caption style so it
     * matches the call log header below.
     */
    val prefixesLambda: @Composable LazyItemScope.() -> Unit = {
        caption(stringResource(R.string.call_blocking_prefixes))
    }

    val prefixHintLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.call_blocking_prefix_hint))
    }

    /**
     * The icon has no content description, so accessibility services read only the text label; the
     * 6 dp spacer keeps the icon and the label apart inside the button row.
     */
    val addPrefixLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null
        )
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.add_prefix))
    }

    /**
     * The muted onSurfaceVariant color and small body style keep this empty-list note less
     * prominent than real list entries.
     */
    val emptyListLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.call_blocking_empty),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = Typography.bodySmall
        )
    }

    /**
     * The error tint marks the icon as a destructive action, and its content description is its
     * only accessible label.
     */
    val deleteLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.delete),
            tint = MaterialTheme.colorScheme.error
        )
    }

    val callLogLambda: @Composable LazyItemScope.() -> Unit = {
        caption(stringResource(R.string.call_blocking_log))
    }

    /**
     * The Box fills the list width, so the empty-state view is centered across the row and sits 8
     * dp below the log caption.
     */
    val callLogEmptyLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            emptyStateView(
                icon = Icons.Filled.CallEnd,
                title = stringResource(R.string.call_blocking_log_empty),
                description = stringResource(R.string.call_blocking_log_empty_desc)
            )
        }
    }

    val clearAllLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.clear_all))
    }
}
