package app.ui.rules

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.evdezo.smsmanager.domain.model.Message

/** The details of one message in a dialog; the close button and a tap outside call onDismiss. */
@Composable
fun MessageInfoDialog(message: Message, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { SurfaceContent(onDismiss) },
        title = RuleFormComposables.messageDetailsTitleContent,
        text = { MessageDetailsContent(message, LocalContext.current) }
    )
}
