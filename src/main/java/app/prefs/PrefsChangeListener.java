package app.prefs;

import android.content.SharedPreferences;

import app.notification.NotificationBlockerConfig;
import app.notification.NotificationBlockerPrefs;
import app.prefs2.PinnedConversationsPrefs;

import java.util.ArrayList;

/**
 * kind picks how source is cast and reloaded: 0 is the enabled flag, 1 is the blocker config, and
 * anything else is pinned thread ids. A mismatched source throws ClassCastException.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final d8.u_2 target;
    public final Object source;

    public PrefsChangeListener(d8.u_2 valueHolder, Object obj, int kind) {
        this.kind = kind;
        this.target = valueHolder;
        this.source = obj;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.kind) {
            case 0:
                // An absent "enabled" reads as false.
                Boolean valueOf = Boolean.valueOf(((BroadcastReceiverHelper) this.source).prefs.getBoolean("enabled", false));
                d8.i_2 mutableValue = (d8.i_2) this.target;
                mutableValue.s(valueOf);
                return;
            case 1:
                NotificationBlockerConfig load = ((NotificationBlockerPrefs) this.source).load();
                d8.i_2 mutableValue2 = (d8.i_2) this.target;
                mutableValue2.s(load);
                return;
            default:
                ArrayList pinnedThreadIds = ((PinnedConversationsPrefs) this.source).getPinnedThreadIds();
                d8.i_2 mutableValue3 = (d8.i_2) this.target;
                mutableValue3.s(pinnedThreadIds);
                return;
        }
    }
}
