/*
 * Builds the Compose pieces of an SMS interface, such as conversation cards, message bubbles,
 * empty, error and loading states, and settings rows and headers, along with text helpers that
 * find phone numbers and links in message text. Bubble and card colors come from the theme's color
 * scheme, and the fixed color constants here are used only for plain incoming and outgoing
 * bubbles. Phone numbers are found by PHONE_NUMBER_PATTERN: appendLinkifiedText tags each match
 * with a "no_ads_number" string annotation, and extractPhoneNumbers keeps only matches whose
 * normalizePhoneNumber form has at least seven characters. linkOrPhoneRegex is built from
 * LINK_PATTERN and PHONE_NUMBER_PATTERN when the file is initialized, so both must stay declared
 * above it. The only remembered state is the SIM name cache in resolveSimName.
 */
package app.sms.ui

import android.content.Context
import android.telephony.SubscriptionManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Report
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import messaging.MessageStatus
import app.ui.theme.AppTheme
import com.evdezo.smsmanager.domain.model.Conversation
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import k1.a0_2

/**
 * MessageBubble uses this as the outgoing bubble color in the light theme, with Color.White text
 * on top.
 */
val OUTGOING_BUBBLE_LIGHT = a0_2.b(4280191205L)

/**
 * MessageBubble uses this as the outgoing bubble color when isSystemInDarkTheme is true.
 */
val OUTGOING_BUBBLE_DARK = a0_2.b(4279658694L)

val AMBER_ACCENT = a0_2.b(4294956367L)

/**
 * Incoming bubble color in the light theme, paired with INCOMING_TEXT_LIGHT.
 */
val INCOMING_BUBBLE_LIGHT = a0_2.b(4294764710L)

/**
 * Incoming bubble color in the dark theme, paired with INCOMING_TEXT_DARK.
 */
val INCOMING_BUBBLE_DARK = a0_2.b(4292128567L)

/**
 * Text color on incoming bubbles in the light theme; MessageBubble takes its secondary text color
 * from it at 0.72 alpha.
 */
val INCOMING_TEXT_LIGHT = a0_2.b(4282199557L)

/**
 * Text color on incoming bubbles in the dark theme, with secondary text at 0.88 alpha.
 */
val INCOMING_TEXT_DARK = a0_2.b(4278849832L)

// Phone numbers written with ASCII, Persian or Arabic-Indic digits.
@JvmField
val PHONE_NUMBER_PATTERN = Regex("(?:\\+?[0-9\u06f0-\u06f9\u0660-\u0669]{1,4}[\\s\\-]?)?(?:[0-9\u06f0-\u06f9\u0660-\u0669][\\s\\-,]?){3,}[0-9\u06f0-\u06f9\u0660-\u0669]")

@JvmField
val LINK_PATTERN = Regex("(?i)(?:https?://|www\\.)[a-z0-9\\-]+(?:\\.[a-z0-9\\-]+)+(?:/[^\\s]*)?|\\b[a-z0-9\\-]+(?:\\.[a-z0-9\\-]+)*\\.[a-z]{2,}(?:/[^\\s]*)?")

/**
 * Card row for one conversation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationItem(
    conversation: Conversation,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    isSelected: Boolean = false,
    modifier: Modifier = Modifier
) {
    val hasUnread = conversation.hasUnread
    val blocked = conversation.isBlocked
    val spam = conversation.isSpam
    // The whole padded card takes taps, and when onLongClick is null combinedClickable sets no
    // long-press action.
    val clickableModifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp)
        .combinedClickable(onLongClick = onLongClick, onClick = onClick)
    // Spam and blocked conversations both get the surfaceContainerLow card color instead of
    // surface.
    val containerColor = if (!blocked && !spam) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    Card(clickableModifier, colors = CardDefaults.cardColors(containerColor = containerColor)) {
        ConversationItemContent(conversation, isSelected, hasUnread, spam, blocked)
    }
}

/**
 * Body of a conversation card: name and last message, then the spam or blocked mark, the unread
 * count and the selection check.
 */
