/*
 * Reacts to content changes by starting a repository sync, letting at most one start at a time
 * through the repository's isSyncing flag.
 */
package app.repository;

import android.database.ContentObserver;
import android.os.Handler;

import coroutines.CoroutineBuilders;

public final class RepositoryChangeObserver extends ContentObserver {
    public final MessageRepositoryImpl repository;

    public RepositoryChangeObserver(MessageRepositoryImpl messageRepositoryImpl, Handler handler) {
        super(handler);
        this.repository = messageRepositoryImpl;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        MessageRepositoryImpl messageRepositoryImpl = this.repository;
        int i = MessageRepositoryImpl.STATE_IDLE;
        // A change while a sync runs returns at once; requestSyncBlock clears isSyncing when the
        // sync ends.
        if (messageRepositoryImpl.isSyncing) {
            return;
        }
        // The flag is raised before the sync is handed off, so a change reported before that sync
        // begins also returns early.
        messageRepositoryImpl.isSyncing = true;
        // The sync runs as requestSyncBlock in the repository's own scope, tied to this
        // repository.
        CoroutineBuilders.launch(messageRepositoryImpl.scope, null, null, (scope, cont) -> RequestSyncContinuationKt.requestSyncBlock(messageRepositoryImpl, cont), 3);
    }
}
