/*
 * Runnable whose run hands the stored f_2 and Kotlin's Unit.INSTANCE to j on the stored i_2.
 */
package c8;

import b8.i_2;

import kotlin.Unit;

public final class d_2 implements Runnable {
    public final i_2 m;
    public final f_2 n;

    public d_2(i_2 m, f_2 n) {
        this.m = m;
        this.n = n;
    }

    @Override
    public final void run() {
        f_2 n = this.n;
        Unit a = Unit.INSTANCE;
        m.j(n, a);
    }
}
