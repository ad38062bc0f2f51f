// Typealias: Koin's Definition (Scope.(ParametersHolder) -> T) under an invented name, as the definition vals use it.
package app.di

typealias DefinitionFunction<S, P, R> = S.(P) -> R
