/*
 * Passes the given entities to the DAO's messageUpdateAdapter.handleMultiple inside one database
 * transaction and returns the count that call reports, so it can run as a Callable<Int>.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.MessageEntity
import java.util.concurrent.Callable

class DeleteEntitiesCallable(
    private val dao: MessageDaoImpl,
    private val entities: List<MessageEntity>
) : Callable<Int> {
    override fun call(): Int {
        var result = 0
        dao.database.beginTransaction()
        try {
            val adapter = dao.messageUpdateAdapter
            result = adapter.handleMultiple(entities)
            // This is reached only if handleMultiple returned normally; otherwise endTransaction
            // in finally ends the transaction without committing it.
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        return result
    }
}
