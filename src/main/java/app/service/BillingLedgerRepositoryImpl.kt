/*
 * Declares a class with no members and no constructor parameters.
 */
package app.service

class BillingLedgerRepositoryImpl
