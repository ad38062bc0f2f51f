/*
 * Lets reclassifyShortNumbers pause and resume. label records where it stopped and numbers holds
 * its working collection. invokeSuspend puts the awaited value in result before calling
 * reclassifyShortNumbers with this object.
 */
package com.evdezo.smsmanager.data.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.reclassifyShortNumbers.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {298, 302, 304, 329}, m = "reclassifyShortNumberSpam")
final class ReclassifyShortNumberSpamContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Object numbers;

    public ReclassifyShortNumberSpamContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifyShortNumberSpamContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit tells the re-entered method it is resuming this continuation, so it picks
        // up at the stored step.
        label |= Integer.MIN_VALUE;
        return seeder.reclassifyShortNumbers(null, this);
    }
}
