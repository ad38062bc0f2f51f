// Typealias: org.koin.core.scope.Scope under an invented name.
package scope

typealias DefinitionScope = org.koin.core.scope.Scope
