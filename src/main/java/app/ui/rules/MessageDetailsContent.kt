/*
 * Renders a spaced column of labeled details for one message. Sender, time, type and status are
 * always shown. Sent and delivered times appear only for outgoing messages, and a SIM row appears
 * only when a subscription id is present. Spam score and reason appear only when the message is
 * flagged as spam. The body appears only when it is non-null. The SIM display name is resolved
 * through SubscriptionManager and remembered per subId, so the system lookup is not repeated on
 * every recomposition.
 */
package app.ui.rules

import android.content.Context
import android.telephony.SubscriptionManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.links.DateFormatter
import app.ui.theme.AppTheme
import com.evdezo.smsmanager.domain.model.Message
import messaging.MessageStatus
import com.noads.app.R

@Composable fun MessageDetailsContent(message: Message, context: Context) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        LabeledField(stringResource(R.string.sender), message.address)
        LabeledField(
            stringResource(R.string.time),
            DateFormatter.formatTime(message.timestamp)
        )

        // ── Sent / Delivered timestamps (outgoing messages only) ──────────────────
        if (message.isOutgoing) {
            // A dateSent of zero or less is treated as unrecorded and replaced by the message
            // timestamp. This value is also the fallback for the delivered row below.
            val sentMs = if (message.dateSent > 0) message.dateSent else message.timestamp
            LabeledField(
                stringResource(R.string.sent_time),
                DateFormatter.formatDateTime(sentMs)
            )

            // Branch order matters because both of the first two conditions match DELIVERED. The
            // concrete delivery time must be tested before the sent-time fallback.
            val deliveredDisplay = when {
                // We know exactly when it was delivered — show the concrete timestamp.
                message.status == MessageStatus.DELIVERED && message.dateDelivered > 0 ->
                    DateFormatter.formatDateTime(message.dateDelivered)

                // Delivered but no delivery time recorded: fall back to the sent time.
                message.status == MessageStatus.DELIVERED ->
                    DateFormatter.formatDateTime(sentMs)

                // Not yet confirmed — this is the only case that shows a placeholder.
                else ->
                    context.getString(R.string.delivery_pending)
            }
            LabeledField(stringResource(R.string.delivered_time), deliveredDisplay)
        }

        // ── SIM / subscription ────────────────────────────────────────────────────
        message.subId?.let { subId ->
            val simLabel = remember(subId) {
                // Any exception from the lookup yields null rather than crashing the screen. For
                // example, the subscription list can throw a SecurityException without phone-state
                // permission.
                try {
                    val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                            as? SubscriptionManager
                    sm?.activeSubscriptionInfoList
                        ?.firstOrNull { it.subscriptionId == subId }
                        ?.displayName?.toString()
                } catch (_: Exception) { null }
            }
            // When no active subscription matches, the raw id is shown instead. For example, subId
            // 2 gives "SIM 2".
            LabeledField(stringResource(R.string.sim), simLabel ?: "SIM $subId")
        }

        LabeledField(stringResource(R.string.type), if (message.isMms) "MMS" else "SMS")
        // Converts the enum name to sentence case. For example, DELIVERED becomes "Delivered".
        LabeledField(
            stringResource(R.string.status),
            message.status.name.lowercase().replaceFirstChar { it.uppercase() }
        )

        if (message.isSpam) {
            // The score is multiplied by 100 and truncated rather than rounded. For example, 0.876
            // gives "87%".
            LabeledField(
                stringResource(R.string.spam_score),
                "${(message.spamScore * 100).toInt()}%"
            )
            // A null or blank reason hides both the heading and the reason text.
            message.spamReason?.takeIf { it.isNotBlank() }?.let { reason ->
                Text(
                    stringResource(R.string.spam_reason),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTheme.Typography.labelMedium
                )
                Text(reason, style = AppTheme.Typography.bodyMedium)
            }
        }

        message.body?.let { body ->
            Text(
                stringResource(R.string.body),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTheme.Typography.labelMedium
            )
            // TextDirection.Content derives direction from the body text itself, so right-to-left
            // messages lay out correctly whatever the UI locale.
            Text(
                body,
                style = AppTheme.Typography.bodyMedium.copy(textDirection = TextDirection.Content)
            )
        }
    }
}
