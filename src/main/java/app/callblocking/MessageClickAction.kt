package app.callblocking

import androidx.navigation.NavController
import app.navigation.navigateTo
import com.evdezo.smsmanager.domain.model.Message

/** Tap on a message row: opens the conversation the message belongs to. */
internal class MessageClickAction(private val navController: NavController, private val message: Message) : () -> Unit {
    override fun invoke() {
        navigateTo(navController, "conversation/${message.threadId}")
    }
}
