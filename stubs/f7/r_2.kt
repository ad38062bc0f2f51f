// Adapter: minified name of kotlin.collections.ArraysKt; hands on to it.
package f7

object r_2 {
    fun <T> b(vararg elements: T): List<T> = elements.asList()
}
