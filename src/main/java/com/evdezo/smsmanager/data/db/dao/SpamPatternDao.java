package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Offers both suspend reads and Flow observers for all patterns and for enabled ones.
 */
public interface SpamPatternDao {
    Object insertAll(List<SpamPatternEntity> list, Continuation<? super List<Long>> continuation);

    Object getAll(Continuation<? super List<SpamPatternEntity>> continuation);

    Object getEnabled(Continuation<? super List<SpamPatternEntity>> continuation);

    Object getById(String id, Continuation<? super SpamPatternEntity> continuation);

    Object insert(SpamPatternEntity spamPatternEntity, Continuation<? super Long> continuation);

    Object update(SpamPatternEntity spamPatternEntity, Continuation<? super Integer> continuation);

    /**
     * Unlike BlockRuleDao.toggleEnabled, takes no updatedAt timestamp.
     */
    Object toggleEnabled(String id, boolean enabled, Continuation<? super Integer> continuation);

    /**
     * Keyed by String id, the same id used by getById and deleteById.
     */
    Object incrementHitCount(String id, Continuation<? super Integer> continuation);

    Object deleteById(String id, Continuation<? super Integer> continuation);

    Object clearAll(Continuation<? super Integer> continuation);

    Flow<List<SpamPatternEntity>> observeAll();

    Flow<List<SpamPatternEntity>> observeEnabled();
}
