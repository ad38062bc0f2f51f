package app.usecase

import app.prefs2.ThreadStatePrefs

/** Turns a thread's notifications on or off. */
class NotificationUseCase(private val prefs: ThreadStatePrefs) {
    operator fun invoke(threadId: String, enabled: Boolean) =
        prefs.setThreadId(ThreadStatePrefs.NOTIFICATIONS_OFF, threadId, !enabled)

    fun observe() = prefs.observe(ThreadStatePrefs.NOTIFICATIONS_OFF)

    /** Whether a new message in the thread gets a notification: not when muted or turned off. */
    fun notifies(threadId: String) =
        threadId !in prefs.getThreadIds(ThreadStatePrefs.MUTED) && threadId !in prefs.getThreadIds(ThreadStatePrefs.NOTIFICATIONS_OFF)
}
