// Adapter: minified name of kotlinx.coroutines.Dispatchers; hands on to it.
package b8;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class y0_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
