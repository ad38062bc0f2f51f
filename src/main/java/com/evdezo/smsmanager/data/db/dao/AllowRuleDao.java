package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and may return before its result is ready.
 */
public interface AllowRuleDao {
    Object insertAll(List<AllowRuleEntity> list, Continuation<? super List<Long>> continuation);

    Object getAll(Continuation<? super List<AllowRuleEntity>> continuation);

    Object getEnabled(Continuation<? super List<AllowRuleEntity>> continuation);

    Object deleteByIds(List<String> list, Continuation<? super Integer> continuation);

    Object clearAll(Continuation<? super Integer> continuation);
}
