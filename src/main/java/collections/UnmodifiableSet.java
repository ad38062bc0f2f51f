/*
 * Set type extending ImmutableSet with Kotlin's read-only marker; it adds no members.
 */
package collections;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface UnmodifiableSet<E> extends ImmutableSet<E>, KMappedMarker {
}
