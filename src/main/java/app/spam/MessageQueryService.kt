/*
 * A class with no members whose MessageStorage constructor argument is stored in no property.
 */
package app.spam

import app.data.MessageStorage

class MessageQueryService(storage: MessageStorage)
