/*
 * Copies initialExtras' entries once at construction; set and get then touch only this object's
 * own map.
 */
package app.extras

import app.extras.Extras.Key

class MutableExtras(initialExtras: Extras = Empty) : Extras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun set(key: Key<*>, value: Any?) {
        extras[key] = value
    }

    override fun get(key: Key<*>): Any? {
        return extras[key]
    }
}
