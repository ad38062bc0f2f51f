package app.links2

import javax.inject.Inject
import javax.inject.Singleton
import app.spam.MessageQueryService

/**
 * Takes the pattern creation dependency without keeping a reference to it
 */
@Singleton
class PatternFactoryHolder @Inject constructor(
    createPattern: MessageQueryService
)
