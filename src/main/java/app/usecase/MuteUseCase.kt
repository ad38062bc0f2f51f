package app.usecase

import app.prefs2.ThreadStatePrefs

/** Mutes or unmutes a thread: a muted thread gets no notification for a new message. */
class MuteUseCase(private val prefs: ThreadStatePrefs) {
    operator fun invoke(threadId: String, muted: Boolean) = prefs.setThreadId(ThreadStatePrefs.MUTED, threadId, muted)

    fun observe() = prefs.observe(ThreadStatePrefs.MUTED)
}
