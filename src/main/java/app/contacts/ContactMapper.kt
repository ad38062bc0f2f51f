/*
 * Declares a class with no members whose Context constructor parameter is not kept.
 */
package app.contacts

import android.content.Context

class ContactMapper(context: Context)
