/*
 * Carries one suspended call of addDefaultBlockRules between resumptions. When the awaited work
 * finishes, the coroutine runtime calls invokeSuspend, which re-enters that method with this
 * object so it can pick up where it stopped.
 */
package com.evdezo.smsmanager.data.db;

import com.evdezo.smsmanager.data.db.dao.BlockRuleDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.addDefaultBlockRules.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {547, 554}, m = "addMissingDefaultRules")
final class AddMissingDefaultRulesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public BlockRuleDao blockRuleDao;

    public AddMissingDefaultRulesContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super AddMissingDefaultRulesContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit marks this as a resumption, per the Kotlin continuation convention,
        // so the method reuses this object.
        label |= Integer.MIN_VALUE;
        return seeder.addDefaultBlockRules(null, this);
    }
}
