// Adapter: minified name of kotlin.coroutines.jvm.internal.SuspendLambda; hands on to it.
package k7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
