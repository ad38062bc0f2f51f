/*
 * Continuation for the onRelease suspend function named in the @k7.e_2 metadata; invokeSuspend
 * keeps the resume result in o.
 */
package q0;

@k7.e_2(c = "androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl", f = "PullToRefresh.kt", l = 364, m = "onRelease")
final class k_2 extends k7.c_2 {
    public h_2 m;
    public float n;
    public Object o;
    public final h_2 p;
    public int q;

    public k_2(h_2 state, i7.e_2<? super k_2> completion) {
        super((i7.e_2) completion);
        this.p = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.o = result;
        // The sign bit in q marks this as a resumed call before c is re-entered with 0.0f and this
        // continuation.
        this.q |= Integer.MIN_VALUE;
        return this.p.c(0.0f, this);
    }
}
