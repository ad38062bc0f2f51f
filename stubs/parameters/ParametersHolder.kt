// Typealias: org.koin.core.parameter.ParametersHolder under an invented name.
package parameters

typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
