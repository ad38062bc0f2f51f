/*
 * Suspension frame for reclassifyBlocked: the current message, the rule set and the rule being
 * tried persist in fields. invokeSuspend hands back the awaited value by storing it in result and
 * calling reclassifyBlocked with this object.
 */
package com.evdezo.smsmanager.data.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.reclassifyBlocked.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {677, 679, 680, 682, 685, 708}, m = "reclassifyBlockedByRules")
final class ReclassifyBlockedByRulesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Object message;
    public Object rules;
    public Object rule;

    public ReclassifyBlockedByRulesContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifyBlockedByRulesContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit distinguishes a resumption from a first call under the Kotlin continuation
        // convention.
        label |= Integer.MIN_VALUE;
        return seeder.reclassifyBlocked(null, this);
    }
}