@Composable
private fun ConversationItemContent(
    conversation: Conversation,
    selected: Boolean,
    hasUnread: Boolean,
    spam: Boolean,
    blocked: Boolean
) {
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the name and preview the leftover width, so long text ellipsizes
        // instead of pushing the trailing icons off the row.
        Column(Modifier.weight(1f)) {
            Text(
                conversation.displayName, maxLines = 1, overflow = TextOverflow.Ellipsis,
                fontWeight = if (hasUnread) FontWeight.Bold else FontWeight.Normal,
                style = AppTheme.Typography.titleMedium
            )
            conversation.lastMessage?.let {
                Text(
                    it, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, style = AppTheme.Typography.bodyMedium
                )
            }
        }
        // At most one status icon shows, and spam wins, so a conversation that is both spam and
        // blocked gets the Report icon.
        if (spam) {
            Icon(Icons.Filled.Report, stringResource(R.string.spam_chip), tint = MaterialTheme.colorScheme.error)
        } else if (blocked) {
            Icon(Icons.Filled.Block, stringResource(R.string.blocked_chip), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The badge depends on hasUnread, not on the count; unreadCount is shown exactly as the
        // model gives it.
        if (hasUnread) {
            CaptionText(conversation.unreadCount.toString(), MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)
        }
        if (selected) {
            // The check has no content description, so accessibility services get no label for it.
            Icon(Icons.Filled.CheckCircle, null, tint = MaterialTheme.colorScheme.primary)
        }
    }
}

/**
 * Centered placeholder with a large icon and a title, plus a description and an action button when
 * they are given. Each spacer is added only with the piece it precedes, so missing parts leave no
 * gap.
 */
@Composable
fun EmptyStateView(
    icon: ImageVector,
    title: String,
    description: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconTint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
        Icon(icon, null, Modifier.size(80.dp), tint = iconTint)
        Spacer(Modifier.height(16.dp))
        val typography = AppTheme.Typography
        Text(
            title, color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center,
            style = typography.headlineSmall
        )
        if (description != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                description, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                style = typography.bodyMedium
            )
        }
        if (actionLabel != null) {
            Spacer(Modifier.height(24.dp))
            // Passing actionLabel without onAction throws a NullPointerException here, so callers
            // must pass both.
            val action = onAction!!
            Button(action, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)) {
                ButtonLabel(actionLabel)(this)
            }
        }
    }
}

/**
 * Centered error state with a fixed heading from R.string.something_went_wrong, the caller's
 * message beneath it, and a retry button only when onRetry is given.
 */
@Composable
fun ErrorView(message: String, onRetry: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Filled.ErrorOutline, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.error)
        Spacer(Modifier.height(16.dp))
        val typography = AppTheme.Typography
        Text(
            stringResource(R.string.something_went_wrong), color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center, style = typography.headlineSmall
        )
        Spacer(Modifier.height(8.dp))
        Text(
            message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
        if (onRetry != null) {
            Spacer(Modifier.height(24.dp))
            Button(onRetry, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)) {
                ButtonLabel("Retry")(this)
            }
        }
    }
}

/**
 * Centered spinner with a caption, padded 32 dp like the empty and error views.
 */
@Composable
fun LoadingView(message: String? = null, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(Modifier.size(48.dp), color = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(16.dp))
        // Null text falls back to the R.string.loading resource.
        val shownText = message ?: stringResource(R.string.loading)
        Text(shownText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.Typography.bodyMedium)
    }
}

/**
 * Draws one message as a card at most 320 dp wide inside a full-width row. Colors follow a fixed
 * priority: spam first, then a BLOCKED status, then direction and theme. So a spam message that is
 * also outgoing still gets errorContainer with onErrorContainer text rather than the outgoing
 * colors.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    message: Message,
    showTimestamp: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onNumberClick: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val outgoing = message.isOutgoing
    val spam = message.isSpam
    val status = message.status
    val blocked = status == MessageStatus.BLOCKED
    val darkTheme = isSystemInDarkTheme()
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    val bubbleColor = if (spam) {
        colors.errorContainer
    } else if (blocked) {
        colors.surfaceContainerLow
    } else if (outgoing) {
        if (darkTheme) OUTGOING_BUBBLE_DARK else OUTGOING_BUBBLE_LIGHT
    } else {
        if (darkTheme) INCOMING_BUBBLE_DARK else INCOMING_BUBBLE_LIGHT
    }
    val textColor = if (spam) {
        colors.onErrorContainer
    } else if (blocked) {
        colors.onSurfaceVariant
    } else if (outgoing) {
        Color.White
    } else {
        if (darkTheme) INCOMING_TEXT_DARK else INCOMING_TEXT_LIGHT
    }
    val secondaryTextColor = textColor.copy(alpha = if (darkTheme) 0.88f else 0.72f)
    // Outgoing bubbles sit on the other side from incoming ones
    val alignment = if (outgoing) Alignment.CenterEnd else Alignment.CenterStart
    Box(modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp), contentAlignment = alignment) {
        // The bubble is clickable only when a click or long-click handler exists. An empty click
        // fills the click slot when only a long-click is given.
        val bubbleModifier = Modifier.widthIn(max = 320.dp).combinedClickable(
            enabled = onClick != null || onLongClick != null, onLongClick = onLongClick, onClick = onClick ?: {}
        )
        // The corner next to the sender is the small one
        val shape = if (outgoing) {
            // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart in that order,
            // so the 4 dp corner is top-end here and top-start below.
            RoundedCornerShape(20.dp, 4.dp, 20.dp, 20.dp)
        } else {
            RoundedCornerShape(4.dp, 20.dp, 20.dp, 20.dp)
        }
        Card(bubbleModifier, shape, CardDefaults.cardColors(containerColor = bubbleColor)) {
            // onPlainTextClick wraps onClick in a lambda that does nothing when onClick is null,
            // so it is never null itself; the phone and link handlers are passed on as they are
            // and may be null.
            MessageCardContent(
                outgoing, message, textColor, darkTheme, spam, blocked, onLinkClick = onLinkClick,
                onPhoneClick = onNumberClick, onPlainTextClick = { onClick?.invoke() }, secondaryTextColor, context
            )
        }
    }
}

/**
 * Text on a rounded background.
 */
