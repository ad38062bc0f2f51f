/*
 * Keeps reclassifyAll's progress while it awaits work. The messages collection, the current
 * message and candidate, the rule list, the entity and a running count live here between steps.
 * invokeSuspend resumes the work by calling reclassifyAll with this object.
 */
package com.evdezo.smsmanager.data.db;

import com.evdezo.smsmanager.data.db.dao.MessageDao;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of LicenseDatabaseReclassifier.reclassifyAll.
@DebugMetadata(c = "com.evdezo.smsmanager.data.db.DefaultRuleSeeder", f = "DefaultRuleSeeder.kt", l = {578, 584, 585, 586, 589, 590, 593, 663}, m = "reclassifyAllByCurrentRules")
final class ReclassifyAllByCurrentRulesContinuation extends ContinuationImpl {
    public int count;
    public int label;
    public Object result;
    public final LicenseDatabaseReclassifier seeder;
    public Object state;
    public Collection messages;
    public Object message;
    public Object candidate;
    public List rules;
    public Object entity;
    public MessageDao messageDao;

    public ReclassifyAllByCurrentRulesContinuation(LicenseDatabaseReclassifier seeder, Continuation<? super ReclassifyAllByCurrentRulesContinuation> completion) {
        super((Continuation) completion);
        this.seeder = seeder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit of label so the resumed method recognises its own continuation and
        // jumps to the saved step.
        label |= Integer.MIN_VALUE;
        return seeder.reclassifyAll(null, this);
    }
}
