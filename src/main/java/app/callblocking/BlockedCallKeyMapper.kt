/*
 * Turns a blocked call into the string key "call_" plus its id, so id 42 gives "call_42".
 */
package app.callblocking

import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity

object BlockedCallKeyMapper : Function1<BlockedCallEntity, Any> {
    override fun invoke(call: BlockedCallEntity): Any {
        return "call_" + call.id
    }
}
