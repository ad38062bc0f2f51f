/*
 * Holds the state of reclassifyThreads while it is paused, so it can continue from the same point
 * in this frame.
 */
package app.repository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.BlockRuleRepositoryImpl", f = "BlockRuleRepositoryImpl.kt", l = {143, 144, 145, 148, 154, 193}, m = "reclassifyThreads")
final class ReclassifyThreadsContinuation extends ContinuationImpl {
    // The existing and new rule lists and the saved value and item are kept here, because the
    // method's own locals are gone once it returns to suspend.
    public List existingRules;
    public int label;
    public List newRules;
    public final BlockRuleRepositoryImpl outer;
    public BlockRuleRepositoryImpl repository;
    public Object result;
    public Object savedValue;
    public Object savedItem;

    public ReclassifyThreadsContinuation(BlockRuleRepositoryImpl blockRuleRepositoryImpl, Continuation<? super ReclassifyThreadsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = blockRuleRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, which flags a resume and keeps the suspension point in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        // reclassifyThreads is static, so the repository is passed explicitly as its first
        // argument along with this frame.
        return BlockRuleRepositoryImpl.reclassifyThreads(this.outer, this);
    }
}
