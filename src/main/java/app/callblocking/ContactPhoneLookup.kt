/*
 * Turns a picked contact URI into that contact's first phone number and writes it into a text
 * field state, with the cursor after the last character. As a (Uri?) -> Unit it can be passed
 * straight to whatever reports a picked URI, and a null URI does nothing. Two queries run in
 * order: the contact row gives its _ID, which then filters the phone table by CONTACT_ID.
 */
package app.callblocking

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class ContactPhoneLookup(
    private val context: Context,
    private val contactState: MutableState<TextFieldValue>
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            try {
                val contactCursor = context.contentResolver.query(uri, null, null, null, null)
                contactCursor?.use {
                    if (it.moveToFirst()) {
                        val idColumn = it.getColumnIndex(ContactsContract.Contacts._ID)
                        val idValue = it.getString(idColumn)
                        val phoneCursor = context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(idValue), null
                        )
                        // Only the first phone row is read, so a contact with several numbers
                        // yields whichever row the provider returns first.
                        phoneCursor?.use { pc ->
                            if (pc.moveToFirst()) {
                                // Only a non-blank, trimmed number replaces the field; for
                                // example, "  555 0100 " becomes "555 0100" with the cursor at 8,
                                // while a number of only spaces leaves the state unchanged.
                                val phone = pc.getString(0)?.trim()?.takeIf { it.isNotBlank() }
                                if (phone != null) contactState.value =
                                    TextFieldValue(phone, TextRange(phone.length, phone.length))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed lookup leaves the current value unchanged
            }
        }
    }
}
