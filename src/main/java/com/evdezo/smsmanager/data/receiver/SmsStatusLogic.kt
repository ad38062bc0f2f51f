/*
 * Maps a current status and a callback result code to the next status, with no I/O.
 */
package com.evdezo.smsmanager.data.receiver

import android.app.Activity
import messaging.MessageStatus

/**
 * Pure status transition rules for SMS sent and delivery callbacks.
 */
object SmsStatusLogic {
    /**
     * This result code maps to BLOCKED instead of FAILED.
     */
    const val RESULT_ERROR_DESTINATION_BLOCKED = 12

    fun sentStatus(current: MessageStatus, resultCode: Int): MessageStatus = when {
        // DELIVERED and FAILED are kept as they are, so a late sent callback cannot downgrade
        // them. For example, SENT with code 12 becomes BLOCKED.
        current == MessageStatus.DELIVERED || current == MessageStatus.FAILED -> current
        resultCode == Activity.RESULT_OK -> MessageStatus.SENT
        resultCode == RESULT_ERROR_DESTINATION_BLOCKED -> MessageStatus.BLOCKED
        else -> MessageStatus.FAILED
    }

    /**
     * Only an OK callback on SENT or QUEUED yields DELIVERED. A row that is FAILED or BLOCKED
     * keeps its status even when the result is OK.
     */
    fun deliveredStatus(current: MessageStatus, resultCode: Int): MessageStatus = when {
        resultCode == Activity.RESULT_OK &&
            (current == MessageStatus.SENT || current == MessageStatus.QUEUED) -> MessageStatus.DELIVERED
        else -> current
    }
}
