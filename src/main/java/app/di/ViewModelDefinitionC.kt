package app.di

import app.repository.SpamDetector
import app.viewmodel.SpamPatternsViewModel

/**
 * One dependency, the spam detector whose pattern table the view model lists. Supplied parameters
 * are ignored.
 */
val ViewModelDefinitionC: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamPatternsViewModel?> =
    { SpamPatternsViewModel(get<SpamDetector>()) }
