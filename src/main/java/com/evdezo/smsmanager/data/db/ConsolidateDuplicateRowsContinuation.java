/*
 * Saves the working state of normalizeMessages across its suspension points. The coroutine runtime
 * resumes it through invokeSuspend, which stores the awaited value and calls normalizeMessages
 * again with null and this object.
 */
package com.evdezo.smsmanager.data.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.normalizeMessages.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {485, 495, 506, 531}, m = "consolidateDuplicateRows")
final class ConsolidateDuplicateRowsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Object keeper;
    public Object duplicates;

    public ConsolidateDuplicateRowsContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ConsolidateDuplicateRowsContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit flags a resumed call, so the method continues from label rather than
        // wrapping this in a new continuation.
        label |= Integer.MIN_VALUE;
        return seeder.normalizeMessages(null, this);
    }
}
