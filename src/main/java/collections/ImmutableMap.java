/*
 * Read-only map type whose builder() returns a mutable map, and that builder's build() returns an
 * ImmutableMap again.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableMap<K, V> extends Map, KMappedMarker {
    ImmutableMapBuilder builder();

    public interface ImmutableMapBuilder<K, V> extends Map<K, V>, KMutableMap {
        ImmutableMap build();
    }
}
