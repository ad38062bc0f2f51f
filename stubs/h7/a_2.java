// Adapter: minified name of kotlin.comparisons.ComparisonsKt; hands on to it.
package h7;

import kotlin.comparisons.ComparisonsKt;

public final class a_2 {
    public static <T extends Comparable<?>> int a(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
