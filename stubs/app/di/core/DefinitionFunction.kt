// Typealias: Koin's definition function (scope, parameters) -> instance under an invented name; the plain Function2 form the definition classes implement.
package app.di.core

typealias DefinitionFunction<S, P, R> = Function2<S, P, R>
