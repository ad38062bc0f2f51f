/*
 * Read-only list type whose default subList returns a SubList view that reads through to the
 * source by offset instead of copying it. The view is itself an ImmutableList, so taking a subList
 * of it again gives another view over the same source.
 */
package collections;

import java.util.List;

import checks.IndexChecks;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableList<E> extends List<E>, KMappedMarker {
    default ImmutableList<E> subList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }

    public static final class SubList<E> extends AbstractList<E> implements ImmutableList<E> {
        public final int offset;
        public final ImmutableList<? extends E> source;
        public final int size;

        public SubList(ImmutableList<? extends E> source, int offset, int end) {
            this.source = source;
            this.offset = offset;
            // The range is handed to IndexChecks against the source size before size is derived;
            // for a source of 5, subList(1, 4) gives offset 1 and size 3.
            IndexChecks.checkRangeIndexes(offset, end, source.size());
            this.size = end - offset;
        }

        @Override
        public int getSize() {
            return this.size;
        }

        @Override
        public E get(int index) {
            IndexChecks.checkElementIndex(index, this.size);
            // Indexes are shifted by offset into the source, so with offset 1, get(0) reads source
            // index 1.
            return this.source.get(this.offset + index);
        }

        @Override
        public ImmutableList subList(int fromIndex, int toIndex) {
            // This range is checked against the view's own size, not the source's.
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, getSize());
            int offset = this.offset;
            // The new view points at the original source with offsets added, so views never stack;
            // with offset 1, subList(1, 2) covers source indexes 2 to 3.
            return new SubList(this.source, fromIndex + offset, offset + toIndex);
        }
    }
}
