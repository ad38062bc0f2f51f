// Adapter: minified name of kotlin.coroutines.intrinsics.CoroutineSingletons (its callers only keep COROUTINE_SUSPENDED in an unused local).
package j7;

public enum a_2 {
    COROUTINE_SUSPENDED
}
