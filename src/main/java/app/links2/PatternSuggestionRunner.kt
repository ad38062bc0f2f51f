/*
 * Loads up to 100 blocked and up to 100 spam messages on the IO dispatcher, converts them to
 * domain messages and hands them to the analyzer, which returns at most 100 suggestions.
 */
package app.links2

import app.result.AppError
import app.result.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatternSuggestionRunner @Inject constructor(
    private val analyzer: SpamPatternAnalyzer
) {
    suspend fun analyzeAndSuggest(): Result<List<SuggestedPattern>> = withContext(Dispatchers.IO) {
        try {
            // Get recent messages (both blocked and spam)
            val recentMessages = (analyzer.database.messageDao()
                .getBlockedMessages(100, 0) + analyzer.database.messageDao()
                .getSpamMessages(100, 0))
                .map { it.toDomain() }
            
            analyzer.suggestPatterns(recentMessages, 100)
        } catch (e: Exception) {
            // An exception from loading or analysis becomes an error result instead of
            // propagating.
            Result.Error(AppError.DatabaseError("Failed to analyze patterns: ${e.message}", e))
        }
    }
}
