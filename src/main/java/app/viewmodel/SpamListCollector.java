/*
 * Replaces SpamPrefixesViewModel's prefixes value with each list it receives. k never suspends and
 * returns Unit.INSTANCE.
 */
package app.viewmodel;

import java.util.List;

final class SpamListCollector implements e8.j_2 {
    public final SpamPrefixesViewModel owner;

    public SpamListCollector(SpamPrefixesViewModel spamPrefixesViewModel) {
        this.owner = spamPrefixesViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        this.owner.prefixes.setValue(list);
        return kotlin.Unit.INSTANCE;
    }
}
