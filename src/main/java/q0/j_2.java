/*
 * Continuation object for the onPreFling suspend function named in the @k7.e_2 metadata;
 * invokeSuspend keeps the resume result in m and flags in o.
 */
package q0;

@k7.e_2(c = "androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl$nestedScrollConnection$1", f = "PullToRefresh.kt", l = 341, m = "onPreFling-QWom1Mo")
final class j_2 extends k7.c_2 {
    public Object m;
    public final h_2$b n;
    public int o;

    public j_2(h_2$b connection, i7.e_2<? super j_2> completion) {
        super((i7.e_2) completion);
        this.n = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.m = result;
        // Setting the sign bit of o before calling V again follows the Kotlin continuation
        // convention for marking a resumed call.
        this.o |= Integer.MIN_VALUE;
        return this.n.V(0L, this);
    }
}
