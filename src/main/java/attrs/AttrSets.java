/*
 * Holds two fixed Android attribute id arrays; the basic one is the full one without id.
 */
package attrs;

public final class AttrSets {
    public static final int[] STATE_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] BASIC_STATE_ATTRS = {android.R.attr.name, android.R.attr.tag};

    private AttrSets() {}
}
