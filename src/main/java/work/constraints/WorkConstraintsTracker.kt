/*
 * Watches a WorkSpec's constraints as a stream and reports each combined state to a listener
 * through ConstraintsCollector.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import e8.k_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

private val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
fun track(
    controllers: ConstraintControllers,
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ContentDatabaseReclassifier
): CompletableJob {
    // The returned job is the scope's parent, so cancelling it stops collection; only controllers
    // the spec uses feed combine, which yields the first unmet state.
    return Job().apply {
        CoroutineScope(this + dispatcher).launch {
            val flows = controllers.controllers
                .filter { it.hasConstraint(spec) }
                .map { it.flow }
                .toTypedArray()
            k_2.d(combine(*flows) { values -> combineStates(values) })
                .collect(ConstraintsCollector(listener, spec))
        }
    }
}
