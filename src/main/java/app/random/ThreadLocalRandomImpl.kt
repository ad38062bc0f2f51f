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
     * Upper bound is exclusive; results are never negative.
     */
    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt(0, 2147418112)
}
