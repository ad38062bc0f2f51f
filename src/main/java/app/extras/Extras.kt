/*
 * Abstract base for extras keyed by Key, backed by one mutable map; Empty's get returns null for
 * every key.
 */
package app.extras

abstract class Extras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    object Empty : Extras() {
        override fun get(key: Key<*>): Any? = null
    }

    abstract operator fun get(key: Key<*>): Any?

    interface Key<T>
}
