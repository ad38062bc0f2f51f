package q0;

/**
 * Single instance holding the dp threshold read by d_2.a; the constructor is private.
 */
public final class a_2 {
    public static final a_2 a = new a_2();
    // Distance in dp, converted to pixels in d_2.a
    public static final float b;

    static {
        g0.g_2 defaults = g0.h_2.a;
        t2.h_2.a_2 companion = t2.h_2.n;
        b = 80;
    }

    private a_2() {
    }
}