@Composable
fun CaptionText(text: String, backgroundColor: Color, textColor: Color) {
    // Padding comes before background in the chain, so the 8 dp and 2 dp act as outer spacing, and
    // the rounded background hugs the text itself.
    Text(
        text,
        Modifier.padding(horizontal = 8.dp, vertical = 2.dp).background(backgroundColor, RoundedCornerShape(12.dp)),
        color = textColor, style = AppTheme.Typography.labelSmall
    )
}

/**
 * Maps a message status to its icon.
 */
fun statusIcon(status: MessageStatus): ImageVector {
    // FAILED and BLOCKED share the error icon, and any status not listed reaches the else branch
    // and gets the same Done icon as SENT.
    when (status) {
        MessageStatus.DELIVERED -> {
            return Icons.Filled.DoneAll
        }
        MessageStatus.SENT -> {
            return Icons.Filled.Done
        }
        MessageStatus.QUEUED -> {
            return Icons.Filled.HourglassEmpty
        }
        MessageStatus.FAILED, MessageStatus.BLOCKED -> {
            return Icons.Filled.Error
        }
        else -> {
            return Icons.Filled.Done
        }
    }
}

/**
 * Returns the display name of the active SIM with a matching subscriptionId, or "SIM " followed by
 * the id when none is found, for example "SIM 3" for an unmatched id 3. The remember key is
 * subscriptionId alone, so a different context with the same id reuses the cached name.
 */
