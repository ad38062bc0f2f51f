// Adapter: minified name of kotlin.collections.CollectionsKt; hands on to it.
package f7;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class y_2 {
    @SafeVarargs
    public static <T> List<T> A(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> z(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> T r(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
