package work.constraints

/**
 * An empty array yields Unconstrained. Array order decides which unmet reason is reported.
 */
fun combineStates(values: Array<ConstraintState>): ConstraintState {
    // We always want the first constraint that's unmet. If all constraints are
    // met, we will get Unconstrained.
    val firstConstrainedState =
        values.firstOrNull { it != ConstraintState.Unconstrained }
            ?: ConstraintState.Unconstrained
    return firstConstrainedState
}
