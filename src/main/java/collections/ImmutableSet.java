/*
 * Set type carrying Kotlin's read-only collection marker; it adds no members.
 */
package collections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet<E> extends Set<E>, KMappedMarker {
}
