/*
 * Emits every default prefix first, flagged as default, followed by the incoming prefixes that are
 * not defaults.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import sms.filter.SpamFilter

/**
 * Maps raw prefix lists to [SpamPrefixEntry] lists, default prefixes first, and forwards them downstream.
 */
class PrefixMappingCollector(
    private val downstream: FlowCollector<List<SpamPrefixEntry>>
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        val defaultPrefixes = SpamFilter.DEFAULT_PREFIXES
        val defaults = defaultPrefixes.map { prefix ->
            SpamPrefixEntry(
                prefix = prefix,
                isDefault = true
            )
        }
        // Defaults appear even if absent from the input; with defaults [A] and input [A, B], the
        // output is A as default, then B as custom, and repeated custom prefixes stay repeated.
        val custom = value.filter { it !in defaultPrefixes }.map { prefix ->
            SpamPrefixEntry(
                prefix = prefix,
                isDefault = false
            )
        }
        downstream.emit(defaults + custom)
    }
}
