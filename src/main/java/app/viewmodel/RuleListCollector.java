/*
 * Feeds lists into SpamMessagesViewModel's _spamMessagesState. k casts the value to List, which
 * fails with ClassCastException for any other non-null type, and returns Unit.INSTANCE without
 * suspending.
 */
package app.viewmodel;

import java.util.List;

final class RuleListCollector implements e8.j_2 {
    public final SpamMessagesViewModel owner;

    public RuleListCollector(SpamMessagesViewModel spamMessagesViewModel) {
        this.owner = spamMessagesViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        // Every list received replaces the spam messages in full.
        List list = (List) obj;
        this.owner._spamMessagesState.setValue(list);
        return kotlin.Unit.INSTANCE;
    }
}
