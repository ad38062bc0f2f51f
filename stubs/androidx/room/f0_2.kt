// Adapter: R8 outline holder androidx.room.f0_2 (not a Room class); l is the outlined string concatenation.
package androidx.room

object f0_2 {
    fun l(a: String, b: String): String = a + b
}
