package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Writes suspend; observeRecent returns a Flow that callers collect for updates.
 */
public interface BlockedCallDao {
    Object insert(BlockedCallEntity blockedCallEntity, Continuation<? super Long> continuation);

    Flow<List<BlockedCallEntity>> observeRecent();

    Object clearAll(Continuation<? super Integer> continuation);
}
