/*
 * Exercises the content provider's SMS table through the app's ContentResolver under Robolectric.
 * The test inserts two messages and a repeat, reads them by table URI and by row URI, and deletes
 * them. It expects the row with the later date to be listed first.
 */
package com.evdezo.smsmanager.data.provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.evdezo.smsmanager.TestHostApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SmsMmsProviderTest {
    private val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
    private val sms = Uri.parse("content://com.noads.app.provider/sms")

    /**
     * Reads address, body, app_status and read for each row in cursor order. The use call closes
     * the cursor, and !! fails the test if the query returns null.
     */
    private fun rows(uri: Uri) = resolver.query(uri, arrayOf("address", "body", "app_status", "read"), null, null, null)!!
        .use { c -> List(c.count) { c.moveToNext(); listOf(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)) } }

    @Test
    fun insertedRowsComeBackDuplicatesAreSkippedAndDeleteGoesById() {
        val values = ContentValues().apply { put("address", "+989121111111"); put("body", "hi"); put("date", 1_000L) }
        val uri = resolver.insert(sms, values)!!
        // apply changes values in place, so the repeat differs only in its date (3000 instead of
        // 1000). The provider must return the first row's URI for it.
        assertEquals(uri, resolver.insert(sms, values.apply { put("date", 3_000L) }))
        resolver.insert(sms, ContentValues().apply { put("address", "+989122222222"); put("body", "sent"); put("date", 9_000L); put("type", 2) })
        assertEquals(listOf(listOf("+989122222222", "sent", "SENT", 1), listOf("+989121111111", "hi", "RECEIVED", 0)), rows(sms))
        assertEquals(listOf(listOf("+989121111111", "hi", "RECEIVED", 0)), rows(uri))
        assertEquals(listOf(2, 1), resolver.query(sms, arrayOf("type"), null, null, null)!!.use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } })
        // A delete on the table URI with no selection is expected to remove nothing. Only the row
        // URI below deletes a row.
        assertEquals(0, resolver.delete(sms, null, null))
        assertEquals(1, resolver.delete(uri, null, null))
        assertEquals(1, rows(sms).size)
    }
}
