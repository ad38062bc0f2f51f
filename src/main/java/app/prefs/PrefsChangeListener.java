/*
 * Pushes a fresh value into a coroutine producer's channel each time the watched SharedPreferences
 * change. The kind given at construction picks which source object is read and what is sent. The
 * changed key is never looked at, so a change to any key re-reads and re-sends the whole value.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.notification.NotificationBlockerConfig;
import app.notification.NotificationBlockerPrefs;
import app.prefs2.PinnedConversationsPrefs;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final ProducerScope target;
    public final Object source;

    public PrefsChangeListener(ProducerScope valueHolder, Object obj, int kind) {
        this.kind = kind;
        this.target = valueHolder;
        this.source = obj;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Kind 0 expects a BroadcastReceiverHelper and kind 1 a NotificationBlockerPrefs. Any
        // other kind, negative ones included, expects a PinnedConversationsPrefs, and a mismatched
        // source fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                Boolean valueOf = Boolean.valueOf(((BroadcastReceiverHelper) this.source).prefs.getBoolean("enabled", false));
                this.target.offer(valueOf);
                return;
            case 1:
                NotificationBlockerConfig load = ((NotificationBlockerPrefs) this.source).load();
                this.target.offer(load);
                return;
            default:
                List pinnedThreadIds = ((PinnedConversationsPrefs) this.source).getPinnedThreadIds();
                this.target.offer(pinnedThreadIds);
                return;
        }
    }
}
