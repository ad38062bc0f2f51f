/*
 * List interface whose change methods (append, appendAll, insert, removeAt, removeWhere, replace)
 * each return an UnmodifiableList as their result, and builder() returns a ListBuilder.
 */
package collections;

import java.util.Collection;

import builders.ListBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface UnmodifiableList<E> extends ImmutableList<E>, KMappedMarker {
    UnmodifiableList append(Object element);

    UnmodifiableList appendAll(Collection elements);

    ListBuilder builder();

    UnmodifiableList insert(int index, Object element);

    UnmodifiableList removeAt(int index);

    UnmodifiableList removeWhere(Function1 function);

    UnmodifiableList replace(int index, Object element);
}
