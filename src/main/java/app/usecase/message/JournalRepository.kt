/*
 * A class with no members whose MessageRepository constructor argument is stored in no property.
 */
package app.usecase.message

import app.data.MessageRepository

class JournalRepository(repository: MessageRepository)
