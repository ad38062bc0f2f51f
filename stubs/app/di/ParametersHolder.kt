// Typealias: org.koin.core.parameter.ParametersHolder under an invented name.
package app.di

typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
