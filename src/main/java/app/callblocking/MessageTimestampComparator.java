/*
 * Casts both arguments to Message and passes b's timestamp before a's to h7.a_2.a, which reverses
 * the argument order. Elements that are not Messages fail the cast.
 */
package app.callblocking;

import com.evdezo.smsmanager.domain.model.Message;

import java.util.Comparator;

/**
 * Orders messages by timestamp, newest first.
 */
public final class MessageTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return h7.a_2
                .a(((Message) b).getTimestamp(),
                        ((Message) a).getTimestamp());
    }
}
