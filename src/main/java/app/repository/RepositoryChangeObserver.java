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
        // Only the first change launches a sync; later changes return at once while initialized
        // stays true.
        if (messageRepositoryImpl.initialized) {
            return;
        }
        // The flag is set before launching, so a later change on this handler cannot start a
        // second sync.
        messageRepositoryImpl.initialized = true;
        CoroutineBuilders.launch(messageRepositoryImpl.scope, null, null, new RequestSyncContinuation(messageRepositoryImpl, null), 3);
    }
}
