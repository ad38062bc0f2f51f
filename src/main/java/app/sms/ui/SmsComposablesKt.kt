package app.sms.ui

import a0.c1_2
import android.content.Context
import android.telephony.SubscriptionManager
import androidx.compose.foundation.layout.f0_2
import messaging.MessageStatus
import app.ui.theme.AppType
import com.evdezo.smsmanager.domain.model.Conversation
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import g2.z_2
import k1.a0_2
import k1.a1_2
import k1.y_2
import l2.g0_2
import o0.b1_2
import o0.b6_2
import o0.d4_2
import o0.fc
import o0.k0_2
import o0.v0_2
import o0.x0_2
import o0.y3_2
import s0.g3_2
import s0.n4_2
import u.x_2
import w1.d0_2

@JvmField
val OUTGOING_BUBBLE_LIGHT = a0_2.b(4280191205L)

@JvmField
val OUTGOING_BUBBLE_DARK = a0_2.b(4279658694L)

@JvmField
val AMBER_ACCENT = a0_2.b(4294956367L)

@JvmField
val INCOMING_BUBBLE_LIGHT = a0_2.b(4294764710L)

@JvmField
val INCOMING_BUBBLE_DARK = a0_2.b(4292128567L)

@JvmField
val INCOMING_TEXT_LIGHT = a0_2.b(4282199557L)

@JvmField
val INCOMING_TEXT_DARK = a0_2.b(4278849832L)

// Phone numbers written with ASCII, Persian or Arabic-Indic digits.
@JvmField
val PHONE_NUMBER_PATTERN = Regex("(?:\\+?[0-9\u06f0-\u06f9\u0660-\u0669]{1,4}[\\s\\-]?)?(?:[0-9\u06f0-\u06f9\u0660-\u0669][\\s\\-,]?){3,}[0-9\u06f0-\u06f9\u0660-\u0669]")

@JvmField
val LINK_PATTERN = Regex("(?i)(?:https?://|www\\.)[a-z0-9\\-]+(?:\\.[a-z0-9\\-]+)+(?:/[^\\s]*)?|\\b[a-z0-9\\-]+\\.[a-z]{2,}(?:/[^\\s]*)?")

/**
 * Card row for one conversation. It runs its whole body on each call and has no skip check.
 */
fun ConversationItem(
    conversation: Conversation,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    isSelected: Boolean,
    modifier: e1.l_2?,
    composer: s0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as s0.n_2
    composerImpl.X(-2008174948)
    // Default bits 4, 8 and 0x10 select the defaults for onLongClick, isSelected and modifier. If
    // bit 0x10 is clear, a null modifier throws.
    val longClick = if ((defaults and 4) != 0) null else onLongClick
    val selected = if ((defaults and 8) != 0) false else isSelected
    val resolvedModifier: e1.l_2 = if ((defaults and 0x10) != 0) e1.l_2.a else modifier!!
    val hasUnread = conversation.hasUnread
    val blocked = conversation.isBlocked
    val spam = conversation.isSpam
    val filledModifier = resolvedModifier.k(f0_2.a)
    val clickableModifier = androidx.compose.foundation.k_2.c(
        androidx.compose.foundation.layout.a0_2.i(filledModifier, 4f, 2f),
        longClick != null, longClick, onClick
    )
    val containerColor: Long
    // Blocked and spam conversations share one container colour, and all others use the normal
    // one.
    if (!blocked && !spam) {
        composerImpl.W(-1904610304)
        containerColor = d4_2.a(composerImpl).p
        composerImpl.u(false)
    } else {
        composerImpl.W(-1904610391)
        containerColor = d4_2.a(composerImpl).H
        composerImpl.u(false)
    }
    b1_2.a(
        clickableModifier, null, x0_2.a(containerColor, composerImpl), null, null,
        a1.e_2.b(composerImpl, 763534, ConversationItemContent(conversation, selected, hasUnread, spam, blocked)),
        composerImpl, 196608, 26
    )
    val scope = composerImpl.w()
    if (scope != null) {
        // The restart lambda gets the resolved values with the original defaults, so a re-run
        // resolves them the same way.
        scope.d = ConversationItemRestart(conversation, onClick, longClick, selected, resolvedModifier, changed, defaults)
    }
}

