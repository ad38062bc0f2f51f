/*
 * Holds one raw ArrayList, created empty per instance; the final field is never reassigned, though
 * the list itself stays mutable.
 */
package app.util;

import java.util.ArrayList;

final class ItemList {
    public final ArrayList items;

    public ItemList() {
        this.items = new ArrayList();
    }
}
