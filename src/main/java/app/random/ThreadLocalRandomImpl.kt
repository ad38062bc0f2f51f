@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    /**
     * Fetched on every access, so each thread uses its own generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * Results are spread uniformly over the full Int range.
     */
    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()
}
