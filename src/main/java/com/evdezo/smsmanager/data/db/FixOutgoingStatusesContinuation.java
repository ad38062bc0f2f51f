/*
 * Lets repairDirection suspend and later continue. Fields keep its step in label and its
 * intermediate values, including a MessageDao. invokeSuspend feeds the awaited result back by
 * calling repairDirection with this object.
 */
package com.evdezo.smsmanager.data.db;

import com.evdezo.smsmanager.data.db.dao.MessageDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.repairDirection.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {354, 426}, m = "fixOutgoingStatuses")
final class FixOutgoingStatusesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public MessageDao messageDao;

    public FixOutgoingStatusesContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super FixOutgoingStatusesContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Marking label with the sign bit tells the re-entered method this continuation is being
        // resumed, not freshly supplied.
        label |= Integer.MIN_VALUE;
        return seeder.repairDirection(null, this);
    }
}
