package app.domain

import com.evdezo.smsmanager.domain.model.SpamPattern

/** Result of analyzeMessageCoroutine: confidence is capped at 1.0 and spam means at least 0.7. */
data class SpamAnalysis(
    val isSpam: Boolean,
    val confidence: Double,
    val reasons: List<String>,
    val matchedPatterns: List<SpamPattern>
)
