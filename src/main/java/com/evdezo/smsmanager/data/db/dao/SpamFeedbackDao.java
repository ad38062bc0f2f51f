package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The get queries take a caller-chosen limit, while the count and id queries take none.
 */
public interface SpamFeedbackDao {
    Object insert(SpamFeedbackEntity spamFeedbackEntity, Continuation<? super Long> continuation);

    Object getRecent(int limit, Continuation<? super List<SpamFeedbackEntity>> continuation);

    Object getSpamFeedback(int limit, Continuation<? super List<SpamFeedbackEntity>> continuation);

    Object getHamFeedback(int limit, Continuation<? super List<SpamFeedbackEntity>> continuation);

    /**
     * Counts come back as Integer through the continuation.
     */
    Object getSpamCount(Continuation<? super Integer> continuation);

    Object getHamCount(Continuation<? super Integer> continuation);

    Object getByMessageId(String messageId, Continuation<? super SpamFeedbackEntity> continuation);

    /**
     * Both id queries return message ids as strings.
     */
    Object getUserSpamMessageIds(Continuation<? super List<String>> continuation);

    Object insertAll(List<SpamFeedbackEntity> list, Continuation<? super List<Long>> continuation);

    Object getNotSpamMessageIds(Continuation<? super List<String>> continuation);

    Object clearAll(Continuation<? super Integer> continuation);
}