/**
 * Centred column with a size-80 icon, a title, an optional description and an optional action
 * button.
 */
fun EmptyStateView(
    icon: o1.c_2,
    title: String,
    description: String?,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    modifier: e1.l_2?,
    composer: s0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as s0.n_2
    composerImpl.X(2065017698)
    // Compose change flags: one slot per parameter
    var dirty: Int = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(icon)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(description)) 256 else 128)
    }
    val labelDefault = defaults and 8
    var label = actionLabel
    if (labelDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(actionLabel)) 2048 else 1024)
    }
    val actionDefault = defaults and 0x10
    var action = onAction
    if (actionDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onAction)) 16384 else 8192)
    }
    val modifierDefault = defaults and 0x20
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 131072 else 65536)
    }
    // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the "same" value in each of the six 3-bit
    // parameter slots. The body is skipped only when all six match and composerImpl.C() is true.
    if ((0x5b6db and dirty) == 74898 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        // Defaults are applied only on this path. When the body is skipped, label keeps
        // actionLabel as passed.
        label = if (labelDefault != 0) null else label
        if (actionDefault != 0) {
            action = null
        }
        if (modifierDefault != 0) {
            resolvedModifier = e1.l_2.a
        }
        // If the 0x20 default bit is clear, modifier must be non-null.
        val filledModifier = resolvedModifier!!.k(f0_2.a)
        val paddedModifier = androidx.compose.foundation.layout.a0_2.h(filledModifier, 32f)
        val horizontalAlignment = e1.c_2.a_2.l
        val verticalArrangement = a0.b_2.f
        composerImpl.W(-483455358)
        val measurePolicy = a0.f_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.W(-1323940314)
        val compositeKeyHash = composerImpl.Q
        val localMap = composerImpl.o()
        val factory = androidx.compose.ui.node.f_2.a_2.b_4
        val materialized = d0_2.a(paddedModifier)
        // No applier: the layout cannot be emitted here
        if (composerImpl.b == null) {
            s0.j_2.b()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.P) {
            composerImpl.n(factory)
        } else {
            composerImpl.l0()
        }
        n4_2.a(measurePolicy, androidx.compose.ui.node.f_2.a_2.e, composerImpl)
        n4_2.a(localMap, androidx.compose.ui.node.f_2.a_2.d_4, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.f
        if (composerImpl.P || composerImpl.L() != compositeKeyHash) {
            androidx.room.f0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        x_2.j(0, materialized, g3_2.a(composerImpl), composerImpl, 2058660585)
        val iconTint = y_2.c(d4_2.a(composerImpl).s, 0.5f)
        val modifierBase = e1.l_2.a
        y3_2.b(icon, null, f0_2.i(modifierBase, 80f), iconTint, composerImpl, (dirty and 0xe) or 0x1b0, 0)
        c1_2.a(f0_2.c(modifierBase, 16f), composerImpl)
        val typography = AppType.typography
        val titleStyle = typography.f
        val titleColor = d4_2.a(composerImpl).q
        val textAlign = r2.h_2.e
        fc.b(
            title, null, titleColor, 0L, null, null, null, 0L, null, r2.h_2.a(textAlign), 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, (dirty shr 3) and 0xe, 0, 65018
        )
        composerImpl.W(1514439287)
        // A null description drops both its text and the spacer above it.
        if (description != null) {
            c1_2.a(f0_2.c(modifierBase, 8f), composerImpl)
            val bodyStyle = typography.k
            fc.b(
                description, null, d4_2.a(composerImpl).s, 0L, null, null, null, 0L, null, r2.h_2.a(textAlign), 0L,
                0, false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 65018
            )
        }
        composerImpl.u(false)
        composerImpl.W(1152036653)
        // A null label hides the button and its spacer, even when onAction is set.
        if (label != null) {
            c1_2.a(f0_2.c(modifierBase, 24f), composerImpl)
            // A non-null actionLabel requires a non-null onAction, and this line throws otherwise.
            action!!
            val primaryColor = d4_2.a(composerImpl).a
            v0_2.a(
                action, null, false, null, k0_2.a(primaryColor, composerImpl), null, null, null, null,
                a1.e_2.b(composerImpl, -2079951135, EmptyStateButtonContent(label)), composerImpl, 805306368, 494
            )
        }
        androidx.room.f0_2.C(composerImpl, false, false, true, false)
        composerImpl.u(false)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        // The resolved label, action and modifier go to the restart lambda together with the
        // original defaults.
        scope.d = EmptyStateViewRestart(icon, title, description, label, action, resolvedModifier, changed, defaults)
    }
}

/**
 * Shows a title from R.string.something_went_wrong above message. A retry button is added only
 * when onRetry is non-null.
 */
fun ErrorView(
    message: String,
    onRetry: (() -> Unit)?,
    modifier: e1.l_2?,
    composer: s0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as s0.n_2
    composerImpl.X(12191343)
    var dirty: Int = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(message)) 4 else 2) or changed
    } else {
        changed
    }
    val retryDefault = defaults and 2
    var retry = onRetry
    if (retryDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(onRetry)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, the "same" value for message, onRetry and modifier.
    if ((dirty and 0x2db) == 146 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        if (retryDefault != 0) {
            retry = null
        }
        if (modifierDefault != 0) {
            resolvedModifier = e1.l_2.a
        }
        // If the 4 default bit is clear, modifier must be non-null.
        val filledModifier = resolvedModifier!!.k(f0_2.a)
        val paddedModifier = androidx.compose.foundation.layout.a0_2.h(filledModifier, 32f)
        val horizontalAlignment = e1.c_2.a_2.l
        val verticalArrangement = a0.b_2.f
        composerImpl.W(-483455358)
        val measurePolicy = a0.f_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.W(-1323940314)
        val compositeKeyHash = composerImpl.Q
        val localMap = composerImpl.o()
        val factory = androidx.compose.ui.node.f_2.a_2.b_4
        val materialized = d0_2.a(paddedModifier)
        if (composerImpl.b == null) {
            s0.j_2.b()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.P) {
            composerImpl.n(factory)
        } else {
            composerImpl.l0()
        }
        n4_2.a(measurePolicy, androidx.compose.ui.node.f_2.a_2.e, composerImpl)
        n4_2.a(localMap, androidx.compose.ui.node.f_2.a_2.d_4, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.f
        if (composerImpl.P || composerImpl.L() != compositeKeyHash) {
            androidx.room.f0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        x_2.j(0, materialized, g3_2.a(composerImpl), composerImpl, 2058660585)
        // Built once and cached, like the other material icons
        var errorIcon = m0.s_2.a
        if (errorIcon == null) {
            val builder = o1.c_2.a_2("Filled.ErrorOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
            val fill = a1_2(y_2.c, null)
            val strokeCap = k1.c1_2.d
            val path = o1.d_2()
            path.h(11.0f, 15.0f)
            path.e(2.0f)
            path.l(2.0f)
            path.e(-2.0f)
            path.a()
            path.h(11.0f, 7.0f)
            path.e(2.0f)
            path.l(6.0f)
            path.e(-2.0f)
            path.a()
            path.h(11.99f, 2.0f)
            path.b(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.j(4.47f, 10.0f, 9.99f, 10.0f)
            path.b(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.i(17.52f, 2.0f, 11.99f, 2.0f)
            path.a()
            path.h(12.0f, 20.0f)
            path.c(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.j(3.58f, -8.0f, 8.0f, -8.0f)
            path.j(8.0f, 3.58f, 8.0f, 8.0f)
            path.j(-3.58f, 8.0f, -8.0f, 8.0f)
            path.a()
            o1.c_2.a_2.a(builder, path.a, 0, fill, strokeCap)
            errorIcon = builder.b()
            m0.s_2.a = errorIcon
        }
        val iconTint = d4_2.a(composerImpl).w
        val modifierBase = e1.l_2.a
        y3_2.b(errorIcon, null, f0_2.i(modifierBase, 64f), iconTint, composerImpl, 432, 0)
        c1_2.a(f0_2.c(modifierBase, 16f), composerImpl)
        val errorTitle = d2.b_2.a(R.string.something_went_wrong, composerImpl)
        val typography = AppType.typography
        val titleStyle = typography.f
        val titleColor = d4_2.a(composerImpl).q
        val textAlign = r2.h_2.e
        fc.b(
            errorTitle, null, titleColor, 0L, null, null, null, 0L, null, r2.h_2.a(textAlign), 0L, 0, false, 0, 0,
            null, titleStyle, composerImpl, 0, 0, 65018
        )
        c1_2.a(f0_2.c(modifierBase, 8f), composerImpl)
        val bodyStyle = typography.k
        fc.b(
            message, null, d4_2.a(composerImpl).s, 0L, null, null, null, 0L, null, r2.h_2.a(textAlign), 0L, 0, false,
            0, 0, null, bodyStyle, composerImpl, dirty and 0xe, 0, 65018
        )
        composerImpl.W(-1192145480)
        // A null retry leaves out both the button and its 24-unit spacer.
        if (retry != null) {
            c1_2.a(f0_2.c(modifierBase, 24f), composerImpl)
            val primaryColor = d4_2.a(composerImpl).a
            val buttonColors = k0_2.a(primaryColor, composerImpl)
            v0_2.a(
                retry, null, false, null, buttonColors, null, null, null, null, ErrorViewSingletons.buttonContent,
                composerImpl, ((dirty shr 3) and 0xe) or 0x30000000, 494
            )
        }
        androidx.room.f0_2.C(composerImpl, false, false, true, false)
        composerImpl.u(false)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = ErrorViewRestart(message, retry, resolvedModifier, changed, defaults)
    }
}

/**
 * Centred progress indicator with a line of text under it.
 */
fun LoadingView(text: String?, modifier: e1.l_2?, composer: s0.m_2, changed: Int, defaults: Int) {
    val composerImpl = composer as s0.n_2
    composerImpl.X(384907865)
    val textDefault = defaults and 1
    var dirty: Int
    var loadingText = text
    if (textDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = changed or (if (composerImpl.g(text)) 4 else 2)
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
    }
    // 18 is 2 + 16, the "same" value for text and modifier.
    if ((dirty and 0x5b) == 18 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        if (textDefault != 0) {
            loadingText = null
        }
        if (modifierDefault != 0) {
            resolvedModifier = e1.l_2.a
        }
        val filledModifier = resolvedModifier!!.k(f0_2.a)
        val paddedModifier = androidx.compose.foundation.layout.a0_2.h(filledModifier, 32f)
        val horizontalAlignment = e1.c_2.a_2.l
        val verticalArrangement = a0.b_2.f
        composerImpl.W(-483455358)
        val measurePolicy = a0.f_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.W(-1323940314)
        val compositeKeyHash = composerImpl.Q
        val localMap = composerImpl.o()
        val factory = androidx.compose.ui.node.f_2.a_2.b_4
        val materialized = d0_2.a(paddedModifier)
        if (composerImpl.b == null) {
            s0.j_2.b()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.P) {
            composerImpl.n(factory)
        } else {
            composerImpl.l0()
        }
        n4_2.a(measurePolicy, androidx.compose.ui.node.f_2.a_2.e, composerImpl)
        n4_2.a(localMap, androidx.compose.ui.node.f_2.a_2.d_4, composerImpl)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.f
        if (composerImpl.P || composerImpl.L() != compositeKeyHash) {
            androidx.room.f0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        x_2.j(0, materialized, g3_2.a(composerImpl), composerImpl, 2058660585)
        val modifierBase = e1.l_2.a
        val indicatorModifier = f0_2.i(modifierBase, 48f)
        b6_2.a(indicatorModifier, d4_2.a(composerImpl).a, 0.0f, 0L, 0, composerImpl, 6, 28)
        c1_2.a(f0_2.c(modifierBase, 16f), composerImpl)
        composerImpl.W(819042763)
        // Null text falls back to the R.string.loading resource. That lookup reads the composer
        // only in this branch, so it sits inside its own group.
        val shownText = if (loadingText == null) d2.b_2.a(R.string.loading, composerImpl) else loadingText
        composerImpl.u(false)
        val bodyStyle = AppType.typography.k
        fc.b(
            shownText, null, d4_2.a(composerImpl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            bodyStyle, composerImpl, 0, 0, 65530
        )
        androidx.room.f0_2.C(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        // loadingText is stored after defaulting, so a re-run with bit 1 set still shows the
        // resource string.
        scope.d = LoadingViewRestart(loadingText, resolvedModifier, changed, defaults)
    }
}

/**
 * One chat bubble, aligned and cornered by direction and coloured by spam, blocked and outgoing
 * state. Number and link taps are passed to the content.
 */
fun MessageBubble(
    message: Message,
    isSelected: Boolean,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    onNumberClick: ((String) -> Unit)?,
    onLinkClick: ((String) -> Unit)?,
    modifier: e1.l_2?,
    composer: s0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as s0.n_2
    composerImpl.X(660700179)
    val click = if ((defaults and 4) != 0) null else onClick
    val longClick = if ((defaults and 8) != 0) null else onLongClick
    val numberClick = if ((defaults and 0x10) != 0) null else onNumberClick
    val linkClick = if ((defaults and 0x20) != 0) null else onLinkClick
    // If the 0x40 default bit is clear, modifier must be non-null.
    val resolvedModifier: e1.l_2 = if ((defaults and 0x40) != 0) e1.l_2.a else modifier!!
    val outgoing = message.isOutgoing
    val spam = message.isSpam
    val status = message.status
    // Blocked comes from the status, not a flag, so only the BLOCKED status gets the blocked
    // colours.
    val blocked = status == MessageStatus.BLOCKED
    val darkTheme = w.w_2.a(composerImpl)
    val context = composerImpl.l(androidx.compose.ui.platform.x_2.b_4) as Context
    val bubbleColor: Long
    // Spam wins over blocked, and both win over the outgoing and incoming colours. The text colour
    // below follows the same order.
    if (spam) {
        composerImpl.W(-402190736)
        bubbleColor = d4_2.a(composerImpl).y
        composerImpl.u(false)
    } else if (blocked) {
        composerImpl.W(-402190674)
        bubbleColor = d4_2.a(composerImpl).H
        composerImpl.u(false)
    } else if (outgoing) {
        composerImpl.W(-402190628)
        composerImpl.u(false)
        bubbleColor = if (darkTheme) OUTGOING_BUBBLE_DARK else OUTGOING_BUBBLE_LIGHT
    } else {
        composerImpl.W(-402190573)
        composerImpl.u(false)
        bubbleColor = if (darkTheme) INCOMING_BUBBLE_DARK else INCOMING_BUBBLE_LIGHT
    }
    val textColor: Long
    if (spam) {
        composerImpl.W(-402190443)
        textColor = d4_2.a(composerImpl).z
        composerImpl.u(false)
    } else if (blocked) {
        composerImpl.W(-402190379)
        textColor = d4_2.a(composerImpl).s
        composerImpl.u(false)
    } else if (outgoing) {
        composerImpl.W(-402190334)
        composerImpl.u(false)
        // Outgoing text uses one colour in both themes.
        textColor = y_2.e
    } else {
        composerImpl.W(-402190312)
        composerImpl.u(false)
        if (darkTheme) {
            textColor = INCOMING_TEXT_DARK
        } else {
            textColor = INCOMING_TEXT_LIGHT
        }
    }
    // Secondary text is the main text colour at 0.88 alpha in dark theme and 0.72 in light theme.
    val secondaryTextColor = y_2.c(textColor, if (darkTheme) 0.88f else 0.72f)
    val filledModifier = resolvedModifier.k(f0_2.a)
    val paddedModifier = androidx.compose.foundation.layout.a0_2.i(filledModifier, 12f, 3f)
    // Outgoing bubbles sit on the other side from incoming ones
    val alignment = if (outgoing) e1.a_2.c else e1.a_2.b
    composerImpl.W(733328855)
    val measurePolicy = androidx.compose.foundation.layout.g_2.c(alignment, false, composerImpl)
    composerImpl.W(-1323940314)
    val compositeKeyHash = composerImpl.Q
    val localMap = composerImpl.o()
    val factory = androidx.compose.ui.node.f_2.a_2.b_4
    val materialized = d0_2.a(paddedModifier)
    if (composerImpl.b == null) {
        s0.j_2.b()
        throw NullPointerException()
    }
    composerImpl.Z()
    if (composerImpl.P) {
        composerImpl.n(factory)
    } else {
        composerImpl.l0()
    }
    n4_2.a(measurePolicy, androidx.compose.ui.node.f_2.a_2.e, composerImpl)
    n4_2.a(localMap, androidx.compose.ui.node.f_2.a_2.d_4, composerImpl)
    val setCompositeKeyHash = androidx.compose.ui.node.f_2.a_2.f
    if (composerImpl.P || composerImpl.L() != compositeKeyHash) {
        androidx.room.f0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    x_2.j(0, materialized, g3_2.a(composerImpl), composerImpl, 2058660585)
    // The bubble is clickable only when a click or long-click handler exists. NoOpClick fills the
    // click slot when only a long-click is given.
    val bubbleModifier = androidx.compose.foundation.k_2.c(
        f0_2.m(e1.l_2.a, 320f), click != null || longClick != null, longClick,
        click ?: NoOpClick.instance
    )
    val bubbleColors = x0_2.a(bubbleColor, composerImpl)
    val shape: g0.a_2
    // The corner next to the sender is the small one
    if (outgoing) {
        val radius = 20f
        val topStart = g0.d_2.b(radius)
        val topEnd = g0.d_2.b(4f)
        val bottomEnd = g0.d_2.b(radius)
        val bottomStart = g0.d_2.b(radius)
        shape = g0.a_2(topStart, topEnd, bottomEnd, bottomStart)
    } else {
        val radius = 20f
        val topStart = g0.d_2.b(4f)
        val topEnd = g0.d_2.b(radius)
        val bottomEnd = g0.d_2.b(radius)
        val bottomStart = g0.d_2.b(radius)
        shape = g0.a_2(topStart, topEnd, bottomEnd, bottomStart)
    }
    b1_2.a(
        bubbleModifier, shape, bubbleColors, null, null,
        a1.e_2.b(
            composerImpl, -2095350005,
            MessageBubbleContent(
                outgoing, message, textColor, darkTheme, spam, blocked, numberClick, linkClick, click,
                secondaryTextColor, context
            )
        ),
        composerImpl, 196608, 24
    )
    composerImpl.u(false)
    // These four closing calls and their order match the groups opened above, and must change
    // together with them.
    composerImpl.u(true)
    composerImpl.u(false)
    composerImpl.u(false)
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = MessageBubbleRestart(
            message, isSelected, click, longClick, numberClick, linkClick, resolvedModifier, changed, defaults
        )
    }
}

/**
 * Text on a rounded background. All three parameters take part in the skip check.
 */
fun CaptionText(text: String, backgroundColor: Long, textColor: Long, composer: s0.m_2, changed: Int) {
    val composerImpl = composer as s0.n_2
    composerImpl.X(-893517463)
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(backgroundColor)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(textColor)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, the "same" value for text, backgroundColor and textColor.
    if ((dirty and 0x2db) == 146 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        val captionStyle = AppType.typography.o
        val modifierBase = e1.l_2.a
        fc.b(
            text,
            androidx.compose.foundation.e_2.a(
                androidx.compose.foundation.layout.a0_2.i(modifierBase, 8f, 2f), backgroundColor,
                g0.h_2.a(12f)
            ),
            textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl,
            dirty and 0x38e, 0, 65528
        )
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = CaptionTextRestart(text, backgroundColor, textColor, changed)
    }
}

/**
 * Maps a message status to its icon. Each built icon is stored in a static field on first request
 * and returned from there afterwards.
 */
fun statusIcon(status: MessageStatus): o1.c_2 {
    when (status) {
        MessageStatus.DELIVERED -> {
            val cached = m0.p_2.a
            if (cached != null) {
                return cached
            }
            val builder = o1.c_2.a_2("Filled.DoneAll", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
            val fill = a1_2(y_2.c, null)
            val strokeCap = k1.c1_2.d
            val path = o1.d_2()
            path.h(18.0f, 7.0f)
            path.g(-1.41f, -1.41f)
            path.g(-6.34f, 6.34f)
            path.g(1.41f, 1.41f)
            path.f(18.0f, 7.0f)
            path.a()
            path.h(22.24f, 5.59f)
            path.f(11.66f, 16.17f)
            path.f(7.48f, 12.0f)
            path.g(-1.41f, 1.41f)
            path.f(11.66f, 19.0f)
            path.g(12.0f, -12.0f)
            path.g(-1.42f, -1.41f)
            path.a()
            path.h(0.41f, 13.41f)
            path.f(6.0f, 19.0f)
            path.g(1.41f, -1.41f)
            path.f(1.83f, 12.0f)
            path.f(0.41f, 13.41f)
            path.a()
            o1.c_2.a_2.a(builder, path.a, 0, fill, strokeCap)
            val icon = builder.b()
            m0.p_2.a = icon
            return icon
        }
        MessageStatus.SENT -> {
            return m0.q_2.a()
        }
        MessageStatus.QUEUED -> {
            val cached = m0.w_2.a
            if (cached != null) {
                return cached
            }
            val builder = o1.c_2.a_2("Filled.HourglassEmpty", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
            val fill = a1_2(y_2.c, null)
            val strokeCap = k1.c1_2.d
            val path = o1.d_2()
            path.h(6.0f, 2.0f)
            path.l(6.0f)
            path.e(0.01f)
            path.f(6.0f, 8.01f)
            path.f(10.0f, 12.0f)
            path.g(-4.0f, 4.0f)
            path.g(0.01f, 0.01f)
            path.f(6.0f, 16.01f)
            path.f(6.0f, 22.0f)
            path.e(12.0f)
            path.l(-5.99f)
            path.e(-0.01f)
            path.f(18.0f, 16.0f)
            path.g(-4.0f, -4.0f)
            path.g(4.0f, -3.99f)
            path.g(-0.01f, -0.01f)
            path.f(18.0f, 8.0f)
            path.f(18.0f, 2.0f)
            path.f(6.0f, 2.0f)
            path.a()
            path.h(16.0f, 16.5f)
            path.f(16.0f, 20.0f)
            path.f(8.0f, 20.0f)
            path.l(-3.5f)
            path.g(4.0f, -4.0f)
            path.g(4.0f, 4.0f)
            path.a()
            path.h(12.0f, 11.5f)
            path.g(-4.0f, -4.0f)
            path.f(8.0f, 4.0f)
            path.e(8.0f)
            path.l(3.5f)
            path.g(-4.0f, 4.0f)
            path.a()
            o1.c_2.a_2.a(builder, path.a, 0, fill, strokeCap)
            val icon = builder.b()
            m0.w_2.a = icon
            return icon
        }
        // FAILED and BLOCKED share one icon.
        MessageStatus.FAILED, MessageStatus.BLOCKED -> {
            val cached = m0.r_2.a
            if (cached != null) {
                return cached
            }
            val builder = o1.c_2.a_2("Filled.Error", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
            val fill = a1_2(y_2.c, null)
            val strokeCap = k1.c1_2.d
            val path = o1.d_2()
            path.h(12.0f, 2.0f)
            path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.j(4.48f, 10.0f, 10.0f, 10.0f)
            path.j(10.0f, -4.48f, 10.0f, -10.0f)
            path.i(17.52f, 2.0f, 12.0f, 2.0f)
            path.a()
            path.h(13.0f, 17.0f)
            path.e(-2.0f)
            path.l(-2.0f)
            path.e(2.0f)
            path.l(2.0f)
            path.a()
            path.h(13.0f, 13.0f)
            path.e(-2.0f)
            path.f(11.0f, 7.0f)
            path.e(2.0f)
            path.l(6.0f)
            path.a()
            o1.c_2.a_2.a(builder, path.a, 0, fill, strokeCap)
            val icon = builder.b()
            m0.r_2.a = icon
            return icon
        }
        else -> {
            return m0.q_2.a()
        }
    }
}

/**
 * Returns the display name of an active SIM subscription, or "SIM " plus the id when no name is
 * found.
 */
fun resolveSimName(context: Context, subscriptionId: Int, composer: s0.n_2): String {
    composer.W(-1685334272)
    composer.W(1042278878)
    val changed = composer.e(subscriptionId)
    var remembered = composer.L()
    // The lookup runs only when changed is true or the remembered slot still holds the empty
    // sentinel. Otherwise the stored name is reused.
    if (changed || remembered === s0.m_2.a_2.b) {
        var displayName: String? = null
        try {
            val manager = context.getSystemService("telephony_subscription_service") as? SubscriptionManager
            if (manager != null) {
                val activeSubscriptionInfoList = manager.activeSubscriptionInfoList
                if (activeSubscriptionInfoList != null) {
                    // Only active subscriptions are searched, so an inactive id falls through to
                    // the fallback label.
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
        // A null result is stored too, so a failed lookup is not retried until changed is true
        // again.
        remembered = displayName
        composer.i0(remembered)
    }
    val simName = remembered as String?
    composer.u(false)
    // With no name the label is built from the id: id 2 gives "SIM 2".
    val result = simName ?: "SIM " + subscriptionId
    composer.u(false)
    return result
}

/** Appends [text], marking each phone number with a "no_ads_number" annotation and a styled span. */
fun appendLinkifiedText(builder: g2.b_2.a_2, text: String, color: Long) {
    // Plain text goes straight to builder.m. Only matched numbers go through the annotation and
    // style calls.
    val out = builder.m
    var remaining = text
    // Empty text appends nothing. Each match is at least four characters long, so remaining
    // shrinks on every pass and the loop ends.
    while (remaining.length > 0) {
        // PHONE_NUMBER_PATTERN needs at least four digits. It allows an optional '+' with up to
        // four leading digits and a space, hyphen or comma between digits. It always ends on a
        // digit, so trailing separators stay in the plain text.
        val match = PHONE_NUMBER_PATTERN.find(remaining)
        if (match == null) {
            out.append(remaining)
            return
        }
        val matchStart = match.range.first
        if (matchStart > 0) {
            out.append(remaining.substring(0, matchStart))
        }
        val number = match.value
        // Anything reading these annotations must use the same "no_ads_number" tag. The value is
        // the number as written, separators included.
        builder.e("no_ads_number", number)
        val weight = g0_2.u
        val decoration = r2.i_2.d
        val styleIndex = builder.f(
            z_2(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, decoration, null, null, null, 61434, null)
        )
        // builder.d(styleIndex) sits in finally, so it runs even if append throws.
        try {
            out.append(number)
        } finally {
            builder.d(styleIndex)
        }
        builder.c()
        // Cuts off the text up to the match end. With "call 0912 345 6789 now", the match starts
        // at 5 and is 13 long, so remaining becomes " now".
        remaining = remaining.substring(number.length + matchStart)
    }
}

fun extractPhoneNumbers(text: String?): List<String> {
    // Null, empty and whitespace-only text give an empty list without running the pattern.
    if (text != null && !text.isBlank()) {
        // distinct() runs after the mapping and filtering, so duplicates are compared on the
        // mapped values and the first occurrence keeps its place.
        return PHONE_NUMBER_PATTERN.findAll(text)
            .map(PhoneMatchMapper.instance)
            .filter(PhoneNumberFilter.instance)
            .distinct()
            .toList()
    }
    return emptyList()
}

/** Keeps a leading '+' and the digits, turning Persian and Arabic-Indic digits into ASCII ones. */
fun normalizePhoneNumber(text: String): String {
    // Whitespace-only input returns the empty string before any digit scan.
    val trimmed = text.trim()
    if (trimmed.length == 0) {
        return ""
    }
    // Only a leading '+' survives. A '+' anywhere else is dropped by the loop, so "12+34" gives
    // "1234".
    val hasPlusPrefix = trimmed.startsWith("+", false)
    val builder = StringBuilder(trimmed.length)
    if (hasPlusPrefix) {
        builder.append('+')
    }
    // Every character outside the three digit ranges is dropped, spaces and hyphens included. For
    // example, "+۹۸ 912-345" gives "+98912345".
    for (index in 0 until trimmed.length) {
        var code = trimmed[index].code
        // 1776 to 1785 are U+06F0 to U+06F9. Subtracting 1728 maps them onto '0' to '9' (48 to
        // 57), so 1781 becomes 53, which is '5'.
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
    // Input with no digits gives "" or, with a leading '+', just "+".
    return builder.toString()
}
