/*
 * A class with no members whose MessageRepository constructor argument is stored in no property.
 */
package app.usecase

import app.data.MessageRepository

class MessageCleanupUseCase(repository: MessageRepository)
