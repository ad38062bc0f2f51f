/*
 * Small list helpers: dropping null elements into a new list, and joining elements into one string
 * with a separator and an optional transform. Both walk the list by index from first to last and
 * keep that order in their output.
 */
package util;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class CollectionUtils {
    /**
     * Copies the non-null elements in order into a list whose capacity is the input size, so [a,
     * null, b] gives [a, b] and an empty input gives an empty list.
     */
    public static final ArrayList filterNotNull(List list) {
        ArrayList destination = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            if (element != null) {
                destination.add(element);
            }
        }
        return destination;
    }

    // Bit 1 of defaults selects the default separator, bit 32 drops the transform.
    public static String joinToString(List list, String separator, Function1 transform, int defaults) {
        try {
            // For example, defaults of 33 sets both bits, so ", " is used and any transform passed
            // in is ignored.
            String separator2 = (defaults & 1) != 0 ? ", " : separator;
            Function1 transform2 = (defaults & 32) != 0 ? null : transform;
            StringBuilder buffer = new StringBuilder();
            Appendable appendable = buffer;
            // Empty prefix and postfix strings, so the result holds only the elements and
            // separators.
            appendable.append((CharSequence) "");
            int size = list.size();
            int index = 0;
            for (int i = 0; i < size; i++) {
                Object element = list.get(i);
                index++;
                // The separator goes before every element except the first, so a, b and c give "a,
                // b, c", and an empty list gives "".
                if (index > 1) {
                    appendable.append((CharSequence) separator2);
                }
                if (transform2 != null) {
                    // The transform's result is cast to CharSequence, so it must return text.
                    appendable.append((CharSequence) transform2.invoke(element));
                } else if (element == null ? true : element instanceof CharSequence) {
                    // A null element goes through Appendable.append, which for a StringBuilder
                    // writes "null".
                    appendable.append((CharSequence) element);
                } else if (element instanceof Character) {
                    // A Character is appended as a single char, not through String.valueOf.
                    appendable.append(((Character) element).charValue());
                } else {
                    appendable.append((CharSequence) String.valueOf(element));
                }
            }
            appendable.append((CharSequence) "");
            return buffer.toString();
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; this throw only lets the branch end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Appendable without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
