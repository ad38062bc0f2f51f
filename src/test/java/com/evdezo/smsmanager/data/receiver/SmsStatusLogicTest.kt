/*
 * Unit-tests how SmsStatusLogic maps a message's current status and a report's result code to the
 * next status, on the plain JVM.
 */
package com.evdezo.smsmanager.data.receiver

import android.app.Activity
import messaging.MessageStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class SmsStatusLogicTest {
    @Test
    fun finalStatesStayAndResultCodesMap() {
        assertEquals(MessageStatus.DELIVERED, SmsStatusLogic.sentStatus(MessageStatus.DELIVERED, 1))
        assertEquals(MessageStatus.SENT, SmsStatusLogic.sentStatus(MessageStatus.QUEUED, Activity.RESULT_OK))
        // Result code 12 is expected to give BLOCKED, while code 1 gives FAILED.
        assertEquals(MessageStatus.BLOCKED, SmsStatusLogic.sentStatus(MessageStatus.QUEUED, 12))
        assertEquals(MessageStatus.FAILED, SmsStatusLogic.sentStatus(MessageStatus.QUEUED, 1))
        assertEquals(MessageStatus.DELIVERED, SmsStatusLogic.deliveredStatus(MessageStatus.SENT, Activity.RESULT_OK))
        assertEquals(MessageStatus.SENT, SmsStatusLogic.deliveredStatus(MessageStatus.SENT, 1))
        // A final status is kept: FAILED stays FAILED even on a successful delivery report, and
        // DELIVERED ignores a failed sent report.
        assertEquals(MessageStatus.FAILED, SmsStatusLogic.deliveredStatus(MessageStatus.FAILED, Activity.RESULT_OK))
    }
}
