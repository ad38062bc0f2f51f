/*
 * Holds the state of importSystemRows while that method is paused, so it can continue from the
 * same point in this frame.
 */
package app.repository;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdezo.smsmanager.data.repository.MessageRepositoryImpl", f = "MessageRepositoryImpl.kt", l = {592, 607, 634}, m = "importSystemRows")
final class ImportSystemRowsContinuation extends ContinuationImpl {
    // The rows list, its iterator, the address and the current and state values are kept here
    // because the method's locals are gone once it returns to suspend.
    public String address;
    public final MessageRepositoryImpl outer;
    public Object result;
    public MessageRepositoryImpl repository;
    public Iterator rowIterator;
    public ArrayList rows;
    public int label;
    public Object state;
    public Object current;

    public ImportSystemRowsContinuation(MessageRepositoryImpl messageRepositoryImpl, Continuation<? super ImportSystemRowsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, which flags a resume and leaves the suspension point in the
        // low bits.
        this.label |= Integer.MIN_VALUE;
        int i = MessageRepositoryImpl.STATE_IDLE;
        // The first argument is null; the values needed to continue are in this object's fields
        // and result.
        return this.outer.importSystemRows(null, this);
    }
}
