package app.di

import app.viewmodel.RulesViewModel

/**
 * RulesViewModel takes no dependencies; supplied parameters are ignored.
 */
val ViewModelDefinitionB: DefinitionFunction<DefinitionScope, ParametersHolder?, RulesViewModel?> =
    { RulesViewModel() }
