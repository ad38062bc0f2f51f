/*
 * Renders one row of a lazy message list, chosen by index. Separator rows become day headers
 * labelled "today", "yesterday" or a formatted date. Message rows become MessageBubble. Bubble
 * callbacks only write shared state: selecting a message or a number and raising the details or
 * menu flags. Link taps go straight to onLinkClick.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.sms.ui.MessageBubble
import app.links.AppContext
import app.links.DateFormatter
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class MessageListItems(
    val items: List<app.callblocking.ConversationRow>,
    val selectedMessage: MutableState<Message?>,
    val showDetails: MutableState<Boolean>,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val selectedNumber: MutableState<String?>,
    val showMenu: MutableState<Boolean>,
    val onLinkClick: (String) -> Unit,
    val snackbarState: SnackbarHostState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items; there is no bounds check here.
        val item = items[index]
        // Row kinds other than Separator and MessageRow render nothing.
        when (item) {
            is app.callblocking.ConversationRow.Separator -> {
                val ts = item.timestamp
                ThreadHeader(
                    text = run {
                        // The calendars use the device's default time zone, so "today" means the
                        // local calendar day.
                        val msgCal = Calendar.getInstance().apply { timeInMillis = ts }
                        val now = Calendar.getInstance()
                        // The year is compared as well as the day of year, because day 10 of
                        // different years would otherwise match.
                        val isToday = now.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == msgCal.get(Calendar.DAY_OF_YEAR)
                        // Yesterday is found by rolling the current date back one day, so a
                        // message from the last day of the previous year is still labelled
                        // "yesterday" on the first day of a new year.
                        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
                        val isYesterday = yesterday.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR) &&
                            yesterday.get(Calendar.DAY_OF_YEAR) == msgCal.get(Calendar.DAY_OF_YEAR)
                        if (isToday) {
                            // If AppContext.context is null, the English literal is used instead
                            // of the localized string.
                            AppContext.context?.getString(com.noads.app.R.string.time_today) ?: "Today"
                        } else if (isYesterday) {
                            AppContext.context?.getString(com.noads.app.R.string.time_yesterday) ?: "Yesterday"
                        } else if (DateFormatter.isCustom()) {
                            // A custom date format, when set, replaces the default pattern for
                            // every day other than today and yesterday.
                            DateFormatter.format(ts)
                        } else {
                            // The default label has the full weekday name, the abbreviated month,
                            // the day and a four-digit year, in the device locale.
                            SimpleDateFormat("EEEE, MMM d, yyyy", Locale.getDefault()).format(Date(ts))
                        }
                    }
                )
            }
            is app.callblocking.ConversationRow.MessageRow -> {
                val message = item.message
                MessageBubble(
                    message,
                    message.isOutgoing,
                    {
                        // The first two callbacks do the same thing: select the message and open
                        // its details.
                        selectedMessage.value = message
                        showDetails.value = true
                    },
                    {
                        selectedMessage.value = message
                        showDetails.value = true
                    },
                    { number ->
                        selectedNumber.value = number
                        // The tapped number is stored before the menu flag is raised, so the menu
                        // can read the number when it opens.
                        showMenu.value = true
                    },
                    // A tapped link goes to the screen's link check.
                    onLinkClick
                )
            }
            else -> {}
        }
    }
}
