// Adapter: minified name of androidx.room.util.StringUtil; hands on to it.
package h4;

import androidx.room.util.StringUtil;

public final class c_2 {
    public static void a(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
