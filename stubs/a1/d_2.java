// Adapter: minified name of androidx.compose.runtime.internal.ComposableLambdaImpl; hands on to the runtime's composableLambdaInstance.
package a1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Only two-argument invoke here; ComposableLambdaImpl also accepts calls with more arguments.
 */
public final class d_2 implements Function2<Composer, Integer, Unit> {
    private final ComposableLambda lambda;

    public d_2(int key, boolean tracked, Object block) {
        lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        lambda.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
