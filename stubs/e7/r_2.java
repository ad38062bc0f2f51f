// Adapter: minified name of kotlin.ResultKt; hands on to it.
package e7;

public final class r_2 {
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
