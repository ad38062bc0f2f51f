package app.license.sync

/** States of the clock check in [IntegrityCheckJob]. */
object ClockMonitor {
    enum class ClockState { OK, ARM_SUSPECT, DESTROY }
}
