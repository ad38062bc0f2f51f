// Typealias: org.koin.core.scope.Scope under an invented name.
package app.di.core

typealias DefinitionScope = org.koin.core.scope.Scope
