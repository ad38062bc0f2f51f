package app.viewmodel;

import java.util.List;

final class SpamListCollector<T> implements e8.j_2 {
    public final SpamPrefixesViewModel owner;

    public SpamListCollector(SpamPrefixesViewModel spamPrefixesViewModel) {
        this.owner = spamPrefixesViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // Each list replaces the prefixes value whole; nothing is merged.
        List list = (List) obj;
        this.owner.prefixes.setValue(list);
        return e7.f0_2.a;
    }
}
