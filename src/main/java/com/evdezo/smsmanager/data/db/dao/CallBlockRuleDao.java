package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CallBlockRuleDao {
    Object insert(CallBlockRuleEntity callBlockRuleEntity, Continuation<? super Long> continuation);

    Object getEnabledRules(Continuation<? super List<CallBlockRuleEntity>> continuation);

    Flow<List<CallBlockRuleEntity>> observeRules();

    /**
     * Ids here are long, unlike the String ids of the other rule DAOs.
     */
    Object delete(long id, Continuation<? super Integer> continuation);

    /**
     * Yields an Integer, not a boolean.
     */
    Object countByPattern(String pattern, Continuation<? super Integer> continuation);

    Object clearAll(Continuation<? super Integer> continuation);
}
