/*
 * Runs spam analysis of one message with the held SpamDetector by passing both to
 * analyzeMessageCoroutine.
 */
package app.spam

import app.repository.SpamDetector
import app.repository.analyzeMessageCoroutine
import com.evdezo.smsmanager.domain.model.Message

class AnalyzeSpamUseCase(private val detector: SpamDetector) {
    suspend operator fun invoke(message: Message) = analyzeMessageCoroutine(detector, message)
}
