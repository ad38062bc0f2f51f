/*
 * Screens incoming calls off the callback thread. Missing numbers and disabled blocking are
 * allowed at once, then an IO coroutine lets contacts through and loads the enabled rules. It
 * expands the number and each pattern into prefix variants and rejects the call on any match. A
 * reject is silent and stored as a BlockedCallEntity; every other path ends in allowCall.
 */
package com.evdezo.smsmanager.data.callblock

import android.telecom.Call
import app.prefs.BroadcastReceiverHelper
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * System call-screening service. When call blocking is enabled, incoming
 * numbers that are not in the contacts are compared against the enabled
 * block rules; a match rejects the call and records it as blocked.
 */
class CallScreeningService : android.telecom.CallScreeningService() {

    /**
     * SupervisorJob keeps one failed screening from cancelling others launched in this shared
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Opened on first use, inside a screening coroutine, not when the service starts.
     */
    private val database by lazy { AppDatabase.getDatabase(applicationContext) }

    override fun onScreenCall(callDetails: Call.Details) {
        val handle = callDetails.handle?.schemeSpecificPart ?: return allowCall(callDetails)
        if (handle.isBlank()) return allowCall(callDetails)

        // The preference defaults to false, so blocking stays off until "enabled" is stored as
        // true.
        if (!BroadcastReceiverHelper(applicationContext).prefs.getBoolean("enabled", false)) return allowCall(callDetails)

        // The answer is sent from this coroutine, so each branch inside must end in respondToCall,
        // either through allowCall or through the reject below.
        scope.launch {
            if (app.filter.ContactLookup.findContactName(applicationContext, handle) != null) return@launch allowCall(callDetails)

            // A failing query counts as no rules, which lets the call through.
            val rules = try { database.callBlockRuleDao().getEnabledRules() } catch (_: Throwable) { emptyList() }
            val patterns = rules.map { it.pattern }

            if (patterns.isEmpty()) return@launch allowCall(callDetails)

            val normalizedAddress = app.filter.PhoneNormalizer.normalizePhone(handle).orEmpty()
            if (normalizedAddress.isEmpty()) return@launch allowCall(callDetails)

            // The caller's number with "98" replaced by "0", and every form starting with "0" also without it
            val normalizedAddresses = buildSet {
                add(normalizedAddress)
                if (normalizedAddress.startsWith("98") && normalizedAddress.length > 2) {
                    add("0" + normalizedAddress.substring(2))
                }
                // Example: a normalized 989121234567 yields 989121234567, 09121234567 and
                // 9121234567.
                addAll(this.filter { it.startsWith("0") && it.length > 1 }.map { it.substring(1) })
            }
            if (normalizedAddresses.isEmpty()) return@launch allowCall(callDetails)

            // A rule matches when any form of the number starts with any form of the pattern
            val isBlocked = patterns.any { pattern ->
                val normalizedPattern = app.filter.PhoneNormalizer.normalizePhone(pattern).orEmpty()
                if (normalizedPattern.isEmpty()) return@any false

                // Example: pattern 912 gives variants 912 and 0912, so 09121234567 matches;
                // pattern 98912 gives 98912 and 0912.
                val variants = buildSet {
                    add(normalizedPattern)
                    if (normalizedPattern.startsWith("98") && normalizedPattern.length > 2) {
                        add("0" + normalizedPattern.substring(2))
                    }
                    if (!normalizedPattern.startsWith("0") && !normalizedPattern.startsWith("98")) {
                        add("0$normalizedPattern")
                    }
                }

                normalizedAddresses.any { addr ->
                    variants.any { addr.startsWith(it) }
                }
            }

            if (isBlocked) {
                try {
                    // A failure here is swallowed, and the call is still recorded below.
                    respondToCall(
                        callDetails,
                        CallResponse.Builder()
                            .setDisallowCall(true)
                            .setRejectCall(true)
                            .setSkipNotification(true)
                            .build()
                    )
                } catch (_: Throwable) {}
                try {
                    // Stores the raw handle, not a normalized form, with the current time in
                    // milliseconds.
                    database.blockedCallDao().insert(
                        BlockedCallEntity(
                            number = handle,
                            timestamp = System.currentTimeMillis(),
                        )
                    )
                } catch (_: Throwable) {}
            } else {
                allowCall(callDetails)
            }
        }
    }

    override fun onDestroy() {
        // Cancels any screening still running when the service goes away.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * An empty builder gives the default response, which lets the call ring; errors from
     * respondToCall are dropped.
     */
    private fun allowCall(callDetails: Call.Details) {
        try {
            respondToCall(callDetails, CallResponse.Builder().build())
        } catch (_: Throwable) {}
    }
}
