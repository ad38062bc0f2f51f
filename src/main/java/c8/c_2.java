package c8;

import b8.a1_2;

public final class c_2 implements a1_2 {
    public final f_2 m;
    public final Runnable n;

    public c_2(f_2 m, Runnable n) {
        this.m = m;
        this.n = n;
    }

    // Removes the pending runnable from the handler.
    @Override
    public final void a() {
        Runnable n = this.n;
        // Removes only n; other callbacks queued on m.o stay pending.
        m.o.removeCallbacks(n);
    }
}
