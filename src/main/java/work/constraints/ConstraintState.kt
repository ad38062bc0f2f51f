/*
 * Two states: unconstrained, or not met with an integer reason.
 */
package work.constraints

sealed class ConstraintState {
    object Unconstrained : ConstraintState()
    data class ConstraintsNotMet(val reason: Int) : ConstraintState()
}
