package app.links2

import javax.inject.Inject
import javax.inject.Singleton
import app.contract.ImportRepository

/**
 * Takes the import repository and the analyzer without keeping a reference to either
 */
@Singleton
class ImportPatternInitializer @Inject constructor(
    importRepository: ImportRepository,
    analyzer: SpamPatternAnalyzer
)
