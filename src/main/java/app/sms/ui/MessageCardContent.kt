/*
 * Renders the inside of one message bubble as a Compose extension on ColumnScope. It stacks the
 * optional MMS subject, the body text, an attachment row and a footer with time, SIM, delivery
 * status and spam or blocked markers. The body is scanned with LINK_PATTERN, PHONE_NUMBER_PATTERN
 * and linkOrPhoneRegex. Each match that has a handler becomes an underlined, annotated span, and
 * one click lambda sends a tap to the link handler, the phone handler or onPlainTextClick. Colors
 * come from three inputs: direction first, then spam before blocked, then the dark-theme flag.
 */
package app.sms.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.ContactPage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import messaging.MessageStatus
import app.ui.theme.Typography
import app.util.ShamsiCalendar
import app.util.isPersianLocale
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Outgoing messages ignore isSpam and isBlocked when picking body and link colors, but the footer
 * indicators still use them. context is used only to resolve the SIM label.
 */
@Composable
fun ColumnScope.MessageCardContent(
    isOutgoing: Boolean,
    message: Message,
    textColor: Color,
    isDarkTheme: Boolean,
    isSpam: Boolean,
    isBlocked: Boolean,
    onLinkClick: ((String) -> Unit)?,
    onPhoneClick: ((String) -> Unit)?,
    onPlainTextClick: () -> Unit,
    timeTextColor: Color,
    context: Context,
) {
    // Applies to the outer column, so the content column and the footer row sit at the end for
    // outgoing messages. The inner column then resets its own children to Start.
    val horizontalAlignment = if (isOutgoing) Alignment.End else Alignment.Start

    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = horizontalAlignment
    ) {
        // Text content
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // Subject if available
            message.mmsSubject?.let { subject ->
                Text(
                    text = subject,
                    color = textColor,
                    fontWeight = FontWeight.Medium,
                    style = Typography.titleSmall
                )
            }

            // Message body
            message.body?.let { body ->
                val bodyColor = if (isOutgoing) {
                    if (isDarkTheme) {
                        Color(0xFFFFD54F)
                    } else {
                        Color(0xFFFFF9C4)
                    }
                } else {
                    // Spam is checked before blocked, so a message flagged as both takes the spam
                    // colors. The footer indicator follows the same order.
                    if (isSpam) {
                        // Spam message text color
                        if (isDarkTheme) Color.White else Color(0xFF7F1D1D)
                    } else if (isBlocked) {
                        // Blocked message text color
                        if (isDarkTheme) Color.White else Color(0xFF0A1128)
                    } else {
                        // Received message text color
                        if (isDarkTheme) Color(0xFF0A1128) else Color(0xFF3D2E05)
                    }
                }

                // Color of clickable links and phone numbers
                val linkColor = if (isOutgoing) {
                    if (isDarkTheme) {
                        Color(0xFF90CAF9)
                    } else {
                        Color(0xFFBBDEFB)
                    }
                } else {
                    if (isSpam) {
                        if (isDarkTheme) Color(0xFFFFCDD2) else Color(0xFFB71C1C)
                    } else if (isBlocked) {
                        if (isDarkTheme) Color(0xFF90CAF9) else Color(0xFF1565C0)
                    } else if (isDarkTheme) {
                        Color(0xFF0D47A1)
                    } else {
                        Color(0xFF1565C0)
                    }
                }

                // Detect links and phone numbers for making them clickable
                val hasLinks = if (onLinkClick != null) {
                    // The URLs are normalized to https here, but only whether the list is empty
                    // decides hasLinks. A blank body yields no links without running the regex.
                    val urls: List<String> = if (body.isBlank()) {
                        emptyList()
                    } else {
                        LINK_PATTERN.findAll(body).map { match ->
                            val value = match.value
                            if (!value.startsWith("https://") && !value.startsWith("http://")) {
                                "https://$value"
                            } else {
                                value
                            }
                        }.toList()
                    }
                    urls.isNotEmpty()
                } else {
                    false
                }
                // Phones count only when a phone handler exists, just as links need onLinkClick.
                // With neither handler, the body falls through to the plain Text branch.
                val hasPhones = onPhoneClick != null && PHONE_NUMBER_PATTERN.containsMatchIn(body)

                if (hasLinks || hasPhones) {
                    // Plain segments get the body color, matches with a handler are underlined and annotated
                    val builder = AnnotatedString.Builder()
                    var remaining = body
                    while (remaining.isNotEmpty()) {
                        val match = linkOrPhoneRegex.find(remaining)
                        // With no further match, the rest of the body goes in as plain text and
                        // the loop ends.
                        if (match == null) {
                            appendPlainText(builder, remaining, bodyColor)
                            break
                        }
                        val value = match.value
                        val start = match.range.first
                        appendPlainText(builder, remaining.substring(0, start), bodyColor)
                        // Matching the whole value against PHONE_NUMBER_PATTERN decides the type.
                        // Anything from the combined regex that is not a full phone match is
                        // treated as a link.
                        val isPhone = PHONE_NUMBER_PATTERN.matches(value)
                        // A match whose kind has no handler stays in the body color and gets no
                        // annotation. A tap on it then counts as a plain-text tap.
                        if (if (isPhone) onPhoneClick == null else onLinkClick == null) {
                            appendPlainText(builder, value, bodyColor)
                            remaining = remaining.substring(value.length + start)
                            continue
                        }
                        val target = if (isPhone) value else if (!value.startsWith("https://") && !value.startsWith("http://")) {
                            "https://$value"
                        } else {
                            value
                        }
                        // Links and phones share the "no_ads_url" tag. A phone keeps its number as
                        // it is, so the click handler tells them apart by PHONE_NUMBER_PATTERN.
                        builder.pushStringAnnotation("no_ads_url", target)
                        builder.withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
                            append(value)
                        }
                        // pop closes the annotation opened by pushStringAnnotation. Without it,
                        // the annotation would stretch over everything appended afterwards.
                        builder.pop()
                        remaining = remaining.substring(value.length + start)
                    }
                    val annotatedText = builder.toAnnotatedString()
                    // The style color only covers text without a span color. Every segment
                    // appended above carries bodyColor or linkColor.
                    val linkTextStyle = Typography.bodyMedium.copy(
                        color = textColor,
                        textDirection = TextDirection.Content
                    )

                    // A tap on text with no annotation at that offset is handed to onPlainTextClick.
                    // Keying on the text and all three callbacks keeps the lambda from holding
                    // stale values after recomposition.
                    val onTextClick: (Int) -> Unit = remember(annotatedText, onPhoneClick, onLinkClick, onPlainTextClick) {
                        { offset ->
                            val clicked = annotatedText
                                .getStringAnnotations("no_ads_url", offset, offset)
                                .firstOrNull()
                                ?.item
                            // getStringAnnotations with the same start and end returns the
                            // annotations covering that character offset. An empty result means
                            // the tap hit plain text.
                            if (clicked == null) {
                                onPlainTextClick()
                            } else if (onLinkClick != null && !PHONE_NUMBER_PATTERN.matches(clicked)) {
                                onLinkClick(clicked)
                            } else {
                                onPhoneClick?.invoke(clicked)
                            }
                        }
                    }

                    ClickableText(
                        text = annotatedText,
                        style = linkTextStyle,
                        onClick = onTextClick
                    )
                } else {
                    // This branch uses textColor rather than bodyColor. TextDirection.Content
                    // picks the direction from the text itself, so right-to-left bodies lay out
                    // correctly.
                    Text(
                        text = body,
                        color = textColor,
                        style = Typography.bodyMedium.copy(textDirection = TextDirection.Content)
                    )
                }
            }

            // MMS Attachment info
            if (message.hasAttachment) {
                Row(
                    modifier = Modifier.padding(top = 8.dp)
                ) {
                    // Determine icon based on mime type
                    val icon = when {
                        // Checks run in order, so the first matching prefix wins. A null mime type
                        // fails every check and gets the generic file icon. The vcard case matches
                        // anywhere in the type, not only as a prefix.
                        message.attachmentMimeType?.startsWith("image/") == true -> Icons.Filled.Image
                        message.attachmentMimeType?.startsWith("video/") == true -> Icons.Filled.Videocam
                        message.attachmentMimeType?.startsWith("audio/") == true -> Icons.Filled.AudioFile
                        message.attachmentMimeType?.contains("vcard") == true -> Icons.Filled.ContactPage
                        else -> Icons.Filled.InsertDriveFile
                    }

                    Icon(
                        imageVector = icon,
                        contentDescription = stringResource(R.string.attachment),
                        tint = textColor.copy(alpha = 0.8f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))

                    // Attachment info
                    val attachmentName = message.attachmentFileName
                        ?: stringResource(R.string.attachment)

                    Text(
                        text = attachmentName,
                        color = textColor.copy(alpha = 0.8f),
                        style = Typography.bodySmall
                    )

                    // File size if available
                    if (message.attachmentSize > 0) {
                        Spacer(modifier = Modifier.width(8.dp))
                        // Each threshold is a power of 1024, and the value is shown with one
                        // decimal in the next unit. For example, 1536 gives "1.5 KB" and 1048576
                        // gives "1.0 MB". String.format uses the default locale, so the decimal
                        // separator can differ.
                        val sizeText = when {
                            message.attachmentSize < 1024 -> "${message.attachmentSize} B"
                            message.attachmentSize < 1024 * 1024 -> "${String.format("%.1f", message.attachmentSize / 1024.0)} KB"
                            message.attachmentSize < 1024 * 1024 * 1024 -> "${String.format("%.1f", message.attachmentSize / (1024.0 * 1024))} MB"
                            else -> "${String.format("%.1f", message.attachmentSize / (1024.0 * 1024 * 1024))} GB"
                        }

                        Text(
                            text = sizeText,
                            color = textColor.copy(alpha = 0.6f),
                            style = Typography.bodySmall
                        )
                    }
                }
            }
        }

        // Time and status row
        Row(
            modifier = Modifier.padding(top = 4.dp)
        ) {
            val date = message.timestamp
            // Both calendars use the device's default time zone. "Today" therefore means the same
            // local year and day-of-year, not the last 24 hours.
            val messageDate = Calendar.getInstance().apply { timeInMillis = date }

            // Times always use a 24-hour clock, whatever the user's 12/24-hour setting.
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeText = timeFormat.format(Date(date))
            val today = Calendar.getInstance()

            // Check if it's today
            val finalTimeText = if (messageDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                messageDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                timeText
            } else {
                val isShamsi = isPersianLocale()
                val dayText = if (isShamsi) {
                    // monthNames is indexed with month - 1, so ShamsiCalendar.fromTimestamp is
                    // expected to return a 1-based month. The day number is converted to Persian
                    // digits, but timeText is not.
                    val shamsiDate = ShamsiCalendar.fromTimestamp(date)
                    ShamsiCalendar.toPersianDigits(shamsiDate.day.toString()) + " " +
                        ShamsiCalendar.monthNames[shamsiDate.month - 1]
                } else {
                    SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(date))
                }
                // The Persian form joins day and time with U+060C followed by a space instead of
                // ", ".
                if (isShamsi) "$dayText\u060c $timeText" else "$dayText, $timeText"
            }

            Text(
                text = finalTimeText,
                color = timeTextColor,
                style = Typography.labelSmall
            )

            // Show SIM indicator when subId is present
            message.subId?.let {
                // The SIM label is shown only when subId is non-null. resolveSimName turns the
                // subscription id into display text.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = resolveSimName(context, it),
                    color = timeTextColor,
                    style = Typography.labelSmall
                )
            }

            if (isOutgoing) {
                Spacer(modifier = Modifier.width(4.dp))
                // QUEUED gets the pending text, and any status not listed, FAILED included, falls
                // back to the generic status string. This text serves only as the icon's content
                // description.
                val statusIcon = statusIcon(message.status)
                val statusText = when (message.status) {
                    MessageStatus.DELIVERED -> stringResource(R.string.delivered_time)
                    MessageStatus.SENT -> stringResource(R.string.sent_time)
                    MessageStatus.QUEUED -> stringResource(R.string.delivery_pending)
                    else -> stringResource(R.string.status)
                }
                // Only DELIVERED gets the accent tint, and failures and blocked sends use the
                // theme error color. Every other status blends in with the timestamp color.
                val statusColor = when (message.status) {
                    MessageStatus.DELIVERED -> AMBER_ACCENT
                    MessageStatus.FAILED, MessageStatus.BLOCKED -> MaterialTheme.colorScheme.error
                    else -> timeTextColor
                }

                Icon(
                    imageVector = statusIcon,
                    contentDescription = statusText,
                    modifier = Modifier.size(16.dp),
                    tint = statusColor
                )
            }

            // Show spam or blocked indicator
            if (isSpam) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Filled.Report,
                    contentDescription = stringResource(R.string.spam_chip),
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.error
                )
            } else if (isBlocked) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Filled.Block,
                    contentDescription = stringResource(R.string.blocked_chip),
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                )
            }
        }
    }
}