@Composable
fun resolveSimName(context: Context, subscriptionId: Int): String {
    // The lookup runs only when subscriptionId changes. Otherwise the stored name is reused.
    val simName = remember(subscriptionId) {
        var displayName: String? = null
        try {
            // The string is the value of Context.TELEPHONY_SUBSCRIPTION_SERVICE, and as? gives
            // null instead of throwing if the returned service has another type.
            val manager = context.getSystemService("telephony_subscription_service") as? SubscriptionManager
            if (manager != null) {
                // Reading this list needs phone-state permission; without it a SecurityException
                // lands in the catch below.
                val activeSubscriptionInfoList = manager.activeSubscriptionInfoList
                if (activeSubscriptionInfoList != null) {
                    // Only active subscriptions are searched, so the id of a SIM that is no longer
                    // active falls back to the generic label.
                    val info = activeSubscriptionInfoList.firstOrNull { it.subscriptionId == subscriptionId }
                    if (info != null) {
                        val name = info.displayName
                        if (name != null) {
                            displayName = name.toString()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Missing permission or telephony service: fall back to the generic label
        }
        // A null result is stored too, so a failed lookup is not retried until subscriptionId
        // changes.
        displayName
    }
    return simName ?: "SIM " + subscriptionId
}

/** Appends [text], marking each phone number with a "no_ads_number" annotation and a styled span. */
fun appendLinkifiedText(builder: AnnotatedString.Builder, text: String, color: Color) {
    // Plain text is appended as it is. Only matched numbers go through the annotation and style
    // calls.
    var remaining = text
    // Every match holds at least four digits, so each pass removes at least four characters from
    // remaining, and the loop always ends.
    while (remaining.length > 0) {
        val match = PHONE_NUMBER_PATTERN.find(remaining)
        if (match == null) {
            builder.append(remaining)
            return
        }
        val matchStart = match.range.first
        if (matchStart > 0) {
            builder.append(remaining.substring(0, matchStart))
        }
        val number = match.value
        // The annotation carries the raw matched text, spaces, dashes and commas included, not the
        // normalized number.
        builder.pushStringAnnotation("no_ads_number", number)
        val styleIndex = builder.pushStyle(
            SpanStyle(color = color, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
        )
        // builder.pop(styleIndex) sits in finally, so it runs even if append throws.
        try {
            builder.append(number)
        } finally {
            builder.pop(styleIndex)
        }
        // The style was already popped by its index, so this plain pop closes the string
        // annotation, which keeps the annotation wrapped around the styled number.
        builder.pop()
        // For "Call 0912 345 6789 now" the match starts at 5 and is 13 characters long. So "Call "
        // goes in plain, the number is annotated, and remaining becomes " now", which has no match
        // and is appended on the next pass.
        remaining = remaining.substring(number.length + matchStart)
    }
}

/** Appends [text] in [color]. */
fun appendPlainText(builder: AnnotatedString.Builder, text: String, color: Color) {
    // withStyle pops the style after the append, so later appends to the same builder are not
    // colored by it.
    builder.withStyle(SpanStyle(color = color)) { append(text) }
}

/** Links and phone numbers in one pattern, so they are found in text order. */
val linkOrPhoneRegex = Regex(LINK_PATTERN.pattern + "|" + PHONE_NUMBER_PATTERN.pattern)

/** The links and phone numbers in [body], in text order, each once. */
fun extractMessageEntities(body: String?): List<String> =
    if (body.isNullOrBlank()) emptyList() else linkOrPhoneRegex.findAll(body).map { it.value }.distinct().toList()

/**
 * Returns each distinct phone-number match in text order, and null or blank text gives an empty
 * list. A leading '+' counts toward the seven characters: "+123456" is kept, while "12-34-56",
 * normalized to "123456", is dropped.
 */
fun extractPhoneNumbers(text: String?): List<String> {
    if (text != null && !text.isBlank()) {
        return PHONE_NUMBER_PATTERN.findAll(text)
            .map { it.value }
            // Shorter digit runs, such as four- to six-digit codes, are not taken for numbers.
            .filter { normalizePhoneNumber(it).length >= 7 }
            .distinct()
            .toList()
    }
    return emptyList()
}

/** Keeps a leading '+' and the digits, turning Persian and Arabic-Indic digits into ASCII ones. */
fun normalizePhoneNumber(text: String): String {
    val trimmed = text.trim()
    // Whitespace-only input returns an empty string, which the length check in extractPhoneNumbers
    // then rejects.
    if (trimmed.length == 0) {
        return ""
    }
    // A '+' is kept only when it is the first character after trimming; the loop skips every '+'
    // as a non-digit. For example, " +98 912-345 " becomes "+98912345".
    val hasPlusPrefix = trimmed.startsWith("+", false)
    val builder = StringBuilder(trimmed.length)
    if (hasPlusPrefix) {
        builder.append('+')
    }
    for (index in 0 until trimmed.length) {
        var code = trimmed[index].code
        // Subtracting 1728 maps U+06F0..U+06F9 onto ASCII '0'..'9'; for example 1781 becomes 53,
        // which is '5'.
        if (1776 <= code && code < 1786) {
            code -= 1728
            builder.append(code.toChar())
        } else if (1632 <= code && code < 1642) {
            code -= 1584
            builder.append(code.toChar())
        } else if (48 <= code && code < 58) {
            builder.append(code.toChar())
        }
    }
    return builder.toString()
}

/**
 * Card row: an optional leading icon beside a title and subtitle, then an optional trailing icon
 * and extra content. A tap anywhere on the card calls onClick.
 */
@Composable
fun listItem(
    title: String,
    subtitle: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIconValue: ImageVector? = null,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    val titleColor = MaterialTheme.colorScheme.onSurface
    // This Card overload is itself clickable, and passing enabled as false stops onClick from
    // firing.
    Card(onClick, modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), enabled) {
        CardContent(trailingIconValue, content, leadingIcon, title, titleColor, subtitle)(this)
    }
}

/** A listItem ending in a switch; a tap on the row flips it too. */
@Composable
fun toggleRow(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // A tap on the row sends the negation of checked, while the switch sends its own new value,
    // and both go to the same callback. The switch moves only when the caller passes the new
    // checked value back in.
    listItem(title, description, onClick = { onCheckedChange(!checked) }, modifier = modifier) {
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** Caption over a group of rows. */
@Composable
fun caption(text: String, modifier: Modifier = Modifier) {
    Text(
        text, modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = MaterialTheme.colorScheme.primary,
        style = AppTheme.Typography.titleSmall
    )
}

/** Section title with an optional subtitle, and a text button when both onClick and buttonText are given. */
@Composable
fun sectionHeader(
    title: String,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    buttonText: String? = null,
    modifier: Modifier = Modifier
) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the texts the leftover width, so the button stays at the end of the
        // row.
        Column(Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colorScheme.primary, style = AppTheme.Typography.titleSmall)
            subtitle?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTheme.Typography.bodySmall)
            }
        }
        if (onClick != null && buttonText != null) {
            textButton(buttonText, onClick)
        }
    }
}

/**
 * Text button whose label comes from ButtonLabel, the same call the empty and error views use for
 * their button labels.
 */
@Composable
fun textButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    TextButton(onClick, modifier, enabled) { ButtonLabel(text)(this) }
}
