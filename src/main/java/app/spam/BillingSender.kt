/*
 * Declares a class with no members and no constructor parameters.
 */
package app.spam

class BillingSender
