/*
 * Declares an empty class: no members and no constructor parameters.
 */
package app.repository

class AccountRepositoryImpl
