// Adapter: minified name of androidx.compose.runtime.DisposableEffectResult; dispose hands on to a.
package s0;

import androidx.compose.runtime.DisposableEffectResult;

public interface p0_2 extends DisposableEffectResult {
    void a();

    @Override
    default void dispose() {
        a();
    }
}
