package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Mixes suspend calls, which take a Continuation, with Flow observers that return immediately.
 */
public interface BlockRuleDao {
    Object insert(BlockRuleEntity blockRuleEntity, Continuation<? super Long> continuation);

    Object insertAll(List<BlockRuleEntity> list, Continuation<? super List<Long>> continuation);

    Object getAll(Continuation<? super List<BlockRuleEntity>> continuation);

    Object getEnabled(Continuation<? super List<BlockRuleEntity>> continuation);

    Object getById(String id, Continuation<? super BlockRuleEntity> continuation);

    /**
     * Takes type before pattern; both are strings, so swapping them still compiles.
     */
    Object findByTypeAndPattern(String type, String pattern, Continuation<? super BlockRuleEntity> continuation);

    Object update(BlockRuleEntity blockRuleEntity, Continuation<? super Integer> continuation);

    Object toggleEnabled(String id, boolean enabled, long updatedAt, Continuation<? super Integer> continuation);

    Object deleteById(String id, Continuation<? super Integer> continuation);

    Object deleteByIds(List<String> list, Continuation<? super Integer> continuation);

    /**
     * Argument order is id, type, pattern, description; all strings, so a misordering is not
     * caught by the compiler.
     */
    Object updateRule(String id, String type, String pattern, String description, long updatedAt, Continuation<? super Integer> continuation);

    Flow<List<BlockRuleEntity>> observeEnabled();

    Flow<List<BlockRuleEntity>> observeAll();

    Object incrementBlockCount(String id, Continuation<? super Integer> continuation);
}
