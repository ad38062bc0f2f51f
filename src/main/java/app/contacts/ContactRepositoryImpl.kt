/*
 * Declares a class with no members; its constructor's Context argument is not kept.
 */
package app.contacts

import android.content.Context

class ContactRepositoryImpl(context: Context)
