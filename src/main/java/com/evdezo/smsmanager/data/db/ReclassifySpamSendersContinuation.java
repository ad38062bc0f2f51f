/*
 * Keeps the senders and current sender of propagateSpamSenders between suspension points.
 * invokeSuspend resumes the method by saving the awaited value in result and calling
 * propagateSpamSenders with this object in place of its argument.
 */
package com.evdezo.smsmanager.data.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.propagateSpamSenders.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {806, 810, 816, 859}, m = "reclassifySpamSenders")
final class ReclassifySpamSendersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Object senders;
    public Object sender;

    public ReclassifySpamSendersContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifySpamSendersContinuation> continuation) {
        super((Continuation) continuation);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Marking the sign bit of label distinguishes this resumption from a fresh call, as the
        // Kotlin continuation convention expects.
        label |= Integer.MIN_VALUE;
        return seeder.propagateSpamSenders(null, this);
    }
}
