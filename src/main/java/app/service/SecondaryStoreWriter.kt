/*
 * A class with no members whose MessageStorage constructor argument is stored in no property.
 */
package app.service

import app.data.MessageStorage

class SecondaryStoreWriter(storage: MessageStorage)
