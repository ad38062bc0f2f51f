/*
 * Provides two static helpers. One reads an optional string from a JSONObject. The other runs
 * RestoreIfEmptyCoroutineKt.restoreIfEmpty for the database through b8.e_2.d, with y0_2.b and the
 * caller's continuation.
 */
package app.json;

import android.content.Context;

import b8.y0_2;

import com.evdezo.smsmanager.data.db.AppDatabase;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class JsonHelper {

    public static final JsonHelper INSTANCE = new JsonHelper();

    private JsonHelper() {
    }

    public static final String optNullableString(JsonHelper helper, JSONObject json, String key) {
        // A missing key and an explicit JSON null both return null.
        if (json.isNull(key)) return null;
        return json.optString(key, null);
    }

    public static Object prepopulateDatabase(AppDatabase database, Context context, Continuation continuation) {
        return b8.e_2.d(y0_2.b, (scope, cont) -> RestoreIfEmptyCoroutineKt.restoreIfEmpty(database, context, cont), continuation);
    }
}
