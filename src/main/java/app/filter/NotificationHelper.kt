package app.filter

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.prefs2.ThreadStatePrefs
import app.usecase.NotificationUseCase
import com.evdezo.smsmanager.data.receiver.SmsNotificationReplyReceiver
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import messaging.MessageStatus

/**
 * Message notifications: one per thread, tagged with the thread id, each with a quick-reply action
 * that SmsNotificationReplyReceiver handles.
 */
object NotificationHelper {
    private const val NOTIFICATION_ID = 1
    private const val CHANNEL_ID = "messages"

    enum class RingtoneType { CUSTOM, DEFAULT, SILENT }

    /** A blank setting is the system default sound and "silent" no sound; anything else is a sound URI. */
    fun ringtoneTypeOf(uri: String?): RingtoneType = when {
        uri.isNullOrBlank() -> RingtoneType.DEFAULT
        uri == "silent" -> RingtoneType.SILENT
        else -> RingtoneType.CUSTOM
    }

    /**
     * Posts, or replaces, the thread's notification with the sender's name (else address) and the
     * body. A blocked or spam message rings only with [ringBlockedSpam]. A channel's sound is fixed
     * once it exists, so each sound has its own channel. A muted thread, or one with notifications
     * off, gets none.
     */
    fun showMessageNotification(context: Context, msg: Message, ringBlockedSpam: Boolean, ringtoneUri: String?) {
        if (!NotificationUseCase(ThreadStatePrefs(context)).notifies(msg.threadId)) return
        val filtered = msg.status != MessageStatus.RECEIVED || msg.isSpam
        val type = if (filtered && !ringBlockedSpam) RingtoneType.SILENT else ringtoneTypeOf(ringtoneUri)
        val channelId = when (type) {
            RingtoneType.DEFAULT -> CHANNEL_ID
            RingtoneType.SILENT -> "${CHANNEL_ID}_silent"
            RingtoneType.CUSTOM -> "${CHANNEL_ID}_${ringtoneUri.hashCode()}"
        }
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.notifications))
                .apply {
                    if (type == RingtoneType.SILENT) setSound(null, null)
                    if (type == RingtoneType.CUSTOM) setSound(
                        Uri.parse(ringtoneUri),
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )
                }
                .build()
        )
        val replyIntent = Intent(SmsNotificationReplyReceiver.ACTION_SMS_REPLY)
            .setClass(context, SmsNotificationReplyReceiver::class.java)
            .putExtra(SmsNotificationReplyReceiver.EXTRA_THREAD_ID, msg.threadId)
            .putExtra(SmsNotificationReplyReceiver.EXTRA_ADDRESS, msg.address)
        // The reply text is filled in by the system, so this intent must stay mutable.
        val replyPending = PendingIntent.getBroadcast(
            context, msg.threadId.hashCode(), replyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val replyAction = NotificationCompat.Action.Builder(0, context.getString(R.string.send), replyPending)
            .addRemoteInput(
                RemoteInput.Builder(SmsNotificationReplyReceiver.KEY_REPLY_TEXT)
                    .setLabel(context.getString(R.string.message_composer_hint)).build()
            )
            .build()
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(msg.contactName ?: msg.address)
            .setContentText(msg.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg.body))
            .setWhen(msg.timestamp)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .addAction(replyAction)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        manager.notify(msg.threadId, NOTIFICATION_ID, builder.build())
    }

    fun dismissThreadNotification(context: Context, threadId: String) =
        NotificationManagerCompat.from(context).cancel(threadId, NOTIFICATION_ID)

    /** The thread is on screen: its notification goes. */
    fun markThread(context: Context, threadId: String) = dismissThreadNotification(context, threadId)
}
