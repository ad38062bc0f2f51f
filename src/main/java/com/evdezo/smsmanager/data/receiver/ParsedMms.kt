package com.evdezo.smsmanager.data.receiver

/**
 * Fields extracted from an incoming MMS PDU.
 */
internal data class ParsedMms(
    val address: String,
    val subject: String?,
    val body: String?,
    val attachmentUri: String?,
    val mimeType: String?,
)
