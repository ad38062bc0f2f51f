/*
 * Declares a class with no members and no constructor parameters.
 */
package app.usecase

class FilterCheckUseCase
