package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** Call-blocking preferences; "enabled" turns screening on in CallScreeningService. */
class BroadcastReceiverHelper(context: Context) {
    @JvmField val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("call_blocking", Context.MODE_PRIVATE)
}
