/*
 * Decides whether a WorkSpec's constraints hold by asking a fixed list of controllers. Each
 * controller first reports whether the spec uses its constraint, then whether the current reading
 * from its tracker blocks it. The spec passes only when no applicable controller reports a block.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import controllers.BatteryChargingController
import controllers.BatteryNotLowController
import controllers.ConstraintController
import controllers.NetworkConnectedController
import controllers.NetworkNotRoamingController
import controllers.NetworkRoamingController
import controllers.NetworkUnmeteredController
import controllers.StorageNotLowController
import trackers.BlockedMessagesViewModel

class ConstraintControllers(

    val controllers: List<ConstraintController<*>>

) {

    /**
     * Builds seven controllers from the trackers; four of them share networkStateTracker, each
     * reading a different network condition.
     */
    constructor(trackers: BlockedMessagesViewModel) : this(
        listOf(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(trackers.networkStateTracker),
            NetworkNotRoamingController(trackers.networkStateTracker),
            NetworkUnmeteredController(trackers.networkStateTracker),
            NetworkRoamingController(trackers.networkStateTracker)

        )

    )

    fun checkConstraints(spec: WorkSpec): Boolean {
        val failed = controllers.mapNotNull {
            // Because of the short-circuit, readSystemState is called only on controllers whose
            // constraint the spec uses.
            if (it.hasConstraint(spec) &&
                it.isConstrained(it.tracker.readSystemState())) it
            else null
        }
        if (failed.isNotEmpty()) {
            // The logger is fetched and the controller names are joined, but nothing is logged
            Logger.get()
            failed.joinToString { it::class.java.simpleName }
        }
        return failed.isEmpty()
    }

}
