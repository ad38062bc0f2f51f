/*
 * Tries the delegate first and returns any nonzero result unchanged, so a -1 from it means the
 * dates are never read. On a 0, b's date sent goes before a's into h7.a_2.a.
 */
package app.callblocking;

import com.evdezo.smsmanager.domain.model.Message;

import java.util.Comparator;

/**
 * Applies the given comparator first, then orders by date sent, newest first.
 */
public final class ThenByDateSentComparator<T> implements Comparator {
    public final Comparator delegate;

    public ThenByDateSentComparator(Comparator comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int fromDelegate = this.delegate.compare(a, b);
        if (fromDelegate != 0) return fromDelegate;

        return h7.a_2
                .a(((Message) b).getDateSent(),
                        ((Message) a).getDateSent());
    }
}
