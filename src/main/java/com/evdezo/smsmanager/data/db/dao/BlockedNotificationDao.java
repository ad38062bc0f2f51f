package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BlockedNotificationDao {
    Object insert(BlockedNotificationEntity blockedNotificationEntity, Continuation<? super Long> continuation);

    Flow<List<BlockedNotificationEntity>> observeAll();

    /**
     * clearAll and delete complete with Unit, unlike the Integer-returning DAOs in this package.
     */
    Object clearAll(Continuation<? super Unit> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);
}
