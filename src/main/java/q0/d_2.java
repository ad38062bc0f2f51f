/*
 * Builds an e_2 for the calling composer from a pixel threshold and the key b_2.m. The threshold
 * starts as the 80 in a_2.b and becomes thresholdPx through E on the object that
 * composerImpl.l(r0_2.e_4) returns. Both values feed the inputs array, the saver and the c_2
 * initializer, which b1.d_2.a combines into the result. Each W call is closed by a later u(false),
 * the inner one first.
 */
package q0;

import b1.r_2;

import r7.l_2;

import s0.m_2;
import s0.n_2;
import s0.s_2;
import s0.t1_2;

import v.i0_2;
import v.p_2;

import z1.r0_2;

public abstract class d_2 {
    static {
        t2.h_2.a_2 companion = t2.h_2.n;
        r0.f_2.a.getClass();
        p_2.c(300, 0, i0_2.d, 2);
    }

    public static final e_2 a(m_2 composer) {
        Object[] inputs = new Object[2];
        n_2 composerImpl = (n_2) composer;
        composerImpl.W(1935213334);
        a_2.a.getClass();
        float threshold = a_2.b;
        b_2 key = b_2.m;
        t1_2 local = s_2.a;
        // thresholdPx is computed on every call rather than remembered, and it is passed to d
        // below, whose result can force a new c_2.
        float thresholdPx = ((t2.d_2) composerImpl.l(r0_2.e_4)).E(threshold);
        inputs[0] = thresholdPx;
        inputs[1] = key;
        h_2.f.getClass();
        g_2 restore = new g_2(thresholdPx, key);
        b1.s_2 emptySaver = r_2.a_5;
        b1.s_2 saver = new b1.s_2((r7.p_2) f_2.m, (l_2) restore);
        composerImpl.W(804873447);
        boolean changed = composerImpl.d(thresholdPx) | composerImpl.g(key);
        Object remembered = composerImpl.L();
        // Reuse the remembered initializer unless the inputs changed or nothing was stored yet
        check: {
            if (!changed) {
                m_2.a.getClass();
                if (remembered != m_2.a_2.b) {
                    break check;
                }
            }
            remembered = new c_2(thresholdPx, key);
            composerImpl.i0(remembered);
        }
        r7.a_2 init = (r7.a_2) remembered;
        composerImpl.u(false);
        // inputs holds the same thresholdPx and key that built the saver and the initializer, so
        // all three agree.
        e_2 state = (e_2) b1.d_2.a(inputs, saver, init, composerImpl, 4);
        composerImpl.u(false);
        return state;
    }
}
