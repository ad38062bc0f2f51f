/*
 * Declares a callback from h0_2 and e0_2 to an optional b0_2, with a shared default that always
 * returns null.
 */
package t8

interface b_2 {
    fun a(request: h0_2?, response: e0_2): b0_2?

    object a_2 {
        class a_3 : b_2 {
            override fun a(request: h0_2?, response: e0_2): b0_2? = null
        }
    }

    companion object {
        val a: b_2 = a_2.a_3()

        init {
            v8.a_2()
        }
    }
}
