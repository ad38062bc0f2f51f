package app.callblocking

import org.koin.core.parameter.ParametersHolder

/** Supplies the given value as injection parameters. */
internal class FormattedStringProvider(private val value: String) : Function0<ParametersHolder> {
    /**
     * Builds a new holder on each call, with value as its only parameter at index 0.
     */
    override fun invoke(): ParametersHolder = ParametersHolder(mutableListOf<Any?>(value,))
}
