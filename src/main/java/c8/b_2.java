package c8;

import b8.g0_2;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class b_2 extends AbstractCoroutineContextElement implements g0_2 {
    // Starts out pointing at this instance.
    private volatile Object _preHandler = this;

    public b_2() {
        // Uses g0_2.d as the key this element is looked up by in a context.
        super(g0_2.d);
    }
}
