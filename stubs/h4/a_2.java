// Adapter: minified name of androidx.room.util.CursorUtil; hands on to it.
package h4;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a_2 {
    public static int b(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
