/*
 * Stores the state of restoreOtpMessages while it suspends: the saved step, the shortcode set, the
 * current message and the PhoneNormalizer kept in progress. invokeSuspend resumes the method by
 * writing the awaited value to result and calling it with this object.
 */
package com.evdezo.smsmanager.data.db;

import app.filter.PhoneNormalizer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.restoreOtpMessages.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {443, 445, 447, 471}, m = "reclassifyOtpShortcodes")
final class ReclassifyOtpShortcodesContinuation extends ContinuationImpl {
    public final LicenseDatabaseReclassifier seeder;
    public PhoneNormalizer progress;
    public int label;
    public Object result;
    public Object message;
    public Object state;
    public Object shortcodes;

    public ReclassifyOtpShortcodesContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifyOtpShortcodesContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit signals a resumption, so the method reuses this frame and continues
        // at its saved step.
        label |= Integer.MIN_VALUE;
        return seeder.restoreOtpMessages(null, this);
    }
}
