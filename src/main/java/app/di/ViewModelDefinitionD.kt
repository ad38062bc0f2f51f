/*
 * Builds a SuggestedPatternsViewModel from three resolved components passed in constructor order:
 * suggestion runner, pattern factory holder, then spam database holder.
 */
package app.di

import app.links2.PatternFactoryHolder
import app.links2.PatternSuggestionRunner
import app.links2.SpamDatabaseHolder
import app.viewmodel.SuggestedPatternsViewModel

val ViewModelDefinitionD: DefinitionFunction<DefinitionScope, ParametersHolder?, SuggestedPatternsViewModel?> =
    { SuggestedPatternsViewModel(get<PatternSuggestionRunner>(), get<PatternFactoryHolder>(), get<SpamDatabaseHolder>()) }
