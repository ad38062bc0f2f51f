/*
 * Holds reclassifySpam's position and locals, the sender collection and the current candidate,
 * while it is suspended. invokeSuspend resumes it by saving the awaited result and calling
 * reclassifySpam with this object and nulls for both other arguments.
 */
package com.evdezo.smsmanager.data.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.reclassifySpam.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {254, 258, 260, 283}, m = "reclassifyHardSpamSenders")
final class ReclassifyHardSpamSendersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Object senders;
    public Object candidate;

    public ReclassifyHardSpamSendersContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifyHardSpamSendersContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Flagging label's sign bit lets the method know to continue the saved run instead of
        // starting over.
        label |= Integer.MIN_VALUE;
        return seeder.reclassifySpam(null, null, this);
    }
}
