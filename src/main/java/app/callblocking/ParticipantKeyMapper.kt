package app.callblocking

import app.filter.ContactMatch

/** List key for a contact row. */
internal object ParticipantKeyMapper : (ContactMatch) -> Any {
    /**
     * Two matches with equal digits and name give the same key, and a lazy list rejects duplicate
     * keys.
     */
    override fun invoke(p: ContactMatch): Any = p.digits + "_" + p.name
}
