/*
 * Preserves sweepOptOutSenders between suspension points, including the sender list and the sender
 * in progress. invokeSuspend records the awaited value in result and re-enters sweepOptOutSenders
 * with this object so it continues at the saved label.
 */
package com.evdezo.smsmanager.data.db;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.sweepOptOutSenders.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {731, 737, 779}, m = "reclassifyOptOutSenders")
final class ReclassifyOptOutSendersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Object sender;
    public List senders;

    public ReclassifyOptOutSendersContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifyOptOutSendersContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit marks this continuation as resuming rather than newly passed in, following
        // the Kotlin convention.
        label |= Integer.MIN_VALUE;
        return seeder.sweepOptOutSenders(null, this);
    }
}
